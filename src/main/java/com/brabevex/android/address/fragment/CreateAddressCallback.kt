/*
 * Runs after an address is created. It reports an address-created event and then acts by tenant
 * id. Tenant 1 notifies the listener, may finish a returns flow, and points the cart at the new
 * address. Tenant 2 notifies the listener and finishes the activity. Any other tenant id gets only
 * the event.
 */
package com.brabevex.android.address.fragment

import com.brabevex.android.AgoraApplication
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.model.AddressInputData
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.address.CreateAddressDataDto
import com.brabevex.android.util.Const

internal class CreateAddressCallback(
    private val owner: PlacePickerFragment,
    private val inputData: AddressInputData,
) : Function1<CreateAddressDataDto?, Unit> {
    override fun invoke(dto: CreateAddressDataDto?) {
        // The event is sent only while the fragment still has a context.
        owner.context?.let {
            owner.sendAddressCreatedEvent(
                it,
                inputData.floorNumber,
                inputData.accomodationType,
                inputData.serviceLiftAvailability,
                AddressModule.tenantId
            )
        }
        when (AddressModule.tenantId) {
            1 -> {
                val appState = (owner.activity?.application as? AgoraApplication)?.appState
                // With a null dto or a null address id, the listener is not notified.
                dto?.deliveryAddress?.id?.let {
                    AddressModule.addressListener?.onAddressIdCreationOrSelectionSuccess(
                        it,
                        dto.deliveryAddress?.address ?: "",
                        dto.deliveryAddress?.cityId ?: 1,
                        dto.deliveryAddress?.pincode ?: Const.DEFAULT_PIN_CODE_INT
                    )
                    // Only a true fromReturnsFlow finishes the activity; null is treated like
                    // false.
                    if (owner.fromReturnsFlow != null && owner.fromReturnsFlow!!) {
                        owner.activity?.finish()
                    }
                }
                // The cart is updated only when the activity is attached, the cart id is non-empty
                // and an address id came back. The city falls back to "1" and the pin to
                // Const.DEFAULT_PIN_CODE when the app state lacks them.
                if (owner.activity != null && !owner.cartId.isNullOrEmpty()){
                    dto?.deliveryAddress?.id?.let { deliveryAddressId ->
                        owner.viewModel.updateCart(
                            Furlink.addressNetworkDataSource,
                            appState?.cityId?.value?.toString() ?: "1",
                            appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                            owner.cartId ?: "",
                            dto.deliveryAddress?.id ?: 0,
                            "ALL",
                            CartUpdateCallback(owner)

                        )
                    }
                }
            }
            // The listener is notified and the activity finishes only when an address id came
            // back.
            2 -> {
                if (dto?.deliveryAddress?.id != null) {
                    AddressModule.addressListener?.onAddressIdCreationOrSelectionSuccess(
                        dto.deliveryAddress?.id ?: 0,
                        dto.deliveryAddress?.address ?: "",
                        dto.deliveryAddress?.cityId ?: 1,
                        dto.deliveryAddress?.pincode ?: Const.DEFAULT_PIN_CODE_INT
                    )
                    owner.activity?.finish()
                }
            }
        }
    }

}
