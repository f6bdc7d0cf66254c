/*
 * Wraps the Retrofit address service in suspend calls, each handing its service request to the
 * inherited execute helper and returning a DataWrapper of the decoded body. Address creation and
 * cart updates first build a JSON request body from key and value pairs, while address reads and
 * pin code checks pass their arguments straight through.
 */
package com.brabevex.android.network.address

import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Util

class AddressNetworkDataSource(private val service: AddressService) : BaseNetworkDataSource() {
  suspend fun getUserAddresses(): DataWrapper<AddressDataDto> {
    return execute { service.get(); }
  }

  suspend fun postUserAddress(
    cityId: Int,
    name: String,
    contactNumber: String,
    houseNumber: String,
    houseName: String,
    locality: String,
    address: String,
    city: String,
    pincode: String,
    latitude: Double,
    longitude: Double,
    accomodationType: String,
    floorNo: Int,
    liftAvailable: Boolean
  ): DataWrapper<CreateAddressDataDto> {
    // Parameter names differ from the wire keys: houseNumber is sent as line1, houseName as line2
    // and locality as line3, and accomodationType goes under accommodation_type, so renaming a
    // parameter never changes the request.
    val jsonBody = Util.createJsonRequestBody(
      "name" to name,
      "line1" to houseNumber,
      "line2" to houseName,
      "line3" to locality,
      "contact_no" to contactNumber,
      "address" to address,
      "city_name" to city,
      "pincode" to pincode,
      "latitude" to latitude,
      "longitude" to longitude,
      "accommodation_type" to accomodationType,
      "city_id" to cityId,
      "floor"  to floorNo,
      "service_lift_available" to liftAvailable
    )
    return execute { service.post(jsonBody) }
  }

  /**
   * Points a cart at a shipping address; the arguments are split between the URL and the body.
   */
  suspend fun updateCart(
    cityId: String,
    pinCode: String,
    cartId: String,
    shippingAddressId: Int,
    activeCart: String
  ): DataWrapper<CartDataDto> {
    // Only the address id and activeCart travel in the body.
    val jsonBody =
      Util.createJsonRequestBody(
        "shippingAddressId" to shippingAddressId,
        "activeCart" to activeCart
      )
    // cartId fills the path, and cityId and pinCode become query parameters.
    return execute { service.updateCart(cartId, cityId, pinCode, jsonBody) }
  }

  /**
   * The pin code is sent as an Int path segment.
   */
  suspend fun validatePinCode(pinCode: Int): DataWrapper<PinCodeDto> {
    return execute { service.validatePinCode(pinCode) }
  }
}
