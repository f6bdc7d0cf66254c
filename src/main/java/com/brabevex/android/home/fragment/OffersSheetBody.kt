/*
 * Draws the offers page as a top bar over a scrolling column: coupon cards from offersList, then,
 * if there are any, a "Bank Offers" heading and bank tiles. Each offer is mapped with
 * toOfferScreenCardData before display. Coupon apply clicks log an analytics event and copy the
 * code to the clipboard. Detail clicks on either kind go to selection actions that share
 * selectedOffer, scope and sheetState, the same state OffersSheetContent reads.
 */
package com.brabevex.android.home.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.brabevex.android.cart.OfferData
import com.brabevex.android.cart.components.OfferCard
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.component.BankOfferTile
import com.brabevex.android.home.toOfferScreenCardData
import com.brabevex.android.network.home.OfferV2Dto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.TopBarWithUp
import kotlinx.coroutines.CoroutineScope

/**
 * The offers page: coupon cards (their button copies the code), then bank offers; a card opens its
 * details in the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OffersSheetBody(
    offersList: SnapshotStateList<OfferV2Dto>,
    bankOffersList: SnapshotStateList<OfferV2Dto>,
    fragment: OffersFragment,
    clipboardManager: ClipboardManager,
    selectedOffer: MutableState<OfferData>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // Reading the snapshot lists here makes added or removed offers recompose the page.
    Column(modifier = Modifier.fillMaxSize()) {
        // Up pops this fragment's navigation back stack rather than hiding the sheet.
        TopBarWithUp("Offers and Discounts", { fragment.findNavController().navigateUp() }, Modifier.padding(horizontal = 12.dp))
        // Only this inner column scrolls, so the top bar stays put; a plain Column composes every
        // card at once, however long the lists are.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 12.dp)) {
            // The event is logged only when the host is a PdpActivity, but the code is copied
            // either way; expiring_status is "no" for a null or empty expiryText and "yes"
            // otherwise.
            offersList.forEach { offer ->
                OfferCard(
                    offerData = offer.toOfferScreenCardData(),
                    onApplyClick = { code, _ ->
                        (fragment.activity as? PdpActivity)?.logEvent(
                            "Offer Listing Page",
                            "PDP Offers and Discounts Copied",
                            hashMapOf("expiring_status" to if (offer.expiryText.isNullOrEmpty()) "no" else "yes")
                        )
                        clipboardManager.setText(AnnotatedString(code))
                    },
                    onDetailsClick = OfferSelectionAction(selectedOffer, offer, scope, sheetState),
                    modifier = Modifier.padding(bottom = 16.dp)
                )
            }
            // An empty bank list hides the heading too.
            if (bankOffersList.isNotEmpty()) {
                Text(
                    "Bank Offers",
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, AgoraTheme.colors.textDarkest)
                )
                // OfferDataSelectionAction takes the offer first, unlike OfferSelectionAction
                // above.
                bankOffersList.forEach { offer ->
                    BankOfferTile(
                        offer.toOfferScreenCardData(),
                        OfferDataSelectionAction(offer, selectedOffer, scope, sheetState),
                        Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
