/*
 * Declares the Retrofit endpoints for listing and adding a user's addresses, moving a cart to a
 * shipping address and checking a pin code. Each returns a Retrofit Response of
 * NetworkDataWrapper, so callers get both the HTTP status and the decoded body. The companion's
 * create builds the implementation: it chooses the base URL, attaches an authenticated OkHttp
 * client built from the Context, and decodes JSON with Gson.
 */
package com.brabevex.android.network.address

import android.content.Context
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressService {
  @GET(ENDPOINT_GET_USER_ADDRESSES)
  @Headers("Accept: application/json", "Content-Type: application/json")
  suspend fun get(): Response<NetworkDataWrapper<AddressDataDto>>

  /**
   * This uses the same path as the GET above; only the HTTP method tells creating apart from
   * listing.
   */
  @Headers("Accept: application/json", "Content-Type: application/json")
  @POST(ENDPOINT_GET_USER_ADDRESSES)
  suspend fun post(@Body params: RequestBody): Response<NetworkDataWrapper<CreateAddressDataDto>>

  @Headers("Accept: application/json", "Content-Type: application/json")
  @PUT(ENDPOINT_UPDATE_CART)
  suspend fun updateCart(
    @Path("cartId") cartId: String,
    @Query("cityId") cityId: String,
    @Query("pincode") pinCode: String,
    @Body params: RequestBody
  ): Response<NetworkDataWrapper<CartDataDto>>

  @GET(VALIDATE_PIN_CODE)
  @Headers("Accept: application/json", "Content-Type: application/json")
  suspend fun validatePinCode(
    @Path("pinCode") pincode: Int,
  ): Response<NetworkDataWrapper<PinCodeDto>>

  companion object {
    private const val BASE_URL =
      "https://api.rental-shop.example/api/"
    private const val ENDPOINT_UPDATE_CART = "v1/carts/{cartId}"
    // Paths have no leading slash, so Retrofit resolves them under the base URL's api/ segment,
    // giving api/v1/users/addresses.
    private const val ENDPOINT_GET_USER_ADDRESSES = "v1/users/addresses"
    private const val VALIDATE_PIN_CODE = "v1/location/pincodes/{pinCode}"
    fun create(context: Context): AddressService {
      // When the brabevex.server system property is set, api/ is appended to it, so the value must
      // end with a slash; otherwise BASE_URL is used.
      val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
        .client(Util.createClientWithAuth(context))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
      return retrofit.create(AddressService::class.java)
    }
  }
}
