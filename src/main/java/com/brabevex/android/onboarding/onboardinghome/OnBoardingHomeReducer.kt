/*
 * Reduces onboarding-status actions into OnBoardHomeState. Progress and Error only change the
 * loading and error fields, while both success actions store the onboarding record and derive four
 * flags from its step statuses. The record first passes through addLockedState, which can
 * overwrite step statuses in place. Named arguments are evaluated in written order, so every flag
 * helper reads the already-locked values. Any other action returns the old state unchanged.
 */
package com.brabevex.android.onboarding.onboardinghome

import com.brabevex.android.onboarding.model.OnBoarding
import com.brabevex.android.redux.Action
import com.brabevex.android.redux.Reducer
import io.reactivex.Single

object OnBoardingHomeReducer : Reducer<OnBoardHomeState>{

    override fun reduce(oldState: OnBoardHomeState, action: Action): OnBoardHomeState {
        return when(action){
            is OnBoardingStatusAction.Progress -> {
                // A new load clears any earlier error while loading is shown.
                oldState.copy(isLoading = true, error = null)
            }
            is OnBoardingStatusAction.Error -> {
                oldState.copy(isLoading = false, error = action.error)
            }
            is OnBoardingStatusAction.Success -> {
                // onBoarding is computed before the flags. For example, with regStatus NEW and
                // paymentStatus REJECTED, payment becomes LOCKED first, so that field no longer
                // makes isRoadBlocked true.
                oldState.copy(isLoading = false,
                    error = null,
                    onBoarding = addLockedState(action.onboarding),
                    isRoadBlocked = isRoadBlocked(action.onboarding),
                    isCompleted = isRegistrationCompleted(action.onboarding),
                    isResubmit = isResubmit(action.onboarding),
                    isUnderReview = isUnderReview(action.onboarding)
                )
            }
            is OnBoardingStatusAction.SuccessWithUserType -> {
                // This branch derives the flags the same way as Success and also replaces
                // userType, which Success leaves at its previous value.
                oldState.copy(isLoading = false,
                    error = null,
                    onBoarding = addLockedState(action.onboarding),
                    userType = action.userType,
                    isRoadBlocked = isRoadBlocked(action.onboarding),
                    isCompleted = isRegistrationCompleted(action.onboarding),
                    isResubmit =  isResubmit(action.onboarding),
                    isUnderReview = isUnderReview(action.onboarding)
                )
            }
            else -> oldState
        }
    }

    /**
     * True when any of the five steps asks for resubmission. A null additionalDoc compares unequal
     * and counts as false.
     */
    private fun isResubmit(boarding: OnBoarding): Boolean {
        return boarding.addressVerificationStatus.status == "RESUBMIT"
                || boarding.regStatus.status == "RESUBMIT"
                || boarding.paymentStatus.status == "RESUBMIT"
                || boarding.additionalDoc?.status == "RESUBMIT"
                || boarding.surveyStatus.status == "RESUBMIT"
    }

    private fun isRoadBlocked(boarding: OnBoarding): Boolean {
        return boarding.addressVerificationStatus.status == "REJECTED"
                || boarding.regStatus.status == "REJECTED"
                || boarding.additionalDoc?.status == "REJECTED"
                || boarding.paymentStatus.status == "REJECTED"
                || boarding.surveyStatus.status == "REJECTED"
    }

    /**
     * Only address, additional document and registration are checked, so payment and survey never
     * make this true.
     */
    private fun isUnderReview(boarding: OnBoarding): Boolean {
        return boarding.addressVerificationStatus.status == "REVIEW_PENDING"
                || boarding.additionalDoc?.status == "REVIEW_PENDING"
                || boarding.regStatus.status == "REVIEW_PENDING"
    }

    /**
     * All five conditions must hold. A null additionalDoc makes this false, so completion needs
     * that document present and APPROVED.
     */
    private fun isRegistrationCompleted(boarding: OnBoarding): Boolean {
        return (boarding.addressVerificationStatus.status == "VERIFIED" || boarding.addressVerificationStatus.status == "APPROVED")
                && boarding.regStatus.status == "APPROVED"
                && (boarding.paymentStatus.status == "PAID" || boarding.paymentStatus.status == "NOT_REQUIRED")
                && boarding.surveyStatus.status == "COMPLETE"
                && boarding.additionalDoc?.status == "APPROVED"
    }

    // Locks the later steps until registration has been submitted
    private fun addLockedState(boarding: OnBoarding): OnBoarding{
        // Single.just, map and blockingGet apply the block on the calling thread and return the
        // same record object.
        return Single.just(boarding)
            .map {
                // Any regStatus outside these five, including an unknown value, locks the three
                // later steps. regStatus and additionalDoc themselves are never changed.
                if(it.regStatus.status != "COMPLETE"
                    && it.regStatus.status != "APPROVED"
                    && it.regStatus.status != "RESUBMIT"
                    && it.regStatus.status != "VERIFIED"
                    && it.regStatus.status != "REVIEW_PENDING") {
                    // This mutates the status objects inside the passed record, so the action's
                    // OnBoarding holds LOCKED afterwards too.
                    it.addressVerificationStatus.status = "LOCKED"
                    it.paymentStatus.status = "LOCKED"
                    it.surveyStatus.status = "LOCKED"
                }
                it
            }.blockingGet()
    }
}
