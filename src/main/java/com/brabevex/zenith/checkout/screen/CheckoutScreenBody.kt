/*
 * Renders a checkout screen with three parts: a scrollable list of add-on pack cards built from a
 * successful checkout response, a bottom bar with the delivery address and cart total, and a
 * fullscreen loader drawn over both. The screen holds no state of its own. The caller supplies
 * every state holder, and the card and bar callbacks write into them: selectedIds, the sheet type,
 * the current pack, the chosen address and the loading flag. The caller and CheckoutViewModel then
 * act on those values. Payment goes through the bottom bar's onPaymentSuccess, which builds a
 * CityPlanRequest, shows the loader, calls viewModel.getCheckoutUrl and passes any redirect token
 * to the onPaymentSuccess lambda.
 */
package com.brabevex.zenith.checkout.screen

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.checkout.CheckoutResponseDto
import com.brabevex.android.zenith.network.checkout.ServicePackDto
import com.brabevex.android.zenith.network.subscription.SubscriptionAddressResponse
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.checkout.component.CheckoutBottomBar
import com.brabevex.zenith.checkout.component.VasCard
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.component.FullscreenLoader
import com.brabevex.zenith.ui.unlmtdBackground
import com.brabevex.zenith.ui.unlmtdVasFlexi
import com.brabevex.zenith.ui.unlmtdVasScreenBackgroundColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every dependency comes in through the constructor, so one instance draws one configuration of
 * the screen. The State and MutableState fields are read inside the composable invoke, so a change
 * to any of them triggers recomposition.
 */
internal class CheckoutScreenBody(
    private val modifier: Modifier,
    private val checkoutState: State<UiState<CheckoutResponseDto>>,
    private val addressState: State<UiState<AddressDataDto>>,
    private val cartState: State<UiState<CartResponse>>,
    private val renewalCityPlanId: Int?,
    private val selectedIds: SnapshotStateList<Int>,
    private val viewModel: CheckoutViewModel,
    private val cityPlanId: Int,
    private val isVasRemovedState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val subscriptionPlanId: Int?,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheetState: MutableState<CheckoutBottomSheetType>,
    private val currentServicePackState: MutableState<ServicePackDto?>,
    private val selectedAddressIdState: MutableState<Int>,
    private val context: android.content.Context,
    private val refreshToggleState: MutableState<Boolean>,
    private val deliveryAddressId: Int?,
    private val deliveryAddressState: State<UiState<SubscriptionAddressResponse>>,
    private val isScreenLoadingState: MutableState<Boolean>,
    private val onPaymentSuccess: (String) -> Unit,
) {
    /**
     * The operator form lets a caller draw the screen by calling the instance like a function.
     */
    @Composable
    operator fun invoke() {
        // A Box stacks its children, so the loader drawn after the Column is painted on top of the
        // screen content.
        Box(
            modifier = modifier.background(unlmtdVasScreenBackgroundColor),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Any state other than UiState.Success, such as loading or error, gives null data.
                // Then nothing is drawn inside the Column, and only the background and possibly
                // the loader appear.
                val state = checkoutState.value
                val data = (state as? UiState.Success<CheckoutResponseDto>)?.data
                val vasSubtitle = "Add to plan"
                val vasUnselectedTitle = "Remove"
                if (data != null) {
                    // weight(1f) gives the scrolling list all the height left over, so the bottom
                    // bar below it stays at the bottom of the outer Column.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .fillMaxHeight()
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null servicePacks list draws no cards. A null pack still draws a card,
                        // with every field null, and selectedIds.contains(null) is false, so it
                        // counts as unselected.
                        data.servicePacks?.forEach { pack ->
                            val title = pack?.label
                            val salePrice = pack?.displaySalePrice
                            val originalPrice = pack?.displayGrossPrice
                            // Only the first service entity of a pack supplies the description and
                            // icons. A pack with an empty serviceEntities list gets null for both.
                            val description = pack?.serviceEntities?.firstOrNull()?.displayFeatures?.description
                            // Selection is decided only by whether the pack id is in selectedIds.
                            // With selectedIds [5], pack 5 gets unlmtdBackground and the added
                            // icon, while pack 7 gets unlmtdVasFlexi and the removed icon.
                            val backgroundColor =
                                if (selectedIds.contains(pack?.id)) {
                                    unlmtdBackground // selected background
                                } else {
                                    unlmtdVasFlexi // unselected background
                                }
                            val image =
                                if (selectedIds.contains(pack?.id)) {
                                    pack
                                        ?.serviceEntities
                                        ?.firstOrNull()
                                        ?.displayFeatures
                                        ?.iconUrl
                                        ?.added
                                } else {
                                    pack
                                        ?.serviceEntities
                                        ?.firstOrNull()
                                        ?.displayFeatures
                                        ?.iconUrl
                                        ?.removed
                                }
                            val isSelected = selectedIds.contains(pack?.id)
                            VasCard(
                                title = title,
                                subtitle = salePrice,
                                originalPrice = originalPrice,
                                description = description,
                                backgroundColor = backgroundColor,
                                imageUrl = image,
                                selectedTitle = vasSubtitle,
                                unselectedTitle = vasUnselectedTitle,
                                isSelected = isSelected,
                                onAddToPlan = {
                                    if (!selectedIds.contains(pack?.id)) {
                                        // checkVas runs only for a pack that is not yet selected
                                        // and has a non-null id. The steps after it run on every
                                        // tap: clear the removed flag, update the list through
                                        // collapseSelectedId, assign it to the view model, then
                                        // recompute the price from this same checkout data.
                                        pack?.id?.let { viewModel.checkVas(it, cityPlanId) }
                                    }
                                    isVasRemovedState.value = false
                                    val id = pack?.id
                                    collapseSelectedId(selectedIds, id)
                                    viewModel.selectedIds = selectedIds
                                    viewModel.calculatePrice(data)
                                },
                                onRemove = {
                                    scope.launch {
                                        // With no subscription plan, the sheet is shown first, and
                                        // the sheet type and pack (possibly null) are set after
                                        // show() resumes. With a plan, a null pack does nothing,
                                        // and a non-null pack is stored before the sheet opens.
                                        if (subscriptionPlanId == null) {
                                            sheetState.show()
                                            selectedBottomSheetState.value = CheckoutBottomSheetType.REMOVE_MEMBERSHIP
                                            currentServicePackState.value = pack
                                        } else {
                                            pack?.let {
                                                currentServicePackState.value = it
                                                sheetState.show()
                                                selectedBottomSheetState.value =
                                                    CheckoutBottomSheetType.REMOVE_MEMBERSHIP
                                            }
                                        }
                                    }
                                },
                                learnMoreText = "Learn more",
                                onLearnMore = {
                                    currentServicePackState.value = pack

                                    if (subscriptionPlanId == null) {
                                        // currentServicePackState is already set before either
                                        // branch launches, so both paths open the MEMBERSHIP sheet
                                        // with the tapped pack as the current one. show() is a
                                        // suspend call, so it runs inside scope.launch.
                                        scope.launch {
                                            sheetState.show()
                                            selectedBottomSheetState.value = CheckoutBottomSheetType.MEMBERSHIP
                                        }
                                    } else {
                                        scope.launch {
                                            currentServicePackState.value = pack
                                            sheetState.show()
                                            selectedBottomSheetState.value = CheckoutBottomSheetType.MEMBERSHIP
                                        }
                                    }
                                },
                            )
                            // The 12dp gap follows every card, including the last one.
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }
                    // Before any user pick, the address is the default address, or else the first
                    // delivery address. It is null when the address state is not Success.
                    val addressResponse =
                        (addressState.value as? UiState.Success<AddressDataDto>)?.data
                    var address =
                        addressResponse?.defaultAddress
                            ?.address
                            ?: addressResponse?.deliveryAddresses?.firstOrNull()?.address

                    // An address picked by the user takes precedence over the default one
                    if (selectedAddressIdState.value != -1) {
                        // -1 means no pick. A picked id that is not in deliveryAddresses keeps the
                        // fallback address. For example, pick 42 with ids [10, 42] shows address
                        // 42, while pick 99 shows the default address.
                        if (addressResponse != null) {
                            val selectedAddressId = selectedAddressIdState.value
                            val selectedAddress = addressResponse.deliveryAddresses
                                ?.find { it?.id == selectedAddressId }
                            address = selectedAddress?.address ?: address
                        }
                    }

                    val cartResponse =
                        (cartState.value as? UiState.Success<CartResponse>)?.data
                    // The price is the display string of the cart's total amount due. It stays
                    // null until the cart state is Success.
                    val price =
                        cartResponse
                            ?.paymentParticulars
                            ?.totalAmountDue
                            ?.displayValue

                    // Every label and the delivery window are fixed English strings passed
                    // straight to the bar.
                    CheckoutBottomBar(
                        deliveryInfo = "DELIVERY IN 3-5 DAYS",
                        deliveryLabel = "Delivering to",
                        deliveryAddress = address,
                        priceLabel = "Price (inclusive of taxes)",
                        price = price,
                        ctaText = "Make Payment",
                        isRenew = renewalCityPlanId != null && renewalCityPlanId != -1 && renewalCityPlanId != -1,
                        onCtaClick = {
                            scope.launch {
                                // The Make Payment button only opens the MAKE_PAYMENT sheet. No
                                // checkout request is sent from this callback.
                                sheetState.show()
                                selectedBottomSheetState.value = CheckoutBottomSheetType.MAKE_PAYMENT
                            }
                        },
                        onChangeAddressClick = {
                            val intent =
                                Intent(
                                    context,
                                    Class.forName(AppNavigationHelper.getAppInfo().addressActivityPath),
                                )
                            refreshToggleState.value = true
                            intent.putExtra("fromSelectAddress", true)
                            intent.putExtra("previouslySelectedAddressId", selectedAddressIdState.value)
                            context.startActivity(intent)
                        },
                        onPaymentSuccess = {
                            val addressId =
                                selectedAddressIdState.value.takeIf { it != -1 }
                                    ?: deliveryAddressId
                                    ?: addressResponse?.defaultAddress?.id
                                    ?: addressResponse?.deliveryAddresses?.firstOrNull()?.id
                            if (addressId != null) {
                                // addressId is taken from the user's pick when it is not -1 first,
                                // then deliveryAddressId, then the default address id, then the
                                // first delivery address id. When all are null, checkout stops
                                // with only a log entry.
                                val requestData =
                                    CityPlanRequest(
                                        addressId = addressId,
                                        cityPlanId = cityPlanId.toString(),
                                        headId = deliveryAddressState.value.let { state ->
                                            val success = state as? UiState.Success
                                            // headId comes from the head of the delivery address
                                            // response. It is null whenever that state is not
                                            // Success or has no head.
                                            val response = success?.data as? SubscriptionAddressResponse
                                            val head = response?.head
                                            head?.headId
                                        },
                                        cartId = (cartState.value as? UiState.Success<CartResponse>)?.data?.id,
                                        cancelSubscriptionId = null,
                                        subscriptionPlanId = subscriptionPlanId,
                                        shouldDoRetry = false,
                                    )
                                // The loading flag is raised before the request so the loader
                                // covers the screen while it runs. This code lowers it only on
                                // failure, so after a success it stays raised while the token is
                                // passed on.
                                isScreenLoadingState.value = true

                                // The callback may receive null data. A missing paymentData or a
                                // null redirectToken goes to the failure branch.
                                viewModel.getCheckoutUrl(
                                    requestData,
                                ) { data ->
                                    if (data?.paymentData?.redirectToken != null) {
                                        // Only a non-null redirect token reaches the caller,
                                        // converted to a String.
                                        onPaymentSuccess(data.paymentData?.redirectToken.toString())
                                    } else {
                                        // On failure the loader is hidden and a log entry is written.
                                        isScreenLoadingState.value = false
                                        Log.e("CheckoutScreen", "Failed to get checkout URL")
                                    }
                                }
                            } else {
                                // When no address id is found, no request is built and the loader
                                // is never shown, so the screen stays usable.
                                Log.e("CheckoutScreen", "Address ID is null, cannot proceed with checkout")
                            }
                        },
                    )
                }
            }
            // The loader is drawn whenever the flag is true, whether or not checkout data has
            // loaded.
            if (isScreenLoadingState.value) {
                FullscreenLoader()
            }
        }
    }
}
