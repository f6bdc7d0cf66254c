/*
 * Shows a dialog confirm button that closes the dialog, logs a checkout analytics event, and asks
 * the fragment's view model to create a payment from the selected products and any applied coupon.
 * On success it fills the PaymentModule singleton with the payment id, city and pin code, attaches
 * a CartPaymentListener, and launches it. On failure it shows the error as a toast. The Compose
 * states are read when the button is clicked or when the callbacks run, not when the button is
 * built.
 */
package com.brabevex.android.tto.fragment

import android.widget.Toast
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.AgoraAppState
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.tto.RequestBodyAppliedCouponDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyDto
import com.brabevex.android.network.tto.TtoCartsRequestBodyProductDto
import com.brabevex.android.tto.model.TtoCartsData
import com.brabevex.android.tto.model.TtoPurchasableItemCardData
import com.brabevex.android.util.Const
import com.brabevex.vittie.PaymentModule

class PaymentButtonContent(
    private val paymentId: State<Int?>,
    private val compositeItemIds: SnapshotStateList<Int>?,
    private val itemIds: SnapshotStateList<Int>?,
    private val selectedTtoProducts: State<List<TtoPurchasableItemCardData>?>,
    private val shouldShowAlertDialog: MutableState<Boolean>,
    private val view: ComposeView,
    private val data: TtoCartsData,
    private val fragment: TtoCartFragment,
    private val showNewTto: Boolean,
    private val ttoContext: String?,
    private val appState: AgoraAppState?
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                shouldShowAlertDialog.value = false

                // Analytics
                fragment.requireContext().run {
                    Events.sendEvent(
                        this,
                        "TTO Product Selection",
                        "TTO Proceed to Checkout",
                        hashMapOf(
                            "total_value" to data.totalAmount?.value,
                            "number_of_products" to selectedTtoProducts.value?.size,
                            "tto_version" to if (showNewTto) 2 else 1,
                            "product_ids" to selectedTtoProducts.value?.joinToString {
                                "${it.id}"
                            }
                        )
                    )
                }

                fragment.viewModel.createPayment(
                    ttoDataSource = Furlink.ttoNetworkDataSource,
                    itemIds = itemIds?.ifEmpty { null },
                    compositeItemIds = compositeItemIds?.ifEmpty { null },
                    body = TtoCartsRequestBodyDto(
                        products = selectedTtoProducts.value?.map {
                            // Each selected card becomes a product entry with its id, type and a
                            // true flag. With no selection, products is an empty list.
                            TtoCartsRequestBodyProductDto(it.id, it.product.type, true)
                        }.orEmpty(),
                        appliedCoupon = if (data.appliedOffer.id != 0 && data.appliedOffer.code != "") {
                            RequestBodyAppliedCouponDto(
                                data.appliedOffer.id,
                                data.appliedOffer.code
                            )
                        } else {
                            null
                        }
                    ),
                    onSuccess = {
                        paymentId.value?.run {
                            PaymentModule.paymentId = this.toString()
                            PaymentModule.cityId =
                                (appState?.cityId?.value ?: 1).toString()
                            PaymentModule.pinCode =
                                appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
                            // The listener and all the other PaymentModule fields are set before
                            // launch(1) is called.
                            PaymentModule.paymentListener = CartPaymentListener(fragment)
                            PaymentModule.launch(1)
                        }
                    },
                    onFailure = {
                        view.context?.let { context ->
                            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                        }
                    },
                    ttoContext = ttoContext
                )
            }
        ) {

        }
    }
}
