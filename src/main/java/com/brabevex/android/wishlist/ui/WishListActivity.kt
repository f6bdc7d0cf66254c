/*
 * Shows the signed-in user's wishlist as Compose content hosted in a view-binding layout, backed
 * by WishListViewModel. The view model is asked for the list in onCreate, on every resume and
 * after each successful delete. Its LiveData results are copied into a Compose state property,
 * which recomposes the filter chips, product grid and item count. A delete starts when a grid tile
 * stores the product and opens a confirmation sheet; confirming calls the view model, whose result
 * shows a snackbar and triggers a refetch. The top bar reports taps as plain strings that the
 * activity matches against its own constants.
 */
package com.brabevex.android.wishlist.ui

import androidx.compose.ui.platform.LocalDensity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.cart.CartActivity
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.databinding.ActivityWishListBinding
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.PlpActivity
import com.brabevex.android.home.PlpGridWidget
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.home.PlpProductsDto
import com.brabevex.android.network.util.Status
import com.brabevex.android.network.wishlist.WishListData
import com.brabevex.android.network.wishlist.WishListNetworkDataSource
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.search.SearchActivity
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Preferences
import com.brabevex.android.widget.HorizontalFilterList
import com.brabevex.android.wishlist.applyFilter
import com.brabevex.android.wishlist.getHorizontalTags
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.GridWidget2Dto
import com.brabevex.android.network.ProductTile4DataDto
import com.brabevex.android.widget.GridWidget2
@AppDeepLink("my/wishlist")
@WebDeepLink("my/wishlist")
class WishListActivity : AppCompatActivity() {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; its three
     * LiveData streams are observed in setUpObservers and isLoading is also read inside Compose.
     */
    val viewmodel: WishListViewModel by viewModels()
    /**
     * Assigned from Furlink in onCreate before the first fetch and passed through unchanged to
     * getWishList.
     */
    private var wishListDataSource: WishListNetworkDataSource? = null
    private lateinit var binding: ActivityWishListBinding

    /**
     * Backed by mutableStateOf, so an assignment from the LiveData observer recomposes everything
     * in populateView that reads it, including getDescription.
     */
    private var wishListData: WishListData? by mutableStateOf(null)


    // all the actions that happenings from ui
    private val actionSearch = "search"
    /**
     * These values must equal the strings WishListTopBar passes to onClick ("search", "cart",
     * "back"); the when in populateView has no else branch, so a mismatch drops the tap silently.
     */
    private val actionCart = "cart"
    private val actionBack = "back"

    /**
     * The binding must be set as content before populateView calls setContent on cartComposeView,
     * and observers are registered before fetchWishList starts the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWishListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBarColor(window, this, R.color.gray_1, R.color.gray_1)

        wishListDataSource = Furlink.wishListNetworkDataSource
        setUpObservers()
        populateView()
        fetchWishList()
    }

    /**
     * Single entry point for loading the list; called from onCreate, onResume and the delete
     * observer, so on first launch both onCreate and onResume request it.
     */
    private fun fetchWishList() {
        viewmodel.getWishList(wishListDataSource)
    }

    /**
     * Refetching here means the list is reloaded whenever the user comes back from a screen opened
     * from this one, such as PDP or cart.
     */
    override fun onResume() {
        super.onResume()
        fetchWishList()
    }

    private fun setUpObservers() {
        // A null result is ignored; a non-blank message is shown as an info snackbar whatever the
        // status, but only a SUCCESS status reloads the list.
        viewmodel.deleteItemLiveData.observe(this) {
            if (it != null) {
                if (it.message.isNotBlank()) {
                    val snackBar = AgoraSnackBar.make(SnackBarType.INFO, it.message, 0)
                    snackBar.show(binding.root)
                }
                if (it.status == Status.SUCCESS) {
                    fetchWishList()
                }
            }
        }
        // Drives the classic loader view; Compose separately observes the same LiveData to decide
        // when the empty-state widget may appear.
        viewmodel.isLoading.observe(this) {
            binding.loader.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Every emission replaces the Compose state, but only non-null data is saved to
        // Preferences, so a null leaves the stored copy unchanged.
        viewmodel.wishListLiveData.observe(this) {
            wishListData = it
            wishListData?.let { data -> Preferences.setWishListData(data) }
        }
    }

    /**
     * Counts entries in wishlists: no data gives "0 items", one entry gives "1 item", three give
     * "3 items".
     */
    private fun getDescription(): String {
        val count = wishListData?.wishlists?.size
        return when {
            wishListData == null -> "0 items"
            count == 1 -> "$count item"
            else -> "$count items"
        }
    }

    /**
     * setContent is called once; later changes arrive through recomposition driven by
     * wishListData, isLoading and the cart LiveData.
     */
    @OptIn(ExperimentalMaterialApi::class)
    private fun populateView() {

        // Null when the application object is not an AgoraApplication, in which case the cart
        // badge count falls back to 0.
        val app = (application as? AgoraApplication)?.appState

        binding.cartComposeView.setContent {
            // Recomputed on each recomposition from the current data; empty until the first list
            // arrives.
            val headingTags = wishListData?.getHorizontalTags() ?: emptyList()
            // Remembered for the life of the composition and not reset when the list reloads; it
            // is the key handed to applyFilter and HorizontalFilterList.
            val selectedHeadingState: MutableState<String> = remember {
                mutableStateOf("ALL")
            }

            val description = getDescription()
            val loading = viewmodel.isLoading.observeAsState()

            // Remembered across recompositions; half-expanded state is never allowed
            val density = LocalDensity.current
            // Keyed on density, so a density change builds a fresh state that starts Hidden; the
            // confirm callback limits the sheet to Hidden and Expanded.
            val sheetState = remember(density) {
                ModalBottomSheetState(ModalBottomSheetValue.Hidden, density = density, isSkipHalfExpanded = true, confirmValueChange = {
                    (it != ModalBottomSheetValue.HalfExpanded)
                })
            }
            val scope = rememberCoroutineScope()
            // Holds the product whose delete icon was tapped; the MutableState itself is passed to
            // the sheet, so its callbacks read whatever value is current when they fire.
            val productItem = remember {
                mutableStateOf<PlpProductsDto?>(null)
            }

            AgoraTheme(themeType = ThemeType.GENERIC) {

                // App-wide cart data observed here to feed the badge; null when app is null.
                val cartDto = app?.cartDto?.observeAsState()

                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    ModalBottomSheetLayout(
                        sheetContent = {
                            GenericBottomSheetPopup(
                                ThemeType.GENERIC,
                                modifier = Modifier,
                                productItem,
                                "Remove from Wishlist",
                                "This item will be removed from your wishlist",
                                "Are you sure you want to remove this product from your wishlist?",
                                "Yes, remove it",
                                {
                                    // hide() suspends, so it runs in the composition scope while
                                    // the delete request below starts at once, without waiting for
                                    // the sheet to close.
                                    scope.launch {
                                        sheetState.hide()
                                    }
                                    // Nothing happens if no product was stored; a confirm tapped
                                    // while any load is running is dropped, not queued.
                                    it?.value?.let {
                                        if (viewmodel.isLoading.value != true) {
                                            viewmodel.deleteProductFromWishList(
                                                Furlink.wishListNetworkDataSource,
                                                it.id
                                            )
                                        }
                                    }
                                },
                                "cancel",
                                {
                                    scope.launch {
                                        sheetState.hide()
                                    }
                                },
                            )
                        },
                        sheetState = sheetState,
                        sheetBackgroundColor = gray8.copy(alpha = 0.02F),
                        scrimColor = gray8.copy(alpha = 0.5F),
                    ) {
                        // Only intercepts back while the sheet is showing; otherwise the
                        // activity's normal back handling applies.
                        BackHandler(enabled = sheetState.isVisible) {
                            scope.launch { sheetState.hide() }
                        }
                        AgoraSurface(
                            modifier = Modifier.background(AgoraTheme.colors.backgroundLight)
                        ) {
                            Column() {
                                // The badge shows buy plus rent counts, e.g. 2 buy items and 1
                                // rent item give 3; a missing part counts as 0.
                                WishListTopBar(modifier = Modifier.padding(
                                    start = 12.dp,
                                    top = 8.dp,
                                    end = 12.dp,
                                    bottom = 16.dp
                                ),
                                    "Wishlist",
                                    description,
                                    {
                                        when (it) {
                                            actionSearch -> {
                                                navigateToSearch()
                                            }

                                            actionCart -> {
                                                navigateToCart()
                                            }

                                            actionBack -> {
                                                finish()
                                            }
                                        }
                                    },
                                    (cartDto?.value?.buyData?.numberOfCartItems ?: 0) + (cartDto?.value?.rentData?.numberOfCartItems
                                        ?: 0))

                        // weight(1f) gives this column all height left below the top bar.
                        Column(modifier = Modifier
                            .weight(1f)
                            .background(AgoraTheme.colors.backgroundLight)) {
                            // The grid and chips appear only for a non-empty list; otherwise the
                            // error widget needs isLoading to be exactly false, so while loading,
                            // or before isLoading first emits (null), the area stays blank.
                            if (!wishListData?.wishlists.isNullOrEmpty()) {
                                HorizontalFilterList(
                                    selectedHeadingState.value,
                                    headingTags,
                                    onSelect = { selectedHeadingState.value = it },
                                    modifier = Modifier.background(AgoraTheme.colors.backgroundLight),
                                    type = ThemeType.GENERIC
                                )


                                    // Receives the list filtered by the selected tag, so switching
                                    // chips re-renders without a new request.
                                    PlpGridWidget(
                                    wishListData?.applyFilter(selectedHeadingState.value),
                                    onProductClick = {
                                                startActivity(
                                                    Intent(
                                                        baseContext, PdpActivity::class.java
                                                    ).apply {
                                                        // PdpActivity reads the product's permalink from the
                                                        // "permaLink" extra.
                                                        putExtra("permaLink", it.permalink)
                                                    }
                                        )
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f),
                                        isFromWishList = true,
                                        badgesThemeData = null,
                                        onDeleteClick = {
                                            productItem.value = it
                                            scope.launch {
                                                sheetState.show()
                                            }
                                        }
                                )
                            } else if (loading.value == false) {
                                // finishAffinity closes this task's activities before HomeActivity
                                // is started with route "home", so Retry lands on a fresh home
                                // screen instead of refetching here.
                                WishListErrorWidget {
                                    ActivityCompat.finishAffinity(this@WishListActivity)
                                    startActivity(
                                        Intent(this@WishListActivity, HomeActivity::class.java).apply {
                                            putExtra("route", "home")
                                        }
                                    )
                                    finish()
                                }
                            }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Opens the cart directly on its main screen by passing that route under "CART_ROUTE".
     */
    fun navigateToCart() {

        startActivity(Intent(this, CartActivity::class.java).apply {
            putExtra(
                "CART_ROUTE", CartScreen.MainScreen.route
            )
        })

    }

    /**
     * Opens the product listing screen with no extras.
     */
    private fun navigateToPlp() {
        startActivity(Intent(this, PlpActivity::class.java))
    }

    fun navigateToSearch() {
        startActivity(Intent(this, SearchActivity::class.java))
    }

}

/**
 * Passes genericObject unchanged to whichever text is clicked, so the caller chooses what T
 * carries; the wishlist passes a MutableState so the current product is read at click time. The
 * same modifier styles both the surface and the inner column, and the negative action is placed
 * before the positive one in the row.
 */
@Composable
fun <T> GenericBottomSheetPopup(
    themeType: ThemeType,
    modifier: Modifier,
    genericObject: T,
    title: String,
    subtitle: String,
    description: String,
    positiveCtaText: String,
    onPositiveClick: (T) -> Unit,
    negativeCtaText: String,
    onNegativeClick: (T) -> Unit
) {
    AgoraTheme(themeType) {
        AgoraSurface(modifier.fillMaxWidth()) {
            Column(modifier = modifier) {
                Text(title)
                Text(subtitle)
                Text(description)
                Row {
                    Text(
                        negativeCtaText,
                        modifier = Modifier.clickable { onNegativeClick(genericObject) }
                    )
                    Text(
                        positiveCtaText,
                        modifier = Modifier.clickable { onPositiveClick(genericObject) }
                    )
                }
            }
        }
    }
}

/**
 * Renders one GridWidget2 per entry in wishlist mode, skipping a null list and null entries; both
 * click callbacks forward the tile's ProductTile4DataDto unchanged.
 */
@Composable
private fun WishListProductListing(
    gridWidgetDtoList: List<GridWidget2Dto?>?,
    onProductClick: (dto: ProductTile4DataDto) -> Unit,
    onDeleteClick: (dto: ProductTile4DataDto) -> Unit
) {
    gridWidgetDtoList?.forEach { gridWidgetDto ->
        gridWidgetDto?.let {
            GridWidget2(
                gridData = it,
                onProductClick = { dto ->
                    onProductClick(dto)
                },
                onDeleteClick = { dto ->
                    onDeleteClick(dto)
                },
                isFromWishList = true
            )
        }
    }
}

/**
 * Fixed 56dp pill-shaped bar: back, title and subtitle on the left, then search and cart on the
 * right. Each tap is reported as a string ("back", "search", "cart") through onClick, and a cart
 * count above zero adds a badge over the cart icon.
 */
@Composable
internal fun WishListTopBar(
    modifier: Modifier = Modifier,
    headerText: String,
    subHeaderText: String,
    onClick: (String) -> Unit,
    cartCount: Int = 0
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(28.dp),
        backgroundColor = white,
        elevation = 3.dp
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 10.dp,
                    vertical = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back Button",
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = 4.dp
                    )
                    .clickable(onClick = { onClick("back") }),
                tint = gray6
            )
            // Bottom-aligned and filling the row height, with the column's content centred
            // vertically inside its paddings.
            Column(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .padding(
                        bottom = 4.dp
                    )
                    .fillMaxHeight()
                    .padding(
                        start = 3.dp,
                        end = 3.dp,
                        top = 6.dp
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    headerText,
                    style = AgoraTextStyle.P.workSans.semiBold.setColor(AgoraTheme.colors.text)
                )
                Text(
                    subHeaderText,
                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(AgoraTheme.colors.textLight)
                )
            }
            // Empty weighted box that takes the free width and pushes the search and cart icons to
            // the end of the row.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxHeight())
            Image(
                painter = painterResource(id = R.drawable.ic_search_top),
                modifier = Modifier.padding(top = 8.dp).fillMaxHeight().clickable(onClick = { onClick("search") }),
                contentDescription = "search"
            )
            Box(contentAlignment = Alignment.TopEnd) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cart_top),
                    modifier = Modifier
                        .padding(
                            top = 8.dp,
                            end = 12.dp
                        )
                        .fillMaxHeight()
                        .clickable(onClick = { onClick("cart") }),
                    contentDescription = "Cart"
                )
                // With a count of 0 or less no badge is drawn; otherwise the number sits at the
                // icon's top-end over a white circle drawn behind the text.
                if (cartCount > 0) {
                    Text(
                        text = "${cartCount}",
                        modifier = Modifier
                            .padding(
                                top = 7.dp,
                                end = 15.dp
                            )
                            .drawBehind { drawCircle(color = Color.White) },
                        style = AgoraTextStyle.P.workSans.semiBold
                            .setTextAlignment(TextAlign.End)
                            .setColor(minty6)
                            .copy(shadow = Shadow(Color.White, blurRadius = 6f))
                    )
                }
            }
        }
    }
}

/**
 * Only shows a Retry button; what retry means is left to onButtonClick, which the wishlist screen
 * uses to restart at home.
 */
@Composable
fun WishListErrorWidget(onButtonClick: () -> Unit) {
    AgoraSurface {
        AgoraTheme {
            Button(onClick = onButtonClick) {
                Text(text = "Retry")
            }
        }
    }
}

/**
 * Preview of the error widget with a no-op click handler.
 */
@Preview
@Composable
private fun showPrev() {
    WishListErrorWidget(onButtonClick = {})
}

/**
 * Preview of the top bar with sample texts and the default cart count of 0, so no badge shows.
 */
@Preview
@Composable
private fun WishlistTopPreview(){
    AgoraTheme {
        WishListTopBar(
            headerText = "Wishlist",
            subHeaderText = "2 items",
            onClick = {}
        )
    }
}
