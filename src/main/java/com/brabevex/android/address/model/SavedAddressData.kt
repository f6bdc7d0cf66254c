/*
 * A saved address in the form the UI uses; AddressViewModel posts one as the default address or as
 * the user's selection.
 */
package com.brabevex.android.address.model

data class SavedAddressData(
    val id: Int,
    val name: String,
    val address: String,
    val city: String,
    val cityId: Int,
    val pincode: Int,
    val active: Boolean,
    val isDefault: Boolean,
)
