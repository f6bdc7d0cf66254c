/*
 * Builds the content of a full-width bottom sheet for an add-on service, top to bottom: a top bar
 * with icon, title and up to two prices, then one terms section per map entry, then an optional
 * uppercase call-to-action button. Every value comes straight from the parameters into child
 * composables, and nothing here holds state. The map extension at the end turns nullable-keyed
 * covered / not-covered lists into the non-null form that the vasTAndCs parameter takes.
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
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdCtaText
import com.brabevex.zenith.ui.unlmtdVasCta
import com.brabevex.zenith.ui.white

/**
 * A null ctaText leaves out the button, and a null or empty vasTAndCs leaves out every terms
 * section; the price strings are passed on as given, with no formatting.
 */
@Composable
fun AddVasBottomSheet(
    title: String,
    iconUrl: String,
    ctaText: String?,
    onCtaClick: () -> Unit = {},
    firstPrice: String? = null,
    strikeFirstPrice: Boolean? = false,
    secondPrice: String? = null,
    strikeSecondPrice: Boolean? = false,
    vasTAndCs: Map<String, List<String>>? = null,
    modifier: Modifier = Modifier
) {
    // Wrapping in ZenithTheme gives the sheet that theme even where it is shown alone, as in the
    // preview.
    ZenithTheme {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(color = unlmtdCtaText),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Arguments are positional, with iconUrl before title, the reverse of this function's
            // own parameter order, so the callee's signature must keep that order.
            VasBottomSheetTopBar(
                iconUrl,
                title,
                firstPrice,
                strikeFirstPrice,
                secondPrice,
                strikeSecondPrice,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
            )

            // Sections follow the map's iteration order; mapOf and toMap keep insertion order, so
            // a covered list added first is drawn first.
            vasTAndCs?.forEach {
                // Terms sections are inset 24dp on each side, wider than the top bar's 16dp, and
                // each leaves 24dp below itself.
                VasTAndC(
                    titleText = it.key,
                    points = it.value,
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 0.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    )
                )
            }

            // The 12dp gap is always drawn, so a sheet without a button still ends with this
            // space.
            Spacer(modifier = Modifier.height(12.dp))
            // Only a null ctaText hides the button; a blank string still yields an empty button.
            ctaText?.let {
                Button(
                    onClick = onCtaClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 0.dp,
                            end = 24.dp,
                            bottom = 22.dp
                        ),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = unlmtdVasCta,
                    )
                ) {
                    // uppercase() uses the default locale, so the drawn label can differ from
                    // ctaText, which the preview already passes in capitals.
                    Text(
                        text = ctaText.uppercase(),
                        letterSpacing = 1.sp,
                        style = ZenithTextStyle.Small
                            .montserrat
                            .semiBold
                            .setColor(color = white),
                    )
                }
            }
        }
    }
}

/**
 * Only the first price is struck here, because strikeSecondPrice keeps its default of false.
 */
@Preview
@Composable
private fun AddVasBottomSheetPreview() {
    AddVasBottomSheet(
        title = "Homeware Care",
        iconUrl = "https://assets.homeware.example/s3-images/unlmtd/svgs/care_item.svg",
        ctaText = "ADD TO MY ORDERS",
        onCtaClick = {},
        firstPrice = "₹ 99",
        strikeFirstPrice = true,
        secondPrice = "₹ 50/mon",
        vasTAndCs = mapOf(
            "What all is covered under the Care Program?" to listOf(
                "Losses arising due to normal wear and tear.",
                "Aesthetic defects like scratches, stains and issues with material quality will be covered."
            ),
            "What all is not covered?" to listOf(
                "Burglary and theft is not included.",
                "Coverage for any financial loss arising due to accidental damage on the property/material.",
                "Coverage under Fire is not included.",
                "Coverage under natural calamity like thunder, lightning, flood or earthquake is not covered.",
                "Customer Inflated damages or abuse towards product is not included."
            )
        )
    )
}

/**
 * Covered / not-covered lists keyed by their titles, as the sheets build them, in the form the
 * sheet's terms take: entries with no title or no list are left out.
 */
internal fun Map<String?, List<String>?>.toVasTAndCs(): Map<String, List<String>> =
    mapNotNull { (title, items) -> if (title != null && items != null) title to items else null }.toMap()
