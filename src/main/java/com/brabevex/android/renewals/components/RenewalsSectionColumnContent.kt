/*
 * Renders a renewals summary as two stacked cards: a header card with the product count and a body
 * card with the items, value added services, coupon state and total. RenewalsSectionColumnContent
 * holds the summary data and the callbacks, and invoking it builds the column. The header only
 * reads the data. The body hands each tap to the matching callback, so the caller owns every state
 * change and redraws with new data.
 */
package com.brabevex.android.renewals.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.util.AgoraTheme

internal class RenewalsSectionColumnContent(
    private val data: RenewalsSummaryData,
    private val onOffersClick: () -> Unit,
    private val onRemoveOfferClick: () -> Unit,
    private val onBreakupToggled: (String, String?) -> Unit,
    private val onBottomSheetCtaClick: () -> Unit,
    private val onTenureDropdownClick: (RenewalsItemData) -> Unit,
    private val onVasClick: (VasWidgetData) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header card rounds only its top corners and the body card only its bottom ones,
            // with the same 1dp border color, so together they read as one card split in two.
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                backgroundColor = AgoraTheme.colors.brandContainerLight,
                border = BorderStroke(width = 1.dp, color = AgoraTheme.colors.backgroundDark)
            ) {
                RenewalSubscriptionCardHeader(data = data)
            }
            Card(
                shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp),
                backgroundColor = Color.White,
                border = BorderStroke(width = 1.dp, color = AgoraTheme.colors.backgroundDark),

                ) {
                RenewalSubscriptionCardBody(
                    data = data,
                    onOffersClick = onOffersClick,
                    onRemoveOfferClick = onRemoveOfferClick,
                    onBreakupToggled = onBreakupToggled,
                    onBottomSheetCtaClick = onBottomSheetCtaClick,
                    onTenureDropdownClick = onTenureDropdownClick,
                    onVasClick = onVasClick
                )
            }

        }
    }
}

/** The section's title: how many products are being renewed. */
@Composable
private fun RenewalSubscriptionCardHeader(data: RenewalsSummaryData) {
    // Only a count of exactly 1 takes the singular: 1 gives "Renewing 1 product", while 3 or 0
    // give "Renewing 3 products" and "Renewing 0 products".
    Text(
        text = "Renewing ${data.numberOfCartItems} ${if (data.numberOfCartItems == 1) "product" else "products"}",
        modifier = Modifier.padding(16.dp),
        style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, AgoraTheme.colors.textDarkest)
    )
}

/**
 * The section's body: each product with its tenure picker, the value added services, the coupon
 * (the applied one with Remove, else the offers to pick from) and the total to pay.
 */
@Composable
private fun RenewalSubscriptionCardBody(
    data: RenewalsSummaryData,
    onOffersClick: () -> Unit,
    onRemoveOfferClick: () -> Unit,
    onBreakupToggled: (String, String?) -> Unit,
    onBottomSheetCtaClick: () -> Unit,
    onTenureDropdownClick: (RenewalsItemData) -> Unit,
    onVasClick: (VasWidgetData) -> Unit
) {
    // One text style is shared by every row in the body.
    val style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest)
    Column(modifier = Modifier.padding(bottom = 16.dp)) {
        // Items are drawn in list order, and an empty list draws no item rows.
        data.cartItems.forEach { RenewalsItem(it, onTenureDropdownClick) }
        // The value added services row appears only when vasData is non-null; a tap passes that
        // whole object to onVasClick.
        data.vasData?.let { vas ->
            Text(text = vas.title, modifier = Modifier.clickable { onVasClick(vas) }.padding(16.dp), style = style)
        }
        // A non-empty code counts as an applied offer and takes precedence over the offers prompt:
        // code "" with 2 offers shows "2 offers available", and code "" with 0 offers shows no
        // coupon row at all.
        if (data.appliedOffer.code.isNotEmpty()) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f lets the code take the free width, pushing Remove to the row's end.
                Text(text = data.appliedOffer.code, modifier = Modifier.weight(1f), style = style)
                if (data.appliedOffer.canRemoveCoupon) {
                    Text(text = "Remove", modifier = Modifier.clickable { onRemoveOfferClick() }, style = style)
                }
            }
        } else if (data.numberOfOffers > 0) {
            Text(text = "${data.numberOfOffers} offers available", modifier = Modifier.clickable { onOffersClick() }.padding(16.dp), style = style)
        }
        // The whole total row is clickable and fires onBottomSheetCtaClick; the amount is shown as
        // its ready-made displayText, with no formatting here.
        Row(modifier = Modifier.clickable { onBottomSheetCtaClick() }.padding(16.dp)) {
            Text(text = "Total", modifier = Modifier.weight(1f), style = style)
            Text(text = data.cartBreakup.totalAmount.displayText, style = style)
        }
    }
}

