/*
 * Runs a one-shot location lookup. init stores the listener, tunes the shared location request,
 * then checks permission. With permission, it asks the settings client whether location is usable;
 * on success it starts updates and passes the fix's latitude and longitude to the listener.
 * Without permission it asks the system for it, and when settings need changing it launches the
 * resolution dialog. Both outcomes return to the activity under the request codes declared here,
 * and nothing in this object resumes the flow afterwards, so the activity has to call back in. The
 * request and the listener are process-wide state shared by every caller.
 */
package com.brabevex.android.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import java.util.Locale

object MapUtil {
    private const val TAG = "MapUtil"

    /**
     * Created once, then mutated by init and showEnableLocationSetting; every later request and
     * settings check uses its interval and priority.
     */
    private var locationRequest: LocationRequest = LocationRequest.create()
    const val REQUEST_LOCATION_PERMISSION = 999
    const val REQUEST_GPS_PERMISSION = 666
    /**
     * Must be set through init before any fix arrives, because the callback reads it and an unset
     * lateinit throws.
     */
    lateinit var pincodeListener: PincodeListener
    fun init(
        activity: Activity,
        fusedLocationClient: FusedLocationProviderClient,
        pcodeListener: PincodeListener
    ) {
        // Asks for a fix about every 5000 ms but accepts fixes as often as every 1000 ms when they
        // come sooner.
        locationRequest.interval = 5000
        locationRequest.fastestInterval = 1000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        pincodeListener = pcodeListener
        checkRequestGranted(activity, fusedLocationClient)
    }

    private fun checkRequestGranted(activity: Activity, fusedLocationClient: FusedLocationProviderClient) {
        // Either fine or coarse permission is enough to continue; only when both are missing are
        // the two requested together.
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            showEnableLocationSetting(activity, fusedLocationClient)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                REQUEST_LOCATION_PERMISSION
            )
        }
    }

    fun getLocation(activity: Activity, fusedLocationClient: FusedLocationProviderClient) {
        val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Each non-null location in the batch is passed on, then the callback unregisters
                // itself, so one result normally ends the updates.
                locationResult.locations.forEach { location ->
                    location?.let {
                        pincodeListener
                            .onPincodeReceived(location.latitude, location.longitude)
                        mFusedLocationClient.removeLocationUpdates(this)
                    }
                }
            }
        }
        // With a null looper, results are delivered on the calling thread's looper, so this must
        // be called from a thread that has one.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }


    private fun getPincode(context: Context, latitude: Double, longitude: Double): String? {
        val geocoder: Geocoder = Geocoder(context, Locale.getDefault())

        val addresses: List<Address>? = geocoder.getFromLocation(latitude, longitude, 5)
        //return pincode
        addresses?.forEach {
            if (it.postalCode != null) {
                return it.postalCode
            }
        }
        return null
    }

    fun showEnableLocationSetting(activity: Activity, fusedLocationClient: FusedLocationProviderClient) {
        // Priority is forced again so that the settings check reflects high accuracy even when
        // init was skipped.
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            val state = it.locationSettingsStates
            // If the states are missing or report no location, the flow stops here and the
            // listener is never called.
            if (state != null) {
                if (state.isLocationPresent) {
                    getLocation(activity, fusedLocationClient)
                }
            }
        }
        task.addOnFailureListener {
            // Only resolvable failures show the system dialog; any other failure ends the flow
            // without notice.
            if (it is ResolvableApiException) {
                try {
                    it.startResolutionForResult(activity, REQUEST_GPS_PERMISSION)
                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                }
            }

        }
    }
}
