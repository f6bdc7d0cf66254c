/*
 * Packages the cart checkout step as a no-argument function object. Invoking it logs an analytics
 * event about the selected products. It then asks the fragment's view model to create a payment
 * from those products, the optional item id lists and any applied offer. The State holders are
 * read at call time, so the action sees the latest selection and payment id. Of the two callbacks,
 * the first fills the payment module's static fields and launches it, and the second shows its
 * message as a toast.
 */
package com.brabevex.android.tto.fragment

import android.widget.Toast
import androidx.compose.runtime.State
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyProductDto
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.vittie.PaymentModule

internal class CreatePaymentAction(
    private val fragment: TtoCartFragment,
    private val data: TtoCartsData,
    private val selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    private val showNewTto: Boolean,
    private val itemIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>?,
    private val compositeItemIds: androidx.compose.runtime.snapshots.SnapshotStateList<Int>?,
    private val ttoContext: String?,
    private val paymentId: State<Int?>,
    private val appState: com.brabevex.android.AgoraAppState?,
    private val view: androidx.compose.ui.platform.ComposeView
) : () -> Unit {
    override fun invoke() {
        // tto_version is 2 when showNewTto is set, else 1, and product_ids joins the ids with the
        // default comma separator.
        com.brabevex.android.events.Events.sendEvent(
            fragment.requireContext(),
            "TTO Product Selection",
            "TTO Proceed to Checkout",
            hashMapOf<String, Any?>(
                "total_value" to data.totalAmount?.value,
                "number_of_products" to selectedTtoProducts.value?.size,
                "tto_version" to if (showNewTto) 2 else 1,
                "product_ids" to selectedTtoProducts.value?.joinToString { it.id.toString() }
            )
        )

        fragment.viewModel.createPayment(
            Furlink.ttoNetworkDataSource,
            // empty id lists are sent as null
            itemIds?.takeIf { it.isNotEmpty() },
            compositeItemIds?.takeIf { it.isNotEmpty() },
            TtoCartsRequestBodyDto(
                selectedTtoProducts.value?.map {
                    // Every selected product is sent with the flag true, and with no selection the
                    // product list is empty rather than null.
                    TtoCartsRequestBodyProductDto(
                        it.id,
                        it.product.type,
                        true
                    )
                } ?: emptyList(),
                data.appliedOffer.takeIf { it.id != 0 && it.code != "" }?.let {
                    // The coupon is attached only when the offer has a nonzero id and a non-empty
                    // code, and otherwise null is passed.
                    RequestBodyAppliedCouponDto(
                        it.id,
                        it.code
                    )
                }
            ),
            {
                // If paymentId is still null when this runs, nothing is launched.
                paymentId.value?.let { id ->
                    PaymentModule.paymentId = id.toString()
                    // Without app state, cityId falls back to 1 and pinCode to the default
                    // constant, and both are stored as strings.
                    PaymentModule.cityId = (appState?.cityId?.value ?: 1).toString()
                    PaymentModule.pinCode = (appState?.pinCode?.value
                        ?: com.brabevex.android.util.Const.DEFAULT_PIN_CODE).toString()
                    PaymentModule.paymentListener = CartPaymentListener(fragment)
                    PaymentModule.launch(1)
                }
            },
            {
                // A null context skips the toast.
                view.context?.let { ctx ->
                    Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show()
                }
            },
            ttoContext
        )
    }
}
