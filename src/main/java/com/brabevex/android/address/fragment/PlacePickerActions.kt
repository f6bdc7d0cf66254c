package com.brabevex.android.address.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import com.brabevex.android.R
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.components.AddressStaticTopBar
import com.brabevex.android.address.components.MapZoomClick
import com.brabevex.android.address.model.AddressInputData
import com.brabevex.android.address.model.MapData
import com.brabevex.android.network.Furlink
import com.brabevex.android.ui.UiState

/**
 * The place picker's top bar: shows the picked place (or a search prompt); tapping it opens the
 * address search, and back goes through the fragment's back handling.
 */
@Composable
internal fun PlacePickerTopBar(data: UiState<MapData>?, fragment: PlacePickerFragment) {
    val placeName = (data as? UiState.Success<MapData>)?.data?.placeName
    AddressStaticTopBar(
        text = if (placeName.isNullOrEmpty()) "Search my location" else placeName,
        onClick = { openAddressSearch(fragment) },
        onBackClick = { fragment.activity?.onBackPressedDispatcher?.onBackPressed() },
        tenantId = AddressModule.tenantId
    )
}

/**
 * Runs whenever the map centre resolves to a place: asks whether its pin code is served, which
 * the bottom view shows and uses to enable the confirm button.
 */
internal fun placePickerEffect(data: UiState<MapData>?, fragment: PlacePickerFragment) {
    val pincode = (data as? UiState.Success<MapData>)?.data?.pincode?.toIntOrNull() ?: return
    fragment.viewModel.getPincodeData(
        fragment.addressDataSource ?: Furlink.addressNetworkDataSource,
        pincode
    )
}

/** "CHANGE" on the location summary: reports it and opens the address search. */
internal fun bottomViewAction(fragment: PlacePickerFragment): () -> Unit = {
    fragment.context?.let { fragment.sendLocationChangeEvent(it, AddressModule.tenantId) }
    openAddressSearch(fragment)
}

internal fun addressInputAction(
    fragment: PlacePickerFragment,
    mapData: State<UiState<MapData>?>
): (AddressInputData) -> Unit = AddressInputCallback(fragment, mapData)

internal fun mapZoomClickAction(fragment: PlacePickerFragment): MapZoomClick = MapZoomListener(fragment)

internal fun placePickerBottomCallback(fragment: PlacePickerFragment): (String) -> Unit =
    BottomViewTextCallback(fragment)

private fun openAddressSearch(fragment: PlacePickerFragment) {
    fragment.findNavController().navigate(R.id.action_placePickerFragment_to_searchAddressFragment)
}
