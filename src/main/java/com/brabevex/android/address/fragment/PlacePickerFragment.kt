/*
 * Shows a Mappls map on which the user picks a delivery location, with a Compose top bar and
 * bottom view that read the activity-scoped AddressViewModel. onCreate copies flags from
 * AddressModule and an optional "eloc" pin argument. onCreateView asks for location permissions;
 * if either is granted and no pin was passed, the location settings are checked and the view model
 * is asked for the device location. When the map is ready, camera idle hands the map centre to
 * setCurrentLatLng, and each currentLatLng value refreshes the map data and animates the camera.
 * The map view's lifecycle calls are forwarded from the fragment, and the send* helpers report
 * analytics through Events.
 */
package com.brabevex.android.address.fragment

import android.Manifest
import android.content.Context
import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.brabevex.android.address.AddressActivity
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.components.PlacePickerBottomView
import com.brabevex.android.address.viewmodel.AddressViewModel
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.databinding.FragmentPlacePickerBinding
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.address.AddressNetworkDataSource
import com.brabevex.android.util.AgoraTheme
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.mappls.sdk.maps.MapplsMap
import com.mappls.sdk.maps.OnMapReadyCallback
import com.mappls.sdk.maps.camera.CameraMapplsPinUpdateFactory
import com.mappls.sdk.maps.camera.CameraPosition
import com.mappls.sdk.maps.camera.CameraUpdateFactory
import com.mappls.sdk.maps.geometry.LatLng
import java.util.Locale

/**
 * Bottom-view state name; a back press while in the input view switches back to this same literal
 * value.
 */
internal const val ADDRESS_INFO_COMPOSABLE: String = "ADDRESS_INFO_COMPOSABLE"

/**
 * Bottom-view state in which a back press returns to the info view instead of leaving the screen.
 */
internal const val ADDRESS_INPUT_COMPOSABLE: String = "ADDRESS_INPUT_COMPOSABLE"

class PlacePickerFragment : Fragment() {

	/**
	 * Assigned in onCreateView; the map view lifecycle forwards below all read it, so they depend
	 * on the view having been created.
	 */
	lateinit var binding: FragmentPlacePickerBinding

	/**
	 * Scoped to the host activity, so its LiveData outlives this fragment's view and is shared
	 * with other fragments of that activity that use activityViewModels.
	 */
	internal val viewModel: AddressViewModel by activityViewModels()
	private val REQUEST_GPS_PERMISSION = 666

	/**
	 * Set up in onCreate (5000 ms interval, 1000 ms fastest, high accuracy) and used both for the
	 * settings check and for viewModel.getLocation.
	 */
	private var locationRequest = LocationRequest.create()
	/**
	 * Assigned in onCreate only when the fragment has an activity; showEnableLocationPopup reads
	 * it.
	 */
	private lateinit var fusedLocationClient: FusedLocationProviderClient
	var addressDataSource: AddressNetworkDataSource? = null
	var cartId: String? = null
	private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
	var skipAddressSelection: Boolean? = null
	var fromReturnsFlow: Boolean? = null
	/**
	 * Mappls pin from the "eloc" argument, or "" when absent; non-empty centres the map on that
	 * pin and skips the device-location lookup.
	 */
	private lateinit var elocFromSearchScreen: String

	private var progressBar: ProgressBar? = null

	companion object {
		/**
		 * The bundle is empty, so an instance built here gets "" for elocFromSearchScreen.
		 */
		@JvmStatic
		fun newInstance() =
			PlacePickerFragment().apply {
				arguments = Bundle().apply {

				}
			}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Only a non-empty cart id is copied; otherwise cartId keeps its current value.
		if (!AddressModule.cartId.isNullOrEmpty()) {
			cartId = AddressModule.cartId
		}
		if (AddressModule.fromReturns != null) {
			fromReturnsFlow = AddressModule.fromReturns
		}
		if (AddressModule.skipAddressSelection != null) {
			skipAddressSelection = AddressModule.skipAddressSelection
		}
		// getString gives null when "eloc" is missing, and the elvis turns that into "".
		arguments?.getString("eloc").also {
			this.elocFromSearchScreen = it ?: ""
		}
		// Registered during creation because launchers must be registered before the fragment is
		// started; onCreateView then launches it.
		permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
			permissions.any {
				it.value
			}.also { atleastOneGranted ->
				if (atleastOneGranted) {
					// With a pin from search, the device location is not fetched, so it cannot
					// move the map away from the chosen place.
					if (elocFromSearchScreen.isEmpty()) {
						showEnableLocationPopup()
					}
				}
			}
		}
		// Without an activity, fusedLocationClient stays uninitialised and addressDataSource stays
		// null.
		activity?.let {
			fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
			addressDataSource = Furlink.addressNetworkDataSource
		}
		locationRequest.apply {
			interval = 5000
			fastestInterval = 1000
			priority = LocationRequest.PRIORITY_HIGH_ACCURACY
		}
	}


	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentPlacePickerBinding.inflate(inflater, container, false)
		// Launched on every view creation; a grant result leads to showEnableLocationPopup through
		// the launcher's callback.
		permissionLauncher.launch(
			arrayOf(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION
			)
		)
		// Tenant 2 gets its own pointer drawable; every other tenant id uses the default one.
		when(AddressModule.tenantId){
			2 -> {
				binding.placePickerPointer.setImageResource(com.brabevex.android.R.drawable.map_pointer_unlmtd)
			}
			else -> {
				binding.placePickerPointer.setImageResource(com.brabevex.android.R.drawable.map_pointer)
			}
		}
		binding.placePickerPointer.visibility = View.GONE
		binding.paymentProgressFrame.visibility = View.GONE
		binding.placePickerMapView.getMapAsync(object : OnMapReadyCallback {
			override fun onMapReady(mapplsMap: MapplsMap) {
				// Observed with viewLifecycleOwner so the observer is removed with the view. Each
				// value updates the map data and animates the camera over 1000 ms to that point.
				viewModel.currentLatLng.observe(viewLifecycleOwner, Observer { latLngObj ->
					viewModel.setMapDataFromLatLng(latLngObj.latitude, latLngObj.longitude)
					val position = CameraPosition.Builder()
						.target(LatLng(latLngObj.latitude, latLngObj.longitude))
						.zoom(viewModel.mapZoom.value ?: 18.0)
						.build()
					mapplsMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1000)
				})
				// When panning stops, the map centre becomes the chosen location; this is how
				// dragging the map changes the selection.
				val onCameraIdleListener = object : MapplsMap.OnCameraIdleListener {
					override fun onCameraIdle() {
						val latLng = mapplsMap.cameraPosition.target
						viewModel.setCurrentLatLng(latLng.latitude,latLng.longitude)
					}
				}
				mapplsMap.addOnCameraIdleListener(onCameraIdleListener)
				// Centres the camera on the searched pin at the view model's zoom, or 18.0 when
				// that is null.
				if (elocFromSearchScreen.isNotEmpty()) {
					mapplsMap.moveCamera(
						CameraMapplsPinUpdateFactory.newMapplsPinZoom(
							elocFromSearchScreen,
							viewModel.mapZoom.value ?: 18.0
						)
					)
					mapplsMap.easeCamera(
						CameraMapplsPinUpdateFactory.newMapplsPinZoom(
							elocFromSearchScreen,
							viewModel.mapZoom.value ?: 18.0
						)
					)
					mapplsMap.animateCamera(
						CameraMapplsPinUpdateFactory.newMapplsPinZoom(
							elocFromSearchScreen,
							viewModel.mapZoom.value ?: 18.0
						)
					)
				}
			}

			// Both error arguments are ignored; the user sees only a short toast.
			override fun onMapError(p0: Int, p1: String?) {
				Toast.makeText(context, "Could not load map", Toast.LENGTH_SHORT).show()
			}
		})
		binding.placePickerTopSearchBar.setContent {
			val data by viewModel.mapData.observeAsState()
			AgoraTheme(themeType = ThemeType.GENERIC) {
				PlacePickerTopBar(data, this@PlacePickerFragment)
			}
		}
		// dataState is kept as a State object so addressInputAction can read the current value
		// when it runs, not the value at composition time.
		binding.placePickerBottomView.setContent {
			val dataState = viewModel.mapData.observeAsState()
			val data by dataState
			val pincodeData by viewModel.pincodeData.observeAsState()
			val composableType by viewModel.placePickerBottomViewComposable.observeAsState()
			// Keyed on the map data, so placePickerEffect restarts, and any earlier run is
			// cancelled, each time the data changes.
			LaunchedEffect(key1 = data) {
				placePickerEffect(data, this@PlacePickerFragment)
			}
			// The location summary reads the theme's colours, as the top bar does.
			AgoraTheme(themeType = ThemeType.GENERIC) {
				// Arguments after pincodeData and isServiceable are positional; a null composable
				// type is passed as "".
				PlacePickerBottomView(mapData = data,
					pincodeData = pincodeData,
					isServiceable = AddressModule.isServiceable,
					bottomViewAction(this@PlacePickerFragment),
					addressInputAction(this@PlacePickerFragment, dataState),
					mapZoomClickAction(this@PlacePickerFragment),
					composableType ?: "",
					placePickerBottomCallback(this@PlacePickerFragment),
					AddressModule.tenantId
				)
			}
		}
		return binding.root
	}


	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
		// not added twice when the view is recreated.
		activity?.onBackPressedDispatcher?.addCallback(
			viewLifecycleOwner,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					// In the input view, back returns to the info view and hides the progress
					// frame instead of leaving. With skipAddressSelection true, the activity
					// finishes because there is no list screen to go back to; otherwise navigation
					// pops back.
					if (viewModel.placePickerBottomViewComposable.value == "ADDRESS_INPUT_COMPOSABLE") {
						if (binding.paymentProgressFrame.visibility == View.VISIBLE) {
							binding.paymentProgressFrame.visibility = View.GONE
						}
						viewModel.updatePlacePickerBottomViewComposable("ADDRESS_INFO_COMPOSABLE")
					} else if (skipAddressSelection == true) {
						activity?.finish()
					} else {
						findNavController().navigateUp()
					}
				}
			})
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The map view needs onCreate with the saved state before the start and resume calls
		// forwarded below.
		binding.placePickerMapView.onCreate(savedInstanceState)
	}

	/**
	 * Builds a settings request from locationRequest and checks it against the device's location
	 * settings.
	 */
	private fun showEnableLocationPopup() {
		val builder = LocationSettingsRequest.Builder()
			.addLocationRequest(locationRequest)
		activity?.let { hostActivity ->
			val task = LocationServices.getSettingsClient(hostActivity)
				.checkLocationSettings(builder.build())
			// A complete listener runs whether the check succeeded or failed, so getLocation is
			// called in both cases; the failure listener also runs on failure.
			task.addOnCompleteListener { _ ->
				//Success Perform Task Here
				viewModel.getLocation(hostActivity, fusedLocationClient, locationRequest)
			}.addOnFailureListener { e ->
				if (e is ResolvableApiException) {
					// Location settings are not satisfied, but this can be fixed
					// by showing the user a dialog.
					try {
						// Show the dialog by calling startResolutionForResult().
						// The resolution is started from the activity, so its result goes to the
						// activity with REQUEST_GPS_PERMISSION as the request code.
						e.startResolutionForResult(
							hostActivity,
							REQUEST_GPS_PERMISSION
						)
					} catch (sendEx: IntentSender.SendIntentException) {
						// The error is only printed; no fallback follows.
						sendEx.printStackTrace()
					}
				}
			}
		}
	}

	/**
	 * Each lifecycle callback from here down to onLowMemory forwards to the map view, which needs
	 * them to draw and to release its resources.
	 */
	override fun onStart() {
		super.onStart()
		binding.placePickerMapView.onStart()
	}

	override fun onResume() {
		super.onResume()
		binding.placePickerMapView.onResume()
	}

	override fun onPause() {
		super.onPause()
		binding.placePickerMapView.onPause()
	}

	override fun onStop() {
		super.onStop()
		binding.placePickerMapView.onStop()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		binding.placePickerMapView.onSaveInstanceState(outState)
	}

	/**
	 * The map is destroyed with the view because onCreateView builds a new binding and map each
	 * time.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		binding.placePickerMapView.onDestroy()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		binding.placePickerMapView.onLowMemory()
	}

	/**
	 * Reports a location-change tap under the "Search Location" category, with the tenant id as
	 * its only property.
	 */
	fun sendLocationChangeEvent(context: Context, tenantId: Int) {
		val eventName = "Location Change Clicked"
		val category = "Search Location"
		val props = hashMapOf<String, Any?>(
			"tenant_id" to tenantId
		)
		Events.sendEvent(context, category, eventName, props)
	}

	/**
	 * floor may be null; accommodationType is lowercased with Locale.ROOT, so "Flat" becomes
	 * "flat" on any device locale, and lift becomes "available" or "unavailable".
	 */
	fun sendAddressCreatedEvent(
		context: Context,
		floor: Int?,
		accommodationType: String?,
		lift: Boolean,
		tenantId: Int
	) {
		val eventName = "Address Created"
		val category = "Search Location"
		val props = hashMapOf<String, Any?>(
			"tenant_id" to tenantId,
			"floor" to floor,
			"acc_type" to accommodationType?.lowercase(Locale.ROOT),
			"lift" to if (lift) "available" else "unavailable"
		)
		Events.sendEvent(context, category, eventName, props)
	}

	/**
	 * Sends address_type "new", unlike "existing" from SelectAddressFragment.
	 */
	fun sendDeliveryDetailsEnteredEvent(context: Context, tenantId: Int) {
		val eventName = "Delivery Details Entered"
		val category = "Address Selection"
		val props = hashMapOf<String, Any?>(
			"tenant_id" to tenantId,
			"address_type" to "new"
		)
		(activity as? AddressActivity)?.extraAttributesForEvents?.let { props.putAll(it) }
		Events.sendEvent(context, category, eventName, props)
	}


}
