/*
 * A sealed Action2 with one variant, CAMERAORGALLERY, which carries a non-null type string.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action2

sealed class TriggerBottomPicker : Action2 {
    data class CAMERAORGALLERY(val type: String) : TriggerBottomPicker()
}
