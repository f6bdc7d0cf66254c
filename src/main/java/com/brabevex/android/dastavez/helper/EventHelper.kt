/*
 * Turns user actions in the KYC flow into analytics events. Each function pairs a screen name and
 * an event name from the nested constant objects with a string-to-string attribute map, then
 * passes all three to Dastavez.sendEvent. The helper keeps no state, so its functions can be
 * called in any order. The string values in the nested objects are what sendEvent receives, so
 * editing one changes the data that is reported.
 */
package com.brabevex.android.dastavez.helper

import com.brabevex.android.dastavez.Dastavez

object EventHelper {


    /**
     * Sends the caller's contactType under the contact_type key, tagged with the contact form
     * screen. The verified event below uses the same key but reports the contact verification
     * page, so the two events together show where each step happened.
     */
    fun kycContactVerifyClicked(contactType: String) {
        val map = hashMapOf(
            Attributes.CONTACT_TYPE to contactType
        )
        Dastavez.sendEvent(ScreenName.KYC_CONTACT_FORM, EventName.KYC_CONTACT_VERIFY_CLICKED, map)
    }
    fun kycContactVerifiedEvent(contactType: String) {
        val map = hashMapOf(
            Attributes.CONTACT_TYPE to contactType
        )
        Dastavez.sendEvent(ScreenName.KYC_CONTACT_VERIFICATION_PAGE, EventName.KYC_CONTACT_VERIFIED, map)
    }

    /**
     * Events that carry no attributes still pass an empty map, so every call to sendEvent in this
     * helper receives a map.
     */
    fun kycEMandateConfirmed() {
        val map = hashMapOf<String, String>()
        Dastavez.sendEvent(ScreenName.KYC_EMANDATE_PAGE, EventName.KYC_EMANDATE_CONFIRMED, map)
    }

    fun kycProfessionSelected(profession: String) {
        val map = hashMapOf(
            Attributes.PROFESSION to profession
        )
        Dastavez.sendEvent(ScreenName.KYC_PROFESSION_PAGE, EventName.KYC_PROFESSION_SELECTED, map)
    }

    fun kycVerificationProceedClicked(verifyType: String) {
        val map = hashMapOf(
            Attributes.VERIFY_TYPE to verifyType
        )
        Dastavez.sendEvent(ScreenName.KYC_VERIFICATION_PAGE, EventName.KYC_VERIFICATION_PROCEED_CLICKED, map)
    }

    /**
     * This event and the manual-completion event below report the same screen. They differ only in
     * the event name, which is the only way a consumer can tell automatic completion from manual
     * completion.
     */
    fun kycCompleted() {
        val map = hashMapOf<String, String>()
        Dastavez.sendEvent(ScreenName.KYC_VERIFICATION_PAGE, EventName.KYC_COMPLETED, map)
    }

    fun sendEventKycCompletedManually(){
        val map = hashMapOf<String,String>()
        Dastavez.sendEvent(ScreenName.KYC_VERIFICATION_PAGE,EventName.KYC_COMPLETED_MANUALLY,map)
    }

    /**
     * Uses the same verify_type key as the proceed event, so a failure can be matched to a proceed
     * click that has the same verifyType value.
     */
    fun kycVerificationFailure(verifyType: String) {
        Dastavez.sendEvent(
            ScreenName.KYC_VERIFICATION_PAGE,
            EventName.KYC_VERIFICATION_FAILURE, hashMapOf<String, String>(
                Attributes.VERIFY_TYPE to verifyType,
            )
        )
    }

    /**
     * The heading text goes under the heading key, so opening a sheet titled "Income" sends the
     * map {heading=Income}.
     */
    fun infoBottomSheetClicked(heading: String) {
        val map =
            hashMapOf(
                Attributes.HEADING to heading
            )
        Dastavez.sendEvent(
            ScreenName.KYC_INFO_BOTTOMSHEET,
            EventName.KYC_INFO_BOTTOMSHEET_OPENED,
            map
        )
    }

    /**
     * The map type comes from sendEvent's parameter, so hashMapOf() needs no type arguments here.
     */
    fun pickDeliveryDateClicked(){
        Dastavez.sendEvent(
            ScreenName.DOCS_UNDER_REVIEW,
            EventName.PICK_DELIVERY_DATE_CLICKED,
            hashMapOf()
        )
    }


    /**
     * Screen labels, always passed as the first argument to sendEvent. They are readable phrases
     * with spaces, not keys.
     */
    object ScreenName {
        const val KYC_CONTACT_FORM = "KYC Contact Form"
        const val KYC_CONTACT_VERIFICATION_PAGE = "KYC Contact Verification Page"
        const val KYC_EMANDATE_PAGE = "KYC EMandate Page"
        const val KYC_PROFESSION_PAGE = "KYC Profession Page"
        const val KYC_VERIFICATION_PAGE = "KYC Verification Page"
        const val KYC_INFO_BOTTOMSHEET = "KYC Info Bottomsheet"
        const val KYC_PAN_NUMBER_PAGE = "KYC PAN Number Page"
        const val DOCS_UNDER_REVIEW="Docs Under Review"
    }

    /**
     * Event labels, passed as the second argument to sendEvent. The START/END comments group them
     * by KYC step.
     */
    object EventName {

/*START: Contact*/ const val KYC_CONTACT_VERIFIED = "KYC Contact Verified"
        const val KYC_CONTACT_VERIFY_CLICKED = "KYC Contact Verify Clicked"
/*END Contact*/

        // START: Document
        const val KYC_DOCUMENT_SUBMITTED = "KYC Document Submitted"
/*END Document*/

/*START: Profession*/ const val KYC_PROFESSION_SELECTED = "KYC Profession Selected"
/*END Profession*/

/*START: EMandate*/ const val KYC_EMANDATE_CONFIRMED = "KYC EMandate Confirmed"
/*END EMandate*/

/*START: Bottomsheet*/ const val KYC_INFO_BOTTOMSHEET_OPENED =
            "KYC Info Bottomsheet Opened"
/*END Bottomsheet*/

        const val KYC_COMPLETED_MANUALLY = "KYC Completed Manually"

/*START: Account Verification*/ const val KYC_VERIFICATION_FAILURE =
            "KYC Verification Failure"
        const val KYC_VERIFICATION_PROCEED_CLICKED = "KYC Verification Proceed Clicked"
        const val KYC_COMPLETED = "KYC Completed"
/*END Account Verification*/

        const val PICK_DELIVERY_DATE_CLICKED = "Pick Delivery Date Clicked"
    }

    /**
     * Keys for the attribute maps. They are lowercase snake_case, unlike the screen and event
     * labels.
     */
    object Attributes {
        const val CONTACT_TYPE = "contact_type"
        const val DOC_TYPE = "doc_type"
        const val PROFESSION = "profession"
        const val HEADING = "heading"
        const val KYC_TYPE = "kyc_type"
        const val KYC_ADDN_DOC_FLAG = "kyc_addn_doc_flag"
        const val VERIFY_TYPE = "verify_type"
    }
}
