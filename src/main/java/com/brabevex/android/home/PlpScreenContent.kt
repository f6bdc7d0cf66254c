/*
 * Builds the product listing screen as a composable function object: calling it lays out a top
 * bar, category and filter chip rows, the product grid with a sort and filter bar, a loading
 * shimmer and an optional liquidation progress banner. All inputs arrive through the constructor
 * as Compose state holders plus the hosting PlpActivity, so reading their values inside invoke
 * makes the screen recompose when they change. The user's choices (category, line of products,
 * filter options, sort option) are shared mutable state handed to every click handler and
 * sub-content, so what those handlers write is what this screen reads next. Scrolling inside the
 * main column passes through CategoriesNestedScrollConnection, which holds the same two saved
 * flags that control the category rows and the liquidation banner.
 */
package com.brabevex.android.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState

import com.brabevex.android.cart.CartProgressBar
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.liquidation_flow.components.LiquidationSpinnerComponent
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.PlpResponseDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.BottomFilterBar
import com.brabevex.android.widget.HorizontalFilterListV2
import com.brabevex.android.widget.HorizontalFilterListV2ForSearch
import com.brabevex.android.widget.TopBar

import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Implements a composable function type so the host can pass an instance wherever composable
 * content is expected. The filter options arrive wrapped in a Ref.ObjectRef, so every handler
 * given that ref reads the map it currently holds.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class PlpScreenContent(
    private val badgesTheme: State<UiState<BadgeThemeResponseDto?>?>,
    private val plpData: State<PlpResponseDto?>,
    private val searchQuery: String?,
    private val activity: PlpActivity,
    private val collectionType: String?,
    private val cartState: State<CartScreenData?>?,
    private val progressBarData: CartProgressBar?,
    private val pinCode: State<Int?>?,
    private val categoriesMap: MutableMap<String, String>,
    private val isLoading: State<Boolean?>,
    private val userSelectedLineOfProducts: MutableState<String>,
    private val selectedCategoryName: MutableState<String>,
    private val userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
    private val userSelectedSortByOption: MutableState<String>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<PlpBottomSheetType?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Saved across recreation and configuration changes, and starts collapsed; the same state
        // object goes to the scroll connection and to the liquidation toggle.
        val isLiquidationOfferExpanded =
            rememberSaveable {
                mutableStateOf(false)
            }
        // Starts visible and is also saved; it gates the CategoryBuy row and the subcategory
        // filters below.
        val areCategoriesVisible = rememberSaveable { mutableStateOf(true) }
        // A theme is used only when the badge theme load succeeded; loading, error or a null state
        // all give null, and the grid then gets no badge theme.
        val theme = when (val themeResponse = badgesTheme.value) {
            is UiState.Success -> themeResponse.data
            else -> null
        }
        // Remembered with no keys, so one connection is made per call site and keeps pointing at
        // the two remembered states above.
        val nestedScrollConnection = remember {
            CategoriesNestedScrollConnection(
                isLiquidationOfferExpanded = isLiquidationOfferExpanded,
                areCategoriesVisible = areCategoriesVisible
            )
        }

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The nestedScroll modifier lets the connection see scroll events from scrollable
            // children such as the grid.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .background(gray1)
                    .padding(vertical = 0.dp, horizontal = 0.dp)
                    .nestedScroll(nestedScrollConnection)
            ) {
                // A non-empty search query gets the search top bar; otherwise the bar shows
                // location, cart count and screen name with a back button.
                if (!searchQuery.isNullOrEmpty()) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(vertical = 4.dp, horizontal = 8.dp)
                    ) {
                        TopBar {
                            TopBarContent(activity = activity,
                                searchQuery = searchQuery,
                                plpResponse = plpData)
                        }
                    }
                } else {
                    // A missing pin code state or value becomes an empty location string.
                    val pinCodeString = pinCode?.value?.toString() ?: ""
                    // Sums buy and rent cart items, counting a missing part as zero: 2 buy items
                    // and 1 rent item give 3, and no cart state gives 0.
                    val cartCount =
                        ((cartState?.value?.buyData?.numberOfCartItems
                            ?: 0)
                                + (cartState?.value?.rentData?.numberOfCartItems
                            ?: 0)
                                )
                    // The screen title comes from the activity's mapping of the collection type,
                    // which may be null.
                    val collectionTypeVar = activity.getScreenName(collectionType)
                    TopBar(
                        clickListener = PlpTopBarClick(
                            activity = activity
                        ),
                        modifier = Modifier.padding(start = 8.dp,top = 8.dp, end = 8.dp, bottom = 16.dp),
                        location = pinCodeString,
                        cartCount = cartCount,
                        screenName = collectionTypeVar,
                        isBackAvailable = true
                    )
                }

                // Only categories with both a name and a label become filter chips
                plpData.value?.categories?.forEach {
                    if (it != null && !it.label.isNullOrEmpty()
                        && !it.name.isNullOrEmpty()
                    ) {
                        // Writes into the shared map on each recomposition; a repeated name
                        // overwrites its label. Nothing here removes entries, so names from
                        // earlier responses stay in the map.
                        categoriesMap[it.name ?: ""] = it.label ?: ""
                    }
                }

                // Uppercasing with Locale.ROOT keeps the match against
                // CollectionType.CategoryBuy.type independent of the device language.
                if (!collectionType.isNullOrEmpty()
                    && collectionType.uppercase(Locale.ROOT) == CollectionType.CategoryBuy.type
                ) {
                    // The CategoryBuy row animates in and out with the scroll-driven visibility
                    // flag.
                    AnimatedVisibility(visible = areCategoriesVisible.value) {
                        CategoryBuyContent(
                            userSelectedLineOfProducts,
                            activity,
                            collectionType,
                            searchQuery,
                            selectedCategoryName,
                            userSelectedFilterOptions,
                            userSelectedSortByOption
                        )
                    }
                }

                // The line-of-products row for search appears only when a query is present.
                if (!searchQuery.isNullOrEmpty()) {
                    // observeAsState subscribes to the LiveData; its value is null before the
                    // first emission, and null then falls to the empty label.
                    val lineOfProducts = activity.viewModel
                        .selectedFilterForSearch.observeAsState().value
                    // Maps the selected line of products to the chip label passed as selected:
                    // RENT gives "Rent", BUY_NEW gives "Buy Brand New", and any other value gives
                    // an empty string.
                    val selectedLop = when (lineOfProducts) {
                        LineOfProduct.RENT -> {
                            "Rent"
                        }
                        LineOfProduct.BUY_NEW -> {
                            "Buy Brand New"
                        }
                        LineOfProduct.BUY_REFURBISHED -> {
                            "Buy Refurbished"
                        }
                        else -> {
                            ""
                        }
                    }
                    HorizontalFilterListV2ForSearch(
                        selectedItem = selectedLop,
                        filtersList = activity
                            .getSearchFilterList(lopFilteredProducts = activity.viewModel.lopFilteredProducts),
                        onSelect = SearchFilterClick(activity = activity)
                    )
                }

                // The category row appears only when the shared map holds at least one entry.
                if (categoriesMap.isNotEmpty()) {
                    val context = LocalContext.current
                    val themeType = activity.getThemeType(collectionType ?: "")
                    // Looks up the label for the selected category name. With the map {phones to
                    // Phones} and "phones" selected, the result is "Phones"; an empty or unknown
                    // name gives an empty string.
                    val selectedCategoryValue = if (selectedCategoryName.value.isNullOrEmpty()) {
                        ""
                    } else if (categoriesMap.containsKey(selectedCategoryName.value)) {
                        categoriesMap[selectedCategoryName.value] ?: ""
                    } else {
                        ""
                    }
                    // Chips show the map's labels in its iteration order, not the names; the
                    // handler gets the map itself together with all the shared selection state.
                    HorizontalFilterListV2(
                        selectedItem = selectedCategoryValue,
                        filtersList = categoriesMap.values.toList(),
                        onSelect = PlpCategorySelectedHandler(
                            categoriesMap = categoriesMap,
                            activity = activity,
                            collectionType = collectionType,
                            searchQuery = searchQuery,
                            context = context,
                            selectedCategoryName = selectedCategoryName,
                            userSelectedLineOfProducts = userSelectedLineOfProducts,
                            userSelectedFilterOptions = userSelectedFilterOptions,
                            userSelectedSortByOption = userSelectedSortByOption
                        ),
                        type = themeType
                    )
                }

                // The subcategory filters hide together with the CategoryBuy row when the
                // visibility flag is false.
                AnimatedVisibility(visible = areCategoriesVisible.value) {
                    with(PlpSubCategoryFilterContent(
                        activity,
                        collectionType,
                        userSelectedFilterOptions,
                        plpData,
                        selectedCategoryName,
                        searchQuery,
                        userSelectedLineOfProducts,
                        userSelectedSortByOption
                    )) { Content() }
                }

                // The empty state shows only for a product list that exists and is empty; a null
                // response or a null list gives false.
                AnimatedVisibility(visible = plpData.value?.products?.isEmpty() ?: false) {
                    NoProductsStateContent(
                        userSelectedFilterOptions,
                        activity,
                        collectionType,
                        searchQuery,
                        userSelectedSortByOption,
                        selectedCategoryName,
                        userSelectedLineOfProducts
                    )
                }

                val products = plpData.value?.products
                // weight(1f) gives the grid the column's remaining height. BottomFilterBar, drawn
                // after the grid in the same Box, lies over it at the bottom start.
                if (products != null) {
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        PlpGridWidget(
                            modifier = Modifier.fillMaxWidth(),
                            gridData = products,
                            onProductClick = PlpOpenProductAction(
                                activity = activity,
                                userSelectedFilterOptions = userSelectedFilterOptions
                            ),
                            badgesThemeData = theme,
                            onDeleteClick = IgnoreProductClick,
                            onImageDragged = ScrollTracker(
                                searchQuery = searchQuery,
                                collectionType = collectionType,
                                activity = activity,
                                userSelectedLineOfProducts = userSelectedLineOfProducts,
                                selectedCategoryName = selectedCategoryName
                            )
                        )
                        // Elvis binds tighter than the comparison, so sort and filter are each
                        // enabled only when at least one option exists; a null list counts as
                        // zero. The applied count adds up list sizes across keys: {brand: [a, b],
                        // color: [red]} gives 3.
                        BottomFilterBar(
                            modifier = Modifier.align(Alignment.BottomStart),
                            isSortEnabled = plpData.value?.sortOptions?.size ?: 0 > 0,
                            isFilterEnabled = plpData.value?.filterOptions?.size ?: 0 > 0,
                            appliedFiltersCount = userSelectedFilterOptions.element?.values?.toList()
                                ?.sumOf { it?.size ?: 0 } ?: 0, onChatClick = WelraroLaunchAction(
                                activity = activity,
                                searchQuery = searchQuery,
                                collectionType = collectionType
                            ),
                            bottomFilterBarClick = BottomBarClickHandler(
                                scope = scope,
                                sheetState = sheetState,
                                selectedBottomSheet = selectedBottomSheet
                            )
                        )
                    }
                }
                // A null loading flag counts as not loading; the shimmer goes below the content
                // after a 30 dp gap.
                if (isLoading.value == true) {
                    Spacer(modifier = Modifier.height(30.dp))
                    PlpShimmer()
                }

                // With no response or no product list, a weighted spacer takes the height that the
                // grid Box would otherwise fill.
                if (plpData.value == null || plpData.value?.products == null) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        // The banner is emitted after the outer Box, outside the scrolling column. It needs a
        // loaded response, no search query, the activity's approval for this collection and cart,
        // and non-null progress bar data.
        plpData.value?.let {
            if (searchQuery.isNullOrEmpty()
                && activity.showLiquidationComponent(
                    collectionType,
                    cartState
                )
            ) {
                // Filling the full size with 70 dp of bottom padding and bottom-start alignment
                // puts the banner 70 dp above the bottom edge.
                progressBarData?.let { bar ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 70.dp),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        // isOpen reads the saved expanded flag. The toggle gets that same state
                        // together with the scope and sheet state, so its changes show up here on
                        // the next recomposition.
                        LiquidationSpinnerComponent(
                            primaryBoldText = bar.message.primary,
                            secondaryText = bar.message.secondary,
                            showTrailingIcon = true,
                            weight = 0.8f,
                            progress = bar.progress,
                            screenName = "PLP",
                            isOpen = isLiquidationOfferExpanded.value,
                            onClick = LiquidationOfferToggle(
                                isLiquidationOfferExpanded = isLiquidationOfferExpanded,
                                scope = scope,
                                sheetState = sheetState,
                                selectedBottomSheet = selectedBottomSheet
                            )
                        )
                    }
                }
            }
        }
    }
}
