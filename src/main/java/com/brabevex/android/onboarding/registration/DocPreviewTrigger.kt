/*
 * Action2 that either clears the document preview or sets its type.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.redux.Action2

sealed class DocPreviewTrigger : Action2 {

    object UNSET : DocPreviewTrigger()

    data class SET(val type: String) : DocPreviewTrigger()

}
