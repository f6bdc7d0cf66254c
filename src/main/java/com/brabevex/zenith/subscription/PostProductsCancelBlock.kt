/*
 * Builds a product-cancel request from the given products, sends it for the given id, and reports
 * the outcome in two ways: as a UiState on the view model's stream and through the caller's
 * callbacks. Callbacks go through the success and error blocks inside the main dispatcher, after
 * the stream value is posted. On error a generic message also goes to the shared error stream.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.android.zenith.network.subscription.SubscriptionCancelProductsBody
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.android.zenith.network.subscription.SubscriptionDiyProduct
import com.brabevex.zenith.ui.UiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PostProductsCancelBlock(
    private val dataSource: SubscriptionDataSource,
    private val products: List<ProductItemDto>,
    private val id: Int,
    private val viewModel: SubscriptionViewModel,
    private val onSuccess: () -> Unit,
    private val onError: (String) -> Unit
) {
    suspend fun run() {
        val body = SubscriptionCancelProductsBody(
            unorganizedProducts = emptyList(),
            diyProducts = products.map {
                SubscriptionDiyProduct(productId = it.id, type = it.type)
            }
        )
        val response = dataSource.postProductsCancel(body, id)
        // A SUCCESS with null data, or any status other than SUCCESS or ERROR, posts nothing and
        // calls neither callback.
        if (response.status == Status.SUCCESS && response.data != null) {
            viewModel._productsCancelResponse.postValue(UiState.Success(response.data))
            withContext(Dispatchers.Main) {
                PostProductsCancelSuccessBlock(onSuccess).run()
            }
        } else if (response.status == Status.ERROR) {
            viewModel._productsCancelResponse.postValue(
                UiState.Error(
                    statusCode = response.statusCode,
                    errorMessage = response.message
                )
            )
            viewModel._errorMessage.postValue("Something went wrong")
            withContext(Dispatchers.Main) {
                PostProductsCancelErrorBlock(onError, response).run()
            }
        }
    }
}
