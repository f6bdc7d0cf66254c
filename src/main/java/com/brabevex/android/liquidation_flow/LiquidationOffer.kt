/*
 * Fetches liquidation-offer widgets for the cart's rent and buy sides and adds products to the
 * cart from such a widget, writing results into AgoraAppState. getLiquidationOfferProducts reads
 * each side's discount id from the cart's progress bar and, for each side not yet loaded, calls
 * getLiquidationOffer, which fetches on IO and hands back the widget or null on Main.
 * addToCartFromLiquidationOfferWidget runs in the given ViewModel's scope and updates cart state
 * before its optional callbacks.
 */
package com.brabevex.android.liquidation_flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.network.util.Status
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LiquidationOffer {

    /**
     * updatedData gets the widget only on SUCCESS status, and null on any other status or
     * exception; GlobalScope ties the request to no screen lifecycle.
     */
    private fun getLiquidationOffer(discountId: Int, updatedData: (LiquidationOfferWidgetDto?) -> Unit) {
        CoroutineExceptionHandler { _, _ ->
            updatedData(null)
        }.let { handler ->
            GlobalScope.launch(handler + Dispatchers.IO) {
                try {
                    Furlink.getLiquidationOfferDataSource().getLiquidationOfferWidget(discountId).let {
                        // Switches to Main so the callback can update app state from the UI
                        // thread.
                        withContext(Dispatchers.Main) {
                            if (it.status == Status.SUCCESS) {
                                updatedData(it.data)
                            } else {
                                updatedData(null)
                            }
                        }
                    }
                } catch (e: Exception) {
                    updatedData(null)
                }
            }
        }
    }

    fun getLiquidationOfferProducts(appState: AgoraAppState) {
        val rentLoaded = appState.liquidationOfferWidgetForRent.value != null
        // -1 marks a missing discount id, e.g. when rentData or its progress bar is null, and then
        // no request is made.
        val discountIdForRent = appState.cartDto.value?.rentData?.progressBar?.discountId ?: -1
        if(!rentLoaded && discountIdForRent != -1) {
            getLiquidationOffer(discountIdForRent) {
                appState.updateLiquidationOfferWidgetForRent(it)
            }
        }
        // Checked only after the rent branch, so an already loaded buy widget never blocks the
        // rent fetch.
        if(appState.liquidationOfferWidgetForBuy.value != null) return
        val discountIdForBuy = appState.cartDto.value?.buyData?.progressBar?.discountId ?: -1
        if(discountIdForBuy != -1) {
            getLiquidationOffer(discountIdForBuy) {
                appState.updateLiquidationOfferWidgetForBuy(it)
            }
        }
    }


    fun addToCartFromLiquidationOfferWidget(
        viewModel: ViewModel,
        cartDataSource: CartNetworkDataSource,
        cityId: String,
        pinCode: String,
        cartId: Int,
        productId: Int,
        tenure: Int?,
        appState: AgoraAppState?,
        successCallBack: ((CartDataDto) -> Unit)? = null,
        failureCallBack: (() -> Unit)? = null
    ) {
        // Catches exceptions thrown inside the launched coroutine, such as from addToCart, and
        // reports them as failure.
        CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            failureCallBack?.invoke()
        }.let {
            // Only errors raised while launching reach this catch; errors inside the coroutine go
            // to the handler.
            try {
                viewModel.viewModelScope.launch(it) {
                    val response = cartDataSource.addToCart(cityId, pinCode, cartId.toString(), productId, tenure)
                    withContext(Dispatchers.Main) {

                        if(response.status == Status.SUCCESS) {
                            // On SUCCESS with null data, cart state is set to null and neither
                            // callback runs.
                            appState?.updateCartState(response.data)

                            if(successCallBack != null) {
                                response.data?.let { successCallBack.invoke(it) }
                            }

                        } else {
                            if(failureCallBack != null) {
                                failureCallBack.invoke()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if(failureCallBack != null) {
                    failureCallBack.invoke()
                }
            }
        }

    }

}
