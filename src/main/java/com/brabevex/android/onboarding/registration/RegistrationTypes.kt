package com.brabevex.android.onboarding.registration

/** Document field types, as the screen names them and the upload jobs carry them ("type"). */
const val AADHAR = "TYPE_AADHAR_FIELD"
const val PAN = "TYPE_PAN_FIELD"

/** The bottom link under the alternate proof: the documents are the customer's own (DEFAULT_USER). */
const val TYPE_DEFAULT_USER_YOUR_SELF = "TYPE_ALTERNATE_FIELD"

/** The bottom link under Aadhaar: the customer fills in for someone else (OTHER_USER). */
const val TYPE_DEFAULT_USER_FILLING_FOR_OTHER = "TYPE_AADHAR_FIELD"
