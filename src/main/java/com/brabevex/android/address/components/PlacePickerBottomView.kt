/*
 * Chooses which bottom panel to show under the place picker, based on a step string that the
 * caller holds and passes in. An exact "ADDRESS_INPUT_COMPOSABLE" shows the address entry form,
 * prefilled from a successful map result. Every other value shows the location info view.
 * Confirming in the info view after map data has loaded sends an analytics event, then asks the
 * caller to switch the step to address input. The view changes only once the caller passes that
 * new value back in.
 */
package com.brabevex.android.address.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.model.AddressInputData
import com.brabevex.android.address.model.MapData
import com.brabevex.android.events.Events
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.ui.UiState

@Composable
internal fun PlacePickerBottomView(
    mapData: UiState<MapData>?,
    pincodeData: UiState<PinCodeDto>?,
    isServiceable: (PinCodeDto?) -> Boolean,
    onChangeClick: () -> Unit,
    onSubmitClick: (addressInputData: AddressInputData) -> Unit,
    mapZoomClick: MapZoomClick,
    placePickerBottomViewComposable: String,
    updatePlacePickerBottomViewComposable: (String) -> Unit,
    tenantId: Int = 1
) {
    val context = LocalContext.current
    if (placePickerBottomViewComposable == "ADDRESS_INPUT_COMPOSABLE") {
        AddressInputBottomView(
            placeName = (mapData as? UiState.Success)?.data?.placeName ?: "",
            address = (mapData as? UiState.Success)?.data?.address ?: "",
            onNextClick = onSubmitClick,
            tenantId = tenantId
        )
    } else {
        AddressInfoBottomView(
            state = mapData,
            pinCodeState = pincodeData,
            isServiceable = isServiceable,
            onSubmitClick = {
                // Move on to the address input step only once a location is available
                if ((mapData as? UiState.Success)?.data != null) {
                    // A tap while the map state is loading, failed or null sends no event and
                    // leaves the step unchanged.
                    sendLocationConfirmedEvent(context = context, tenantId = AddressModule.tenantId)
                    updatePlacePickerBottomViewComposable("ADDRESS_INPUT_COMPOSABLE")
                }
            },
            changeClick = { onChangeClick() },
            mapZoomClick = mapZoomClick,
            tenantId = tenantId
        )
    }

}

private fun sendLocationConfirmedEvent(context: Context, tenantId: Int) {
    Events.sendEvent(
        context = context,
        screenName = "Search Location",
        eventName = "Location Confirmed",
        attributes = hashMapOf("tenant_id" to tenantId)
    )
}

@Preview
@Composable
internal fun PlacePickerBottomViewPreview() {
    // The step value here is not the input one, so the preview renders the info view, and
    // isServiceable always returns false.
    PlacePickerBottomView(
        mapData = UiState.Success(
            data = MapData(
                placeName = "Example House",
                address = "Example House, Sector 1, Sample Layout, Example City, India",
                city = "Example City",
                pincode = "000000"
            )
        ),
        pincodeData = UiState.Success(PinCodeDto()),
        isServiceable = { false },
        onChangeClick = {},
        onSubmitClick = {},
        mapZoomClick = object : MapZoomClick {
            // The zoom buttons do nothing in the preview.
            override fun zoomIn() {}
            override fun zoomOut() {}
        },
        placePickerBottomViewComposable = "ADDRESS_INFO_COMPOSABLE",
        updatePlacePickerBottomViewComposable = {}
    )
}
