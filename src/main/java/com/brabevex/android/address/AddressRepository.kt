/*
 * Fetches the caller's addresses from GET v1/users/addresses through LegacyApi and maps each
 * address record onto a DeliveryAddress, with the pincode turned into text. One shared instance is
 * reached through getInstance.
 */
package com.brabevex.android.address

import com.brabevex.android.address.data.DeliveryAddress
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.network.util.NetworkDataWrapper
import io.reactivex.Observable
import retrofit2.http.GET

/** The caller's saved delivery addresses (the current address API), as the older screens read them. */
class AddressRepository private constructor() {

    private interface Api {
        @GET("v1/users/addresses")
        fun addresses(): Observable<NetworkDataWrapper<AddressDataDto>>
    }

    /** The delivery addresses, the default one first; one emission. */
    fun getDeliveryAddresses(): Observable<List<DeliveryAddress>> =
        LegacyApi.create(Api::class.java).addresses().map { wrapper ->
            val data = wrapper.data
            // A null data object or a missing default gives just the list. For example, a default
            // with id 7 and list ids 3 and 7 yields ids 7 and 3, because distinctBy keeps the
            // first address of each id.
            val items = listOfNotNull(data?.defaultAddress) + data?.deliveryAddresses.orEmpty().filterNotNull()
            items.distinctBy { it.id }.map { dto ->
                DeliveryAddress().apply {
                    setId(dto.id)
                    setName(dto.name)
                    address = dto.address
                    city = dto.city
                    cityId = dto.cityId
                    // A null pincode stays null rather than becoming the text "null".
                    pincode = dto.pincode?.toString()
                }
            }
        }

    companion object {
        /**
         * Created when the companion loads. The private constructor makes this the only instance.
         */
        private val instance = AddressRepository()

        @JvmStatic
        fun getInstance(): AddressRepository = instance
    }
}
