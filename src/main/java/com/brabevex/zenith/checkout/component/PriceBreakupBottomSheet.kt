/*
 * Renders a price breakdown as a full-width column. It starts with a top spacer, then shows one
 * PriceBreakupItem row per map entry, passing the label and two optional values. Only when CTA
 * text is given does it add a full-width rectangular button that shows the text uppercased and
 * forwards clicks to the caller's callback.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdCtaText
import com.brabevex.zenith.ui.unlmtdVasCta
import com.brabevex.zenith.ui.white

@Composable
fun PriceBreakupBottomSheet(
    breakupInfo: Map<String?, Pair<String?, String?>?>? = null,
    primaryCtaText: String? = null,
    onPrimaryCtaClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {

    // The caller's modifier is extended here, so whatever it already carries applies before
    // fillMaxWidth and the background color.
    Column(
        modifier.fillMaxWidth()
            .background(unlmtdCtaText),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // A null map renders no rows. Rows follow the map's iteration order, and a null key or
        // null pair passes nulls through to PriceBreakupItem.
        breakupInfo?.forEach {
            PriceBreakupItem(
                it.key,
                it.value?.first, it.value?.second,
                Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 16.dp)
            )

        }
        // Null text hides the button entirely, while an empty string still shows an empty button.
        if (primaryCtaText != null) {
            Button(
                onClick = onPrimaryCtaClick,
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = unlmtdVasCta
                ),
            ) {
                // Kotlin's uppercase() is locale-invariant, so "okay, got it" always renders as
                // "OKAY, GOT IT".
                Text(
                    text = primaryCtaText.uppercase(),
                    style = ZenithTextStyle.Small.montserrat.semiBold.setColor(white),
                    letterSpacing = 1.sp,
                )
            }
        }
    }
}

@Preview
@Composable
private fun PriceBreakupBottomSheetPreview(){
    // mapOf keeps insertion order, so TOTAL renders last, and its null second value exercises the
    // null path in PriceBreakupItem.
    PriceBreakupBottomSheet(breakupInfo = mapOf(
        "Subscriptions Plan - LUXURY @ ₹ 5999/month" to Pair("₹ 42465.89", "₹ 42465.89"),
        "Delivery and Installation" to Pair("FREE", "₹ 1000.00"),
        "Furniture Care Subscription @ ₹ 49/month" to Pair("₹ 600.00", "₹ 600.00"),
        "GST on Subscriptions Plan @ 18%" to Pair("₹ 2465.00", "₹ 2465.00"),
        "TOTAL" to Pair("₹ 44930.00", null)
    ), primaryCtaText =  "OKAY, GOT IT", onPrimaryCtaClick = {})
}
