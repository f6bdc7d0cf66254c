/*
 * Loads the cart for a city or pincode and plan, posts the result as a UiState on the cart
 * LiveData, and then hands the data or the error to the matching callback on the main thread.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.zenith.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CatalogueViewModel.getCartJob(
    catalogueDataSource: CatalogueDataSource,
    cityId: String?,
    pincode: String?,
    subscriptionPlanId: Int?,
    cityPlanId: String?,
    excludeVas: Boolean,
    onSuccess: (CartResponse) -> Unit,
    onError: (UiState<CartResponse>) -> Unit
) {
    // A plan id of null or -1 counts as no subscription plan: the city plan id is sent and the
    // rate card is null. For example, 42 sends cityPlanId null and rateCardId "42".
    val newCityPlanId =
        if (subscriptionPlanId == null || subscriptionPlanId == -1) cityPlanId else null
    val newRateCardId =
        if (subscriptionPlanId == null || subscriptionPlanId == -1) null else subscriptionPlanId.toString()
    val cartResponse = catalogueDataSource.getCart(
        cityId = cityId,
        pincode = pincode,
        cityPlanId = newCityPlanId,
        rateCardId = newRateCardId,
        excludeVas = excludeVas,
    )
    val data = cartResponse.data
    // Success posts the data before running the callback, so observers and the callback both see
    // the same cart.
    if (cartResponse.status == Status.SUCCESS && data != null) {
        _getCartResponse.postValue(UiState.Success(data))
        withContext(Dispatchers.Main) {
            onSuccess(data)
        }
    } else if (cartResponse.status == Status.ERROR) {
        _getCartResponse.postValue(UiState.Error(cartResponse.statusCode, cartResponse.message))
        _errorMessage.postValue("Something went wrong")
        // The callback gets its own UiState.Error built from the same status code and message as
        // the posted one.
        withContext(Dispatchers.Main) {
            onError(UiState.Error(cartResponse.statusCode, cartResponse.message))
        }
    }
}
