/*
 * Handles a submitted address form. It reports an entry event, shows progress, and validates the
 * pin code taken from the map state. The result reaches a newly attached observer, which hands it
 * to PinCodeValidationCallback to post the address. Submissions are ignored while the address
 * state is LOADING.
 */
package com.brabevex.android.address.fragment

import android.view.View
import androidx.compose.runtime.State
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.model.AddressInputData
import com.brabevex.android.address.model.MapData
import com.brabevex.android.network.Furlink
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.util.Preferences

internal class AddressInputCallback(
    private val owner: PlacePickerFragment,
    private val mapData: State<UiState<MapData>?>,
) : Function1<AddressInputData, Unit> {
    override fun invoke(
        inputData: AddressInputData
    ) {
        // Progress is shown only once validation actually starts.
        if (owner.viewModel.brabevexAddressState.value == com.brabevex.android.address.components.UiState.LOADING) {
            return
        }
        // If no city id is stored, the submission does nothing and no progress is shown.
        Preferences.cityId?.toInt()?.let { cityId ->
            owner.binding.paymentProgressFrame.visibility = View.VISIBLE
            owner.sendDeliveryDetailsEnteredEvent(
                owner.requireContext(),
                AddressModule.tenantId
            )
            // Drops the observers left by earlier submissions, so one result does not post the
            // address more than once.
            owner.viewModel.validatePinCodeLiveData.removeObservers(owner.viewLifecycleOwner)
            val previousResult = owner.viewModel.validatePinCodeLiveData.value
            owner.viewModel.validatePinCodeLiveData.observe(
                owner.viewLifecycleOwner
            ) {
                // LiveData replays its current value to a new observer. Skipping that same
                // instance keeps an old result from posting the new input.
                if (previousResult != null && it === previousResult) return@observe
                PinCodeValidationCallback(
                    owner,
                    inputData,
                    mapData
                ).invoke(it)
            }
            // When the map state is not Success, or its pin code is not numeric (such as "56a"),
            // Const.DEFAULT_PIN_CODE_INT is validated instead.
            owner.viewModel.validatePinCode(
                (mapData.value as? UiState.Success<MapData>)?.data?.pincode?.toIntOrNull()
                    ?: Const.DEFAULT_PIN_CODE_INT,
                Furlink.metaNetworkDataSource
            )
        }
    }
}
