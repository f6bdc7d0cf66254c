/*
 * Draws the body of a bottom sheet that asks the user to confirm keeping or removing a pass. The
 * layout is an optional centred title on an outer band, then an inner band holding terms sections,
 * a filled primary button and an underlined secondary text link. Each part appears only when its
 * argument is non-null, and the caller supplies both click handlers. The composable holds no state
 * of its own and is driven entirely by its parameters.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdCtaText
import com.brabevex.zenith.ui.unlmtdVasCta
import com.brabevex.zenith.ui.vasBottomSheetBackgroundColor
import com.brabevex.zenith.ui.white

@Composable
fun RemoveFlexiBottomSheet(
    titleText: String? = null,
    flexiTAndCs: Map<String, List<String>>? = null,
    primaryCtaText: String? = null,
    onPrimaryCtaClick: (() -> Unit) = {},
    secondaryCtaText: String? = null,
    onSecondaryCtaClick: (() -> Unit) = {},
    modifier: Modifier = Modifier,
) {
    // The outer column paints unlmtdCtaText behind the title, and the inner column paints
    // vasBottomSheetBackgroundColor over the rest, so the title sits on its own colour band.
    Column(modifier = modifier
        .fillMaxWidth()
        .background(unlmtdCtaText),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(24.dp))

        // A null title drops the Text. The 24dp spacer above and the 24dp bottom padding leave
        // equal space around the title.
        titleText?.let { title ->
            TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.semiBold, white).let {
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        top = 0.dp,
                        bottom = 24.dp,
                    ),
                    textAlign = TextAlign.Center,
                    style = it
                )
            }
        }

        Column(
            modifier = Modifier
                .background(vasBottomSheetBackgroundColor)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {

            // Each map entry becomes one VasTAndC block, with the key as its heading and the list
            // as its points. Blocks appear in the map's iteration order, which is insertion order
            // for mapOf.
            flexiTAndCs?.forEach { (title, payload) ->
                VasTAndC(
                    titleText = title,
                    points = payload,
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 0.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    )
                )
            }
            // When there are no terms (null or empty map), 50dp of filler is added so the buttons
            // do not sit directly under the title band. With the 12dp spacer that always follows,
            // the gap is 62dp.
            if (flexiTAndCs?.isEmpty() == true || flexiTAndCs == null) {
                Spacer(modifier = Modifier.height(50.dp))
            }
            Spacer(modifier = Modifier.height(12.dp))

            // The lambda refers to primaryCtaText directly, which smart-casts to non-null because
            // it is a parameter. The label is uppercased, so "Continue" shows as "CONTINUE".
            primaryCtaText?.let {
                val colors = ButtonDefaults.buttonColors(containerColor = unlmtdVasCta)
                Button(
                    onClick = onPrimaryCtaClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 0.dp,
                            end = 24.dp,
                            bottom = 24.dp
                        ),
                    shape = RectangleShape,
                    colors = colors
                ) {
                    TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.semiBold, white).let {
                        Text(text = primaryCtaText.uppercase(), letterSpacing = 1.sp, style = it)
                    }
                }
            }

            // The secondary action is clickable text rather than a Button. Because padding comes
            // after clickable in the chain, the 36dp bottom padding also counts as tap area.
            secondaryCtaText?.let {
                TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.semiBold, white).let {
                    Text(
                        text = secondaryCtaText.uppercase(),
                        modifier = Modifier
                            .clickable(onClick = { onSecondaryCtaClick() })
                            .padding(
                                bottom = 36.dp,
                            ),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = it
                    )
                }
            }
        }
    }
}

/**
 * Shows one terms section with two points and both CTAs, so the preview renders every optional
 * part.
 */
@Preview
@Composable
private fun RemoveFlexiBottomSheetPreview() {
    RemoveFlexiBottomSheet(
        titleText = "Are you sure you want to opt out of Flexi Plan Cancellation Pass?",
        flexiTAndCs = mapOf(Pair("This pass gives you the option to:", listOf("Cancel anytime in the first 6 months and get 50% refund on the paid amount.", "Cancel post 6 months and get a 100% refund on the remaining amount (pro-rated).")),),
        primaryCtaText = "CONTINUE WITH THE PASS",
        onPrimaryCtaClick = {},
        secondaryCtaText = "REMOVE FROM THE PACKAGE",
        onSecondaryCtaClick = {}
    )
}
