/*
 * Returns the page button to NORMAL whenever a non-null value arrives for an available product. A
 * null value, or a product that is not loaded or unavailable, leaves the button unchanged.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.component.PdpButtonState

internal class PdpNormalButtonEnabler(
    private val pdpData: MutableState<PdpResponseDto?>,
    private val pdpButtonState: MutableState<PdpButtonState>
) : (Int?) -> Unit {

    override fun invoke(newValue: Int?) {
        val value = pdpData.value
        if(value?.available == true && newValue != null) {
            pdpButtonState.value = PdpButtonState.NORMAL
        }
    }
}
