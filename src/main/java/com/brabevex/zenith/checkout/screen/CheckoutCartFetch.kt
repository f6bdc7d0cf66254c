package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.checkout.CheckoutResponseDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const

/** Fires [CheckoutViewModel.getCart] for the current city plan
 *  id. VAS is requested unless `isVasRemoved` is set; the
 *  selected service pack ids are rebuilt from the result by
 *  [CartSelectionCallback]. */
internal fun fetchCheckoutCart(
    viewModel: CheckoutViewModel,
    cityPlanId: Int,
    isVasRemoved: MutableState<Boolean>,
    selectedIds: SnapshotStateList<Int>,
    checkoutStateData: State<UiState<CheckoutResponseDto>?>,
) {
    viewModel.getCart(
        ZenithNetLink.checkoutDataSource,
        ZenState.cityId.value?.toString() ?: "",
        (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT).toString(),
        cityPlanId.toString(),
        if (isVasRemoved.value) null else true,
        CartSelectionCallback(selectedIds, checkoutStateData),
    )
}
