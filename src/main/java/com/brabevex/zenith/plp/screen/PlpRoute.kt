/*
 * Drives the product listing screen by observing catalogue, cart and user-update LiveData from the
 * view model and the global ZenState, then turning them into grid data, a plan label and bottom
 * bar data for PlpScreen2. User actions come back through PlpScreen2 callbacks. Cart actions go
 * through addToCart and removeFromCart, which call the view model and then refetch the cart, so
 * the outcome comes back as a new cartState value and the when block rebuilds the grid. Tile
 * spinners are set by updateLoadingStateOfItem, which edits the category's product list in place.
 * Plan switching calls putUser, and the putUserState effect then refreshes ZenState and the plan
 * switcher data and hides the sheet.
 */
package com.brabevex.zenith.plp.screen

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import com.brabevex.android.common.formatCurrencyInIndianOrNull
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.home.CatalogueDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.toZenithUser
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.plp.mapper.toZenithGridDataList
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.PlpPlanSwitcherBottomSheetData
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithGridData
import com.brabevex.zenith.ui.component.FullscreenLoader
import com.brabevex.zenith.ui.component.PlpTileData
import com.brabevex.zenith.ui.mapper.toSubscriptionCardList
import com.brabevex.zenith.util.Const

/**
 * A non-null subscriptionDiyData switches the customer plan labels to its subscriptionPlanLabel
 * and is sent with cart calls as subscriptionPlanId. The loaded event also reports its route as
 * "subscriptions" instead of "checkout".
 */
@Composable
internal fun PlpRoute(
    viewModel: CatalogueViewModel,
    openWithCategory: String? = null,
    subscriptionDiyData: SubscriptionDiyData? = null,
    diyType: String? = null,
    onNavigate: (CatalogueDirection, Any?) -> Unit,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onNavigateToCart: (String) -> Unit,
    onProductClick: (String, String) -> Unit
) {
    // The state is null until the LiveData emits. If both this and cartState are still null, no
    // when branch matches and the grid stays null, so neither the loader nor the screen is drawn.
    val catalogueState = viewModel.catalogueData.observeAsState()

    val cartState = viewModel.getCartResponse.observeAsState()
    val putUserState = viewModel.putUserData.observeAsState()

    val user = ZenState.zenithUser.observeAsState()
    // Keeps the last catalogue taken from a success state, so a cart success can rebuild the grid
    // from it even when the catalogue state has not changed.
    val catalogueDto = remember { mutableStateOf<CatalogueDto?>(null) }
    // Maps a filter key to its selected values and is shared with PlpScreen2. Applying filters
    // replaces all entries, and clearing them empties the map.
    val userSelectedFilterOptions = remember { mutableStateMapOf<String, List<String>>() }

    val showTimer = ZenState.configurations.observeAsState()

    val cityId = ZenState.cityId.observeAsState()

    val activity = LocalContext.current

    val cartResponse = remember { mutableStateOf<CartResponse?>(null) }

    val zenithGridData = remember { mutableStateOf<ZenithGridData?>(null) }

    // An empty string means no category is chosen yet; the catalogue effect below fills it on the
    // first success.
    val selectedCategory = remember { mutableStateOf(openWithCategory ?: "") }

    // Holds the name of the plan whose switch request is in flight. It is null when no switch is
    // pending and is cleared by the putUser success effect.
    val loadingSubscriptionCard = remember { mutableStateOf<String?>(null) }

    val bottomBarData = remember { mutableStateOf<BottomBarData2?>(null) }

    // If the current plan label is "X", the initial text is "X Plan"; a blank or null label gives
    // null. Each cart success overwrites this value.
    val currentPlan = remember { mutableStateOf(if (ZenState.getCurrentPlanLabel().isNullOrBlank()) null else "${ZenState.getCurrentPlanLabel()} Plan") }

    // Set only by onPlanSelected, so the putUser effect sends its event only for switches started
    // from this screen.
    val isNewPlanSelected = remember { mutableStateOf(false) }

    // Makes sure the catalogue-loaded event is sent at most once while this composable stays in
    // composition.
    val loadedEventSent = remember {
        mutableStateOf(false)
    }
    // With skipHalfExpanded the sheet is either hidden or fully expanded. The putUser success
    // effect hides it after a plan switch.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Picks, among the plans for the city key taken from Unlmtd's app state, the plan whose
    // cityPlanId matches the user's lastSelectedPlanId, and keeps its name. With no city entry or
    // no match, the value is null.
    val currentSelectedSubscriptionCard =
        remember { mutableStateOf(ZenState.configurations.value?.subscriptionPlans?.get(Unlmtd.unlmtdAppState.cityId.value.toString())?.find { it?.cityPlanId == ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId }?.name) }

    // Built once from the values at first composition and rebuilt on each putUser success. The
    // last argument is true only when the user's cart holds at least one item.
    val planSwitcherData = remember {
        val cartItemsCount = ZenState.zenithUser.value?.unlmtd?.cartItemsCount ?: 0
        mutableStateOf<PlpPlanSwitcherBottomSheetData?>(
            PlpPlanSwitcherBottomSheetData(
                ZenState.configurations.value?.subscriptionPlans?.get(Unlmtd.unlmtdAppState.cityId.value.toString())
                    ?.toSubscriptionCardList(cartItemsCount) ?: emptyList(),
                currentSelectedSubscriptionCard.value,
                loadingSubscriptionCard.value,
                cartItemsCount > 0
            )
        )
    }

    // Keyed on the emitted value, so it runs again for each new putUser result. Non-success values
    // are ignored.
    LaunchedEffect(key1 = putUserState.value) {
        if (putUserState.value is UiState.Success) {
            val data = (putUserState.value as? UiState.Success)?.data
            // Converts the returned user and passes it the existing userState before storing it in
            // ZenState.
            ZenState.updateZenithUser(data?.user?.toZenithUser(ZenState.zenithUser.value?.userState))
            // Cleared before the sheet data is rebuilt, so the new data carries no spinner on any
            // plan card.
            loadingSubscriptionCard.value = null
            currentSelectedSubscriptionCard.value = ZenState.configurations.value?.subscriptionPlans?.get(
                Unlmtd.unlmtdAppState.cityId.value.toString()
            )
                ?.find { it?.cityPlanId == data?.user?.unlmtd?.lastSelectedPlanId }?.name
            // Read after the ZenState update, then used both to build the card list and for the
            // flag that the cart is non-empty.
            val cartItemsCount = ZenState.zenithUser.value?.unlmtd?.cartItemsCount ?: 0
            planSwitcherData.value = PlpPlanSwitcherBottomSheetData(
                ZenState.configurations.value?.subscriptionPlans?.get(Unlmtd.unlmtdAppState.cityId.value.toString())
                    ?.toSubscriptionCardList(cartItemsCount) ?: emptyList(),
                currentSelectedSubscriptionCard.value,
                loadingSubscriptionCard.value,
                cartItemsCount > 0
            )
            // Resets the flag once the event is sent, so later putUser successes not started by
            // onPlanSelected do not send it again.
            if (isNewPlanSelected.value) {
                EventHelper.planSwitcherBottomSheetOpened()
                isNewPlanSelected.value = false
            }
            // hide() suspends until the animation ends, which is allowed here because
            // LaunchedEffect runs in a coroutine.
            if (sheetState.isVisible) sheetState.hide()
        }
    }

    // Stops the default category from being picked again on later catalogue reloads, such as after
    // applying filters, which would otherwise overwrite the user's choice.
    val isCategoryInitialised = remember { mutableStateOf(false) }

    // Select the first category once the catalogue has loaded, unless one was given
    LaunchedEffect(key1 = catalogueState.value) {
        // With categories [A, B] and no category passed in, "A" is selected. With an empty list,
        // the value stays "" but the flag is still set, so no later retry happens.
        if (catalogueState.value is UiState.Success && !isCategoryInitialised.value && selectedCategory.value.isBlank()) {
            selectedCategory.value =
                (catalogueState.value as UiState.Success<CatalogueDto?>).data?.categories?.getOrNull(
                    0
                )?.name
                    ?: ""
            isCategoryInitialised.value = true
        }
    }

    when {
        // While either request loads, nothing is recomputed and the previous grid stays on screen.
        // The catalogue loading flag is passed on as isLoading.
        catalogueState.value is UiState.Loading || cartState.value is UiState.Loading -> {
            // Don't do anything
        }

        // The cart branch comes before the catalogue branch, so when both have succeeded this
        // branch also refreshes the catalogue at its end.
        cartState.value is UiState.Success -> {
            cartResponse.value = (cartState.value as? UiState.Success<CartResponse>)?.data
            // Inside this branch the check is always true. This first pass uses the catalogueDto
            // kept from an earlier composition, which is still null on the very first success.
            zenithGridData.value = if (cartState.value is UiState.Success) {
                catalogueDto.value?.toZenithGridDataList(cartResponse.value)
            } else {
                catalogueDto.value?.toZenithGridDataList(null)
            }

            val currentSubscribedPlan = "${cartResponse.value?.cityPlan?.plan?.label} Plan"
            val consumedItems = cartResponse.value?.totalCartItems
            val capItems = cartResponse.value?.cityPlan?.fupPolicy?.totalCap

            // Customers get the subscriptionDiyData label with maximumAllowedItems as the cap,
            // while other users get the cart's plan label with fupPolicy.totalCap. For example,
            // plan "X" with 3 of 5 items used shows "X Plan - 3/5", and 0 items used shows just "X
            // Plan".
            if (ZenState.zenithUser.value?.userState == "customer") {
                if (consumedItems != null && cartResponse.value?.maximumAllowedItems != null && consumedItems > 0) {
                    currentPlan.value =
                        "${subscriptionDiyData?.subscriptionPlanLabel} - $consumedItems/${cartResponse.value?.maximumAllowedItems}"
                } else {
                    currentPlan.value = currentSubscribedPlan
                }
            } else {
                if (consumedItems != null && capItems != null && consumedItems > 0) {
                    currentPlan.value =
                        "$currentSubscribedPlan - $consumedItems/$capItems"
                } else {
                    currentPlan.value = currentSubscribedPlan
                }
            }

            // A basePrice of "1499.00" splits to "1499" and becomes 1499L. A missing or
            // non-numeric value gives null, so the bottom bar shows no price.
            val basePrice = try {
                cartResponse.value?.cityPlan?.pricing?.basePrice?.split(".")?.getOrNull(0)?.toLongOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // The price becomes the formatted currency plus "/month", or "" when either basePrice
            // or the formatting result is null. The cap comes from the same source as the plan
            // label above.
            bottomBarData.value = if (ZenState.zenithUser.value?.userState == "customer") {
                BottomBarData2(
                    planName = "${subscriptionDiyData?.subscriptionPlanLabel} plan",
                    itemCount = cartResponse.value?.totalCartItems ?: 0,
                    maxCount = cartResponse.value?.maximumAllowedItems ?: 0,
                    price = basePrice?.formatCurrencyInIndianOrNull()?.let { price -> "$price/month" } ?: ""
                )
            } else {
                BottomBarData2(
                    planName = "${cartResponse.value?.cityPlan?.plan?.label} plan",
                    itemCount = cartResponse.value?.totalCartItems ?: 0,
                    maxCount = cartResponse.value?.cityPlan?.fupPolicy?.totalCap ?: 0,
                    price = basePrice?.formatCurrencyInIndianOrNull()?.let { price -> "$price/month" } ?: ""
                )
            }

            // Takes the newest catalogue and rebuilds the grid with the current cart, so both a
            // catalogue reload and a cart update show on screen.
            if (catalogueState.value is UiState.Success) {
                catalogueDto.value =
                    (catalogueState.value as? UiState.Success<CatalogueDto>)?.data
                zenithGridData.value = if (cartState.value is UiState.Success) {
                    catalogueDto.value?.toZenithGridDataList(cartResponse.value)
                } else {
                    catalogueDto.value?.toZenithGridDataList(null)
                }
            }
        }

        // Any cart success was already handled by the branch above, so here the cart-less mapping
        // with null is the one that runs.
        catalogueState.value is UiState.Success -> {
            catalogueDto.value = (catalogueState.value as? UiState.Success<CatalogueDto>)?.data
            zenithGridData.value = if (cartState.value is UiState.Success) {
                catalogueDto.value?.toZenithGridDataList(cartResponse.value)
            } else {
                catalogueDto.value?.toZenithGridDataList(null)
            }
        }
    }

    // Intercepts the system back press and hands it to the caller's onBackClick.
    BackHandler {
        onBackClick()
    }

    zenithGridData.value.let { value ->
        when (value) {
            null -> {
                // A null grid shows the loader only while the catalogue loads; in any other state
                // nothing is drawn.
                if (catalogueState.value is UiState.Loading) {
                    FullscreenLoader()
                }
            }

            else -> {
                // Sends the event with whatever category is selected at first render and marks it
                // as sent.
                if (!loadedEventSent.value) {
                    loadedEventSent.value = true
                    EventHelper.productCatalogueLoaded(
                        productCategory = selectedCategory.value,
                        route = if (subscriptionDiyData == null) "checkout" else "subscriptions"
                    )
                }
                PlpScreen2(
                    plpGridData = value,
                    selectedCategory = selectedCategory.value,
                    bottomBarData = bottomBarData.value,
                    isLoading = catalogueState.value is UiState.Loading,
                    sheetState = sheetState,
                    planSwitcherText = currentPlan.value,
                    planSwitcherData = planSwitcherData.value,
                    userSelectedFilterOptions = userSelectedFilterOptions,
                    onNavigate = onNavigate,
                    onNewCategorySelected = {
                        selectedCategory.value = it
                    },
                    onProductClick = {
                        onProductClick(it, selectedCategory.value)
                    },
                    subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
                    diyType = diyType,
                    onAddToCartClicked = { clickedItem ->

                        EventHelper.addedToCart(
                            screenName = "UNLMTD PLP",
                            productId = clickedItem.productId,
                            productCategory = selectedCategory.value
                        )

                        val responseToShow = if (ZenState.user?.value == null) {
                            // A signed-out user is sent to login, and no tile is marked loading.
                            onNavigate(CatalogueDirection.LOGIN, null)
                        } else {
                            // Sets isLoading on the tapped tile in the selected category, then
                            // stores a copy of the returned grid in the state.
                            zenithGridData.value = zenithGridData.value?.updateLoadingStateOfItem(
                                clickedItem, selectedCategory.value
                            )?.copy()
                            addToCart(
                                viewModel = viewModel,
                                item = clickedItem,
                                subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
                                onSuccess = AddToCartSuccessToast(activity),
                                onError = AddToCartMessageHandler(
                                    clickedItem,
                                    activity,
                                    zenithGridData,
                                    selectedCategory
                                )
                            )
                        }
                        responseToShow
                    },
                    onSearchClick = onSearchClick,
                    onNavigateToCart = {
                        onNavigateToCart(selectedCategory.value)
                    },
                    onRemoveFromCartClicked = { clickedItem ->
                        // With no cart item id no request is sent, so the tile is not marked loading.
                        val cartItemId = cartResponse.value?.cartItems?.find { it?.product?.productId == clickedItem.productId }?.id
                        zenithGridData.value = zenithGridData.value?.updateLoadingStateOfItem(
                            clickedItem, selectedCategory.value, isLoading = cartItemId != null
                        )?.copy()
                        removeFromCart(
                            viewModel = viewModel,
                            cartItemId = cartItemId,
                            item = clickedItem,
                            subscriptionPlanId = subscriptionDiyData?.subscriptionPlanId,
                            onSuccess = RemoveFromCartSuccessHandler(
                                clickedItem,
                                activity,
                                selectedCategory
                            ),
                            onError = RemoveFromCartMessageHandler(
                                clickedItem,
                                activity,
                                zenithGridData,
                                selectedCategory
                            )
                        )
                    },

                    onNotifyMeClicked = { clickedItem ->
                        Toast.makeText(
                            activity,
                            "Thanks for notifying us. We're working hard to get the product in stock as soon as possible",
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    onClearAllFiltersClicked = {
                        userSelectedFilterOptions.clear()
                        viewModel.getCatalogue(
                            homeDataSource = ZenithNetLink.homeDataSource,
                            cityPlanId = (ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId
                                ?: -1).toString(),
                            pincode = (ZenState.pincode.value
                                ?: Const.DEFAULT_PIN_CODE_INT).toString(),
                            filters = null
                        )
                        EventHelper.plpFiltersClearAllTapped()
                    },
                    onApplyFiltersClicked = {
                        if (it.isNotEmpty()) {
                            // Replaces the previous selection instead of merging into it, so keys
                            // that are not in the new selection are dropped.
                            userSelectedFilterOptions.clear()
                            it.forEach { (t, u) ->
                                userSelectedFilterOptions[t] = u
                            }
                            // Because the guard above makes the map non-empty, filters is always
                            // the map here. The selected category is sent as the dimension.
                            viewModel.getCatalogue(
                                homeDataSource = ZenithNetLink.homeDataSource,
                                cityPlanId = (ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId
                                    ?: -1).toString(),
                                dimension = selectedCategory.value,
                                pincode = (ZenState.pincode.value
                                    ?: Const.DEFAULT_PIN_CODE_INT).toString(),
                                filters = if (userSelectedFilterOptions.isEmpty()) null else userSelectedFilterOptions
                            )
                            EventHelper.plpFiltersApplied()
                        }
                    },
                    onPlanSelected = { selectedPlan ->
                        isNewPlanSelected.value = true
                        loadingSubscriptionCard.value = selectedPlan.name
                        planSwitcherData.value = planSwitcherData.value?.copy(
                            currentLoadingItem = loadingSubscriptionCard.value
                        )
                        val requestBody =
                            Util.createJsonRequestBody("cityPlanId" to selectedPlan.cityPlanId)
                        viewModel.putUser(
                            requestBody = requestBody,
                            homeDataSource = ZenithNetLink.homeDataSource,
                            onSuccess = PlpUserStateHandler(putUserState, viewModel)

                        )
                    },
                    onBackClick = onBackClick
                )
            }

        }
    }
}

/**
 * Finds the category by name and the product by productId, then puts a copy with the given
 * isLoading into the same list slot. Because this writes into the existing list, the product list
 * must be mutable, and the receiver is returned unchanged as an object. For example, product id 7
 * at index 2 of category "A" becomes productsList[2] = copy(isLoading = true). If the category or
 * the product is not found, nothing changes.
 */
internal fun ZenithGridData.updateLoadingStateOfItem(
    itemToSearch: PlpTileData,
    category: String,
    isLoading: Boolean = true
): ZenithGridData {
    val categoryItem = items?.find {
        it?.name == category
    }

    val productsList = categoryItem?.productsList
    // Falls back to -1 when the category or its product list is missing, which skips the update
    // below.
    val itemIndex = productsList?.indexOfFirst { it?.productId == itemToSearch.productId } ?: -1

    if (itemIndex != -1 && productsList != null) {
        val productItem = productsList.getOrNull(itemIndex)
        if (productItem != null) {
            productsList[itemIndex] =
                productItem.copy(isLoading = isLoading) // Update the boolean property
        }
    }
    return this
}

/**
 * Collects the request ids, using 0 for missing product and plan ids and the defaults for city and
 * pincode, then calls the view model. After a successful add it refetches the cart without VAS,
 * and the fresh cart response goes to onSuccess.
 */
private fun addToCart(
    viewModel: CatalogueViewModel,
    item: PlpTileData,
    subscriptionPlanId: Int? = null,
    onSuccess: (CartResponse) -> Unit,
    onError: (String) -> Unit
) {
    val dataSource = ZenithNetLink.catalogueDataSource
    // A missing plan is sent as 0 here, while the catalogue reloads send -1.
    val cityPlanId =
        ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: 0
    val productId = item.productId ?: 0
    val plutusProductId = item.plutusProductId ?: 0
    val cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT
    val pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT
    viewModel.addToCart(
        dataSource = dataSource,
        plan = cityPlanId,
        productId = productId,
        plutusProductId = plutusProductId,
        cityId = cityId,
        pincode = pincode,
        subscriptionPlanId = subscriptionPlanId,
        onError = {
            if (it.isNotBlank())
                onError(it)
        },
        onSuccess = {
            viewModel.getCart(
                cityId = ZenState.cityId.value?.toString() ?: "",
                pincode = ZenState.pincode.value?.toString()
                    ?: "",
                cityPlanId = ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId?.toString()
                    ?: "",
                excludeVas = true,
                subscriptionPlanId = subscriptionPlanId,
                catalogueDataSource = ZenithNetLink.catalogueDataSource,
                onSuccess = { response -> onSuccess(response) },
                onError = CartErrorForwarder(onError)
            )
        }
    )
}

/**
 * Does nothing when cartItemId is null, which matches the tile not being marked loading in the
 * caller. The quantity sent is always 1.
 */
private fun removeFromCart(
    viewModel: CatalogueViewModel,
    cartItemId: Int?,
    item: PlpTileData,
    subscriptionPlanId: Int? = null,
    onSuccess: (CartResponse) -> Unit,
    onError: (String) -> Unit
) {
    cartItemId?.let {
        val dataSource = ZenithNetLink.catalogueDataSource
        // A subscriptionPlanId that is neither null nor -1 is sent in place of cityPlanId, and in
        // the other body a missing plan falls back to 0.
        val requestBody =
            if (subscriptionPlanId != null && subscriptionPlanId != -1) Util.createJsonRequestBody(
                "quantity" to 1,
                "cityId" to (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT),
                "plutusProductId" to (item.plutusProductId ?: 0),
                "cartItemId" to cartItemId,
                "subscriptionPlanId" to subscriptionPlanId,
                "pincode" to (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT)
            ) else Util.createJsonRequestBody(
                "quantity" to 1,
                "cityId" to (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT),
                "plutusProductId" to (item.plutusProductId ?: 0),
                "cityPlanId" to (ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: 0),
                "cartItemId" to cartItemId,
                "pincode" to (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT)
            )

        // Unlike addToCart, errors from the remove call go straight to onError without dropping
        // blank messages.
        viewModel.removeCartItem(
            catalogueDataSource = dataSource,
            requestBody = requestBody,
            onSuccess = {
                viewModel.getCart(
                    cityId = ZenState.cityId.value?.toString() ?: "",
                    pincode = ZenState.pincode.value?.toString()
                        ?: "",
                    cityPlanId = ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId?.toString()
                        ?: "",
                    excludeVas = true,
                    subscriptionPlanId = subscriptionPlanId,
                    catalogueDataSource = ZenithNetLink.catalogueDataSource,
                    onSuccess = { response -> onSuccess(response) },
                    onError = RemoveFromCartErrorForwarder(onError)

                )
            },
            onError = onError
        )
    }
}
