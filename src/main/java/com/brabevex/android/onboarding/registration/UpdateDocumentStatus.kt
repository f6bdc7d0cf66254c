/*
 * Action2 outcomes of updating document status: Success holds a Documents payload, and Error holds
 * a message.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.Documents
import com.brabevex.android.redux.Action2

sealed class UpdateDocumentStatus : Action2 {
    data class Success(val payload: Documents) : UpdateDocumentStatus()
    data class Error(val error: String) : UpdateDocumentStatus()
    /**
     * This is a singleton because it carries no data.
     */
    object Progress : UpdateDocumentStatus()
}
