/*
 * Shows the city selection screen full size inside ZenithTheme, fed by getCityData. Picking a city
 * reports its pin code and id to Unlmtd's state listener if one is set, passes null to ZenState's
 * config and user, then finishes. Dismissing only finishes.
 */
package com.brabevex.zenith.cityselection

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.util.Util

class CitySelectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Util.setStatusBarColor(window, this)
        setContent {
            ZenithTheme {
                CitySelectionScreen(
                    getCityData(),
                    object : CitySelectionSheetListener {
                        // This screen has no pin code field, so nothing raises these two.
                        override fun onPinCodeEntered(pinCode: String) {
                        }

                        override fun onCitySelected(city: CityData) {
                            // With no listener registered nothing is reported, but the lines below
                            // still run.
                            Unlmtd.unlmtdStateListener?.onLocationUpdate(city.pinCode, city.id)
                            // The config and user are set to null only after the new location has
                            // been reported.
                            ZenState.updateConfig(null)
                            ZenState.updateZenithUser(null)
                            // Dismissing the sheet also finishes, but without any of these
                            // updates.
                            finish()
                        }

                        override fun onPinCodeEdited(text: String) {
                        }

                    },
                    Modifier.fillMaxSize(),
                    "",
                    isLoading = false,
                    onDismiss = {
                        finish()
                    },
                    processInput = {}
                )
            }
        }
    }

}
