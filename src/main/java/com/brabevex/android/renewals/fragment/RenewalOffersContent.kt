/*
 * Builds the renewal offers screen in Compose: a fixed top bar, then a scrolling column with a
 * coupon entry field and up to four offer sections taken from an OfferItemsData. Taps on coupons
 * and applicable offers go to ApplyCouponAction, which gets the fragment, the autopay state and
 * the view. Offer details, bank tiles and the EMI heading get the scope and sheet state, and most
 * also get selectedOffer. The coupon check state, hasAppliedInvalidCoupon, sets the error text
 * under the input field and, while it is Loading, a translucent layer drawn over the whole screen.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.OfferItemsData
import com.brabevex.android.cart.components.CouponCodeInputField
import com.brabevex.android.cart.components.NcemiOfferCard
import com.brabevex.android.cart.components.OfferCard
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.BankOfferTile
import com.brabevex.android.tto.model.InvalidCouponData
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.TopBarWithUp

import kotlinx.coroutines.CoroutineScope

/**
 * Reads all screen state from the State and MutableState parameters, so changes to them recompose
 * it. A null offers object hides all four sections and leaves only the top bar, the coupon field
 * and its spacer.
 */
@Composable
fun RenewalOffersContent(
    hasAppliedInvalidCoupon: State<UiState<InvalidCouponData?>?>,
    view: ComposeView,
    offers: OfferItemsData?,
    fragment: RenewalOffersFragment,
    hasSelectedAutopay: State<Boolean?>,
    selectedOffer: MutableState<OfferData?>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // Later children of a Box draw over earlier ones, so the loading layer placed after the Column
    // lies on top of it.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .background(white)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sits outside the scrolling column below, so the bar stays in place while the offers
            // scroll.
            TopBarWithUp(title = "Offers and Discounts", onUpClick = NavigateUpAction(view), modifier = Modifier.padding(start = 12.dp, end = 12.dp))
            // The vertical scroll lets the sections grow past the screen height; the start and end
            // padding keep all cards at the same 24dp inset.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 24.dp, end = 24.dp, top = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Typed codes are applied through the same action as offer cards, called with the
                // code and a null second argument; isApplyingOffer is always false here.
                CouponCodeInputField(
                    isApplyingOffer = false,
                    onApplyClick = { code -> ApplyCouponAction(fragment, hasSelectedAutopay, view)(code, null) }
                )
                ((hasAppliedInvalidCoupon.value as? UiState.Success<*>)?.data as? InvalidCouponData)?.let {
                    // Error text shows only when the state is Success holding InvalidCouponData
                    // whose status is exactly true. A false or null status, any other state, or
                    // null data all give the plain 32dp spacer.
                    if (it.status == true) {
                        // A null message renders as empty text but still takes its 8dp top
                        // padding.
                        Text(
                            text = it.message ?: "",
                            modifier = Modifier.padding(top = 8.dp),
                            style = AgoraTextStyle.Small.workSans.regular.setColor(
                                red6
                            )
                        )
                        // The 8dp top padding plus this 24dp spacer match the 32dp gap used when
                        // no error is shown, so only the text height is added.
                        Spacer(modifier = Modifier.height(24.dp))
                    } else {
                        Spacer(Modifier.height(32.dp))
                    }
                } ?: Spacer(Modifier.height(32.dp))
                val applicableOffers = offers?.applicableOffers
                // isNullOrEmpty covers both a null list and an empty one, and the heading, cards
                // and trailing spacer appear only together.
                if (!applicableOffers.isNullOrEmpty()) {
                    Text(
                        text = "Applicable offers",
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = AgoraTextStyle.H14.workSans.medium.setColor(AgoraTheme.colors.textDarkest),
                    )
                    // Each card gets its own detail action tied to that offer, so opening details
                    // acts on the offer that was tapped.
                    applicableOffers.forEach {
                        OfferCard(
                            offerData = it,
                            modifier = Modifier.padding(bottom = 16.dp),
                            onApplyClick = ApplyCouponAction(fragment, hasSelectedAutopay, view),
                            onDetailsClick = ApplicableOfferAction(selectedOffer, it, scope, sheetState)
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }
                val nonApplicableOffer = offers?.nonApplicableOffers
                if (!nonApplicableOffer.isNullOrEmpty()) {
                    Text(
                        text = "Non-applicable Offers",
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = AgoraTextStyle.H14.workSans.medium.setColor(AgoraTheme.colors.textDarkest),
                    )
                    nonApplicableOffer.forEach {
                        // isApplicable = false, and both handlers are no-ops, so these cards are
                        // for display only.
                        OfferCard(
                            offerData = it,
                            onApplyClick = NoOpCouponHandler,
                            onDetailsClick = NoOpAction,
                            modifier = Modifier.padding(bottom = 16.dp),
                            isApplicable = false
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }
                val bankOffers = offers?.bankOffers
                if (!bankOffers.isNullOrEmpty()) {
                    Text(
                        text = "Bank Offers",
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = AgoraTextStyle.H14.workSans.medium.setColor(AgoraTheme.colors.textDarkest),
                    )
                    bankOffers.forEach {
                        // Unlike the other cards, these tiles have no bottom padding and fill the
                        // width; taps go to OfferClickAction with this offer.
                        BankOfferTile(
                            offerData = it,
                            onOfferClick = OfferClickAction(selectedOffer, it, scope, sheetState),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }
                val ncEmiOffers = offers?.ncEmiOffers
                if (!ncEmiOffers.isNullOrEmpty()) {
                    // The section heading itself is clickable and toggles the bottom sheet, while
                    // each EMI card's own click does nothing.
                    Text(
                        text = "No Cost EMI Offers",
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .clickable(
                                onClick = ToggleSheetAction(scope = scope, sheetState = sheetState)
                            ),
                        style = AgoraTextStyle.H14.workSans.medium.setColor(AgoraTheme.colors.textDarkest),
                    )
                    ncEmiOffers.forEach {
                        NcemiOfferCard(
                            imageUrl = it.imageUrl,
                            offerText = it.description,
                            onClick = NoOpAction,
                            modifier = Modifier.padding(bottom = 16.dp),
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
        // Translucent overlay while the coupon check is loading
        if (hasAppliedInvalidCoupon.value is UiState.Loading) {
            // The layer has no children and uses fillMaxSize in the outer Box, so it covers the
            // top bar as well as the offers.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = white.copy(alpha = 0.6f))
            ) {

            }
        }
    }
}
