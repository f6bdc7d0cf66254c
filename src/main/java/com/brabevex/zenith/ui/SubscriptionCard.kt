/*
 * Renders one subscription plan as a rounded card with a gradient background, the plan label and
 * monthly price, a product count line and an action button. The caller owns the selection, cart
 * visibility and loading flags. From `isSelected` and `shouldShowViewCart` the card derives one
 * button label, and the click handler matches on that same label to pick one of three callbacks.
 * While `isLoading` is true the button is disabled and shows a spinner in place of its text.
 */
package com.brabevex.zenith.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil

/**
 * The caller's modifier is applied to the inner Column, not the outer Box, so the rounded
 * background is drawn on the Box around whatever padding or size the caller adds to the content.
 */
@Composable
fun SubscriptionCard(
    modifier: Modifier = Modifier,
    data: SubscriptionCardData,
    isSelected: Boolean,
    isLoading: Boolean = false,
    shouldShowViewCart: Boolean,
    onSelectPlanClicked: (SubscriptionCardData) -> Unit,
    onViewCartClicked: (SubscriptionCardData) -> Unit,
    onBrowseCatalogueClicked: (SubscriptionCardData) -> Unit,
) {
    ZenithTheme {
        // A vertical gradient whose two stops are the same colour at 40% alpha acts as a flat
        // fill, expressed as a Brush so that both background branches can pass a brush.
        val disabledGradient = unlmtdButtonColor.copy(alpha = 0.4f).let {
            Brush.verticalGradient(listOf(it, it))
        }
        // "View Cart" needs both flags, a selected card without cart view gets "Browse Catalogue",
        // and any unselected card gets "Select Plan" whatever `shouldShowViewCart` is.
        val buttonText = if (isSelected) {
            if (shouldShowViewCart) "View Cart" else "Browse Catalogue"
        } else {
            "Select Plan"
        }
        Box(
            modifier = Modifier.background(
                brush = when {
                    // A selected card dims to the flat fill, while an unselected one shows the
                    // plan's own horizontal gradient.
                    isSelected -> disabledGradient
                    else -> Brush.horizontalGradient(data.gradientColors)
                },
                shape = RoundedCornerShape(10.dp)
            )
        ) {
            Column(
                modifier = modifier
                    .padding(horizontal = 26.dp, vertical = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = data.label,
                        style = TextStyleUtil.setColor(
                            style = ZenithTextStyle.H9.montserrat.medium,
                            color = Color.White
                        )
                    )
                    // The price and the " /month" suffix are two spans of one annotated string, so
                    // they render as a single Text in two sizes, for example "₹ 2,999 /month".
                    val priceText = buildAnnotatedString {
                        withStyle(
                            style = TextStyleUtil.setColor(
                                style = ZenithTextStyle.H11.montserrat.regular,
                                color = unlmtdLightText
                            ).toSpanStyle()
                        ) {
                            append(data.monthlyPrice)
                        }
                        withStyle(
                            style = TextStyleUtil.setColor(
                                style = ZenithTextStyle.Small.montserrat.regular,
                                color = unlmtdLightText
                            ).toSpanStyle()
                        ) {
                            append(" /month")
                        }
                    }
                    // The weighted spacer takes all leftover width and pushes the price to the
                    // right edge of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = priceText, textAlign = TextAlign.Center)
                }
                Spacer(modifier = Modifier.height(7.dp))
                // Cart progress is shown only when the card is both selected and in cart view. For
                // example, cartCount 3 and productCount 80 give "3/80 PRODUCTS ADDED", and
                // otherwise "80 PRODUCTS".
                val productsCount = if (shouldShowViewCart && isSelected) {
                    "${data.cartCount}/${data.productCount} PRODUCTS ADDED"
                } else {
                    "${data.productCount} PRODUCTS"
                }
                Text(
                    text = productsCount,
                    style = TextStyleUtil.setColor(
                        style = ZenithTextStyle.Small.montserrat.regular,
                        color = unlmtdLightText
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The embedded newline splits the text into two lines, so totalProducts 80
                    // shows "Access to 80+" above "products".
                    Text(
                        text = "Access to ${data.totalProducts}+\nproducts",
                        style = TextStyleUtil.setColor(
                            style = ZenithTextStyle.Tiny.montserrat.regular,
                            color = unlmtdUltraLightText
                        )
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The disabled background applies while `isLoading` turns the button off.
                    val buttonColors = ButtonDefaults.buttonColors(
                        backgroundColor = unlmtdButtonColor,
                        disabledBackgroundColor = unlmtdButtonColor.copy(alpha = 0.3f),
                    )
                    // The click handler matches the exact strings assigned to `buttonText` and has
                    // no else branch. If a label is changed in one place but not the other, the
                    // click calls no callback.
                    Button(
                        onClick = {
                            when (buttonText) {
                                "Select Plan" -> onSelectPlanClicked(data)
                                "Browse Catalogue" -> onBrowseCatalogueClicked(data)
                                "View Cart" -> onViewCartClicked(data)
                            }
                        },
                        modifier = Modifier.height(ButtonDefaults.MinHeight),
                        enabled = !isLoading,
                        shape = RoundedCornerShape(5.dp),
                        colors = buttonColors
                    ) {
                        // Whichever label was chosen is passed down, and the same loading flag
                        // that disables the button also swaps its content.
                        SubscriptionCardButtonContent(isLoading = isLoading, buttonText = buttonText)
                    }
                }
            }
        }
    }
}

/**
 * This preview shows an unselected plan with cart view off, so it displays the gradient
 * background, "Select Plan" and "80 PRODUCTS".
 */
@Preview
@Composable
fun SubscriptionCardPreview() {
    SubscriptionCard(
        data = SubscriptionCardData(
            name = "basic",
            label = "Basic",
            productCount = 80,
            monthlyPrice = "₹ 2,999",
            totalProducts = 80,
            cartCount = 0,
            cityPlanId = 2
        ),
        isSelected = false,
        isLoading = false,
        shouldShowViewCart = false,
        onSelectPlanClicked = {},
        onViewCartClicked = {},
        onBrowseCatalogueClicked = {}
    )
}

/**
 * A small spinner while the plan is being saved, else the button text.
 */
@Composable
private fun SubscriptionCardButtonContent(isLoading: Boolean, buttonText: String) {
    // While loading, the spinner replaces the label entirely instead of showing next to it.
    if (isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
    } else {
        // The label is upper-cased only for display, for example "SELECT PLAN". `buttonText`
        // itself keeps its mixed case for the click match.
        Text(
            text = buttonText.uppercase(),
            style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.semiBold, Color.White)
        )
    }
}
