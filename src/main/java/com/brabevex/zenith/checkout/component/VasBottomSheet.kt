/*
 * Builds a Compose bottom sheet in two stacked bands. The upper band holds a centered heading and
 * an optional wrapping row of icon-label pairs. The lower band is a card with rounded top corners
 * holding a message, a full-width primary button and an underlined text link. Both actions go
 * straight to caller-supplied callbacks, and the composable keeps no state of its own. A preview
 * at the end renders it with sample copy.
 */
package com.brabevex.zenith.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.unlmtdCtaText
import com.brabevex.zenith.ui.unlmtdLightPurple
import com.brabevex.zenith.ui.unlmtdVasCardBackgroundColor
import com.brabevex.zenith.ui.unlmtdVasCta
import com.brabevex.zenith.ui.white
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

/**
 * VAS Bottom Sheet Component
 *
 * Shows a heading, a row of icons with labels, a secondary message, a primary button
 * and an underlined clickable secondary option.
 *
 * @param headingText Main message shown at the top
 * @param vasIcons List of pairs containing icons and labels
 * @param subText Secondary message shown above the buttons
 * @param primaryCtaText Text for the main action button
 * @param secondaryCtaText Text for the secondary option
 * @param onPrimaryCtaClick Callback for the main action button
 * @param onSecondaryCtaClick Callback for the secondary option
 * @param modifier Modifier for customizing the bottom sheet appearance
 */
@Composable
fun VasBottomSheet(
    headingText: String,
    vasIcons: List<Pair<String, String>>,
    subText: String,
    primaryCtaText: String,
    secondaryCtaText: String,
    onPrimaryCtaClick: () -> Unit,
    onSecondaryCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so anything it sets comes before the forced
    // fillMaxWidth and background in the chain.
    Column(
        modifier = modifier.fillMaxWidth().background(unlmtdCtaText),
    ) {
        // Upper band: its background matches the outer column, so the only visible colour change
        // is where the rounded card begins.
        Column(
            modifier = Modifier.fillMaxWidth().background(unlmtdCtaText),
        ) {
            // The 54dp side padding matches the FlowRow below, so the heading and the icons share
            // the same left and right edges.
            Text(
                text = headingText,
                modifier = Modifier.padding(start = 54.dp, end = 54.dp, top = 24.dp, bottom = 32.dp),
                textAlign = TextAlign.Center,
                style = TextStyleUtil.setColor(ZenithTextStyle.P.montserrat.medium, white),
            )
            // With an empty list the FlowRow is skipped entirely. The Spacer still follows, so the
            // gap after the heading is its 32dp bottom padding plus the 24dp spacer, 56dp in
            // total.
            if (vasIcons.isNotEmpty()) {
                // Items that do not fit on one line wrap onto the next. There is 40dp between
                // items on a line and 24dp between lines, and each line is centered.
                FlowRow(
                    modifier = Modifier.padding(start = 54.dp, end = 54.dp),
                    mainAxisSpacing = 40.dp,
                    crossAxisSpacing = 24.dp,
                    mainAxisAlignment = MainAxisAlignment.Center,
                ) {
                    // One VasIcon is emitted per pair, in list order, with the pair's first and
                    // second values as its two arguments.
                    vasIcons.forEach { item ->
                        VasIcon(item?.first, item?.second)
                    }
                }
            }
            // Fixed 24dp gap between the icon row (or the heading, when there are no icons) and
            // the top of the card.
            Spacer(
                modifier = Modifier
                    .height(24.dp),
            )
        }
        // The clip comes before the background so the colour is painted inside the rounded shape.
        // Swapping the two would draw square top corners.
        Column(
            modifier = Modifier.clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                ),
            ).background(unlmtdVasCardBackgroundColor)
                .fillMaxWidth(),
        ) {
            // The 40dp side padding narrows the width that the full-width button below can take,
            // and every child is centered horizontally.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp, end = 40.dp, top = 24.dp, bottom = 36.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = subText,
                    modifier = Modifier.padding(bottom = 24.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.medium, white),
                )
                // The bottom padding is part of the modifier handed to the button, so it spaces
                // the link below it rather than adding height to the button's coloured area.
                // RectangleShape replaces the default rounded button shape with square corners.
                Button(
                    onClick = onPrimaryCtaClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = unlmtdVasCta,
                    ),
                    shape = RectangleShape,
                ) {
                    Text(
                        text = primaryCtaText,
                        style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.semiBold, white),
                    )
                }
                // clickable covers only the text's own bounds, so the tap area is as large as the
                // rendered label. Each tap calls onSecondaryCtaClick once.
                Text(
                    text = secondaryCtaText,
                    modifier = Modifier.clickable {
                        onSecondaryCtaClick()
                    },
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.medium, unlmtdLightPurple),
                )
            }
        }
    }
}

/**
 * The preview passes five pairs to exercise the FlowRow with several items, and both callbacks do
 * nothing.
 */
@Preview(name = "VAS Bottom Sheet")
@Composable
private fun VasBottomSheetPreview() {
    VasBottomSheet(
        headingText = "Opting out of this may mean losing out a lot on situations like",
        vasIcons = listOf(
            Pair("", "Scratches and Dents"),
            Pair("", "Liquid Spills and Stains"),
            Pair("", "Broken Furniture"),
            Pair("", "Bugs & Fungus"),
            Pair("", "and many such cases"),
        ),
        subText = "You would be required to pay for the damages incurred to any product",
        primaryCtaText = "CONTINUE WITH THE COVER",
        secondaryCtaText = "No, I agree to pay incase of damages",
        onPrimaryCtaClick = {},
        onSecondaryCtaClick = {},
    )
}
