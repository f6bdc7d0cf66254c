package com.brabevex.android.address.mapper

import com.brabevex.android.address.model.SavedAddressData
import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.network.address.DeliveryAddressItemDto

/**
 * A null list maps to an empty list. Null entries keep their place with 0, "" and false. Default
 * is matched by id.
 */
fun AddressDataDto.toSavedAddressesData() = deliveryAddresses?.map { dto ->
    SavedAddressData(
        addressId = dto?.id ?: 0,
        full_address = dto?.name ?: "",
        address = dto?.address ?: "",
        cityName = dto?.city ?: "",
        cityId = dto?.cityId ?: 0,
        pinCode = dto?.pincode ?: 0,
        active = dto?.active ?: false,
        isDefaultAddress = defaultAddress?.id == dto?.id
    )
} ?: listOf()

/**
 * The receiver type is non-null, so the fallbacks cover only null fields.
 */
fun DeliveryAddressItemDto.toSavedAddress(isDefault: Boolean) =
    SavedAddressData(
        addressId = this?.id ?: 0,
        pinCode = this?.pincode ?: 0,
        cityId = this?.cityId ?: 0,
        cityName = this?.city ?: "",
        address = this?.address ?: "",
        full_address = this?.name ?: "",
        active = this?.active ?: false,
        isDefaultAddress = isDefault
    )
