/*
 * Draws one entry of a home-screen widget list inside a lazy list, picked by its index. The class
 * is itself a composable function of (LazyItemScope, Int), and invoke hands the index to
 * widgetItem. widgetItem reads the item's template type, turns the item's data back into JSON with
 * Gson and parses it into a widget-specific DTO, then draws the matching widget with a click
 * handler built from the fragment, the item and the ComposeView. When parsing fails, the stack
 * trace is printed and that entry draws nothing. Two banner variants read the cart and wishlist
 * State values while composing, so they show or hide as those states change.
 */
package com.brabevex.android.home.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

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
import com.google.gson.Gson

/**
 * Every widget receives the same fragment and view through its click handler; cartState may itself
 * be null, and both banner checks then treat the count as zero.
 */
class BuyHomeFragmentItemsIndexed(
    private val items: List<WidgetItemDto>,
    private val gson: Gson,
    private val fragment: BuyHomeFragment,
    private val view: ComposeView,
    private val cartState: State<CartScreenData?>?,
    private val wishlistState: State<WishListData?>
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * p1 is the lazy item scope and p2 the position; widgetItem is called as an extension on p1 so
     * animateItem, which needs that scope, can be used inside it.
     */
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        p1.widgetItem(p2)
    }

    /**
     * The when has no else branch, so an unknown or null template type composes nothing for this
     * index and takes up no visible space.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun LazyItemScope.widgetItem(index: Int) {
        // There is no bounds check: an index outside items throws IndexOutOfBoundsException during
        // composition.
        val item = items[index]
        // A null data or template makes the subject null, which matches no branch; the type
        // strings are compared exactly, including case.
        when (item.data?.template?.type) {
            "CAROUSEL_1" -> {
                // toJsonTree turns item.data into a JSON tree and fromJson reads that tree back as
                // the DTO, so only fields whose JSON names match are carried over; asJsonObject
                // throws if the tree is not an object, and the catch turns that into null as well.
                val carouselWidget = try {
                    gson.fromJson(
                        gson.toJsonTree(item.data).asJsonObject,
                        CarouselWidget1Dto::class.java
                    )
                } catch (e: java.lang.Exception) {
                    // The failure is only logged, and the null result means nothing is drawn for
                    // this item.
                    e.printStackTrace()
                    null
                }

                if (carouselWidget != null) {
                    // The conversion can itself yield null, which also skips drawing.
                    val carouselWidgetData = carouselWidget.toCarouselWidget1Data()
                    if (carouselWidgetData != null) {
                        // The placement animation gets longer further down the list: index 0 takes
                        // 150 ms and index 3 takes 600 ms. The null fade specs turn off fading in
                        // and out.
                        CarouselWidget1(
                            widgetData = carouselWidgetData,
                            modifier = Modifier
                                .padding(vertical = 12.dp)
                                .animateItem(fadeInSpec = null, placementSpec = tween(durationMillis = 150 * (index + 1)), fadeOutSpec = null),
                            onClick = CarouselItemClickHandler(fragment, item, carouselWidgetData, view)
                        )
                    }
                }
            }
            "CAROUSEL_2" -> {
                val carouselWidget = try {
                    gson.fromJson(
                        gson.toJsonTree(item.data).asJsonObject,
                        CarouselWidget2Dto::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (carouselWidget != null) {
                    // Unlike CAROUSEL_1, this widget gets no animateItem modifier or padding, so
                    // it is placed without animation.
                    CarouselWidget2(
                        carouselWidget,
                        onCarouselCardClick = BuyHomeCarouselWidgetClickHandler(fragment, item, view)
                    )
                }
            }
            "CATEGORY_GRID" -> {
                // This grid makes two separate parses: the whole data becomes the grid, and
                // template.data gives only the header label.
                val gridWidget = try {
                    gson.fromJson(
                        gson.toJsonTree(item.data).asJsonObject,
                        GridWidget1Dto::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // item.data!! cannot fail here, because a non-null template type needs non-null
                // data. A null template.data becomes a JSON null, asJsonObject throws, and the
                // catch gives null, so the header falls back to "Categories".
                val gridWidgetDataDto = try {
                    gson.fromJson(
                        gson.toJsonTree(item.data!!.template?.data).asJsonObject,
                        CategoryGridTemplateDataDto::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Only the grid DTO is required; a failed header parse still draws the grid with
                // the default title.
                if (gridWidget != null) {
                    GridWidget1(
                        headerTitle = gridWidgetDataDto?.label ?: "Categories",
                        gridData = gridWidget,
                        onCategoryClick = BuyHomeCategoryTileClickHandler(fragment, item),
                        modifier = Modifier.animateItem(fadeInSpec = null, placementSpec = tween(550), fadeOutSpec = null),
                        type = ThemeType.BUY_NEW
                    )
                }
            }

            "HORIZONTAL_LIST_1" -> {
                // The match ignores case, so any widget name containing "spotlight" in any casing
                // picks SpotlightWidget. A null widgetName compares as not true and falls through
                // to the horizontal list.
                if (item.widgetName?.contains("Spotlight", true) == true) {
                    val spotlight = try {
                        gson.fromJson(
                            gson.toJsonTree(item.data).asJsonObject,
                            SpotlightWidgetDto::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (spotlight != null) {
                        SpotlightWidget(
                            widgetData = spotlight,
                            onCarouselCardClick = BuyHomeProductClick(fragment, item),
                        )
                    }

                } else {
                    val horizontalList = try {
                        gson.fromJson(
                            gson.toJsonTree(item.data).asJsonObject,
                            HorizontalListDto::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (horizontalList != null) {
                        // The click listener gets the parsed list and the Gson instance as well as
                        // the raw item.
                        HorizontalListWidget(
                            horizontalList,
                            clickListener = BuyHomeHorizontalListClickListener(
                                fragment,
                                item,
                                horizontalList,
                                view,
                                gson
                            ),
                        )
                    }
                }

            }

            "INJECTION_WIDGET_1" -> {
                val injectionWidget1 = try {
                    gson.fromJson(
                        gson.toJsonTree(item.data).asJsonObject,
                        InjectionWidget1Dto::class.java
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    null
                }

                // A null DTO or a null conversion result leaves injectionWidgetData null, and
                // nothing is drawn.
                val injectionWidgetData = injectionWidget1?.let {
                    it.toInjectionWidget1Data()
                }
                if (injectionWidgetData != null) {
                    InjectionWidget1(
                        data = injectionWidgetData,
                        clickListener = BuyHomeInjectionCardListener(fragment, item, view),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    )
                }
            }

            "CAROUSEL_WIDGET_3" -> {
                // This widget is parsed from the whole item, not only its data
                val carouselWidget = try {
                    gson.fromJson(
                        gson.toJsonTree(item).asJsonObject,
                        CarouselWidget3Dto::class.java
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    null
                }

                // No click handler is passed to this widget, and the top padding is its only
                // modifier.
                if (carouselWidget != null) {
                    CarouselWidget3(
                        carouselWidget,
                        Modifier.padding(top = 24.dp),
                        type = ThemeType.BUY_NEW,
                    )
                }
            }

            "OPTION_WIDGET" -> {
                val optionWidget = try {
                    gson.fromJson(
                        gson.toJsonTree(item.data).asJsonObject,
                        OptionWidgetDto::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (optionWidget != null) {
                    // The listener gets both the raw item and the parsed option widget.
                    OptionWidget(
                        optionWidget,
                        type = ThemeType.BUY_NEW,
                        clickListener = BuyHomeOptionWidgetClickListener(
                            composeView = view,
                            fragment = fragment,
                            widget = item,
                            optionWidget = optionWidget,
                        )
                    )
                }
            }

            "BANNER" -> {
                // The name checks run in order, ignore case, and the first match wins; a name
                // containing both phrases is treated as the incomplete-checkout banner.
                when {
                    item.widgetName?.contains("Incomplete Checkout Banner", true) == true -> {
                        val bannerWidget1Dto = try {
                            gson.fromJson(gson.toJsonTree(item.data).asJsonObject, BannerWidget1Dto::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (bannerWidget1Dto != null) {
                            // Visibility is the sum of the buy and rent cart counts, with any null
                            // taken as 0. For example, buy 0 and rent 2 gives 2, so the banner
                            // shows, and reading State.value here makes it appear or hide as the
                            // cart changes.
                            AnimatedVisibility (
                                visible = (cartState?.value?.buyData?.numberOfCartItems ?: 0) + (cartState?.value?.rentData?.numberOfCartItems ?: 0) > 0,
                                content = {
                                    BannerWidget1(
                                        widgetData = bannerWidget1Dto,
                                        type = ThemeType.BUY_NEW,
                                        onClick = GlobalHomeBannerCtaHandler(fragment, item, view)
                                    )
                                }
                            )
                        }
                    }
                    item.widgetName?.contains("Wishlist Banner", true) == true -> {
                        val bannerWidget1Dto = try {
                            gson.fromJson(gson.toJsonTree(item.data).asJsonObject, BannerWidget1Dto::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (bannerWidget1Dto != null) {
                            // This counts the number of wishlists, not the items inside them; a
                            // null list counts as 0, which hides the banner.
                            AnimatedVisibility (
                                visible = (wishlistState.value?.wishlists?.size?: 0) > 0,
                                content = {
                                    BannerWidget1(
                                        widgetData = bannerWidget1Dto,
                                        type = ThemeType.BUY_NEW,
                                        onClick = GlobalHomeSecondBannerCtaHandler(fragment, item, view)
                                    )
                                }
                            )
                        }
                    }
                    else -> {
                        // Any other banner is drawn with no visibility condition and uses a
                        // different CTA handler from the two named banners.
                        val bannerWidget = try {
                            gson.fromJson(gson.toJsonTree(item.data).asJsonObject, BannerWidget1Dto::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (bannerWidget != null) {
                            BannerWidget1(
                                widgetData = bannerWidget,
                                type = ThemeType.BUY_NEW,
                                onClick = BuyHomeBannerCtaHandler(fragment, item, view)
                            )
                        }
                    }
                }
            }
        }
    }

}
