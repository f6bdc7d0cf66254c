/*
 * Renders the cart's offers screen in Compose. It picks the buy or rental offer lists from the
 * cart data, then shows a coupon input, an optional invalid-coupon message, and sections for
 * applicable, non-applicable, bank and no-cost EMI offers in a scrolling column. A modal bottom
 * sheet wraps all of this. Tapping details on an applicable offer or a bank tile stores that offer
 * in remembered state and toggles the sheet, which shows the stored offer through
 * OfferDetailsCard. Coupon entry and apply actions are passed out to the caller through the two
 * callbacks, and the up arrow pops the navigation back stack.
 */
package com.brabevex.android.cart.screens

import androidx.activity.compose.BackHandler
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
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.OfferItemsData
import com.brabevex.android.cart.components.CouponCodeInputField
import com.brabevex.android.cart.components.NcemiOfferCard
import com.brabevex.android.cart.components.OfferCard
import com.brabevex.android.cart.components.OfferDetailsCard
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.BankOfferTile
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.TopBarWithUp
import kotlinx.coroutines.launch

/**
 * type is compared literally against "BUY" and "RENTAL", and isInvalidCoupon is nullable, with
 * null treated the same as false when the error text is chosen.
 */
@Composable
fun CartOffersScreen(
    isLoading: Boolean,
    data: CartScreenData?,
    type: String ,// BUY/RENTAL
    onOfferInputClick: (String, String) -> Unit,
    onOfferApplyClick: (String, Int?, HashMap<String, Any>) -> Unit,
    isInvalidCoupon: Boolean?,
    navController: NavController,
    modifier: Modifier = Modifier
    , themeType: ThemeType = ThemeType.GENERIC
) {
    // The list is recomputed on every recomposition and is not remembered. If data is null or type
    // matches neither value, offersItems stays null, so only the top bar, the coupon field and its
    // spacer are drawn.
    var offersItems: OfferItemsData? = null
    // The comparison is case-sensitive, so "buy" leaves offersItems null.
    if(type=="BUY"){
        offersItems=data?.buyData?.offersItems
    }else if(type=="RENTAL"){
        offersItems=data ?.rentData?.offersItems
    }

    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            // confirmValueChange rejects HalfExpanded, so the sheet only moves between Hidden and
            // Expanded. A change that would land halfway is refused.
            val modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = {
                    it != ModalBottomSheetValue.HalfExpanded
                }
            )
            // show() and hide() are suspend functions, so every click handler below launches them
            // in this composition-bound scope instead of calling them directly.
            val coroutineScope = rememberCoroutineScope()
            // Holds the offer the sheet displays. It starts as an OfferData made of empty strings,
            // 0, an empty list and defaultAmount, so the sheet content has a value before any
            // offer is tapped. Writing .value recomposes the sheet with the new offer.
            val showBottomSheet = remember {
                mutableStateOf(
                    OfferData(
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        "",
                        "",
                        "",
                        listOf(),
                        "",
                        defaultAmount,
                        ""
                    )
                )
            }
            // Enabled only while the sheet is visible, so the first back press closes the sheet.
            // When the sheet is hidden, back falls through to the normal navigation handling.
            BackHandler(enabled = modalBottomSheetState.isVisible) {
                coroutineScope.launch { modalBottomSheetState.hide() }
            }
            ModalBottomSheetLayout(
                sheetState = modalBottomSheetState,
                sheetContent = {
                    OfferDetailsCard(showBottomSheet.value, {
                        // Close action passed to the details card. The isVisible check skips
                        // hide() when the sheet is already hidden.
                        coroutineScope.launch {
                            if (modalBottomSheetState.isVisible) {
                                modalBottomSheetState.hide()
                            }
                        }
                    })
                },
                scrimColor = black.copy(alpha = 0.4f)
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier
                            .background(color = white)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The up action pops the back stack. Because the top bar sits outside the
                        // scrolling column, it stays fixed while the offers scroll.
                        TopBarWithUp(
                            "Offers and Discounts",
                            {
                                navController.popBackStack()
                            },
                            modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                        )
                        // Only this inner column scrolls. The 24dp side padding applies to every
                        // section below.
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .padding(start = 24.dp, top = 12.dp, end = 24.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The entered code is forwarded with type only when type is non-empty.
                            // A non-empty value other than BUY or RENTAL is still forwarded, even
                            // though no offer lists are shown for it.
                            CouponCodeInputField(
                                isLoading,
                                onApplyClick = { it ->
                                    if (type.isNotEmpty())
                                        onOfferInputClick(it, type)
                                })
                            // Only a literal true shows the message. Its 8dp top padding plus the
                            // 24dp spacer gives about 32dp of gap, roughly matching the 32dp
                            // spacer in the else branch, so the sections below shift down by the
                            // height of the text.
                            if (isInvalidCoupon==true) {
                                Text(
                                        text = "Oops, looks like this coupon code is invalid!",
                                    modifier = Modifier.padding(top = 8.dp),
                                    style = TextStyleUtil.setColor(
                                        AgoraTextStyle.Small.workSans.regular, red6
                                    )
                                )
                                Spacer(modifier = Modifier.height(24.dp))
                            } else
                                Spacer(modifier = Modifier.height(32.dp))

                            // map result into cards
                            offersItems?.let {
                                // applicable offers
                                it.applicableOffers?.let { applicableOffers ->
                                    if (applicableOffers.isNotEmpty()) {
                                        // Each section header appears only when its list is
                                        // non-null and non-empty. An empty list draws neither the
                                        // header nor the trailing spacer.
                                        Text(
                                            "Applicable offers",
                                            modifier = Modifier.padding(bottom = 16.dp),
                                            style = TextStyleUtil.setColor(
                                                AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest
                                            )
                                        )

                                        // Apply forwards the coupon id and product id with a map
                                        // whose expiring_status is "no" when expiryText is empty
                                        // and "yes" otherwise. For example, an offer with
                                        // expiryText "Ends tonight" sends "yes".
                                        applicableOffers.forEach { offerData ->
                                            OfferCard(offerData = offerData,
                                                onApplyClick={couponId:String, productId:Int? ->
                                                    onOfferApplyClick(couponId,productId, hashMapOf("expiring_status" to if(offerData.expiryText.isEmpty()) "no" else "yes"))
                                                }, onDetailsClick = {
                                                    showBottomSheet.value = offerData
                                                    coroutineScope.launch {
                                                        // showBottomSheet is set before this toggle runs. If
                                                        // the sheet is already open, tapping details on
                                                        // another card swaps in that offer and then hides
                                                        // the sheet instead of keeping it open.
                                                        if (modalBottomSheetState.isVisible) {
                                                            modalBottomSheetState.hide()
                                                        } else {
                                                            modalBottomSheetState.show()
                                                        }
                                                    }
                                                }, modifier = Modifier.padding(bottom = 16.dp))
                                        }
                                        // The trailing 16dp spacer adds to each card's 16dp bottom
                                        // padding, separating this section from the next.
                                        Spacer(Modifier.height(16.dp))
                                    }
                                }

                                // non-applicable offers
                                it.nonApplicableOffers?.let { nonApplicableOffers ->
                                    if (nonApplicableOffers.isNotEmpty()) {
                                        Text(
                                            "Non-applicable Offers",
                                            modifier = Modifier.padding(bottom = 16.dp),
                                            style = TextStyleUtil.setColor(
                                                AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest
                                            )
                                        )
                                        // Non-applicable cards get no-op apply and details
                                        // callbacks plus isApplicable = false, so tapping them
                                        // neither applies a coupon nor opens the sheet.
                                        nonApplicableOffers.forEach { offerData ->
                                            OfferCard(
                                                offerData = offerData,
                                                onApplyClick = { _, _ -> },
                                                onDetailsClick = { },
                                                modifier = Modifier.padding(bottom = 16.dp),
                                                isApplicable = false
                                            )
                                        }
                                        // This spacer is drawn only when the non-applicable
                                        // section is shown.
                                        Spacer(Modifier.height(16.dp))
                                    }
                                }

                                // bank offers
                                it.bankOffers?.let { bankOffers ->
                                    if (bankOffers.isNotEmpty()) {
                                        Text(
                                            "Bank Offers",
                                            modifier = Modifier.padding(bottom = 16.dp),
                                            style = TextStyleUtil.setColor(
                                                AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest
                                            )
                                        )
                                        // The tile's click stores bankOffer, the list entry for
                                        // this tile, into the sheet state, then uses the same
                                        // hide-or-show toggle as the applicable cards.
                                        bankOffers.forEach { bankOffer ->
                                            BankOfferTile(bankOffer,
                                                { offerData ->
                                                    showBottomSheet.value = bankOffer
                                                    // Launched in the screen scope because hide() and
                                                    // show() suspend while the sheet animates.
                                                    coroutineScope.launch {
                                                        if (modalBottomSheetState.isVisible) {
                                                            modalBottomSheetState.hide()
                                                        } else {
                                                            modalBottomSheetState.show()
                                                        }
                                                    }

                                                }, modifier = Modifier.fillMaxWidth()
                                            )
                                        }
                                        // This spacer separates the bank tiles, which have no
                                        // bottom padding of their own, from the EMI section.
                                        Spacer(Modifier.height(16.dp))
                                    }
                                }

                                // NC-EMI offers
                                it.ncEmiOffers?.let { ncemiOffers ->
                                    if (ncemiOffers.isNotEmpty()) {
                                        // Tapping this header toggles the sheet without changing
                                        // showBottomSheet. The sheet therefore shows whichever
                                        // offer was stored last, or the empty placeholder if none
                                        // was tapped yet.
                                        Text(
                                            "No Cost EMI Offers",
                                            modifier = Modifier
                                                .padding(bottom = 16.dp)
                                                .clickable {
                                                    coroutineScope.launch {
                                                        if (modalBottomSheetState.isVisible) {
                                                            modalBottomSheetState.hide()
                                                        } else {
                                                            modalBottomSheetState.show()
                                                        }
                                                    }
                                                },
                                            style = TextStyleUtil.setColor(
                                                AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest
                                            )
                                        )
                                        // Each card receives only the image URL and description,
                                        // and its click callback does nothing.
                                        ncemiOffers.forEach { ncemiOffer ->
                                            NcemiOfferCard(
                                                ncemiOffer.imageUrl, ncemiOffer.description,
                                                { },
                                                Modifier.padding(bottom = 16.dp)
                                            )
                                        }
                                        // The last section's spacer leaves 16dp below the final
                                        // EMI card before the end of the scroll content.
                                        Spacer(Modifier.height(16.dp))
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
