/*
 * Builds the catalogue search page in Compose and holds the cart actions its tiles trigger.
 * SearchScreen observes the view model's search result and cart as state and works out a tile
 * width. It logs a page-open event once, then hands everything to a themed scaffold whose bottom
 * bar is rebuilt from the latest cart value. addToCart and removeItemFromCart mark a tile as
 * loading and send the change through the view model. On success they reload the cart with updater
 * and error-handler objects; on failure they clear the flag and show a toast. City, pincode and
 * user are read from ZenState each time, with Const defaults where a value is absent.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import com.brabevex.android.common.formatCurrencyInIndianOrNull
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.Arrangement

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.unlmtdPurple4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.plp.CatalogueViewModel
import com.brabevex.zenith.subscription.main.SubscriptionDiyData
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.component.PlpTileData
import com.brabevex.zenith.ui.component.ZenithScaffold
import com.brabevex.zenith.util.Const

/**
 * Entry composable for search: the view model supplies both observed streams, and the callbacks
 * are passed down to the scaffold listener, bottom bar and content. data carries the subscription
 * details used for customers' plan labels and cart calls.
 */
@Composable
fun SearchScreen(
    modifier: Modifier = Modifier,
    viewModel: CatalogueViewModel,
    data: SubscriptionDiyData? = null,
    onNavigate: (CatalogueDirection, Any?) -> Unit,
    onNavigateToCart: () -> Unit,
    onBackClick: () -> Unit,
    onProductClick: (String) -> Unit,
) {
    // Purple field with white text and cursor; the three indicator colours are transparent, so no
    // underline shows in any focus state.
    val searchTextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = white,
        backgroundColor = unlmtdPurple4,
        cursorColor = white,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        focusedLabelColor = gray3,
        unfocusedLabelColor = gray3,
    )
    // Both LiveData streams become Compose state, so a new search result or cart value recomposes
    // this screen and rebuilds the bottom bar.
    val searchResponse = viewModel.searchResult.observeAsState()
    val cartResponse = viewModel.getCartResponse.observeAsState()
    val context = LocalContext.current
    // Mutable holder for the tile list, passed to the content builder; it is created again each
    // time this function runs.
    val searchItems = Ref.ObjectRef<List<PlpTileData?>?>()
    val configuration = LocalConfiguration.current
    // Width in dp: a 392dp screen gives (392 - 96) / 2 = 148dp per tile, and integer division
    // drops any half dp.
    val screenWidth = configuration.screenWidthDp
    // Two tiles per row, leaving 96dp for paddings and spacing
    val tileWidth = (screenWidth - 96) / 2
    // With the constant Unit key the event fires once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        EventHelper.searchPageOpened()
    }

    ZenithTheme() {
        // The bottom bar and content helpers return builders that are invoked at once; content
        // also receives the scaffold's parameter. With no pincode the city name is empty.
        ZenithScaffold(
            listener = ScaffoldNavigationListener(onBackClick, onNavigate),
            currentCityName = ZenState.pincode.value?.toString() ?: "",
            bottomBar = { searchAppBar(cartResponse.value, data, onNavigateToCart)() },
            content = { SearchScreenContent(
                modifier,
                searchTextFieldColors,
                searchResponse,
                cartResponse,
                searchItems,
                viewModel,
                tileWidth,
                onProductClick,
                data,
                context,
                onNavigate
            )(it) }
        )

    }
}

/**
 * Cart bar of the search page, built from the last loaded cart like the catalogue's: the plan with
 * the items against the cap (the subscription's allowance for customers) and the monthly base
 * price. With no cart, or an empty one, no bar is shown.
 */
private fun searchAppBar(
    cartResponse: UiState<CartResponse>?,
    data: SubscriptionDiyData?,
    onNavigateToCart: () -> Unit
): BottomBarContent {
    // Loading, error or no value yet all leave cart null, so the bar gets no data.
    val cart = (cartResponse as? UiState.Success<CartResponse>)?.data
    // Keeps the whole-rupee part of the price string: "1499.00" splits to "1499" and becomes 1499.
    // A missing or non-numeric value yields null, and the price text is then empty.
    val basePrice = cart?.cityPlan?.pricing?.basePrice?.split(".")?.getOrNull(0)?.toLongOrNull()
    // The customer check compares the user state string exactly with "customer".
    val isCustomer = ZenState.zenithUser.value?.userState == "customer"
    return BottomBarContent(
        cart?.let {
            // Customers get the subscription's label and maximumAllowedItems; others get the city
            // plan's label and its policy's total cap. A missing count or cap shows as 0.
            BottomBarData2(
                planName = if (isCustomer) "${data?.subscriptionPlanLabel} plan" else "${it.cityPlan?.plan?.label} plan",
                itemCount = it.totalCartItems ?: 0,
                maxCount = (if (isCustomer) it.maximumAllowedItems else it.cityPlan?.fupPolicy?.totalCap) ?: 0,
                price = basePrice?.formatCurrencyInIndianOrNull()?.let { price -> "$price/month" } ?: ""
            )
        },
        onNavigateToCart
    )
}


/**
 * The in-progress guard reads clickedItem while the spinner flag is set on item, so the two may be
 * different objects. A guest is sent to login instead of any request being made.
 */
fun addToCart(
    viewModel: CatalogueViewModel,
    clickedItem: PlpTileData,
    item: PlpTileData,
    subscriptionPlanId: Int? = null,
    context: Context,
    onNavigateToLogin: () -> Unit,
    items: List<PlpTileData> = emptyList(),
) {
    if (clickedItem.isLoading) {
        return
    }
    item.isLoading = true
    if (ZenState.user.value == null) {
        onNavigateToLogin()
    } else {
        // Absent plan, product or Plutus ids are sent as 0. On failure the flag is cleared and the
        // message toasted; on success the cart is refetched with the flag argument true, and the
        // updater receives both the tile and the list.
        viewModel.addToCart(
            dataSource = ZenithNetLink.catalogueDataSource,
            plan = ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: 0,
            productId = clickedItem.productId ?: 0,
            plutusProductId = clickedItem.plutusProductId ?: 0,
            cityId = ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT,
            pincode = ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
            subscriptionPlanId = subscriptionPlanId,
            onError = {
                item.isLoading = false
                Toast.makeText(
                    context,
                    it,
                    Toast.LENGTH_SHORT
                ).show()
            },
            onSuccess = {
                viewModel.getCart(
                    ZenState.cityId.value?.toString() ?: "",
                    ZenState.pincode.value?.toString() ?: "",
                    ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId?.toString() ?: "",
                    true,
                    subscriptionPlanId,
                    ZenithNetLink.catalogueDataSource,
                    AddToCartQuantityUpdater(item, items),
                    AddToCartErrorHandler(
                        item,
                        context
                    )
                )
            }
        )
    }
}

/**
 * Removes one unit of the clicked product from the cart. The same loading guard as addToCart stops
 * a second tap while a request is running.
 */
fun removeItemFromCart(
    viewModel: CatalogueViewModel,
    clickedItem: PlpTileData,
    item: PlpTileData,
    subscriptionPlanId: Int? = null,
    context: Context,
    items: List<PlpTileData> = emptyList(),
) {

    if (clickedItem.isLoading) {
        return
    }
    item.isLoading = true
    // Looks up the cart line id in the last successfully loaded cart, taking the first line whose
    // product id matches the clicked one.
    val cartId = (viewModel.getCartResponse.value as? UiState.Success)?.data?.cartItems?.find {
        it?.product?.productId == clickedItem.productId
    }?.id
    // No loaded cart or no matching line: the flag is reset and nothing is sent.
    if (cartId == null) {
        item.isLoading = false
        return
    }
    // The body shape depends on subscriptionPlanId: a value other than null or -1 sends it with
    // the item's Plutus id. Otherwise the last selected city plan id is sent with the clicked
    // item's Plutus id.
    viewModel.removeCartItem(
        catalogueDataSource = ZenithNetLink.catalogueDataSource,
        requestBody = if (subscriptionPlanId != null && subscriptionPlanId != -1) {
            // Subscription body; quantity is always 1, so each call lowers the line by one unit.
            Util.createJsonRequestBody(
                "quantity" to 1,
                "cityId" to (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT),
                "plutusProductId" to (item.plutusProductId ?: 0),
                "cartItemId" to cartId,
                "subscriptionPlanId" to subscriptionPlanId,
                "pincode" to (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT)
            )
        } else {
            // Plan-based body; a missing plan id is sent as 0.
            Util.createJsonRequestBody(
                "quantity" to 1,
                "cityId" to (ZenState.cityId.value ?: Const.DEFAULT_CITY_ID_INT),
                "plutusProductId" to (clickedItem.plutusProductId ?: 0),
                "cityPlanId" to (ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: 0),
                "cartItemId" to cartId,
                "pincode" to (ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT)
            )
        },
        onSuccess = {
            viewModel.getCart(
                ZenState.cityId.value?.toString() ?: "",
                ZenState.pincode.value?.toString() ?: "",
                ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId?.toString() ?: "",
                true,
                subscriptionPlanId,
                ZenithNetLink.catalogueDataSource,
                RemoveItemFromCartUpdater(item, items),
                RemoveItemFromCartErrorHandler(item, context)
            )
        },
        onError = {
            item.isLoading = false
            Toast.makeText(
                context,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }
    )

}

/**
 * Suggestion strings laid out in two fixed rows 62dp tall that scroll sideways, with 8dp between
 * chips in both directions.
 */
@Composable
fun MostSearchedChips(
    chips: Array<String>,
    modifier: Modifier = Modifier,
    onItemClick: (String) -> Unit
) {
    LazyHorizontalStaggeredGrid(
        modifier = modifier
            .fillMaxWidth()
            .height(62.dp),
        rows = StaggeredGridCells.Fixed(2),
        horizontalItemSpacing = 8.dp,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = {
            items(chips.size) {
                // The chip receives the index and reads its own text from the array, for both
                // display and the click callback.
                mostSearchedChipContent(chips, onItemClick, it)
            }

        }
    )
}

/**
 * One suggestion chip: the chip's text in a rounded outline; a tap passes the text on.
 */
@Composable
private fun mostSearchedChipContent(chips: Array<String>, onItemClick: (String) -> Unit, index: Int) {
    // Border and clickable come before padding in the chain, so the outline and the tap area both
    // include the 12dp by 4dp inner padding.
    Text(
        text = chips[index],
        modifier = Modifier
            .border(1.dp, gray3, RoundedCornerShape(16.dp))
            .clickable { onItemClick(chips[index]) }
            .padding(horizontal = 12.dp, vertical = 4.dp),
        style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, white)
    )
}

/**
 * Preview of the chip grid with sample furniture and appliance terms, on a Pixel 5 frame with a
 * no-op click.
 */
@Preview(showBackground = true, device = "id:pixel_5")
@Composable
fun TempPreview() {
    val tempItems =
        arrayOf(
            "Queen Bed",
            "Recliner",
            "Wardrobe",
            "Chair",
            "Microwave",
            "Study Table",
            "Sofa",
            "TV",
            "Appliances"
        )
    MostSearchedChips(tempItems, onItemClick = {})
}
