package com.brabevex.android.wishlist.ui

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

@AppDeepLink("my/wishlist")
@WebDeepLink("my/wishlist")
class WishListActivity : AppCompatActivity() {

    val viewmodel: WishListViewModel by viewModels()
    private var wishListDataSource: WishListNetworkDataSource? = null
    private lateinit var binding: ActivityWishListBinding

    /**
     * Compose state rather than a plain field, so assigning it from the LiveData observer
     * recomposes the content set in populateView.
     */
    private var wishListData: WishListData? by mutableStateOf(null)


    // all the actions that happenings from ui
    private val actionSearch = "search"
    private val actionCart = "cart"
    private val actionBack = "back"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWishListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLightStatusBarColor(window, this, R.color.gray_1, R.color.gray_1)

        // Must be assigned before fetchWishList runs, since that passes this field to the view
        // model.
        wishListDataSource = Furlink.wishListNetworkDataSource
        setUpObservers()
        populateView()
        fetchWishList()
    }

    private fun fetchWishList() {
        viewmodel.getWishList(wishListDataSource)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        fetchWishList()
    }

    private fun setUpObservers() {
        viewmodel.deleteItemLiveData.observe(this) {
            if (it != null) {
                if (it.message.isNotBlank()) {
                    val snackBar = AgoraSnackBar.make(SnackBarType.INFO, it.message, 0)
                    snackBar.show(binding.root)
                }
                // Any non-blank message is shown whatever the status, but only a successful delete
                // reloads the list.
                if (it.status == Status.SUCCESS) {
                    fetchWishList()
                }
            }
        }
        viewmodel.isLoading.observe(this) {
            binding.loader.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewmodel.wishListLiveData.observe(this) {
            wishListData = it
            // Only non-null data is written to Preferences, so a null emission leaves the last
            // stored list in place.
            wishListData?.let { data -> Preferences.setWishListData(data) }
        }
    }

    /**
     * Examples: no data gives "0 items", one entry gives "1 item", three entries give "3 items".
     */
    private fun getDescription(): String {
        val count = wishListData?.wishlists?.size
        return when {
            wishListData == null -> "0 items"
            count == 1 -> "$count item"
            else -> "$count items"
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    private fun populateView() {

        // Null when the application is not an AgoraApplication; the cart badge then shows 0.
        val app = (application as? AgoraApplication)?.appState

        binding.cartComposeView.setContent {
            val headingTags = wishListData?.getHorizontalTags() ?: emptyList()
            // Selected filter tag, starting at "ALL"; remembered so recomposition does not reset
            // it.
            val selectedHeadingState: MutableState<String> = remember {
                mutableStateOf("ALL")
            }

            val description = getDescription()
            val loading = viewmodel.isLoading.observeAsState()

            // Created on every recomposition; half-expanded state is never allowed
            val sheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, isSkipHalfExpanded = true, confirmStateChange = {
                (it != ModalBottomSheetValue.HalfExpanded)
            })
            val scope = rememberCoroutineScope()
            // Holds the product whose delete was tapped; the confirm action reads it back when the
            // sheet's confirm button is pressed.
            val productItem = remember {
                mutableStateOf<PlpProductsDto?>(null)
            }

            AgoraTheme(themeType = ThemeType.GENERIC) {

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
                                    // The hide is launched without waiting, so the delete below is
                                    // requested while the sheet is still animating closed.
                                    scope.launch {
                                        sheetState.hide()
                                    }
                                    // Nothing is deleted when no product has been stored.
                                    it?.value?.let {
                                        // Skips the request while a load is in progress, so
                                        // repeated confirms during a request send no second
                                        // delete.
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
                        // Only enabled while the sheet is visible, so back first closes the sheet
                        // and otherwise falls through to normal back handling.
                        BackHandler(enabled = sheetState.isVisible) {
                            scope.launch { sheetState.hide() }
                        }
                        AgoraSurface(
                            modifier = Modifier.background(AgoraTheme.colors.backgroundLight)
                        ) {
                            Column() {
                                // The badge count is the buy and rent cart counts added together,
                                // each taken as 0 when absent; 2 buy items and 1 rent item show 3.
                                WishListTopBar(modifier = Modifier.padding(
                                    start = 12.dp,
                                    top = 8.dp,
                                    end = 12.dp,
                                    bottom = 16.dp
                                ),
                                    "Wishlist",
                                    description,
                                    {
                                        // Action strings other than the three defined above are
                                        // ignored.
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

                        Column(modifier = Modifier
                            .weight(1f)
                            .background(AgoraTheme.colors.backgroundLight)) {
                            // Filters and grid appear only when there is at least one wishlist
                            // entry.
                            if (!wishListData?.wishlists.isNullOrEmpty()) {
                                HorizontalFilterList(
                                    selectedHeadingState.value,
                                    headingTags,
                                    onTabChange = { selectedHeadingState.value = it },
                                    modifier = Modifier.background(AgoraTheme.colors.backgroundLight),
                                    themeType = ThemeType.GENERIC
                                )


                                    // The grid receives only the entries matching the selected
                                    // tag.
                                    PlpGridWidget(
                                    wishListData?.applyFilter(selectedHeadingState.value),
                                    onProductClick = {
                                                startActivity(
                                                    Intent(
                                                        baseContext, PdpActivity::class.java
                                                    ).apply {
                                                        // The product page is opened by its permalink under
                                                        // the "permaLink" extra.
                                                        putExtra("permaLink", it.permalink)
                                                    }
                                        )
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f),
                                        isWishList = true,
                                        onDeleteClicked = {
                                            productItem.value = it
                                            scope.launch {
                                                // The product is stored before the sheet opens, so
                                                // confirm acts on the item that was tapped.
                                                sheetState.show()
                                            }
                                        }
                                )
                            } else if (loading.value == false) {
                                WishListErrorWidget {
                                    // Finishes this task's activities before opening Home with the
                                    // "home" route, so back from Home does not return to the empty
                                    // wishlist.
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

    fun navigateToCart() {

        startActivity(Intent(this, CartActivity::class.java).apply {
            putExtra(
                "CART_ROUTE", CartScreen.MainScreen.route
            )
        })

    }

    private fun navigateToPlp() {
        startActivity(Intent(this, PlpActivity::class.java))
    }

    fun navigateToSearch() {
        startActivity(Intent(this, SearchActivity::class.java))
    }

}
