/*
 * Lets the user pick a location by moving a map under a fixed centre pin, and returns the chosen
 * LatLng as the "latlng" extra with RESULT_OK. onCreate wires up the buttons and requests the map.
 * onMapReady limits the camera to the city's bounds, then either flies to a point passed in or
 * looks up the device location after asking for permission. A missing fix or disabled location
 * services leads to a settings dialog, whose result returns through onActivityResult. latLng and
 * isFirstTimeLocation are shared state: the first fix gets an animated fly-in and pin drop, and
 * later fixes only move the camera.
 */
package com.brabevex.android.onboarding.address.gpspindrop

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieAnimationView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.brabevex.android.R
import com.brabevex.android.data.remote.RemoteConfigService
import com.brabevex.android.util.DimensionUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class AddressMapsActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Assigned only in onMapReady; the camera, animation and listener methods all read it.
     */
    private lateinit var map: GoogleMap
    /**
     * The point the Save button returns: seeded from the intent, replaced by each location fix and
     * by the camera target whenever the map stops moving.
     */
    private var latLng: LatLng? = null
    internal lateinit var rxPermissions: RxPermissions
    /**
     * Stays true until startRippleAnimAndSetListeners runs. While true, a fix triggers the
     * two-stage fly-in and failure paths reveal the pin by hand; afterwards a fix just moves the
     * camera.
     */
    internal var isFirstTimeLocation = true
    /**
     * Passed to startResolutionForResult and matched in onActivityResult to recognise the settings
     * dialog's answer.
     */
    private val REQUEST_CHECK_SETTINGS = 14
    internal lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Holds the one-shot update callback so onDestroy can remove it if no result has arrived yet.
     */
    private var locationCallback: LocationCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.WHITE
        //support for dark status bars was added in Android 6, so we need to do this check
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        setContentView(R.layout.activity_address_maps)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Optional starting point; when present, onMapReady animates straight to it and skips the
        // location lookup.
        latLng = intent.getParcelableExtra("latlng")

        rxPermissions = RxPermissions(this@AddressMapsActivity)

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        findViewById<ImageView>(R.id.search).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.saveButton).setOnClickListener {
            // Save does nothing while no point exists yet, for example before any fix or camera
            // idle.
            if (latLng != null) {
                val resultIntent = Intent()
                        .putExtra("latlng", latLng)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }

        findViewById<ImageView>(R.id.locateOnMapButton).setOnClickListener {
            // Permission is requested on every tap; the subscriber receives true only when it is
            // granted.
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                if (it) {
                    getLocationForMap(isFirstTimeLocation)
                } else {
                    Toast.makeText(this@AddressMapsActivity, "Location permission needed to use this button", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    @SuppressLint("MissingPermission")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the settings dialog's result is handled. OK retries the lookup now that
            // location may be on; cancel leaves the user placing the pin manually at the current
            // camera target.
            REQUEST_CHECK_SETTINGS -> when (resultCode) {
                Activity.RESULT_OK -> {
                    getLocationForMap(isFirstTimeLocation)
                }
                Activity.RESULT_CANCELED -> {
                    findViewById<ImageView>(R.id.pin).visibility = View.VISIBLE
                    startRippleAnimAndSetListeners()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal fun getLocationForMap(isFirstTimeLocation: Boolean) {
        // With location services off, the settings check runs instead. Its success listener calls
        // this method again, so the lookup resumes without another tap.
        if (!DimensionUtils.isLocationEnabled(applicationContext)) {
            displayLocationSettingsRequest(applicationContext)
            return
        }
        // High accuracy with a 2000 ms interval; this is used only when no last known location
        // exists.
        val locationRequest = LocationRequest.create()
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest?.interval = 2000

        // Reassigned on each call, so onDestroy removes the callback from the most recent client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The cached last location is tried first; it can be null when the device has no recent
        // fix, and then a live update is requested.
        fusedLocationClient.lastLocation?.addOnSuccessListener(OnSuccessListener { location ->
            if (location != null) {
                retrieveLocationToShow(location, isFirstTimeLocation)
            } else {
                // get current location
                val callback = object : LocationCallback() {
                    // Removes itself on the first result, so only a single fix is ever delivered.
                    override fun onLocationResult(locationResult: LocationResult) {
                        fusedLocationClient.removeLocationUpdates(this)
                        retrieveLocationToShow(locationResult?.lastLocation, isFirstTimeLocation)
                    }
                }
                // Stored before the request starts so onDestroy can cancel it if the activity
                // closes first.
                locationCallback = callback
                fusedLocationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
            }
        }) ?.addOnFailureListener(OnFailureListener { e ->
            e.printStackTrace()
            // Falls back to the manual pin so the user can still pick a spot.
            if (this@AddressMapsActivity.isFirstTimeLocation) {
                // Shown without the drop animation because there is no camera fly-in to end with
                // one.
                findViewById<ImageView>(R.id.pin).visibility = View.VISIBLE
                startRippleAnimAndSetListeners()
            }
        })
    }

    internal fun retrieveLocationToShow(location: Location?, isFirstTimeLocation: Boolean) {
        // A null location means no fix was available.
        if (location != null) {
            latLng = LatLng(location.latitude, location.longitude)
            // The first fix gets the animated two-stage camera sequence ending in the pin drop;
            // later fixes (e.g. the locate button) jump the camera directly.
            if (isFirstTimeLocation) {
                showFirstLocationOnMap(latLng!!)
            } else {
                showLocationOnMap(latLng!!)
            }
        } else {
            // Falls back to manual placement on the first attempt, and in every case prompts the
            // user to enable location.
            if (isFirstTimeLocation) {
                findViewById<ImageView>(R.id.pin).visibility = View.VISIBLE
                startRippleAnimAndSetListeners()
            }
            displayLocationSettingsRequest(applicationContext)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The Up arrow closes without setting a result, so the caller receives RESULT_CANCELED.
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // A non-null callback implies fusedLocationClient was initialised, since getLocationForMap
        // sets both.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        super.onDestroy()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Zoom is limited to the range 12 to 20.
        googleMap.setMinZoomPreference(12f)
        map.setMaxZoomPreference(20f)
        try {
            // city_id defaults to -1 when absent. The data is read as [[southWestLat,
            // southWestLng], [northEastLat, northEastLng]]. A null entry, short array or any other
            // exception is swallowed, leaving the camera unbounded.
            val data = RemoteConfigService.getLocationBoundsForCityId(intent.getIntExtra("city_id", -1))
            val southWest = LatLng(data!![0]!![0]!!, data[0]!![1]!!)
            val northEast = LatLng(data[1]!![0]!!, data[1]!![1]!!)
            map.setLatLngBoundsForCameraTarget(LatLngBounds(southWest, northEast))
        } catch (e: Exception) {
        }


        // A passed-in point animates at once; otherwise the device location is requested, and
        // denial leaves the pin for manual placement.
        if (latLng != null) {
            showFirstLocationOnMap(latLng!!)
        } else {
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
                if (it) {
                    getLocationForMap(isFirstTimeLocation)
                } else {
                    findViewById<ImageView>(R.id.pin).visibility = View.VISIBLE
                    startRippleAnimAndSetListeners()
                }
            }
        }
    }

    private fun showFirstLocationOnMap(latLng: LatLng) {
        // Stage one is a quick 100 ms jump to a tilted (60°), rotated (315°) view at zoom 16.
        val firstCameraPosition = CameraPosition.Builder()
                .target(latLng)
                .zoom(16f)
                .bearing(315f)
                .tilt(60f)
                .build()
        // Both finish and cancel continue to stage two, so a user gesture interrupting the
        // animation does not stall the sequence.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(firstCameraPosition), 100, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                showSecondLocationOnMap(latLng)
            }

            override fun onCancel() {
                showSecondLocationOnMap(latLng)
            }
        })
    }

    private fun showSecondLocationOnMap(latLng: LatLng) {
        val secondCameraPosition = CameraPosition.Builder()
                .target(latLng)
                .zoom(18f)
                .bearing(0f)
                .tilt(0f)
                .build()
        // Stage two eases over 1200 ms to a flat, north-up view at zoom 18, then drops the pin
        // whether or not it was interrupted.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(secondCameraPosition), 1200, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                startDropAnimation()
            }

            override fun onCancel() {
                startDropAnimation()
            }
        })
    }


    /**
     * Makes no animation and changes no listeners; it is used once the camera listeners are
     * already installed.
     */
    private fun showLocationOnMap(latLng: LatLng) {
        val secondCameraPosition = CameraPosition.Builder()
                .target(latLng)
                .zoom(18f)
                .bearing(0f)
                .tilt(0f)
                .build()
        map.moveCamera(CameraUpdateFactory.newCameraPosition(secondCameraPosition))
        this.latLng = latLng
    }

    private fun startDropAnimation() {
        // The pin only becomes visible when the drop starts, so it appears to fall in from above.
        // OvershootInterpolator(0.75f) makes it pass its resting spot slightly and settle back.
        val animDrop = AnimationUtils.loadAnimation(this, R.anim.drop_from_above)
        animDrop.interpolator = OvershootInterpolator(0.75f)
        animDrop.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                findViewById<ImageView>(R.id.pin).visibility = View.VISIBLE
            }

            // Listeners are installed only after the pin has landed.
            override fun onAnimationEnd(animation: Animation?) {
                startRippleAnimAndSetListeners()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        findViewById<ImageView>(R.id.pin).startAnimation(animDrop)
    }

    private fun showRipple() {
        val pinRipple = findViewById<LottieAnimationView>(R.id.pinRipple)
        pinRipple.visibility = View.VISIBLE
        // Plays at 0.8× speed; the idle listener restarts it after each camera move.
        pinRipple.setSpeed(0.8f)
        pinRipple.playAnimation()
    }

    /**
     * The single point where the pin becomes interactive, reached from the drop animation and from
     * every fallback path. Calling it again replaces the listeners rather than adding more, since
     * the map keeps one listener of each kind.
     */
    private fun startRippleAnimAndSetListeners() {
        showRipple()
        // The tooltip fades to full opacity over 300 ms after a 500 ms delay.
        findViewById<TextView>(R.id.tooltip).animate()
                .alpha(1f)
                .setStartDelay(500)
                .setDuration(300)
                .start()
        // While the map is dragged, the pin shows as lifted and the ripple and tooltip are hidden.
        map.setOnCameraMoveListener {
            findViewById<ImageView>(R.id.pin).setImageResource(R.drawable.ic_pin_lifted)
            findViewById<LottieAnimationView>(R.id.pinRipple).cancelAnimation()
            findViewById<LottieAnimationView>(R.id.pinRipple).visibility = View.GONE
            findViewById<TextView>(R.id.tooltip).alpha = 0f
        }
        map.setOnCameraIdleListener {
            findViewById<ImageView>(R.id.pin).setImageResource(R.drawable.ic_pin)
            findViewById<LottieAnimationView>(R.id.pinRipple).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.pinRipple).playAnimation()
            findViewById<TextView>(R.id.tooltip).animate().alpha(1f).setStartDelay(500).setDuration(300).start()
            // The map's centre, which sits under the pin, becomes the chosen point each time
            // movement stops.
            latLng = map.cameraPosition.target
        }
        // From here on, fixes move the camera instead of replaying the fly-in.
        isFirstTimeLocation = false
    }

    private fun displayLocationSettingsRequest(context: Context) {
        val locationRequest = LocationRequest.create()
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest?.interval = 2000
        // Uses the same request settings as getLocationForMap; setAlwaysShow(true) asks for the
        // settings dialog to be shown.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!).setAlwaysShow(true)
        val result = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        // When the check passes and location is present, the lookup is retried; with location
        // absent nothing further happens.
        result.addOnSuccessListener(OnSuccessListener<LocationSettingsResponse> { response ->
            val locationSettingsStates = response.locationSettingsStates
            if (locationSettingsStates?.isLocationPresent == true) {
                getLocationForMap(isFirstTimeLocation)
            }
        }).addOnFailureListener(OnFailureListener { e ->
            when ((e as ApiException).statusCode) {
                // The failure is cast to ApiException. RESOLUTION_REQUIRED opens the system
                // dialog, whose answer reaches onActivityResult. A send failure is ignored, and
                // status codes other than the two handled are ignored as well.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                    val rae = e as ResolvableApiException
                    rae.startResolutionForResult(this@AddressMapsActivity, REQUEST_CHECK_SETTINGS)
                } catch (sie: IntentSender.SendIntentException) {
                }

                // This case cannot be fixed from a dialog, so only a toast is shown.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                    Toast.makeText(this@AddressMapsActivity, "Something is wrong in your GPS", Toast.LENGTH_SHORT).show()
            }
        })

    }
}
