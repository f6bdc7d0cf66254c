/*
 * Hosts a map screen that centres on the user's location and reverse geocodes whatever point sits
 * under a fixed centre pointer. onCreate starts a GPS lookup through the view model, then asks the
 * map view for its map asynchronously. Once the map is ready, it collects the view model's
 * currentLatLng and moves the camera to each non-zero value. Two Compose views, top and bottom,
 * read the view model's address list and current place and redraw when those change. Lifecycle
 * callbacks are forwarded to the map view, and permission and activity results lead back into
 * MapUtil's location-settings flow.
 */
package com.brabevex.android.maps

import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.compose.ui.text.input.TextFieldValue
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.databinding.ActivityMapBinding
import com.brabevex.android.maps.viewmodel.MapViewModel
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.MapUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.camera.CameraPosition
import com.mappls.sdk.maps.camera.CameraUpdateFactory
import com.mappls.sdk.maps.geometry.LatLng
import com.mappls.sdk.services.api.reversegeocode.MapplsReverseGeoCode
import com.mappls.sdk.services.api.reversegeocode.MapplsReverseGeoCodeManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white

/**
 * Full-width pill-shaped button with a centred label and forward arrow. fillMaxWidth is appended
 * to the caller's modifier, and the inner row also fills the width so the pair stays centred.
 */
@Composable
fun ConfirmButton(buttonText: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        { onClick() },
        modifier.fillMaxWidth(),
        shape = RoundedCornerShape(48.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = minty7),
        contentPadding = PaddingValues(start = 24.dp, top = 16.dp, end = 22.dp, bottom = 16.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                buttonText, Modifier.padding(end = 16.dp),
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, white)
            )
            // The empty content description gives the arrow no accessibility label of its own; the
            // text beside it carries the meaning.
            Icon(Icons.Default.ArrowForward, "", tint = white)
        }
    }
}

/**
 * binding and fusedLocationClient are lateinit and set in onCreate, so none of the callbacks below
 * may run before it.
 */
class MapActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMapBinding
    /**
     * The viewModels() delegate scopes the view model to this activity, so its location and
     * address state outlive configuration changes.
     */
    val viewModel: MapViewModel by viewModels()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The map view needs the activity's lifecycle forwarded to it, starting here with the
        // saved state; the overrides below forward the rest.
        binding.mapView.onCreate(savedInstanceState)

        // Kept in a field because the permission and activity-result handlers pass the same client
        // to MapUtil again.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // The centre pointer is only shown once the map is ready
        binding.mapPointer.visibility = View.GONE

        // The GPS lookup is started before the map is ready. The map follows currentLatLng from
        // onMapReady on, so a location that arrives later moves the camera too.
        viewModel.setPincodeFromGps(
            this,
            fusedLocationClient
        )

        binding.mapView.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: MapplsMap) {

                binding.mapPointer.visibility = View.VISIBLE

                // Each location set (the GPS fix, whenever it comes, or a picked suggestion) moves
                // the camera there; the first one also adds the idle listener.
                var geocoding = false
                // snapshotFlow emits the current value at once and then each new value after it
                // changes, skipping values equal to the previous one. The collection runs in
                // lifecycleScope, so it ends when the activity is destroyed.
                lifecycleScope.launch { snapshotFlow { viewModel.currentLatLng.value }.collect {
                    // A zero on either axis counts as no location yet: the camera is left alone.
                    if (it.latitude != 0.0 && it.longitude != 0.0) {
                        // These locals are captured by the idle listener, which is added only
                        // once. If a GPS fix at (12.9, 77.6) is followed by a picked suggestion at
                        // (13.0, 77.5), the camera moves to the suggestion, but the listener still
                        // logs and passes 12.9 and 77.6 to MapPlaceCallback.
                        val latitude = it.latitude
                        val longitude = it.longitude
                        // All four camera updates target the same point at zoom 18; tilt 0 is set
                        // only by this direct assignment.
                        map.cameraPosition = CameraPosition.Builder()
                            .target(LatLng(latitude, longitude))
                            .zoom(18.0)
                            .tilt(0.0)
                            .build()

                        map.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    latitude,
                                    longitude
                                ), 18.0
                            )
                        )
                        map.easeCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    latitude,
                                    longitude
                                ), 18.0
                            )
                        )
                        map.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    latitude,
                                    longitude
                                ), 18.0
                            )
                        )

                        // Reverse geocode the map centre whenever the camera settles
                        if (!geocoding) map.addOnCameraIdleListener {
                            val centerLatLng = map.cameraPosition.target
                            Log.d("tester", "lat: $latitude long: $longitude")
                            // Each time the camera goes idle, including after the user drags the
                            // map under the fixed pointer, a new reverse-geocode request is built
                            // from the current camera target. Its result goes to MapPlaceCallback
                            // with the activity and the map.
                            MapplsReverseGeoCodeManager.newInstance(
                                MapplsReverseGeoCode.builder().setLocation(
                                    map.cameraPosition.target.latitude,
                                    map.cameraPosition.target.longitude
                                ).build()
                            ).call(
                                MapPlaceCallback(
                                    this@MapActivity,
                                    map,
                                    latitude,
                                    longitude
                                )
                            )
                        }
                        // Set after the first non-zero location so later emissions only move the
                        // camera. Without it, each new location would stack another idle listener,
                        // and each would send its own geocode request.
                        geocoding = true
                    }
                } }
            }

            // Map load errors are ignored, so the pointer stays hidden and no location collection
            // starts.
            override fun onMapError(p0: Int, p1: String) {
            }
        })

        binding.composeTopView.setContent {
            // TextFieldValue.Saver keeps the typed search text and selection across configuration
            // changes.
            val inputState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue())
            }

            // Reading the state's value inside setContent makes this content recompose whenever
            // the view model replaces the address list.
            val addressList = viewModel.addressList.value
            AgoraTheme(themeType = ThemeType.GENERIC) {
                TopContent(inputState, this, addressList)
            }
        }
        binding.composeBottomView.setContent {
            // Reading currentPlace here redraws the bottom panel each time a new place is set in
            // the view model.
            val currentPlace = viewModel.currentPlace.value
            val name = remember { mutableStateOf("") }
            AgoraTheme(themeType = ThemeType.GENERIC) {
                BottomContent(currentPlace, this)
            }
        }
    }

    /**
     * Each lifecycle override calls super first and then the matching map view method, keeping the
     * map view in step with the activity.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map state goes into the same bundle that onCreate later passes back to
        // mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 999 is handled, and at least two results are needed because indexes 0
        // and 1 are read.
        if (requestCode == 999 && grantResults.isNotEmpty() && grantResults.size >= 2) {
            // Either grant is enough. For example, denied then granted still proceeds to the
            // location-settings prompt.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                MapUtil.showEnableLocationSetting(this, fusedLocationClient)
            }
        }
    }

    /**
     * For request code 666, if the GPS provider is still off on return, the system location
     * settings are reopened with the same code. This repeats until GPS is enabled, and then
     * control passes to MapUtil.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            666 -> {
                val lm = getSystemService(LOCATION_SERVICE) as LocationManager
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        666
                    )
                } else {
                    MapUtil.showEnableLocationSetting(this, fusedLocationClient)
                }
            }

            else -> {}
        }
    }
}
