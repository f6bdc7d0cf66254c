/*
 * Builds the Compose screen for offers and discounts on a cart: a fixed top bar above a scrolling
 * column with a coupon-code field, an optional error line, and up to four offer sections taken
 * from cartData. One state, hasAppliedInvalidCoupon, drives both the red error text and a
 * full-screen white veil drawn while it is Loading. Every click is handed to a small action object
 * built from the collaborators passed into OffersContent. Applicable offers get apply and details
 * actions, and bank offers get a selection action. Those actions also receive selectedOffer, scope
 * and sheetState. Non-applicable offers and EMI cards get no-op callbacks.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.components.CouponCodeInputField
import com.brabevex.android.cart.components.NcemiOfferCard
import com.brabevex.android.cart.components.OfferCard
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Red6
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.component.BankOfferTile
import com.brabevex.android.tto.model.InvalidCouponData
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.TopBarWithUp

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the state holders, ids and callbacks the screen needs, so the composable body takes no
 * parameters; each click handler is built from these fields during composition.
 */
class OffersContent(
    private val hasAppliedInvalidCoupon: State<UiState<InvalidCouponData>?>,
    private val view: ComposeView,
    private val cartData: TtoCartsData?,
    private val fragment: TtoOffersFragment,
    private val itemIds: SnapshotStateList<Int>?,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val selectedProducts: State<List<TtoPurchasableItemCardData>?>,
    private val ttoContext: String?,
    private val selectedOffer: MutableState<OfferData>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {

    /**
     * As an operator, an instance can be called like a composable function. Reading State values
     * such as hasAppliedInvalidCoupon.value here ties this body to those states, so it recomposes
     * when they change.
     */
    @Composable
    operator fun invoke() {
        // The Box stacks its children, so the loading veil declared after the Column draws on top
        // of the whole screen, top bar included.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .background(color = White)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top bar sits outside the scrolling Column, so it stays in place while the
                // offer list scrolls.
                TopBarWithUp(
                    "Offers and Discounts",
                    NavigateUpAction(view),
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                )
                // rememberScrollState keeps the scroll offset across recompositions, for example
                // when the coupon state flips to Loading and back.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(start = 24.dp, top = 12.dp, end = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // isApplyingOffer is always passed as false here, so the field itself shows no
                    // in-progress state; only the overlay at the end reflects Loading.
                    CouponCodeInputField(
                        isApplyingOffer = false,
                        onApplyClick = ApplyCouponHandler(
                            fragment,
                            itemIds,
                            compositeItemIds,
                            selectedProducts,
                            ttoContext,
                            view
                        )
                    )

                    // The safe cast yields null for Loading, any other UiState, or a null value,
                    // so the error line can appear only for a Success carrying data.
                    val invalidCoupon =
                        (hasAppliedInvalidCoupon.value as? UiState.Success<InvalidCouponData>)?.data
                    // Comparing with true also treats a null status as false. The gap below the
                    // field stays close in both cases: 8dp top padding, the message and a 24dp
                    // spacer, against a single 32dp spacer.
                    if (invalidCoupon?.status == true) {
                        Text(
                            invalidCoupon.message ?: "",
                            modifier = Modifier.padding(top = 8.dp),
                            style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, Red6)
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                    } else {
                        Spacer(modifier = Modifier.height(32.dp))
                    }

                    // isNullOrEmpty covers a null cartData, a null offerData and an empty list
                    // alike, so the header and the trailing 16dp spacer appear only when at least
                    // one offer exists.
                    if (!cartData?.offerData?.applicableOffers.isNullOrEmpty()) {
                        Text(
                            "Applicable offers",
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.H14.workSans.medium,
                                AgoraTheme.colors.textDarkest
                            )
                        )
                        // Each card gets fresh handler objects. The details action captures this
                        // particular applicableOffer, while the apply handler is built without the
                        // offer.
                        cartData?.offerData?.applicableOffers?.forEach { applicableOffer ->
                            OfferCard(
                                offerData = applicableOffer,
                                onApplyClick = ApplyCouponWithIdHandler(
                                    fragment,
                                    itemIds,
                                    compositeItemIds,
                                    selectedProducts,
                                    ttoContext,
                                    view
                                ),
                                onDetailsClick = SelectOfferAction(
                                    selectedOffer,
                                    applicableOffer,
                                    scope,
                                    sheetState
                                ),
                                modifier = Modifier.padding(bottom = 16.dp)
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    if (!cartData?.offerData?.nonApplicableOffers.isNullOrEmpty()) {
                        Text(
                            "Non-applicable Offers",
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.H14.workSans.medium,
                                AgoraTheme.colors.textDarkest
                            )
                        )
                        // These cards are drawn with isApplicable = false and shared no-op
                        // callbacks, so neither apply nor details does anything for them.
                        cartData?.offerData?.nonApplicableOffers?.forEach { nonApplicableOffer ->
                            OfferCard(
                                offerData = nonApplicableOffer,
                                onApplyClick = NoOpCouponCallback,
                                onDetailsClick = NoOpAction,
                                modifier = Modifier.padding(bottom = 16.dp),
                                isApplicable = false
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    if (!cartData?.offerData?.bankOffers.isNullOrEmpty()) {
                        Text(
                            "Bank Offers",
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.H14.workSans.medium,
                                AgoraTheme.colors.textDarkest
                            )
                        )
                        // Unlike the offer cards, bank tiles get fillMaxWidth and no bottom
                        // padding. Selecting one passes that bankOffer, with scope and sheetState,
                        // to OfferSelectedAction.
                        cartData?.offerData?.bankOffers?.forEach { bankOffer ->
                            BankOfferTile(
                                bankOffer,
                                OfferSelectedAction(
                                    selectedOffer,
                                    bankOffer,
                                    scope,
                                    sheetState
                                ),
                                Modifier.fillMaxWidth()
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    if (!cartData?.offerData?.ncEmiOffers.isNullOrEmpty()) {
                        // This is the only clickable section header. Tapping it hands scope and
                        // sheetState to SheetToggleAction, while the EMI cards below stay inert.
                        Text(
                            "No Cost EMI Offers",
                            modifier = Modifier
                                .padding(bottom = 16.dp)
                                .clickable(
                                    onClick = SheetToggleAction(
                                        scope,
                                        sheetState
                                    )
                                ),
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.H14.workSans.medium,
                                AgoraTheme.colors.textDarkest
                            ),
                        )
                        // Only the image URL and description of each EMI offer reach the card; its
                        // click is a no-op.
                        cartData?.offerData?.ncEmiOffers?.forEach { ncEmiOffer ->
                            NcemiOfferCard(
                                ncEmiOffer.imageUrl,
                                ncEmiOffer.description,
                                onClick = NoOpAction,
                                modifier = Modifier.padding(bottom = 16.dp)
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
            // Translucent overlay while a coupon request is in progress
            if (hasAppliedInvalidCoupon.value is UiState.Loading) {
                // This veil appears only while the coupon state is Loading. In that state the
                // error cast above yields null, so the 32dp spacer is what shows beneath the veil.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(color = White.copy(alpha = 0.6f))) {
                }
            }
        }
    }
}
