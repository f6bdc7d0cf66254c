/*
 * Two composables that MapActivity lays over its map. TopContent draws a search field bound to
 * inputState, with each edit going to MapInputChangeHandler. It also draws one row per non-null
 * suggestion, and a tap on a row goes to MapSuggestionClickHandler with that location.
 * BottomContent shows the place at the map centre and a Confirm button. The button returns the
 * view model's current point, with the place's address and pincode, as RESULT_OK and then finishes
 * the activity.
 */
package com.brabevex.android.maps

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.white
import com.mappls.sdk.services.api.Place
import com.mappls.sdk.services.api.autosuggest.model.ELocation

/**
 * The search over the map: the typed text (suggestions are asked for from 7 characters on) and the
 * suggestions; tapping one points the screen at that place.
 */
@Composable
fun TopContent(inputState: MutableState<TextFieldValue>, activity: MapActivity, addressList: List<ELocation?>) {
    Column(Modifier.fillMaxWidth().background(white)) {
        TextField(
            value = inputState.value,
            onValueChange = remember(activity) { MapInputChangeHandler(activity, inputState) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = ComposableSingletonsMapActivity.searchMyLocationLabel,
            singleLine = true,
        )
        // Null entries are dropped. An empty list draws the search field alone.
        addressList.filterNotNull().forEach { location ->
            Column(
                Modifier.fillMaxWidth()
                    .clickable(onClick = MapSuggestionClickHandler(location, activity))
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // A null name or address shows as empty text, so each row keeps its two lines.
                Text(location.placeName ?: "", style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.semiBold, gray8))
                Text(location.placeAddress ?: "", style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray6))
            }
        }
    }
}

/**
 * The place under the map's centre and the confirm button, which hands the picked point and its
 * address back to the caller (RESULT_OK) and closes the screen.
 */
@Composable
fun BottomContent(currentPlace: Place, activity: MapActivity) {
    Column(Modifier.fillMaxWidth().background(white).padding(24.dp)) {
        // The title comes from the view model's getPlaceName, not straight from the Place.
        Text(activity.viewModel.getPlaceName(currentPlace), style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, gray8))
        Text(currentPlace.formattedAddress ?: "", style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray6))
        // The coordinates are read from currentLatLng when the button is tapped. The address and
        // pincode extras are sent even when null.
        ConfirmButton("Confirm", onClick = {
            val point = activity.viewModel.currentLatLng.value
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("latitude", point.latitude).putExtra("longitude", point.longitude)
                    .putExtra("address", currentPlace.formattedAddress).putExtra("pincode", currentPlace.pincode)
            )
            activity.finish()
        }, Modifier.padding(top = 16.dp))
    }
}
