/*
 * Confirms a swap or return chosen in a bottom sheet. It first logs an analytics event for that
 * type. It then either warns that the swap limit is exceeded or asks the view model to modify the
 * subscription. A successful modify chains into GetCartAction to refetch the cart, and a modify
 * error message goes to the snackbar. Every path ends by launching a hide of the sheet.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit so an instance can be passed directly wherever a no-argument callback such
 * as a click handler is expected.
 */
internal class DiyActionConfirm(
    private val diyType: String?,
    private val cartResponse: CartResponse?,
    private val subscriptionDiyData: SubscriptionDiyData?,
    private val scope: CoroutineScope,
    private val viewModel: CatalogueViewModel,
    private val showSnackBar: (String) -> Unit,
    private val onSuccess: () -> Unit,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Types other than SWAP and RETURN log no event but still go through the same checks
        // below.
        if (diyType == "SWAP") {
            EventHelper.mySubscriptionsSwapProductConfirmed()
        } else if (diyType == "RETURN") {
            EventHelper.returnProductConfirmed()
        }
        when {
            // More items picked for swap than the plan allows: warn instead of modifying
            diyType == "SWAP" &&
                (
                    cartResponse?.totalPickupCartItems ?: 0
                    ) > (subscriptionDiyData?.allowedSwapProductCount ?: 0) -> {
                // Missing counts become 0. For example, 3 pickup items against an allowance of 2
                // warns. A null cart never warns, and with null subscription data any pickup item
                // warns (1 > 0).
                scope.launch { swapLimitSnackBar(showSnackBar, subscriptionDiyData) }
            }
            else -> {
                // A null subscriptionDiyData turns both ids into -1, so the modify call is skipped
                // with no message to the user.
                if ((subscriptionDiyData?.addressId ?: -1) > 0 &&
                    (subscriptionDiyData?.subscriptionPlanId ?: -1) > 0
                ) {
                    // Only a non-null error message reaches the snackbar, through
                    // SnackBarMessageHandler.
                    viewModel.modifySubscription(
                        dataSource = ZenithNetLink.catalogueDataSource,
                        addressId = subscriptionDiyData?.addressId ?: -1,
                        subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId ?: -1,
                        onSuccess = GetCartAction(
                            viewModel,
                            subscriptionDiyData,
                            onSuccess,
                            showSnackBar
                        ),
                        onError = SnackBarMessageHandler(showSnackBar)

                    )
                }
            }
        }
        // Launched on every branch, including the warning and the skipped-modify cases, so the
        // sheet closes whatever the outcome.
        scope.launch { hideSheetAfterAction(sheetState) }
    }
}
