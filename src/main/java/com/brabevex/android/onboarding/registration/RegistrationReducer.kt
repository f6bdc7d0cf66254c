/*
 * Turns each registration action into a new RegistrationState by copying the old state and
 * changing only the fields that action owns, and returns the old state unchanged for any action it
 * does not match. Field edits store the value, its error message and its validity together.
 * Network, OTP, email, document-status and name-update actions mainly toggle isLoading. Each
 * document upload action passes the stored picture list and the incoming DataModel through
 * updateDocList, which rebuilds the list and derives the upload flags. The result then goes
 * through sortAndUpdate, which orders the entries by descending id.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.UploadStatus
import com.brabevex.android.onboarding.model.upload.data.DataModel
import com.brabevex.android.redux.Action
import com.brabevex.android.redux.Reducer
import com.brabevex.android.uploader.job.ErrorType
import com.brabevex.android.uploader.job.StatusType
import java.util.Collections

object RegistrationReducer : Reducer<RegistrationState> {
    /**
     * A registration Success also hides the PAN, Aadhaar and alternate Aadhaar statuses, the eKYC
     * status and the document error, besides clearing isLoading. REJECTEDREASON is the only branch
     * here that sets the error to SHOW.
     */
    override fun reduce(oldState: RegistrationState, action: Action): RegistrationState =
        when (action) {
            is SetField.Email -> oldState.copy(email = action.email, emailError = action.errorMsg, isEmailValid = action.isValid)
            is SetField.Name -> oldState.copy(name = action.name, nameError = action.errorMsg, isNameValid = action.isValid)
            is SetField.Phone -> oldState.copy(phoneNo = action.phone, phoneNoError = action.errorMsg, isPhoneValid = action.isValid)
            is SetField.PAN -> oldState.copy(panNo = action.no, panNoError = action.errorMsg, isPanValid = action.isValid)
            is SetField.AADHAR -> oldState.copy(aadharNo = action.no, aadharNoError = action.errorMsg, isAadharValid = action.isValid)
            is SetField.ALTERNATEAADHAR -> oldState.copy(alternateAadharNo = action.no, alternateAadharError = action.errorMsg, isAlternateAadharValid = action.isValid)
            is SetField.ALTERNATEAADHARTYPE -> oldState.copy(alternateAadharType = action.type)
            is NetworkRegistrationStatusAction.Success -> oldState.copy(
                isLoading = false,
                panStatus = DocumentStatus.INVISIBLE,
                aadharStatus = DocumentStatus.INVISIBLE,
                alternateAadharStatus = DocumentStatus.INVISIBLE,
                eKycStatus = EKYCState.INVISIBLE.INSTANCE,
                docErrorState = ErrorState.HIDE
            )
            is NetworkRegistrationStatusAction.Progress -> oldState.copy(isLoading = true)
            is NetworkRegistrationStatusAction.Error -> oldState.copy(isLoading = false)
            is TriggerFirstOtpRequest.Success -> oldState.copy(isLoading = false)
            is TriggerFirstOtpRequest.Progress -> oldState.copy(isLoading = true)
            is TriggerFirstOtpRequest.Error -> oldState.copy(isLoading = false)
            //SendRentalEmail
            is SendRentalEmail.Success -> oldState.copy(isLoading = false)
            is SendRentalEmail.Progress -> oldState.copy(isLoading = true)
            is SendRentalEmail.Error -> oldState.copy(isLoading = false)

            is SETCACHE.Update -> oldState.copy(
                onBoarding = action.onboarding,
                userType = action.userType
            )
            is RegistrationStatus.OVERALLPROGRESS -> oldState.copy(overAllProgress = action.progress)
            is RegistrationStatus.NAME -> oldState.copy(nameStatus = action.status)
            is RegistrationStatus.PHONE -> oldState.copy(phoneStatus = action.status)
            is RegistrationStatus.EMAIL -> oldState.copy(emailStatus = action.status)
            is RegistrationStatus.PAN -> oldState.copy(panStatus = action.status)
            is RegistrationStatus.AADHAR -> oldState.copy(aadharStatus = action.status)
            is RegistrationStatus.ALTERNATEAADHAR -> oldState.copy(alternateAadharStatus = action.status)
            is RegistrationStatus.USERID -> oldState.copy(userId = action.userId)
            is RegistrationStatus.REJECTEDREASON -> oldState.copy(docErrorState = ErrorState.SHOW(action.reject))
            is RegistrationStatus.EKYC -> oldState.copy(eKycStatus = action.status)
            // Doc Upload State
            is DocUpload.PAN -> {
                // updateDocList always builds a fresh list, either a new ArrayList or
                // toMutableList, so the in-place sort in sortAndUpdate never reorders the list
                // still held by oldState.
                val v = sortAndUpdate(updateDocList(oldState.panPicUrlsLocal, action.dataModel))
                oldState.copy(
                    panPicUrlsLocal = v.list,
                    isPanUploading = v.isUploading,
                    isPanUploadFailed = v.isRetry,
                    isPanUploadCompleted = v.isCompleted
                )
            }
            is DocUpload.AADHAR -> {
                // Same rebuild-then-sort pipeline as PAN, applied to the Aadhaar picture list and
                // its three upload flags.
                val v = sortAndUpdate(updateDocList(oldState.aadharPicUrlsLocal, action.dataModel))
                oldState.copy(
                    aadharPicUrlsLocal = v.list,
                    isAadharUploading = v.isUploading,
                    isAadharUploadFailed = v.isRetry,
                    isAadharUploadCompleted = v.isCompleted
                )
            }
            is DocUpload.ALTERNATEAADHAR -> {
                // Same pipeline again, applied to the alternate Aadhaar list and its flags.
                val v = sortAndUpdate(updateDocList(oldState.alternateAadharPicUrlsLocal, action.dataModel))
                oldState.copy(
                    alternateAadharPicUrlsLocal = v.list,
                    isAlternateAadharUploading = v.isUploading,
                    isAlternateAadharUploadFailed = v.isRetry,
                    isAlternateAadharUploadCompleted = v.isCompleted
                )
            }
            is DocPreviewTrigger.SET -> {
                // SET both shows the preview and records which list type to show.
                oldState.copy(isUploadListShown = true, showUploadStatusListType = action.type)
            }
            is DocPreviewTrigger.UNSET -> {
                // This only hides the preview; showUploadStatusListType keeps its last value until the next
                // SET.
                oldState.copy(isUploadListShown = false)
            }
            is TriggerBottomPicker.CAMERAORGALLERY -> {
                oldState.copy(sourcePickerType = action.type)
            }
            is UpdateDocumentStatus.Progress -> {
                oldState.copy(isLoading = true)
            }
            is UpdateDocumentStatus.Error -> {
                oldState.copy(isLoading = false)
            }
            is UpdateDocumentStatus.Success -> {
                oldState.copy(isLoading = false)
            }
            is UpdateName.Success -> {
                // No branch in this reducer sets isNameLocallyUnderReview back to false. Once
                // Success or Error sets it, it stays true.
                oldState.copy(isLoading = false, isNameLocallyUnderReview = true)
            }
            is UpdateName.Progress -> oldState.copy(isLoading = true)
            is UpdateName.Error -> oldState.copy(isLoading = false, isNameLocallyUnderReview = true)
            is RegistrationStatus.SHOWNEXTTASK -> {
                oldState.copy(showNextTask = true)
            }
            is RegistrationStatus.HIDENEXTTASK -> {
                oldState.copy(showNextTask = false)
            }
            is ISRENTALCHECKEDCHANGE.CHECKED -> {
                oldState.copy(isRentalTOCChecked = true)
            }
            is ISRENTALCHECKEDCHANGE.UNCHECKED -> {
                oldState.copy(isRentalTOCChecked = false)
            }
            else -> oldState
        }


    /**
     * Sorts with SortAndUpdateComparator, so ids 1, 3, 2 come out as 3, 2, 1. The returned copy
     * wraps the same list object that was sorted.
     */
    fun sortAndUpdate(it: UploadStatus): UploadStatus {
        var uploadStatus: UploadStatus? = null
        it.list?.let { list ->
            // Sorts the list in place
            Collections.sort(list, SortAndUpdateComparator)
            uploadStatus = it.copy(list = list)
        }
        // A null list is left as it is, and the input status is returned unchanged.
        return uploadStatus ?: it
    }

    // Puts newItem into the list in place of its old entry (aborted items are dropped)
    // and derives the upload flags from the statuses of all entries.
    fun updateDocList(list: List<DataModel>?, newItem: DataModel): UploadStatus {
        // Stays null when nothing should be kept: a null list with an aborted item, or an existing
        // list that ends up empty.
        var docList: MutableList<DataModel>? = null
        if (list == null) {
            val newList = ArrayList<DataModel>()
            if (newItem.status.error() != ErrorType.ABORTED) {
                newList.add(newItem)
                docList = newList
            }
        } else {
            val newList = list.toMutableList()
            // Matching uses DataModel's equals, and only the first equal entry is removed. If
            // nothing matches, newItem is simply appended.
            newList.remove(newItem)
            // An aborted item is dropped after its old entry has been removed, which deletes it
            // from the list.
            if (newItem.status.error() != ErrorType.ABORTED) {
                newList.add(newItem)
            }
            // An emptied list becomes null rather than an empty list.
            if (newList.size > 0) {
                docList = newList
            }
        }
        return if (docList == null) {
            // With no entries, all three flags are false, so the state shows no upload as
            // complete.
            UploadStatus(docList, false, false, false)
        } else {
            var uploading = false
            var hasFailed = false
            for (model in docList) {
                // QUEUED and SENDING both count as still uploading.
                if (model.status.statusType() == StatusType.QUEUED
                    || model.status.statusType() == StatusType.SENDING
                ) {
                    uploading = true
                }
                if (model.status.statusType() == StatusType.FAILED) {
                    hasFailed = true
                }
            }
            // An entry still in progress hides any failure. For example, [FAILED, SENDING] gives
            // uploading true and failed false, while [FAILED, anything not queued or sending]
            // gives failed true.
            if (uploading) {
                hasFailed = false
            }
            // Completed holds only when no entry is queued, sending or failed. For example, an
            // all-other-status list gives completed true.
            val completed = !uploading && !hasFailed
            // The arguments go in the order list, uploading, completed, failed.
            UploadStatus(docList, uploading, completed, hasFailed)
        }
    }
}
