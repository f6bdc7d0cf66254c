/*
 * Wraps the cancel-confirmation action in a function object. When invoked, it asks the view model
 * to cancel the selected product under that product's order id and shows any returned message as a
 * long toast. It then hides the bottom sheet.
 */
package com.brabevex.zenith.subscription.manage

import android.content.Context
import android.widget.Toast
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.subscription.SubscriptionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProductCancelConfirm(
    private val scope: CoroutineScope,
    private val selectedProduct: MutableState<ProductItemDto?>,
    private val viewModel: SubscriptionViewModel,
    private val onProductCancelSuccess: () -> Unit,
    private val context: Context,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        selectedProduct.value?.let {
            // No request is sent unless the selection and its order id are both non-null; the
            // product goes out as a one-item list.
            it.orderId?.let { id ->
                viewModel.postProductsCancel(
                    ZenithNetLink.subscriptionDataSource,
                    listOf(it), id,
                    onProductCancelSuccess
                ) { message ->
                    if (message != null) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                }
            }

        }
        // This runs even when no request was sent, so the sheet still closes.
        scope.launch {
            sheetState.hide()
        }
    }
}
