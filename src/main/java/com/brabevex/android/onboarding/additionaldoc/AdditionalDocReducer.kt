/*
 * Folds onboarding, form and upload actions into a new AdditionalDocState, always returning a copy
 * and passing the state through unchanged for actions it does not match. Text answers and uploaded
 * files share answerValueMap, keyed by a form element id. updateValue writes text answers, and
 * updateFiles hands the merging of file lists to RegistrationReducer. Network actions from
 * AdditionalDocMiddleware toggle isLoading and record error strings.
 */
package com.brabevex.android.onboarding.additionaldoc

import com.brabevex.android.onboarding.model.upload.data.DataModel
import com.brabevex.android.onboarding.onboardinghome.OnBoardingStatusAction
import com.brabevex.android.onboarding.registration.DocUpload
import com.brabevex.android.onboarding.registration.RegistrationReducer
import com.brabevex.android.onboarding.registration.RegistrationStatus
import com.brabevex.android.onboarding.registration.TriggerBottomPicker
import com.brabevex.android.onboarding.registration.UpdateDocumentStatus
import com.brabevex.android.redux.Action
import com.brabevex.android.redux.Reducer
import com.brabevex.android.redux.util.toImmutableMap

object AdditionalDocReducer : Reducer<AdditionalDocState> {
    /**
     * New requirement data from SETDATA.Update clears every stored answer and sets isForceRefresh.
     * That flag stays true until a Disable.ForceRefresh action resets it.
     */
    override fun reduce(state: AdditionalDocState, action: Action): AdditionalDocState = when (action) {
        is SETDATA.Update -> state.copy(requirementList = action.requirementList, status = action.status, answerValueMap = mapOf(),
                isForceRefresh = true, progress = action.progress)
        is Disable.ForceRefresh -> {
            state.copy(isForceRefresh = false)
        }

        is FORM.updateElement -> {
            // A text answer replaces any earlier entry for the same element, so files or upload
            // flags stored under that key are dropped.
            state.copy(answerValueMap = updateValue(action.formPos, action.formElemPos, action.value, action.isValid, state.answerValueMap))
        }
        is SETDATA.VALIDATING -> state.copy(isLoading = true)
        is SETDATA.VALIDATING_FAILURE -> state.copy(isLoading = false)
        is DocUpload.FILE -> state.copy(answerValueMap = updateFiles(action.dataModel, state.answerValueMap))

        is FORM.Refresh -> state.copy(timeStamp = action.timestamp)

        is DocPreviewTrigger.SET -> {
            // uploadListPos records which upload list the preview belongs to; CAMERAORGALLERY sets
            // the same field without showing the list.
            state.copy(uploadListPos = action.type, isUploadListShown = true)
        }
        is DocPreviewTrigger.UNSET -> {
            state.copy(isUploadListShown = false)
        }
        is TriggerBottomPicker.CAMERAORGALLERY -> state.copy(uploadListPos = action.type)

        is RegistrationStatus.USERID -> {
            state.copy(userId = action.userId)
        }

        is OnBoardingStatusAction.Progress -> {
            // Progress also clears the previous error, so a new request starts without a stale
            // message.
            state.copy(isLoading = true, error = null)
        }
        is OnBoardingStatusAction.Success -> {
            state.copy(isLoading = false)
        }

        is OnBoardingStatusAction.Error -> {
            state.copy(isLoading = false, error = action.error)
        }
        is UpdateDocumentStatus.Success -> state.copy(isLoading = false)
        is UpdateDocumentStatus.Progress -> state.copy(isLoading = false)
        is UpdateDocumentStatus.Error -> state.copy(isLoading = false, error = action.error)
        is RESENDEMAIL.Success -> state.copy(isLoading = false)
        is RESENDEMAIL.Progress -> {
            state.copy(isLoading = true)
        }
        is RESENDEMAIL.Error -> {
            state.copy(isLoading = false, error = action.error)
        }
        else -> state
    }

    /**
     * Merges one upload event into the file list of the element named by model.formElementId.
     * RegistrationReducer builds the new list from the existing files (null when the element has
     * none), sortAndUpdate then derives the flags, and the entry is rebuilt with isValid taken
     * from isCompleted.
     */
    private fun updateFiles(model: DataModel, answerValueMap: Map<String, FormInput>): Map<String, FormInput> {
        // Copying into a fresh map keeps the previous state's map untouched, which preserves
        // earlier states.
        val map = mutableMapOf<String, FormInput>()
        map.putAll(answerValueMap)
        val cId = model.formElementId()
        val fileData = map[cId]?.files
        val docListState = RegistrationReducer.updateDocList(fileData, model)
        val finalState = RegistrationReducer.sortAndUpdate(docListState)
        val dataList = finalState.list
        val isUploaded = finalState.isUploading
        val isRetry = finalState.isRetry
        val isCompleted = finalState.isCompleted
        // The entry is replaced wholesale, so a text value stored under this id is lost.
        // formElementId must be non-null, or the !! throws NullPointerException.
        map[cId!!] = FormInput(files = dataList, isValid = isCompleted, isUploading = isUploaded, hasFailed = isRetry)
        return map.toImmutableMap()
    }

    /**
     * For example, formPos 2 and formElemPos 5 store the answer under key 2_5, with no files and
     * default upload flags.
     */
    private fun updateValue(formPos: Int, formElemPos: Int, value: String?, isValid: Boolean, answerValueMap: Map<String, FormInput>): Map<String, FormInput> {
        val map = mutableMapOf<String, FormInput>()
        map.putAll(answerValueMap)
        // Answers are keyed by "<formPos>_<formElemPos>"
        val cId = "${formPos}_$formElemPos"
        map[cId] = FormInput(value = value, isValid = isValid)
        return map.toImmutableMap()
    }
}
