/*
 * Draws a full-width offer card whose optional texts, background colour, corner image and
 * call-to-action controls are each drawn only when their argument is non-null.
 * isPrimaryCtaSelected decides how the two calls to action look, and the two swap styles. When it
 * is false, the primary action is a VasButton and the secondary action is underlined clickable
 * text. Otherwise the alternate primary text becomes underlined text and the secondary action
 * becomes a VasButton. Click handlers default to empty lambdas, so a missing handler makes a
 * control do nothing on click.
 */
package com.brabevex.zenith.checkout.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdPurple4
import com.brabevex.zenith.ui.unlmtdSecondaryCtaText
import com.brabevex.zenith.ui.unlmtdVasFlexi
import com.brabevex.zenith.ui.unlmtdVasFlexiHeading
import com.brabevex.zenith.ui.white

/**
 * Every parameter is optional, so a bare call draws an empty white card with padding only.
 * isPrimaryCtaSelected is nullable, and the two checks below compare it against false and true
 * separately. A null value fails both, so it shows the alternate primary text and the secondary
 * action as underlined text.
 */
@Composable
fun FlexiCard(
    mainText: String? = null,
    subText: String? = null,
    subTextStriked: String? = null,
    descriptionText: String? = null,
    descriptionSubText: String? = null,
    backgroundColor: Color? = null,
    @DrawableRes backgroundImageResource: Int? = null,
    primaryCtaText: String? = null,
    primaryCtaAlternateText: String? = null,
    isPrimaryCtaSelected: Boolean? = false,
    onPrimaryCtaClick: () -> Unit = {},
    onPrimaryAlternateCtaClick: () -> Unit = {},
    secondaryCtaText: String? = null,
    onSecondaryCtaClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before fillMaxWidth and background, so any padding the caller
    // adds sits outside the coloured area; a null backgroundColor falls back to white.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor ?: white)
    ) {
        // Box stacks its children in call order, so the image is drawn first and the content Box
        // below is painted over it, with the image pinned to the bottom-right corner.
        if (backgroundImageResource != null) {
            Image(
                painter = painterResource(id = backgroundImageResource),
                contentDescription = "vas background icon",
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
        // This inner Box fills the width so the padded Column keeps its 24dp side and 16dp
        // vertical padding over the whole card, whatever size the image has.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp)) {

                // SpaceBetween pushes the heading column to the left edge and the primary control
                // to the right, with both centred on the row's vertical axis.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column() {
                        if (mainText != null) {
                            Text(
                                text = mainText,
                                modifier = Modifier.padding(bottom = 4.dp),
                                style = TextStyleUtil.setColor(
                                    ZenithTextStyle.Tiny.montserrat.semiBold,
                                    unlmtdVasFlexiHeading
                                )
                            )
                        }

                        // Price and struck-through price sit side by side; if only the struck
                        // price is given, it starts at the left edge with no gap.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (subText != null) {
                                Text(
                                    text = subText,
                                    modifier = Modifier.padding(end = 4.dp),
                                    style = TextStyleUtil.setColor(
                                        ZenithTextStyle.H14.montserrat.semiBold,
                                        white
                                    )
                                )
                            }

                            if (subTextStriked != null) {
                                Text(
                                    text = subTextStriked,
                                    style = TextStyleUtil.setColor(
                                        ZenithTextStyle.Small.montserrat.semiBold,
                                        unlmtdPurple4
                                    ),
                                    textDecoration = TextDecoration.LineThrough
                                )
                            }
                        }
                    }

                    // Only an explicit false shows the primary button, and its text is
                    // upper-cased, so "Add to plan" becomes "ADD TO PLAN". If primaryCtaText is
                    // null, the right side of the row stays empty.
                    if (isPrimaryCtaSelected == false) {
                        if (primaryCtaText != null) {
                            VasButton(
                                text = primaryCtaText.uppercase(),
                                onClick = onPrimaryCtaClick
                            )
                        }
                    } else {
                        // Reached for true and for null; the alternate text is styled as an
                        // underlined link and calls onPrimaryAlternateCtaClick, not
                        // onPrimaryCtaClick.
                        if (primaryCtaAlternateText != null) {
                            Text(
                                text = primaryCtaAlternateText.uppercase(),
                                modifier = Modifier.clickable { onPrimaryAlternateCtaClick() },
                                style = TextStyleUtil.setColor(
                                    ZenithTextStyle.Tiny.montserrat.semiBold,
                                    unlmtdSecondaryCtaText
                                ),
                                textDecoration = TextDecoration.Underline
                            )
                        }
                    }
                }

                // The 8dp bottom padding belongs to the Text, so when descriptionText is null the
                // gap disappears along with it.
                if (descriptionText != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Weights of 2 and 1 split the row's width, giving the text two thirds. In
                        // a 300dp-wide row the text wraps within 200dp and the Spacer takes the
                        // remaining 100dp.
                        Text(
                            text = descriptionText,
                            modifier = Modifier
                                .weight(2f)
                                .padding(bottom = 8.dp),
                            style = TextStyleUtil.setColor(
                                ZenithTextStyle.Small.montserrat.semiBold,
                                white,
                            )
                        )

                        Spacer(modifier = Modifier.weight(1f))

                    }
                }

                // This row uses the same two-thirds width split as the description above, with a
                // 12dp bottom gap instead of 8dp.
                if (descriptionSubText != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = descriptionSubText,
                            modifier = Modifier
                                .weight(2f)
                                .padding(bottom = 12.dp),
                            style = TextStyleUtil.setColor(
                                ZenithTextStyle.Tiny.montserrat.regular,
                                lightText,
                            )
                        )

                        Spacer(modifier = Modifier.weight(1f))

                    }
                }

                // Checking against true mirrors the primary branch: once the primary action counts
                // as selected, the secondary action is promoted to a button.
                if (isPrimaryCtaSelected == true) {
                    if (secondaryCtaText != null) {
                        VasButton(
                            text = secondaryCtaText.uppercase(),
                            onClick = onSecondaryCtaClick
                        )
                    }
                } else {
                    // Reached for false and for null; the secondary action shows as underlined
                    // upper-case text in the same style as the alternate primary link.
                    if (secondaryCtaText != null) {
                        Text(
                            text = secondaryCtaText.uppercase(),
                            modifier = Modifier.clickable { onSecondaryCtaClick() },
                            style = TextStyleUtil.setColor(
                                ZenithTextStyle.Tiny.montserrat.semiBold,
                                unlmtdSecondaryCtaText
                            ),
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }

            }
        }
    }
}


/**
 * This preview passes true for isPrimaryCtaSelected, so it shows "REMOVE" as underlined text at
 * the top right and "LEARN MORE" as a VasButton at the bottom. The "ADD TO PLAN" button does not
 * appear in it.
 */
@Preview(showBackground = true)
@Composable
private fun FlexiCardPreview() {
    FlexiCard(
        mainText = "Flexi Benefit Pass",
        subText = "₹ 30.00",
        subTextStriked = "₹99",
        descriptionText = "Free relocation and Cancellation",
        descriptionSubText = "Not sure if you stay with Rentwise for more than <9> months. Opt for this and get refunds on Prorata basis.",
        backgroundColor = unlmtdVasFlexi,
        backgroundImageResource = R.drawable.ic_tickets,
        primaryCtaText = "Add to plan",
        primaryCtaAlternateText = "Remove",
        isPrimaryCtaSelected = true,
        onPrimaryCtaClick = {},
        onPrimaryAlternateCtaClick = {},
        secondaryCtaText = "Learn more",
        onSecondaryCtaClick = {}
    )
}
