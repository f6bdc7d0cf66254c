/*
 * Decides what a tap on the proceed button does, based on a remote popup flag and an optional
 * disable message.
 */
package com.brabevex.zenith.plp.cart

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.brabevex.android.common.remoteconfig.RemoteConfig

class ProceedButtonClick(
    private val disableMessage: String?,
    private val context: Context,
    private val onProceed: () -> Unit,
    private val shouldShowMinTenurePopup: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A missing config counts as disabled. When the flag is enabled, a null message opens the
        // min-tenure popup instead of proceeding, and the popup's own actions proceed or dismiss.
        if (RemoteConfig.getUnlmtdMinTenurePopup()?.enabled == true) {
            if (disableMessage == null) shouldShowMinTenurePopup.value = true
            else Toast.makeText(context, disableMessage, Toast.LENGTH_LONG).show()
        } else if (disableMessage == null) {
            onProceed()
        } else {
            Toast.makeText(context, disableMessage, Toast.LENGTH_LONG).show()
        }
    }
}
