/*
 * Central store of onboarding constants: request codes, string keys, form element and helper type
 * tags, user type names, prebuilt styled texts and default field settings. Static constants are
 * read directly, but the type checks, styled texts and field defaults are reached through the
 * single INSTANCE, because their getters are instance methods over static fields. Each styled text
 * and default object is built once during class initialization, and its getter returns that same
 * object on every call. Several header fields for the verified, unlocked and locked states alias
 * one shared object, so those states show identical text.
 */
package com.brabevex.android.onboarding;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.brabevex.android.R;
import com.brabevex.android.onboarding.model.FormElement;
import com.brabevex.android.util.SpannableBuilder;

/**
 * Onboarding constant class
 * 
 * `INSTANCE` is the constant class object for constant access
 * 
 */
public final class OnboardingConst {

    /**
     * Created first among the static fields. Static initializers run in textual order, so while
     * this constructor runs, every CharSequence and default object below is still null; this is
     * harmless only while the constructor stays empty.
     */
    public static final OnboardingConst INSTANCE = new OnboardingConst();

    /**
     * Private, so INSTANCE is the only object; it must not read the text or default fields, which
     * are assigned after INSTANCE.
     */
    private OnboardingConst(){

    }

    /**
     * The four RC_TYPE_ int codes here and further down all have different values, so code that
     * compares a returned code against them can tell them apart; a new code must differ from all
     * of them.
     */
    public static final int RC_TYPE_CAMERA_PICKER = 12375;
    public static final int RC_TYPE_ECONTRACT = 12385;
    /**
     * Each string value equals its constant's name, for example JOBID is "JOBID", so a caller that
     * reads the value by hand must use exactly that spelling and case.
     */
    public static final String JOBID = "JOBID";
    public static final String UPDATE = "UPDATE";
    public static final String FORM_ELEMENT_ID = "FORM_ELEMENT_ID";
    public static final String FORM_ELEMENT_SUBMIT_BUTTON = "FORM_ELEMENT_SUBMIT_BUTTON";
    public static final String MIMETYPE = "MIMETYPE";
    public static final String METADATA = "METADATA";

    /**
     * Lower-case form element tags. isTypeAllowed matches FormElement.getType() against exactly
     * these seven values, case-sensitively, so a new tag is rejected until it is also added to
     * that switch.
     */
    public static final String FORM_ELEMENT_TEXT = "text";
    public static final String FORM_ELEMENT_EMAIL = "email";
    /**
     * The only camel-case tag; the switch compares it exactly, so "deliveryaddress" or
     * "DeliveryAddress" would be rejected.
     */
    public static final String FORM_ELEMENT_DELIVERY_ADDRESS = "deliveryAddress";
    public static final String FORM_ELEMENT_RADIO = "radio";
    public static final String FORM_ELEMENT_TEXT_AREA = "textarea";
    public static final String FORM_ELEMENT_DROPDOWN = "dropdown";
    public static final String FORM_ELEMENT_FILE = "file";

    public static final String FILE_PATH = "FILE_PATH";

    // HELPER TYPES
    public static final String TYPE_PROGRESS = "TYPE_PROGRESS";
    /**
     * Each helper type value equals its constant's name and no two are equal, so equals
     * comparisons against them never confuse two types.
     */
    public static final String TYPE_FORM = "TYPE_FORM";
    public static final String TYPE_IMAGE_PREVIEW_LIST = "TYPE_IMAGE_PREVIEW_LIST";
    public static final String TYPE_ADDITIONAL_DOC_PROCEED = "TYPE_ADDITIONAL_DOC_PROCEED";
    public static final String TYPE_IDENTITY_PROCEED = "TYPE_IDENTITY_PROCEED";
    public static final String TYPE_USERTYPE_PROCEED = "TYPE_USERTYPE_PROCEED";
    public static final String TYPE_SURVEY_PROCEED = "TYPE_SURVEY_PROCEED";
    public static final String TYPE_SURVEY = "TYPE_SURVEY";

    public static final String TYPE_ADVANCE_RENTAL_PROCEED = "TYPE_ADVANCE_RENTAL_PROCEED";
    public static final String TYPE_USER_ID = "TYPE_USER_ID";

    /**
     * TYPE_EMAIL_FIELD, TYPE_NUMBER_FIELD and TYPE_NAME_FIELD are passed to the
     * InputItemStaticData defaults below, and the AADHAR, PAN and ALTERNATE tags to the
     * DocumentItemStaticData defaults.
     */
    public static final String TYPE_EMAIL_FIELD = "TYPE_EMAIL_FIELD";
    public static final String TYPE_NUMBER_FIELD = "TYPE_NUMBER_FIELD";
    public static final String TYPE_NAME_FIELD = "TYPE_NAME_FIELD";
    public static final String TYPE_AADHAR_FIELD = "TYPE_AADHAR_FIELD";
    public static final String TYPE_PAN_FIELD = "TYPE_PAN_FIELD";
    public static final String TYPE_ALTERNATE_FIELD = "TYPE_ALTERNATE_FIELD";
    public static final String TYPE_ADDRESS_PROCEED = "TYPE_ADDRESS_PROCEED";

    public static final String TYPE_DELIEVRY_TRUCK = "TYPE_DELIEVRY_TRUCK";
    public static final String TYPE_ONBOARDING_PROCEED = "TYPE_ONBOARDING_PROCEED";

    /**
     * These two codes differ from each other by 2 and from 12375 and 12385 above, so all four stay
     * distinct.
     */
    public static final int RC_TYPE_PDF_IMAGE_PICKER = 45632;
    public static final int RC_TYPE_VERIFY_EMAIL_PHONE = 45634;

    /**
     * Unlike the keys above, these constant names carry a USER_TYPES_ prefix that their values
     * lack; for example USER_TYPES_BUSINESS holds "BUSINESS".
     */
    public static final String USER_TYPES_DEFAULT_USER = "DEFAULT_USER";
    public static final String USER_TYPES_FOREIGN_NATIONAL = "FOREIGN_NATIONAL";
    public static final String USER_TYPES_BUSINESS = "BUSINESS";
    public static final String USER_TYPES_OTHER_USER = "OTHER_USER";

    /**
     * Returns true only when the element's type is one of the seven FORM_ELEMENT_ tags. For
     * example, "dropdown" gives true, while "Dropdown" or "checkbox" reach default and give false.
     * A null element throws NullPointerException at getType().
     */
    public final boolean isTypeAllowed(FormElement it) {
        String type = it.getType();
        // Checked before the switch because switching on a null String throws
        // NullPointerException; here a missing type is treated as not allowed.
        if (type == null) {
            return false;
        }
        switch (type){
            // All seven tags fall through to the one return true.
            case FORM_ELEMENT_TEXT:
            case FORM_ELEMENT_EMAIL:
            case FORM_ELEMENT_RADIO:
            case FORM_ELEMENT_TEXT_AREA:
            case FORM_ELEMENT_DROPDOWN:
            case FORM_ELEMENT_FILE:
            case FORM_ELEMENT_DELIVERY_ADDRESS:
                return true;
            default:
                return false;
        }

    }

    /**
     * True only for the exact, case-sensitive string "RESUBMIT", so "resubmit" gives false. equals
     * is called on the argument, so a null argument throws NullPointerException instead of
     * returning false.
     */
    public final boolean isExandedByDefault(String it) {
        return it.equals("RESUBMIT");
    }

    /**
     * Built once when the class loads. A bold StyleSpan is pushed just before "Required Documents"
     * and popped right after it, so the intro and bullet lines sit outside that pair. Keep each
     * pushSpan followed by one popSpan when you add headings.
     */
    private static final CharSequence internationalUserText = new SpannableBuilder()
            .append("NRIs or Foreigners need to submit following set of documents for identity verification.\n\n")
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Required Documents\n\n")
            .popSpan()
            .append("• Passport (Front page & back page required)\n")
            .append("• Visa\n")
            .append("• Employement letter from Indian Employer\n\n")
            .append("Please mail the documents to customercare@support.example with your contact details. ")
            .build();

    /**
     * Returns the same shared CharSequence on every call; no new text is built.
     */
    public final CharSequence getInternationalUserText() {
        return internationalUserText;
    }

    /**
     * Five headings, each wrapped in its own pushSpan/popSpan pair, separate the business-type
     * lists. The double newline at the end of each heading and each list's last bullet keeps the
     * sections apart.
     */
    private static final CharSequence bussinessUserText = new SpannableBuilder()
            .append("Depending upon your business type you are required to submit differrent documents. Please mail the documents to customercare@support.example with your contact details. \n\n")
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Sole Proprietor\n\n")
            .popSpan()
            .append("• Aadhaar Card/ Voter ID/ Driving \n")
            .append("• License/ Passport\n")
            .append("• GST Certificate\n")
            .append("• Pan Card \n\n")

            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Partnership\n\n")
            .popSpan()
            .append("• PAN Card of Business entity\n")
            .append("• Registered Partner Deed\n")
            .append("• Power of Attorney Letter\n")
            .append("• Personal Government Issued ID Proof \n\n")

            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("LLP\n\n")
            .popSpan()
            .append("• PAN Card of Business entity\n")
            .append("• Incorporation Certificate\n")
            .append("• LLP Agreement\n")
            .append("• Personal Government Issued ID Proof\n")
            .append("• Power of Attorney Letter\n\n")

            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Private Limited\n\n")
            .popSpan()
            .append("• PAN Card of Business entity\n")
            .append("• Incorporation Certificate\n")
            .append("• MoA (Memorandum of Association)\n")
            .append("• Power of Attorney Letter\n")
            .append("• Personal Government Issued ID Proof \n\n")

            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Trust Club/ Associations\n\n")
            .popSpan()
            .append("• PAN Card of Business entity\n")
            .append("• Certificate of Registration\n")
            .append("• List of Trusties & Beneficieries\n")
            .append("• Power of Attorney Letter\n")
            .append("• Personal Government Issued ID Proof \n")
            .append("• Declaration of Trust/ By Law\n\n")
            .build();

    /**
     * Same shared object on every call, like the other text getters.
     */
    public final CharSequence getBussinessUserText() {
        return bussinessUserText;
    }

    /**
     * The whole text is inside the bold pair, with no plain part.
     */
    private static final CharSequence whyDocRequire = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Why are these documents required ?")
            .popSpan()
            .build();
    public final CharSequence getWhyDocRequire() {
        return whyDocRequire;
    }

    /**
     * Also wholly bold, built the same way as whyDocRequire.
     */
    private static final CharSequence progrssSaved = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Your Progress is automatically saved!")
            .popSpan()
            .build();
    public final CharSequence getProgrssSaved() {
        return progrssSaved;
    }

    /**
     * Only "Subscription Agreement" is bold. "Sign " is appended before the push, so it stays
     * plain, and its trailing space separates the two words.
     */
    private static final CharSequence eKYCHeader = new SpannableBuilder()
            .append("Sign ")
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Subscription Agreement")
            .popSpan()
            .build();

    public final CharSequence getEKYCHeader() {
        return eKYCHeader;
    }

    /**
     * Also serves the locked email state: lockedEmailHeader below refers to this same object.
     */
    private static final CharSequence verifiedEmailHeader = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Email ID")
            .popSpan()
            .build();

    public final CharSequence getVerifiedEmailHeader() {
        return verifiedEmailHeader;
    }

    /**
     * The same bold "Email ID" plus a plain " Verification " appended after popSpan; of the three
     * email headers, only the unlocked one differs.
     */
    private static final CharSequence unLockedEmailHeader = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Email ID")
            .popSpan()
            .append(" Verification ")
            .build();

    public final CharSequence getUnLockedEmailHeader() {
        return unLockedEmailHeader;
    }


    /**
     * Aliases the verified header; no copy is made. It must stay below verifiedEmailHeader,
     * because a static initializer that names a field declared later by its simple name does not
     * compile.
     */
    private static final CharSequence lockedEmailHeader = verifiedEmailHeader;

    public final CharSequence getLockedEmailHeader() {
        return lockedEmailHeader;
    }

    /**
     * Also serves the locked phone state through lockedPhoneHeader.
     */
    private static final CharSequence verifiedPhoneHeader = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Mobile Number")
            .popSpan()
            .build();

    public final CharSequence getVerifiedPhoneHeader() {
        return verifiedPhoneHeader;
    }


    /**
     * Bold "Mobile Number" followed by a plain " Verification" appended after the pop.
     */
    private static final CharSequence unLockedPhoneHeader = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Mobile Number")
            .popSpan()
            .append(" Verification")
            .build();

    public final CharSequence getUnLockedPhoneHeader() {
        return unLockedPhoneHeader;
    }


    /**
     * Same object as verifiedPhoneHeader, following the email pattern.
     */
    private static final CharSequence lockedPhoneHeader = verifiedPhoneHeader;

    public final CharSequence getLockedPhoneHeader() {
        return lockedPhoneHeader;
    }

    private static final CharSequence verifiedNameHeader = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Your Name")
            .popSpan()
            .build();

    public final CharSequence getVerifiedNameHeader() {
        return verifiedNameHeader;
    }

    /**
     * All three name headers resolve to one object: unlocked aliases verified, and locked aliases
     * unlocked.
     */
    private static final CharSequence unLockedNameHeader = verifiedNameHeader;

    public final CharSequence getUnLockedNameHeader() {
        return unLockedNameHeader;
    }

    /**
     * A chained alias, so it must be declared after unLockedNameHeader.
     */
    private static final CharSequence lockedNameHeader = unLockedNameHeader;

    public final CharSequence getLockedNameHeader() {
        return lockedNameHeader;
    }

    /**
     * Only "Aadhaar " is bold, with its trailing space inside the bold part, followed by plain
     * "Card Details". The unlocked and locked Aadhaar fields below alias this object.
     */
    private static final CharSequence verifiedAadharHeader = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Aadhaar ")
            .popSpan()
            .append("Card Details")
            .build();

    public final CharSequence getVerifiedAadharHeader() {
        return verifiedAadharHeader;
    }

    /**
     * Same object as verifiedAadharHeader.
     */
    private static final CharSequence unLockedAadharHeader = verifiedAadharHeader;

    public final CharSequence getUnLockedAadharHeader() {
        return unLockedAadharHeader;
    }

    /**
     * Chained through unLockedAadharHeader, so it too is the verified object.
     */
    private static final CharSequence lockedAadharHeader = unLockedAadharHeader;

    public final CharSequence getLockedAadharHeader() {
        return lockedAadharHeader;
    }

    /**
     * Same layout as the Aadhaar header: bold "PAN " then plain "Card Details", shared by all
     * three PAN states.
     */
    private static final CharSequence verifiedPanHeader = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("PAN ")
            .popSpan()
            .append("Card Details")
            .build();

    public final CharSequence getVerifiedPanHeader() {
        return verifiedPanHeader;
    }

    private static final CharSequence unLockedPanHeader = verifiedPanHeader;

    public final CharSequence getUnLockedPanHeader() {
        return unLockedPanHeader;
    }

    /**
     * Chained alias, so declaration order must stay verified, unlocked, locked.
     */
    private static final CharSequence lockedPanHeader = unLockedPanHeader;

    public final CharSequence getLockedPanHeader() {
        return lockedPanHeader;
    }

    /**
     * Unlike the Aadhaar and PAN headers, the whole text is bold; all three alternate states share
     * it.
     */
    private static final CharSequence verifiedAlternateAadharHeader = new SpannableBuilder()
            .pushSpan(new StyleSpan(Typeface.BOLD))
            .append("Identity Proof")
            .popSpan()
            .build();

    public final CharSequence getVerifiedAlternateAadharHeader() {
        return verifiedAlternateAadharHeader;
    }

    private static final CharSequence unLockedAlternateAadharHeader = verifiedAlternateAadharHeader;

    public final CharSequence getUnLockedAlternateAadharHeader() {
        return unLockedAlternateAadharHeader;
    }

    private static final CharSequence lockedAlternateAadharHeader = unLockedAlternateAadharHeader;

    public final CharSequence getLockedAlternateAadharHeader() {
        return lockedAlternateAadharHeader;
    }


    /**
     * Email input defaults tagged TYPE_EMAIL_FIELD. The verified and under-review email defaults
     * below use the same ic_email_s icon, so all three email states show one icon.
     */
    private static final InputItemStaticData defaultEmailField =
            new InputItemStaticData(TYPE_EMAIL_FIELD,
                    R.drawable.ic_email_s,
                    "After clicking on Verify Now, you will receive an OTP on your email.",
                    "Enter Email");

    public final InputItemStaticData getDefaultEmailField(){
        return defaultEmailField;
    }

    /**
     * The verified and under-review variants take only an icon resource.
     */
    private static final InputItemStaticDataVerified defaultVerifiedEmailField = new InputItemStaticDataVerified(R.drawable.ic_email_s);

    public final InputItemStaticDataVerified getDefaultVerifiedEmailField() {
        return defaultVerifiedEmailField;
    }

    private static final InputItemStaticDataUnderReview defaultUnderReviewEmailField = new InputItemStaticDataUnderReview(R.drawable.ic_email_s);

    public final InputItemStaticDataUnderReview getDefaultUnderReviewEmailField() {
        return defaultUnderReviewEmailField;
    }

    /**
     * Phone defaults, tagged TYPE_NUMBER_FIELD; ic_phone is reused by both phone variants below.
     */
    private static final InputItemStaticData defaultPhoneField = new InputItemStaticData(TYPE_NUMBER_FIELD,
            R.drawable.ic_phone,
            "After clicking on Verify Now, you will receive an OTP on your phone.",
            "Enter Phone no"
            );

    public final InputItemStaticData getDefaultPhoneField(){
        return defaultPhoneField;
    }

    private static final InputItemStaticDataVerified defaultVerifiedPhoneField = new InputItemStaticDataVerified(R.drawable.ic_phone);

    public final InputItemStaticDataVerified getDefaultVerifiedPhoneField() {
        return defaultVerifiedPhoneField;
    }

    private static final InputItemStaticDataUnderReview defaultUnderReviewPhoneField = new InputItemStaticDataUnderReview(R.drawable.ic_phone);

    public final InputItemStaticDataUnderReview getDefaultUnderReviewPhoneField() {
        return defaultUnderReviewPhoneField;
    }

    /**
     * Name defaults, tagged TYPE_NAME_FIELD; ic_name is reused by both name variants below.
     */
    private static final InputItemStaticData defaultNameField = new InputItemStaticData(TYPE_NAME_FIELD,
            R.drawable.ic_name,
            "",
            "Enter Name");

    public final InputItemStaticData getDefaultNameField(){
        return defaultNameField;
    }

    private static final InputItemStaticDataVerified defaultVerifiedNameField = new InputItemStaticDataVerified(R.drawable.ic_name);

    public final InputItemStaticDataVerified getDefaultVerifiedNameField() {
        return defaultVerifiedNameField;
    }

    private static final InputItemStaticDataUnderReview defaultUnderReviewNameField = new InputItemStaticDataUnderReview(R.drawable.ic_name);

    public final InputItemStaticDataUnderReview getDefaultUnderReviewNameField() {
        return defaultUnderReviewNameField;
    }

    private static final DocumentItemStaticData defaultAadharField = new DocumentItemStaticData(TYPE_AADHAR_FIELD,
            "Name on the Aadhaar Card should match with the name specified in the order.\nUpload both name and address pages.",
            "Upload scanned copy of Aadhaar card",

            "12 Digit Aadhaar Number",
            true,
            "I don’t have Aadhaar Card?"
    );

    public final DocumentItemStaticData getDefaultAadharField() {
        return defaultAadharField;
    }

    /**
     * PAN passes false and null as its last two arguments, the only document default with no final
     * text.
     */
    private static final DocumentItemStaticData defaultPanField = new DocumentItemStaticData(TYPE_PAN_FIELD,
            "Name on the PAN card should match with the name specified in the order.",
            "Upload Scanned copy of PAN card",
            "Enter 10 Digit PAN",
            false,
            null
            );

    public final DocumentItemStaticData getDefaultPanField() {
        return defaultPanField;
    }

    /**
     * Mirror of the Aadhaar entry, with ID-card wording and a final text that leads back to
     * Aadhaar.
     */
    private static final DocumentItemStaticData defaultAlternateField = new DocumentItemStaticData(TYPE_ALTERNATE_FIELD,
            "Name on the Identity Proof should match with the name specified in the order.\nUpload both name and address pages.",
            "Upload scanned copy of ID card",
            "ID Proof Number",
            true,
            "I have Aadhaar Card"
    );

    public final DocumentItemStaticData getDefaultAlternateField() {
        return defaultAlternateField;
    }

    /**
     * Declared apart from the other type tags. As a compile-time constant, its value is inlined
     * wherever the static field is read directly.
     */
    public static final String TYPE_ECONTRACT = "TYPE_ECONTRACT";

    /**
     * Returns the same constant through INSTANCE, for callers that use the instance getters.
     */
    public final String getTYPE_ECONTRACT() {
        return TYPE_ECONTRACT;
    }
}
