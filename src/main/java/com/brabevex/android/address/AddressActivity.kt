/*
 * Hosts the address flow in a navigation container and colours the status bar by tenant. It reads
 * its settings from AddressModule, so launch must set tenantId and skipAddressSelection before
 * this activity starts. When skipping is on, it goes straight to the place picker. Event
 * attributes passed in the intent are unpacked into a map kept on the activity.
 */
package com.brabevex.android.address

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.brabevex.android.R
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.common.ui.util.EventsConstants

const val IS_RETURNS_FLOW = "IS_RETURNS_FLOW"

class AddressActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ATTRIBUTES = "EXTRA_ATTRIBUTES"
    }

    /**
     * Null when the intent has no EXTRA_ATTRIBUTES, or when that extra is not an ExtraAttributes
     * instance.
     */
    var extraAttributesForEvents: HashMap<String, Any?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        if (AddressModule.tenantId == BRABEVEX_UNLMTD) {
            window.statusBarColor =
                ContextCompat.getColor(window.context, R.color.unlmtd_primary_darker)
        } else {
            setLightStatusBarColor(window, this, R.color.gray_1, R.color.white)
        }
        if (AddressModule.skipAddressSelection == true) {
            navigateToPlacePickerFragment()
        }

        // From API 33 the typed overload is used. Older versions cast with as?, so an extra of the
        // wrong type also gives null.
        extraAttributesForEvents =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_ATTRIBUTES, EventsConstants.ExtraAttributes::class.java)?.map
            } else {
                (intent.getSerializableExtra(EXTRA_ATTRIBUTES) as? EventsConstants.ExtraAttributes)?.map
            }
    }

    private fun navigateToPlacePickerFragment() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.addressNavContainer) as NavHostFragment
        val navController = fragment.navController
        navController.navigateUp()
        navController.navigate(R.id.placePickerFragment)
    }
}
