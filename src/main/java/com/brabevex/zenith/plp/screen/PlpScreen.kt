/*
 * Renders a product listing screen: a catalogue body inside a drawer scaffold, with a modal bottom
 * sheet above it that shows either filters or a plan selector. PlpScreen2 owns a remembered
 * `bottomSheetType` state and a coroutine scope, and passes both, with `sheetState`, into the
 * content lambda. Click handlers built there write the sheet type, and the sheet content switches
 * on that same state. Sheet callbacks forward choices to the caller's lambdas and hide the sheet
 * by launching `sheetState.hide()` on the shared scope. Category tiles are drawn in selected or
 * unselected styles, and BottomBar shows plan progress with a cart action.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalConfiguration
import com.brabevex.zenith.ui.calculateImageSize
import com.brabevex.zenith.ui.loadingOverlay

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.zenith.R
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.plp.CatalogueDirection
import com.brabevex.zenith.ui.PlpFilterBottomSheet
import com.brabevex.zenith.ui.PlpPlanSwitcherBottomSheet
import com.brabevex.zenith.ui.PlpPlanSwitcherBottomSheetData
import com.brabevex.zenith.ui.SubscriptionCardData
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithGridData
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.DrawerOptions
import com.brabevex.zenith.ui.component.PlpTileData
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold
import com.brabevex.zenith.ui.unlmtdButtonColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Wires the caller's data and callbacks into three layers: the modal sheet, the scaffold with its
 * drawer and bottom bar, and the catalogue content. The screen holds no catalogue data of its own;
 * filters, plans and cart changes all go back out through the lambdas.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlpScreen2(
    modifier: Modifier = Modifier,
    plpGridData: ZenithGridData,
    bottomBarData: BottomBarData2?,
    selectedCategory: String,
    planSwitcherText: String?,
    subscriptionPlanId: Int?=null,
    diyType: String?=null,
    isLoading: Boolean = false,
    sheetState: ModalBottomSheetState,
    planSwitcherData: PlpPlanSwitcherBottomSheetData?,
    userSelectedFilterOptions: Map<String,List<String>>,
    onNavigate: (CatalogueDirection, Any?) -> Unit,
    onNewCategorySelected: (String) -> Unit,
    onProductClick: (String) -> Unit,
    onAddToCartClicked: (PlpTileData) -> Unit,
    onSearchClick: () -> Unit,
    onNavigateToCart: () -> Unit,
    onRemoveFromCartClicked: (PlpTileData) -> Unit,
    onNotifyMeClicked: (PlpTileData) -> Unit,
    onClearAllFiltersClicked: () -> Unit,
    onApplyFiltersClicked: (Map<String,List<String>>) -> Unit,
    onPlanSelected: (SubscriptionCardData) -> Unit,
    onBackClick: () -> Unit
) {
    // Starts as null, so the sheet holds only a 1 dp placeholder until something writes a type.
    // The content lambda gets this same MutableState, so whatever it writes decides which sheet is
    // composed here. `remember` keeps the choice across recompositions.
    val bottomSheetType = remember { mutableStateOf<PlpBottomSheetType?>(null) }
    // `sheetState.hide()` is a suspend function and the click callbacks are plain lambdas, so each
    // hide is launched on this composition-bound scope. The scope is cancelled when PlpScreen2
    // leaves the composition.
    val scope: CoroutineScope = rememberCoroutineScope()

    // The sheet is drawn over the scaffold, and `sheetState` alone controls whether it is visible.
    // The type state only picks what it holds.
    ModalBottomSheetLayout(
        sheetContent = {
            when (bottomSheetType.value) {
                // Filters come from the grid item whose name equals `selectedCategory`. For
                // example, with `selectedCategory` "Fruits", the first item named "Fruits"
                // supplies `filtersList`. If no item matches, or that list is null, the 1 dp box
                // is shown instead.
                PlpBottomSheetType.FILTER_BOTTOM_SHEET -> {
                    // `items` is nullable, so a missing list ends the chain as null and falls
                    // through to the placeholder.
                    val filtersList = plpGridData.items?.find {
                        it?.name == selectedCategory
                    }?.filtersList
                    // `toMap()` gives the sheet a new read-only copy of the caller's selection,
                    // not the caller's map instance.
                    filtersList?.let {
                        Box(modifier = Modifier) {
                            // Each option list is stripped of nulls before it is forwarded; for
                            // example, {"Size": ["1kg", null]} becomes {"Size": ["1kg"]}. Apply
                            // and clear-all call their callback first and then hide the sheet.
                            // Close only hides it and changes no filters.
                            PlpFilterBottomSheet(
                                data = filtersList,
                                initialSelection = userSelectedFilterOptions.toMap(),
                                onOptionSelect = {
                                    onApplyFiltersClicked(it.mapValues { (_, options) -> options.filterNotNull() })
                                    scope.launch { sheetState.hide() }
                                },
                                onCloseClick = {
                                    scope.launch { sheetState.hide() }
                                },
                                onClearAllClick = {
                                    onClearAllFiltersClicked()
                                    scope.launch { sheetState.hide() }
                                }
                            )
                        }
                    } ?: Box(modifier = Modifier.size(1.dp))
                }

                // Choosing a plan only forwards the card and does not hide the sheet here. Only
                // the third lambda hides it. The cart action forwards to `onNavigateToCart`.
                PlpBottomSheetType.PLAN_SELECTOR -> {
                    // When `planSwitcherData` is null, the same 1 dp placeholder keeps the sheet
                    // content non-empty.
                    planSwitcherData?.let {
                        PlpPlanSwitcherBottomSheet(
                            planSwitcherData,
                            { onPlanSelected(it) },
                            { onNavigateToCart() },
                            { scope.launch { sheetState.hide() } }
                        )
                    } ?: Box(modifier = Modifier.size(1.dp))
                }

                // This is the initial state, before any opener has set a type.
                null -> Box(modifier = Modifier.size(1.dp))

            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)

    ) {

        // Back presses and scaffold navigation are both routed through the caller's `onBackClick`
        // and `onNavigate`.
        val scaffoldListener: ScaffoldListener = ScaffoldNavigationListener(onBackClick, onNavigate)

        // The last drawer entry depends on whether a user is logged in
        val drawerLinks = mapOf(
            DrawerOptions.HOME to { onNavigate(CatalogueDirection.HOME, Unit) },
            DrawerOptions.CHANGE_CITY to { onNavigate(CatalogueDirection.CHANGE_CITY, Unit) },
            DrawerOptions.CART to { onNavigate(CatalogueDirection.CART, Unit) },
            DrawerOptions.NAVIGATE_TO_BRABEVEX to { onNavigate(CatalogueDirection.NAVIGATE_TO_BRABEVEX, Unit) },
            DrawerOptions.HELP_CENTER to { onNavigate(CatalogueDirection.HELP_CENTER, Unit) },
            if (ZenState.user.value != null)
                DrawerOptions.LOGOUT to { onNavigate(CatalogueDirection.LOGOUT, Unit) }
            else
                DrawerOptions.LOGIN to { onNavigate(CatalogueDirection.LOGIN, Unit) }
        )

        // The bottom bar and the content are built by calls that return composable lambdas, which
        // are invoked at once. The content lambda passes the scaffold's argument through as `it`.
        // The same `bottomSheetType`, `sheetState` and `scope` created above go into the content,
        // which is how it opens the sheets.
        ZenithScaffold(
            listener = scaffoldListener,
            drawerOptions = drawerLinks,
            currentCityName = ZenState.pincode.value.toString(),
            bottomBar = {
                BottomBarContent(
                    bottomBarData = bottomBarData, onNavigateToCart = onNavigateToCart
                )()
            },
            content = {
                PlpScreenContent(
                    modifier = modifier,
                    isLoading = isLoading,
                    planSwitcherText = planSwitcherText,
                    diyType = diyType,
                    plpGridData = plpGridData,
                    onSearchClick = onSearchClick,
                    subscriptionPlanId = subscriptionPlanId,
                    scope = scope,
                    bottomSheetType = bottomSheetType,
                    sheetState = sheetState,
                    selectedCategory = selectedCategory,
                    onNewCategorySelected = onNewCategorySelected,
                    onAddToCartClicked = onAddToCartClicked,
                    onProductClick = onProductClick,
                    onRemoveFromCartClicked = onRemoveFromCartClicked,
                    onNotifyMeClicked = onNotifyMeClicked
                )(it)
            }


        )

    }
}

/**
 * Catalogue body: the plan line with search and filter actions, the category row and a two-column
 * grid of the selected category's products, with the loading overlay on top while loading. Tapping
 * the plan line opens the plan selector only when no subscription plan is given.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PlpScreen2Body(
    modifier: Modifier,
    isLoading: Boolean,
    planSwitcherText: String?,
    diyType: String?,
    plpGridData: ZenithGridData,
    onSearchClick: () -> Unit,
    subscriptionPlanId: Int?,
    scope: CoroutineScope,
    bottomSheetType: MutableState<PlpBottomSheetType?>,
    sheetState: ModalBottomSheetState,
    selectedCategory: String,
    onNewCategorySelected: (String) -> Unit,
    onAddToCartClicked: (PlpTileData) -> Unit,
    onProductClick: (String) -> Unit,
    onRemoveFromCartClicked: (PlpTileData) -> Unit,
    onNotifyMeClicked: (PlpTileData) -> Unit
) {
    // Recomputed on each composition from the current screen width in dp, so a configuration
    // change such as rotation resizes the category tiles.
    val tileSize = calculateImageSize(LocalConfiguration.current.screenWidthDp, 4)
    // Null when `items` is null or no category name matches. The grid builder receives it as-is.
    val selectedItem = plpGridData.items?.find { it.name == selectedCategory }
    // A Box, so the loading overlay added last can stack on top of the whole column.
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null plan text shows as empty but stays clickable. `weight(1f)` takes the
                // spare width and pushes the two icons to the row's end.
                Text(
                    text = planSwitcherText ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = PlanSelectorSheetHandler(subscriptionPlanId, scope, bottomSheetType, sheetState)),
                    style = ZenithTextStyle.P.workSans.medium.setColor(Color.White)
                )
                // Search is forwarded straight to the caller, with no sheet involved.
                IconButton(onClick = onSearchClick) {
                    Icon(Icons.Filled.Search, contentDescription = "search", tint = Color.White)
                }
                // This opener shares the type state and sheet state with the plan handler, so both
                // open the one sheet in PlpScreen2 with different content.
                IconButton(onClick = PlpFilterSheetOpener(scope, bottomSheetType, sheetState)) {
                    Icon(Icons.Filled.List, contentDescription = "filters", tint = Color.White)
                }
            }
            // Horizontally scrolling category strip, with 16 dp between tiles.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A null item list yields an empty strip. Selection is matched by name, so any
                // tiles that share the selected name are all drawn as selected.
                items(plpGridData.items.orEmpty()) { tile ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        if (tile.name == selectedCategory) {
                            SelectedItem(tileSize, tile, onNewCategorySelected)
                        } else {
                            UnselectedItem(tileSize, tile, onNewCategorySelected)
                        }
                    }
                }
            }
            // `weight(1f)` gives the grid the height left below the header row and the category
            // strip. Its two fixed columns hold the products built from `selectedItem`.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 24.dp, top = 16.dp, end = 12.dp),
                content = PlpGridItemsBuilder(
                    selectedItem,
                    onAddToCartClicked,
                    onProductClick,
                    onRemoveFromCartClicked,
                    onNotifyMeClicked
                )
            )
        }
        // The overlay is composed after the column, so it draws above it and fades in and out as
        // `isLoading` changes.
        AnimatedVisibility(visible = isLoading, content = loadingOverlay)
    }
}

/**
 * Emits the tile box, label, spacer and dropdown image as siblings. The caller's Column stacks
 * them. A transparent background sets it apart from the gradient on unselected tiles. A null tile
 * still invokes the click callback.
 */
@Composable
private fun SelectedItem(tileSize: Int, tile: ZenithGridData.GridItem?, onItemClicked: (String) -> Unit) {
    Box(
        modifier = Modifier
            .background(
                Color.Transparent,
                RoundedCornerShape(10.dp)
            )
            .clickable { onItemClicked(tile?.name ?: "") }
            .size(tileSize.dp),
        contentAlignment = Alignment.Center
    ) {
        val context = LocalContext.current
        // The SVG decoder factory lets SVG icon URLs render. The selected tile loads
        // `selectIconUrl` with a 250 ms crossfade, and a null URL leaves the box without an image.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .decoderFactory(SvgDecoder.Factory())
                .data(tile?.selectIconUrl).crossfade(250).build(),
            contentDescription = "",
            modifier = Modifier.padding(14.dp),
            contentScale = ContentScale.Inside,
        )
    }
    // A null label shows as empty text, drawn in white and centred.
    Text(
        text = tile?.label?:"",
        modifier = Modifier.padding(top = 8.dp),
        style = (AgoraTextStyle.Tiny.workSans.regular.setColor(Color.White).setTextAlignment(TextAlign.Center))
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Only the selected tile gets this dropdown marker below its label, 8 dp under it, so its
    // column is taller than an unselected one.
    Image(painter = painterResource(id = R.drawable.ic_drop_down), contentDescription = "")
}

/**
 * Same layout as SelectedItem but with a two-colour horizontal gradient background,
 * `unselectIconUrl`, a themed label colour and no dropdown marker.
 */
@Composable
private fun UnselectedItem(tileSize: Int, tile: ZenithGridData.GridItem?, onItemClicked: (String) -> Unit) {
    Box(
        modifier = Modifier
            .background(
                Brush.horizontalGradient(listOf("#32305b".asColor, "#0f0e2a".asColor)),
                RoundedCornerShape(10.dp)
            )
            .clickable { onItemClicked(tile?.name ?: "") }
            .size(tileSize.dp),
        contentAlignment = Alignment.Center
    ) {
        val context = LocalContext.current
        // Loads the unselected variant of the category icon through the same SVG decoder and 250
        // ms crossfade.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .decoderFactory(SvgDecoder.Factory())
                .data(tile?.unselectIconUrl).crossfade(250).build(),
            contentDescription = "",
            modifier = Modifier.padding(14.dp),
            contentScale = ContentScale.Inside,
        )
    }
    // Uses the theme's text colour instead of white, which marks the tile as unselected.
    Text(
        text = tile?.label?:"",
        modifier = Modifier.padding(top = 8.dp),
        style = (AgoraTextStyle.Tiny.workSans.regular.setColor(ZenithTheme.colors.text)
            .setTextAlignment(TextAlign.Center))
    )
}

/**
 * The whole bar is one click target that calls `onClick`. It shows plan progress on the left and a
 * fixed cart label with an arrow on the right.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    planName: String,
    itemCount: Int,
    maxCount: Int,
    price: String,
    onClick: () -> Unit
) {
    // Fills the width, with a rounded 5 dp background in `unlmtdButtonColor`. The clickable area
    // matches the box.
    Box(
        modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .background(
                color = unlmtdButtonColor, shape = RoundedCornerShape(5.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                // The counts are shown as given, with no check; for example, planName "Gold",
                // itemCount 3, maxCount 5 gives "Gold - 3/5".
                Text(
                    text = "${planName} - ${itemCount}/$maxCount",
                    style = ZenithTextStyle.Small.workSans.medium.setColor(
                        Color.White
                    )
                )
                // The price string is shown verbatim in the smaller Tiny style.
                Text(
                    text = price,
                    style = ZenithTextStyle.Tiny.workSans.medium.setColor(
                        Color.White
                    )
                )
            }

            // The weighted spacer takes all spare width, so "VIEW CART" always sits at the right
            // edge, however long the plan text is.
            Spacer(modifier = Modifier.weight(1f))

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "VIEW CART",
                    style = ZenithTextStyle.P.workSans.medium.setColor(
                        Color.White
                    )
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The arrow sits 6 dp after the cart label and is vertically centred with it.
                Image(
                    painterResource(id = R.drawable.ic_next_arrow),
                    contentDescription = "Next Image"
                )
            }
        }
    }
}
