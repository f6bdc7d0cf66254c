/*
 * Turns network address DTOs into SavedAddressData, using 0, "" or false for each null field. The
 * list version marks an entry as default when its id equals defaultAddress's id, and returns an
 * empty list when deliveryAddresses is null. With no default address, an entry whose id is null
 * also matches, since null equals null.
 */
package com.brabevex.android.address.mapper

import com.brabevex.android.address.model.SavedAddressData
import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.network.address.DeliveryAddressItemDto

fun AddressDataDto.toSavedAddressesData() = deliveryAddresses?.map { dto ->
    SavedAddressData(
        id = dto?.id ?: 0,
        name = dto?.name ?: "",
        address = dto?.address ?: "",
        city = dto?.city ?: "",
        cityId = dto?.cityId ?: 0,
        pincode = dto?.pincode ?: 0,
        active = dto?.active ?: false,
        isDefault = defaultAddress?.id == dto?.id
    )
} ?: listOf()

fun DeliveryAddressItemDto.toSavedAddress(isDefault: Boolean) =
    SavedAddressData(
        id = this?.id ?: 0,
        pincode = this?.pincode ?: 0,
        cityId = this?.cityId ?: 0,
        city = this?.city ?: "",
        address = this?.address ?: "",
        name = this?.name ?: "",
        active = this?.active ?: false,
        isDefault = isDefault
    )
