/*
 * Holds the additional-documents screen state that AdditionalDocReducer replaces through copy. It
 * covers requirements and status, per-element answers, loading and error flags, and the
 * upload-list display fields.
 */
package com.brabevex.android.onboarding.additionaldoc

import com.brabevex.android.onboarding.model.Requirement
import com.brabevex.android.redux.ReduxState

data class AdditionalDocState(val userId: String?, val isLoading: Boolean, val error: String?,
                               val requirementList: List<Requirement>?, val status: String?,
                              val answerValueMap: Map<String, FormInput>, val timeStamp: Long,
                              val isForceRefresh: Boolean, val uploadListPos : String?,
                              val isUploadListShown : Boolean, val  progress: Int): ReduxState{

}
