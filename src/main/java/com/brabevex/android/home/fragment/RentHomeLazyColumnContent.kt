/*
 * Builds the rent home screen's lazy list: a pinned header, an item for the loading state, and
 * then, only when the home state holds a successful response, one list item for each widget in
 * that response. Each widget's template type string picks a branch. That branch turns the loosely
 * typed widget data into a typed DTO through a Gson round trip and hands the DTO to a matching
 * composable, together with a click handler built from the fragment, the widget and the host view.
 * A payload that fails to parse, or a type that no branch names, yields an empty item rather than
 * an error. The two cart and wishlist banners also read the cart or wishlist state when their item
 * is drawn, and show or hide with an animation.
 */
package com.brabevex.android.home.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.home.InjectionWidget1
import com.brabevex.android.home.toInjectionWidget1Data
import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.CarouselWidget1Dto
import com.brabevex.android.network.CarouselWidget2Dto
import com.brabevex.android.network.CarouselWidget3Dto
import com.brabevex.android.network.GridWidget1Dto
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.OptionWidgetDto
import com.brabevex.android.network.SpotlightWidgetDto
import com.brabevex.android.network.home.CategoryGridTemplateDataDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.home.InjectionWidget1Dto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.network.wishlist.WishListData
import com.brabevex.android.widget.BannerWidget1
import com.brabevex.android.widget.CarouselWidget1
import com.brabevex.android.widget.CarouselWidget2
import com.brabevex.android.widget.CarouselWidget3
import com.brabevex.android.widget.GridWidget1
import com.brabevex.android.widget.HorizontalListWidget
import com.brabevex.android.widget.OptionWidget
import com.brabevex.android.widget.SpotlightWidget
import com.brabevex.android.widget.toCarouselWidget1Data
import com.brabevex.android.ui.UiState
import com.google.gson.Gson

/**
 * Implementing Function1<LazyListScope, Unit> lets an instance be passed wherever a
 * LazyListScope-receiver content lambda is expected, since Kotlin treats the two function types
 * alike; the opt-in is needed for stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class RentHomeLazyColumnContent(
    private val appState: AgoraAppState?,
    private val cartState: State<CartScreenData?>?,
    private val fragment: RentHomeFragment,
    private val uiStateDelegate: MutableState<UiState<HomeResponseV2Dto>>,
    private val gson: Gson,
    private val view: ComposeView,
    private val wishlistState: State<WishListData?>,
) : Function1<LazyListScope, Unit> {
    /**
     * Adds the header, then the state item, then the widgets, so the header always sits at index 0
     * and the state item at index 1, ahead of any widget.
     */
    override fun invoke(lazyColumnScope: LazyListScope) {
        // The header is built by a separate content class that gets the app and cart state and the
        // fragment, and is invoked with the item scope and the lambda's parameter.
        lazyColumnScope.stickyHeader(
            content = {
                RentHomeStickyHeaderContent(
                    appState = appState,
                    cartState = cartState,
                    fragment = fragment,
                )(this, it)
            },
        )
        // This item is added whatever the state is, and it receives the state holder itself rather
        // than its current value, so it can react to Loading, Error or Success on its own.
        lazyColumnScope.item(content = { RentHomeUiStateItemContent(uiStateDelegate, fragment)(this) })
        // The value is read once per invocation, so the widget items below match the state as it
        // was when the list content was built.
        val homeState = uiStateDelegate.value
        if (homeState is UiState.Success) {
            // The smart cast already holds here; the elvis return stops early when the success
            // carries null data, leaving only the header and the state item.
            val homeResponse = (homeState as? UiState.Success)?.data ?: return
            // A null widget list becomes empty, giving zero widget items.
            val widgets = homeResponse.widgets.orEmpty()
            // Each key joins the index and the widget name; the widget at index 2 named "Banner"
            // gets "RENT_WIDGET-2-Banner", and a null name appears as "null". Because the index is
            // part of the key, two widgets with the same name still get distinct keys, but moving
            // a widget to another position changes its key.
            lazyColumnScope.items(
                count = widgets.size,
                key = {
                    "RENT_WIDGET-$it-${widgets[it].widgetName}"
                },
                itemContent = { index ->
                    val item = widgets[index]
                    when (item.data?.template?.type) {
                        "CAROUSEL_1" -> {
                            // Data here is non-null, because the branch was chosen by reading
                            // data.template.type.
                            val dto =
                                item.data?.let {
                                    return@let try {
                                        // The widget data is turned into a Gson tree and read back
                                        // as the target DTO class. asJsonObject throws when the
                                        // tree is not a JSON object, and any exception is printed
                                        // and becomes null, so that widget shows nothing.
                                        gson.fromJson(gson.toJsonTree(it).asJsonObject, CarouselWidget1Dto::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                            if (dto != null) {
                                // A null result from the conversion also leaves the item empty.
                                dto.toCarouselWidget1Data()?.let {
                                    // Placement animation time grows with position: index 0 takes
                                    // 150 ms and index 3 takes 4 × 150 = 600 ms; null fade specs
                                    // turn off fading in and out.
                                    CarouselWidget1(
                                        widgetData = it,
                                        modifier = Modifier.padding(vertical = 12.dp).animateItem(fadeInSpec = null, placementSpec = tween(150 * (index + 1)), fadeOutSpec = null),
                                        onClick = MediaItemClickAction(fragment, item, it, view),
                                    )
                                }
                            }
                        }
                        "CAROUSEL_2" -> {
                            val dto =
                                item.data?.let {
                                    return@let try {
                                        gson.fromJson(gson.toJsonTree(it).asJsonObject, CarouselWidget2Dto::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                            if (dto != null) {
                                // Unlike the first carousel, this one gets no modifier, so no
                                // padding or item animation.
                                CarouselWidget2(dto, onCarouselCardClick = CarouselWidgetClickAction(fragment, item, view))
                            }
                        }
                        "CATEGORY_GRID" -> {
                            // Same parse-or-null step, targeting the grid DTO.
                            val dto =
                                item.data?.let {
                                    return@let try {
                                        gson.fromJson(gson.toJsonTree(it).asJsonObject, GridWidget1Dto::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                            // The header label is parsed on its own from the template's data. If
                            // that data is null, toJsonTree yields a JSON null, asJsonObject
                            // throws, and the caught exception leaves extraData null.
                            val extraData =
                                try {
                                    // The non-null assertion holds because data was already
                                    // non-null for this branch to match.
                                    gson.fromJson(
                                        gson.toJsonTree(item.data!!.template?.data).asJsonObject,
                                        CategoryGridTemplateDataDto::class.java,
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            if (dto != null) {
                                // The grid is drawn only when the main DTO parsed; a missing label
                                // falls back to "Categories".
                                GridWidget1(
                                    headerTitle = extraData?.label ?: "Categories",
                                    gridData = dto,
                                    type = ThemeType.RENT,
                                    modifier = Modifier.animateItem(fadeInSpec = null, placementSpec = tween(150 * (index + 1)), fadeOutSpec = null),
                                    onCategoryClick = CategoryTileClickAction(fragment, item),
                                )
                            }
                        }
                        "HORIZONTAL_LIST_1" -> {
                            // A case-insensitive match on "Spotlight" in the widget name picks the
                            // spotlight layout; a null name makes the comparison false and takes
                            // the plain horizontal list path.
                            if (item.widgetName?.contains("Spotlight", ignoreCase = true) == true) {
                                val dto =
                                    item.data?.let {
                                        return@let try {
                                            gson.fromJson(gson.toJsonTree(it).asJsonObject, SpotlightWidgetDto::class.java)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        }
                                    }
                                if (dto != null) {
                                    SpotlightWidget(
                                        widgetData = dto,
                                        onCarouselCardClick = RentHomeSpotlightClick(fragment, item),
                                    )
                                }
                            } else {
                                // Same template type, but the data is parsed as a horizontal list
                                // instead.
                                val dto =
                                    item.data?.let {
                                        return@let try {
                                            gson.fromJson(gson.toJsonTree(it).asJsonObject, HorizontalListDto::class.java)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        }
                                    }
                                if (dto != null) {
                                    // The click listener also gets the parsed DTO and the Gson
                                    // instance, so clicks can use the typed list data.
                                    HorizontalListWidget(
                                        dto,
                                        clickListener = RentHomeWidgetClickListener(fragment, item, dto, view, gson),
                                    )
                                }
                            }
                        }
                        "INJECTION_WIDGET_1" -> {
                            // The safe call that follows applies the conversion only when parsing
                            // succeeded; a null from either step skips the widget.
                            val dto =
                                item.data?.let {
                                    return@let try {
                                        gson.fromJson(gson.toJsonTree(it).asJsonObject, InjectionWidget1Dto::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }?.toInjectionWidget1Data()
                            if (dto != null) {
                                // Horizontal padding of 16 dp on each side is added here rather
                                // than by the widget.
                                InjectionWidget1(
                                    data = dto,
                                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                    clickListener =
                                        RentHomeInjectionCardClick(fragment, item, view),
                                )
                            }
                        }
                        "CAROUSEL_WIDGET_3" -> {
                            // This widget is parsed from the whole item, not only its data
                            val dto =
                                item.let {
                                    // Reading the whole item lets the DTO take its top-level
                                    // fields, such as the widget name, along with the nested data.
                                    return@let try {
                                        gson.fromJson(gson.toJsonTree(it).asJsonObject, CarouselWidget3Dto::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                            // No click handler is passed for this carousel.
                            if (dto != null) {
                                CarouselWidget3(dto, Modifier.padding(top = 24.dp), type = ThemeType.RENT)
                            }
                        }
                        "OPTION_WIDGET" -> {
                            // Same parse-or-null step, targeting the option widget DTO.
                            val dto =
                                item.data?.let {
                                    return@let try {
                                        gson.fromJson(gson.toJsonTree(it).asJsonObject, OptionWidgetDto::class.java)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                            if (dto != null) {
                                // Drawn with its own theme type and a listener built from the
                                // view, fragment and widget.
                                OptionWidget(
                                    dto,
                                    type = ThemeType.BUY_NEW,
                                    clickListener = RentHomeOptionWidgetClickListener(view, fragment, item),
                                )
                            }
                        }
                        "BANNER" -> {
                            // Branches are tested in order and the first match wins, so a name
                            // holding both "Incomplete Checkout Banner" and "Wishlist Banner" gets
                            // the checkout banner; a null name falls through to the generic
                            // banner.
                            when {
                                item.widgetName?.contains("Incomplete Checkout Banner", ignoreCase = true) == true -> {
                                    val dto =
                                        item.data?.let {
                                            return@let try {
                                                gson.fromJson(gson.toJsonTree(it).asJsonObject, BannerWidget1Dto::class.java)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                null
                                            }
                                        }
                                    if (dto != null) {
                                        // The cart value is read at draw time, so the banner
                                        // follows cart changes that are not part of the home
                                        // response.
                                        val cartData = cartState?.value
                                        // Addition binds tighter than the comparison, so the
                                        // summed count is compared with zero: buy 0 and rent 2
                                        // gives 2 > 0, which shows the banner, while a null cart
                                        // gives 0 and hides it.
                                        val showBanner =
                                            (cartData?.buyData?.numberOfCartItems ?: 0) +
                                                (cartData?.rentData?.numberOfCartItems ?: 0) > 0
                                        // The list item exists even when hidden; only its content
                                        // animates in and out as the cart count crosses zero.
                                        AnimatedVisibility(
                                            visible = showBanner,
                                            content = {
                                                RentHomeIncompleteCheckoutBannerContent(
                                                    bannerData = dto,
                                                    fragment = fragment,
                                                    item = item,
                                                    view = view,
                                                )(this)
                                            },
                                        )
                                    }
                                }
                                // Parsed with the same banner DTO as the checkout banner but shown
                                // according to the wishlist.
                                item.widgetName?.contains("Wishlist Banner", ignoreCase = true) == true -> {
                                    val dto =
                                        item.data?.let {
                                            return@let try {
                                                gson.fromJson(gson.toJsonTree(it).asJsonObject, BannerWidget1Dto::class.java)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                null
                                            }
                                        }
                                    if (dto != null) {
                                        val wishlistData = wishlistState.value
                                        // A null wishlist or list counts as 0, which keeps the
                                        // banner hidden; one saved list is enough to show it.
                                        val wishlistItems = wishlistData?.wishlists?.size ?: 0
                                        AnimatedVisibility(
                                            visible = wishlistItems > 0,
                                            content = {
                                                RentHomeWishlistBannerContent(
                                                    bannerData = dto,
                                                    fragment = fragment,
                                                    view = view,
                                                    item = item,
                                                )(this)
                                            },
                                        )
                                    }
                                }
                                else -> {
                                    // Any other banner name gets the generic banner with its own
                                    // click handler and no visibility condition.
                                    val dto =
                                        item.data?.let {
                                            return@let try {
                                                gson.fromJson(gson.toJsonTree(it).asJsonObject, BannerWidget1Dto::class.java)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                null
                                            }
                                        }
                                    if (dto != null) {
                                        BannerWidget1(
                                            widgetData = dto,
                                            type = ThemeType.BUY_NEW,
                                            onClick = RentBannerClickHandler(fragment, item, view),
                                        )
                                    }
                                }
                            }
                        }
                    }
                },
            )
        }
    }
}
