/*
 * Turns a pin code validation result into an address post. It combines the form input, the
 * resolved map data and the current coordinates into PostAddressData, then sends it with the city
 * id from the result. Success continues in CreateAddressCallback. Failure goes to
 * AddressCreationFailureCallback, which hides the progress that AddressInputCallback showed.
 */
package com.brabevex.android.address.fragment

import androidx.compose.runtime.State
import com.brabevex.android.address.model.AddressInputData
import com.brabevex.android.address.model.MapData
import com.brabevex.android.address.model.PostAddressData
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.network.Furlink
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

/**
 * AddressInputCallback creates one per submission, holding that submission's input and the shared
 * map state.
 */
internal class PinCodeValidationCallback(
    private val owner: PlacePickerFragment,
    private val inputData: AddressInputData,
    private val mapData: State<UiState<MapData>?>
) : Function1<PinCodeDto?, Unit> {
    /**
     * The fragment's own data source is used when set, and otherwise
     * Furlink.addressNetworkDataSource. The floor number is sent twice: as text in floorNumber and
     * unchanged in floorNo.
     */
    override fun invoke(dto: PinCodeDto?) {
        // With no city in dto, the city id becomes Const.DEFAULT_CITY_ID_INT. nearBy and pinCode
        // stay empty unless the map state is Success. Lat and lng default to 0.0.
        owner.viewModel.postUserAddress(
            owner.addressDataSource ?: Furlink.addressNetworkDataSource,
            dto?.city?.id ?: Const.DEFAULT_CITY_ID_INT,
            PostAddressData(
                name = inputData.customerName,
                contactNumber = inputData.customerContact,
                floorNumber = inputData.floorNumber.toString(),
                houseNumber = inputData.houseNumber,
                houseName = inputData.houseName,
                locality = inputData.locality,
                address = (mapData.value as? UiState.Success<MapData>)?.data?.address ?: "",
                city = (mapData.value as? UiState.Success<MapData>)?.data?.city ?: "",
                pincode = (mapData.value as? UiState.Success<MapData>)?.data?.pincode ?: "",
                latitude = owner.viewModel.currentLatLng.value?.latitude ?: 0.0,
                longitude = owner.viewModel.currentLatLng.value?.longitude ?: 0.0,
                accomodationType = inputData.accomodationType,
                floorNo = inputData.floorNumber,
                liftAvailable = inputData.serviceLiftAvailability
            ),
            CreateAddressCallback(owner, inputData),
            AddressCreationFailureCallback(owner)
        )
    }

}
