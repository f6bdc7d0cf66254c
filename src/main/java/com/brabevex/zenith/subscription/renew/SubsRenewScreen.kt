/*
 * Renders a list of renewal plans and reports the chosen one back to the caller. The screen logs a
 * page-open event once, wraps its content in the app scaffold labelled with the stored pincode,
 * and stacks one card per RenewScreenData entry. Each card shows the month count, a per-month
 * price beside a struck-through price, and a checklist of line items. Its button hands that same
 * entry to onChoosePlanClick. No state is kept here: the caller owns the list, and every action
 * leaves through the lambdas passed in.
 */
package com.brabevex.zenith.subscription.renew

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.zenith.R
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.buttonColor
import com.brabevex.zenith.ui.unlmtdIndigo
import com.brabevex.zenith.ui.unlmtdLightText
import com.brabevex.zenith.ui.unlmtdVasFlexi
import com.brabevex.zenith.ui.component.DashedLine
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold

@Composable
fun SubsRenewScreen(
    subsRenewScreenData: List<RenewScreenData>,
    onBackClick: () -> Unit,
    onNavigate: (destination: SubscriptionDirection, params: Any) -> Unit,
    onChoosePlanClick: (data: RenewScreenData) -> Unit,
) {

    // Keyed on Unit, so the effect never restarts on recomposition. The event fires once each time
    // the screen enters composition, not on every redraw.
    LaunchedEffect(Unit) {
        EventHelper.renewalTenurePageOpened()
    }

    // Adapts the plain onBackClick lambda to the ScaffoldListener interface the scaffold expects.
    // A new listener object is built on each recomposition.
    val listener = object : ScaffoldListener {
        override fun onBackClick() {
            onBackClick.invoke()
        }

        override fun onChatClick() {

        }

        override fun onTitleClick() {

        }

    }

    // The location label is taken from ZenState.pincode at composition time and converted with
    // toString.
    ZenithScaffold(
        listener = listener,
        currentCityName = ZenState.pincode.value.toString()
    ) {
        ZenithTheme {
            Column {
                // Cards are stacked in order with no spacing between them from this Column. An
                // empty list leaves the scaffold's content area empty.
                subsRenewScreenData.forEach {
                    SubsRenewComponent(it, onChoosePlanClick)
                }
            }
        }
    }

}

/**
 * The card's background carries only vertical padding. The text sections add their own 24dp
 * horizontal padding, so the dashed divider between them can span the full card width.
 */
@Composable
fun SubsRenewComponent(data: RenewScreenData, onChoosePlanClick: (data: RenewScreenData) -> Unit) {

    Box(
        modifier = Modifier
            .background(
                shape = RoundedCornerShape(8.dp),
                color = unlmtdVasFlexi,
            )
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // With months = 12 this reads "Renew for 12 Months". The number is inserted as-is.
                Text(
                    "Renew for ${data.months} Months", style = TextStyleUtil.setColor(
                        ZenithTextStyle.P.montserrat.regular, Color.White
                    )
                )

                Spacer(modifier = Modifier.height(4.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The price string is shown verbatim, so "2000" renders as "2000/ month". Any
                    // currency symbol must already be part of currentPrice.
                    Text(
                        "${data.currentPrice}/ month", style = TextStyleUtil.setColor(
                            ZenithTextStyle.P.montserrat.regular, Color.White
                        )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Shown as given, in the lighter text colour with a line-through. It sits 8dp
                    // to the right of the current price.
                    Text(
                        data.strikedPrice,
                        style = TextStyleUtil.setColor(
                            ZenithTextStyle.P.montserrat.regular,
                            unlmtdLightText
                        ),
                        textDecoration = TextDecoration.LineThrough
                    )
                }
            }

            // Placed outside the horizontally padded columns so the dashed divider runs edge to
            // edge across the card.
            DashedLine(
                color = unlmtdIndigo,
                height = 1.dp,
                dashWidth = 4f,
                modifier = Modifier.padding(top = 12.dp, bottom = 10.dp)
            )

            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // One check-icon row per line item, each followed by an 8dp spacer. The last
                // item's spacer plus the 8dp spacer below it leave 16dp above the button.
                data.lineItems.forEach {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // A null contentDescription marks the check icon as decorative, so
                        // accessibility services skip it and read only the item text.
                        Image(
                            painter = painterResource(R.drawable.ic_check_blue),
                            contentDescription = null
                        )

                        Spacer(modifier = Modifier.width(8.dp))

                        Text(
                            it, style = TextStyleUtil.setColor(
                                ZenithTextStyle.P.montserrat.regular, unlmtdLightText
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            Spacer(modifier = Modifier.height(8.dp))


            Box(
                modifier = Modifier.padding(horizontal = 24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Modifier order matters here: clickable is applied before background and padding.
                // The touch target and bounded ripple therefore cover the whole padded button, not
                // just the text. The click passes the card's own RenewScreenData back.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(bounded = true),
                            onClick = { onChoosePlanClick.invoke(data) }
                        )
                        .background(
                            buttonColor,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 24.dp, vertical = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {

                    // The explicit 8.sp font size overrides whatever size the Tiny semiBold style
                    // carries; the style still supplies the weight.
                    Text(
                        "CHOOSE PLAN",
                        style = TextStyleUtil.setColor(
                            ZenithTextStyle.Tiny.montserrat.semiBold,
                            Color.White
                        ),
                        fontSize = 8.sp
                    )
                }
            }
        }
    }
}

/**
 * Feeds three identical plan entries and no-op lambdas for back, navigate and choose-plan. This
 * lets the stacked cards be viewed in the IDE preview without the rest of the app.
 */
@Preview
@Composable
fun SubsRenewScreenPreview() {
    SubsRenewScreen(
        listOf(
            RenewScreenData(
                12,
                "2000",
                "3000",
                123,
                listOf("1", "2", "3")
            ),
            RenewScreenData(
                12,
                "2000",
                "3000",
                123,
                listOf("1", "2", "3")
            ), RenewScreenData(
                12,
                "2000",
                "3000",
                123,
                listOf("1", "2", "3")
            )
        ),
        {}, { s, p -> }
    ) { d -> }
}
