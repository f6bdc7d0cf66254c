/*
 * Handles taps on rental items in the cart summary, and every path ends in updateSummaryItem with
 * the "RENTAL" type and the "SUMMARY" context. Quantity taps keep the item's tenure, while a
 * tenure pick keeps the quantity and swaps in the chosen tenure. The tenure picker is one of two
 * fragments shown on the activity's fragment manager, chosen by a remote config value read on
 * every tap.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.fragment.TenureFragment
import com.brabevex.android.pdp.fragment.TenureFragmentV2
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.widget.CartRentItem

class CartRentItemClickHandler(
    private val activity: CartActivity,
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?
) : CartRentItemModifierClickListener {

    override fun onIncrementClick(item: CartRentItem) {
        // Unlike buy items, the item's own tenure is sent along, so a quantity change leaves the
        // rental period as it was. For example, quantity 1 on tenure 6 becomes quantity 2 on
        // tenure 6.
        activity.viewModel.updateSummaryItem(
            activity.cartDataSource ?: Furlink.getCartNetworkDataSource(),
            "RENTAL",
            (cartSummaryData.value as UiState.Success).data?.cart?.id.toString(),
            item.id.toString(),
            item.selectedQuantity + 1,
            item.tenure,
            appState?.cityId?.value?.toString() ?: "1",
            pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            context = "SUMMARY"
        )
    }

    override fun onDecrementClick(item: CartRentItem) {
        activity.viewModel.updateSummaryItem(
            activity.cartDataSource ?: Furlink.getCartNetworkDataSource(),
            "RENTAL",
            (cartSummaryData.value as UiState.Success).data?.cart?.id.toString(),
            item.id.toString(),
            item.selectedQuantity - 1,
            item.tenure,
            appState?.cityId?.value?.toString() ?: "1",
            pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            context = "SUMMARY"
        )
    }

    override fun onTenureClicked(item: CartRentItem) {
        // Variants B and C of the remote config experiment get the redesigned tenure selector
        if (RemoteConfig.shouldShowRedesignedTenureSelector() == "variantB_tenure_selector"
            || RemoteConfig.shouldShowRedesignedTenureSelector() == "variantC_tenure_selector"
        ) {
            // The newer picker gets the upfront offer, the current tenure and a
            // TenureSelectionListener. That listener carries the same activity, summary state,
            // item, city and pincode inputs used here, and the two nulls match those passed to the
            // older fragment.
            TenureFragmentV2(
                item.upfrontOffer,
                null,
                null,
                item.tenure,
                TenureSelectionListener(activity, cartSummaryData, item, appState, pincode)
            ).show(activity.supportFragmentManager, "Tenure Fragment V2")
        } else {
            TenureFragment(item.upfrontOffer, null, null, item.tenure,
                object : TenureFragment.OnSelectTenureListener {
                    override fun onTenureSelected(tenureCardData: TenureCardData) {
                        // Any remote config value other than the two named variants lands on this
                        // picker. It sends the unchanged selectedQuantity with the picked tenure,
                        // so 2 units moved from tenure 3 to tenure 12 go out as quantity 2, tenure
                        // 12.
                        activity.viewModel.updateSummaryItem(
                            activity.cartDataSource ?: Furlink.getCartNetworkDataSource(),
                            "RENTAL",
                            (cartSummaryData.value as UiState.Success).data?.cart?.id.toString(),
                            item.id.toString(),
                            item.selectedQuantity,
                            tenureCardData.tenure,
                            appState?.cityId?.value?.toString() ?: "1",
                            pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                            context = "SUMMARY"
                        )
                    }
                }).show(activity.supportFragmentManager, "Tenure Fragment")
        }
    }
}
