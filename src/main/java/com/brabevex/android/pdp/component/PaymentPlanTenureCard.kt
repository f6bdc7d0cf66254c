/*
 * Draws one selectable payment-plan option as a bordered card, with monthly plans themed in yellow
 * and other tenures in mint. isSelected only changes the background fill, from plain white to a
 * left-to-right gradient, and is passed on to PaymentPlanTenureCardButton. An optional discount
 * tab hangs from the top edge. Below it, the plan label and the price with its struck-through
 * comparison price sit opposite the select button. Four previews render each combination of
 * selected and monthly, in light and dark themes.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.common.ui.theme.minty9
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.yellow3
import com.brabevex.android.common.ui.theme.yellow6
import com.brabevex.android.common.ui.theme.yellow7

/**
 * Holds no state of its own: the caller owns the selection and must flip isSelected in
 * onSelectButtonClick for the card to restyle.
 */
@Composable
fun PaymentPlanTenureCard(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    discountPercentage: String?,
    isMonthly: Boolean,
    tenureText: String,
    price: Double,
    strikePrice: Double,
    onSelectButtonClick: () -> Unit
) {
    // Used for a selected non-monthly card, fading from mint on the left to white on the right.
    val selectedBackgroundModifier =
        Modifier.background(Brush.horizontalGradient(listOf(minty5, white)))

    // Used for a selected monthly card, with the same fade starting from yellow.
    val selectedMonthlyBackgroundModifier =
        Modifier.background(Brush.horizontalGradient(listOf(yellow3, white)))

    val backgroundModifier = Modifier.background(color = white)

    // The container is transparent so the inner Box's background modifier supplies the whole fill,
    // both gradient and plain white.
    val cardColor = CardDefaults.cardColors(containerColor = Color.Transparent)

    // The border follows only isMonthly, so it looks the same whether the card is selected or not.
    val cardBorder = BorderStroke(
        width = 1.dp,
        color = if (isMonthly) yellow7 else minty5
    )

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = cardColor,
        border = cardBorder
    ) {
        Box(
            modifier = isSelected.let {
                if (it) {
                    if (isMonthly) selectedMonthlyBackgroundModifier else selectedBackgroundModifier
                } else backgroundModifier
            }.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The tab is skipped for both null and "". Otherwise the string is shown exactly
                // as given; the preview's "10" appears as "10" with nothing appended.
                if (!discountPercentage.isNullOrEmpty()) {
                    val discountBackgroundColor = CardDefaults.cardColors(containerColor = yellow6)
                    // Only the bottom corners are rounded, so the tab looks attached to the card's
                    // top edge, inset 20.dp from the left.
                    Card(
                        modifier = Modifier.padding(start = 20.dp),
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp,
                            bottomStart = 8.dp
                        ),
                        colors = discountBackgroundColor
                    ) {
                        Text(
                            text = discountPercentage,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            fontSize = 10.sp,
                            style = AgoraTextStyle.Tiny.workSans.semiBold.setColor(minty9)
                        )
                    }
                }

                // SpaceBetween keeps the label and price column at the start and the button at the
                // end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 12.dp, end = 14.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        // Monthly cards always show the fixed "Pay Monthly" label in black and
                        // ignore tenureText. Other cards show tenureText in mint.
                        if (isMonthly) {
                            Text(
                                text = "Pay Monthly",
                                style = AgoraTextStyle.Small.workSans.medium.setColor(black)
                            )
                        } else {
                            Text(
                                text = tenureText,
                                style = AgoraTextStyle.Small.workSans.medium.setColor(minty8)
                            )
                        }

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The Double is interpolated unformatted, so 2250.0 renders as
                            // "₹2250.0/mo".
                            Text(
                                text = "₹$price/mo",
                                modifier = Modifier.padding(end = 10.dp),
                                fontSize = 18.sp,
                                style = AgoraTextStyle.H11.workSans.semiBold.setColor(black)
                            )

                            // The comparison price uses the same unformatted interpolation, shown
                            // smaller, grey and struck through; 3000.0 renders as "₹3000.0/mo".
                            Text(
                                text = "₹$strikePrice/mo",
                                textDecoration = TextDecoration.LineThrough,
                                fontSize = 12.sp,
                                style = AgoraTextStyle.Small.workSans.regular.setColor(gray6)
                            )
                        }
                    }

                    // The button receives only the selection flag; a tap simply forwards to
                    // onSelectButtonClick.
                    PaymentPlanTenureCardButton(
                        isSelected = isSelected,
                    ) {
                        onSelectButtonClick.invoke()
                    }
                }
            }
        }
    }
}

/**
 * Unselected 12‑month plan with a discount tab: white background and mint border.
 */
@PreviewLightDark
@Composable
private fun PaymentPlanTenureCardPreview() {
    PaymentPlanTenureCard(
        isSelected = false,
        discountPercentage = "10",
        isMonthly = false,
        tenureText = "12 months",
        price = 2250.0,
        strikePrice = 3000.0,
        onSelectButtonClick = {}
    )
}

/**
 * Same 12‑month plan selected, showing the mint-to-white gradient.
 */
@PreviewLightDark
@Composable
private fun PaymentPlanTenureCardSelectedPreview() {
    PaymentPlanTenureCard(
        isSelected = true,
        discountPercentage = "10",
        isMonthly = false,
        tenureText = "12 months",
        price = 2250.0,
        strikePrice = 3000.0,
        onSelectButtonClick = {}
    )
}

/**
 * Unselected monthly plan: yellow border, the "Pay Monthly" label in place of tenureText, and
 * white background.
 */
@PreviewLightDark
@Composable
private fun PaymentPlanTenureCardMonthlyPreview() {
    PaymentPlanTenureCard(
        isSelected = false,
        discountPercentage = "10",
        isMonthly = true,
        tenureText = "1 month",
        price = 2250.0,
        strikePrice = 3000.0,
        onSelectButtonClick = {}
    )
}

/**
 * Selected monthly plan, showing the yellow-to-white gradient.
 */
@PreviewLightDark
@Composable
private fun PaymentPlanTenureCardMonthlySelectedPreview() {
    PaymentPlanTenureCard(
        isSelected = true,
        discountPercentage = "10",
        isMonthly = true,
        tenureText = "1 month",
        price = 2250.0,
        strikePrice = 3000.0,
        onSelectButtonClick = {}
    )
}
