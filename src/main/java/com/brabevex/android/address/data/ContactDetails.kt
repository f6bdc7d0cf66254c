package com.brabevex.android.address.data

/** A guest's contact details, sent with the guest's delivery address (AddressFragmentV2). */
data class ContactDetails(val phone: String, val email: String, val firstName: String, val name: String, val lastName: String)
