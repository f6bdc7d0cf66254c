/*
 * Sealed actions that either set a document type to preview or clear it.
 */
package com.brabevex.android.onboarding.additionaldoc

import com.brabevex.android.redux.Action2

sealed class DocPreviewTrigger : Action2 {
    data class SET(
        val type: String
    ) : DocPreviewTrigger()

    object UNSET : DocPreviewTrigger()
}
