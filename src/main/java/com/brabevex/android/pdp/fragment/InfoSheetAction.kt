/*
 * Toggles the info bottom sheet and, only when opening it, logs two analytics events through the
 * hosting PdpActivity. run suspends, so it must be called from a coroutine. A visible sheet is
 * just hidden and no events are logged. The second event carries the selected configuration
 * values, which are read from the loaded PDP data through the fragment.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.toProductConfigSelectorData

internal class InfoSheetAction(
    private val state: ModalBottomSheetState,
    private val fragment: PdpMainFragment,
    private val pdpData: MutableState<PdpResponseDto?>,
) {

    suspend fun run() {
        // The early return makes each call a toggle: hiding ends the run.
        if (state.isVisible) return state.hide()
        // The sheet is shown before logging; both events are skipped when the host activity is not
        // a PdpActivity.
        state.show()
        (fragment.activity as? PdpActivity)?.logEvent(
            screenName = "Product Detail Page",
            eventName = "PDP LOP Radio iMarker Clicked",
        )
        // Throws if the PDP data is still null, which can only surface after the sheet is shown
        // and the first event is logged.
        val productConfigSelectorData = pdpData.value!!.toProductConfigSelectorData()
        (fragment.activity as? PdpActivity)?.logEvent(
            screenName = "Product Detail Page",
            eventName = "Info Bottomsheet Opened",
            extraAttributes = hashMapOf(
                "heading" to "ATC Price Breakup",
                "size" to fragment.getConfigurationSelectedOptionValue(
                    productConfigSelectorData,
                    "size"
                ),
                "storage" to fragment.getConfigurationSelectedOptionValue(
                    productConfigSelectorData,
                    "storage"
                ),
                "primary_material" to fragment.getConfigurationSelectedOptionValue(
                    productConfigSelectorData,
                    "primary_material"
                ),
                "finish" to fragment.getConfigurationSelectedOptionValue(
                    productConfigSelectorData,
                    "finish"
                ),
                "seating_capacity" to fragment.getConfigurationSelectedOptionValue(
                    productConfigSelectorData,
                    "seating_capacity"
                ),
                "config_type" to fragment.getConfigurationSelectedOptionValue(
                    productConfigSelectorData,
                    "config_type"
                ),
                "upholstery" to fragment.getConfigurationSelectedOptionValue(
                    productConfigSelectorData,
                    "upholystery"
                ),
                "color" to fragment.getConfigurationSelectedOptionValue(
                    productConfigSelectorData,
                    "color"
                ),
            )
        )
    }
}
