/*
 * Renders one home-screen widget described by the server. It picks a branch from the widget's
 * template type string, converts the loosely typed widget data into the DTO that branch expects,
 * and passes that DTO to the matching widget composable. Every branch follows the same path:
 * convert the data with Gson, catch any failure by printing the stack trace and treating the
 * result as null, then render only when a value was produced. Click callbacks pass a deeplink path
 * to DeeplinkUtil.handleDeeplink, start PlpActivity or PdpActivity with string extras, or forward
 * the click to the caller's optional callback.
 */
package com.brabevex.android.component

import androidx.compose.foundation.ExperimentalFoundationApi
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.home.InjectionCardData
import com.brabevex.android.home.InjectionCardListener
import com.brabevex.android.home.InjectionWidget1
import com.brabevex.android.home.PlpActivity
import com.brabevex.android.home.toInjectionWidget1Data
import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.CarouselWidget1Dto
import com.brabevex.android.network.CarouselWidget2Dto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.GridWidget1Dto
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.OptionWidgetDto
import com.brabevex.android.network.SpotlightWidgetDto
import com.brabevex.android.network.home.CategoryGridTemplateDataDto
import com.brabevex.android.network.home.InjectionWidget1Dto
import com.brabevex.android.network.home.OfferV2Dto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.widget.BannerWidget1
import com.brabevex.android.widget.CarouselWidget1
import com.brabevex.android.widget.CarouselWidget2
import com.brabevex.android.widget.GridWidget1
import com.brabevex.android.widget.HorizontalListWidget
import com.brabevex.android.widget.HorizontalListWidgetClickListener
import com.brabevex.android.widget.OptionWidget
import com.brabevex.android.widget.OptionWidgetClickListener
import com.brabevex.android.widget.SpotlightWidget
import com.brabevex.android.widget.toCarouselWidget1Data
import com.google.gson.Gson

/**
 * When onHorizontalItemCtaClick is left null, CTA taps on generic horizontal-list items do
 * nothing, because the call uses ?.invoke. The default gson argument builds a new Gson instance on
 * each call that does not pass one in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LayoutWidgetComponent(
    widget: WidgetItemDto,
    onHorizontalItemCtaClick: ((productTileDto: String, tileData: Any?) -> Unit)? = null,
    gson: Gson = Gson()
) {
    // CompositionLocal values can only be read in composable scope. The context is therefore read
    // here, and the non-composable click lambdas below capture it.
    val context = LocalContext.current
    // If data or template is null, the subject is null and matches no branch, so nothing is
    // emitted. Matching is exact and case-sensitive, so "carousel_1" would also render nothing.
    when (widget.data?.template?.type) {
        "CAROUSEL_1" -> {
            // Gson serializes widget.data to a JSON tree and then reads that tree back as
            // CarouselWidget1Dto. This re-types generic fields such as maps into the concrete DTO.
            // If the data is not a JSON object, asJsonObject throws and the catch below handles
            // it.
            val carouselDto = try {
                gson.fromJson(
                    gson.toJsonTree(widget.data).asJsonObject,
                    CarouselWidget1Dto::class.java
                )
            } catch (e: Exception) {
                // A failed conversion only prints the stack trace and yields null, so that widget
                // is skipped instead of crashing the screen.
                e.printStackTrace()
                null
            }
            // The widget is drawn only if both the DTO parse and the toCarouselWidget1Data mapping
            // return non-null values.
            carouselDto?.let { carousel ->
                val data = carousel.toCarouselWidget1Data()
                data?.let {
                    // The nudge and its cta may both be null. The resulting nullable path is
                    // passed to DeeplinkUtil unchanged.
                    CarouselWidget1(
                        widgetData = it,
                        modifier = Modifier.padding(vertical = 12.dp),
                        onClick = { nudge ->
                            DeeplinkUtil.handleDeeplink(
                                deeplink = nudge?.cta?.path, context = context
                            )
                        },
                    )
                }
            }
        }

        "CAROUSEL_2" -> {
            // This branch uses the same conversion as CAROUSEL_1, but the DTO is given to
            // CarouselWidget2 as it is, with no mapping step.
            val carouselDto = try {
                gson.fromJson(
                    gson.toJsonTree(widget.data).asJsonObject,
                    CarouselWidget2Dto::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The clicked card argument is ignored, and only the cta's actionData.deeplinkPath
            // decides where to navigate.
            carouselDto?.let { carousel ->
                CarouselWidget2(
                    widgetData = carousel,
                    onCarouselCardClick = { _, cta ->
                        DeeplinkUtil.handleDeeplink(
                            deeplink = cta?.data?.actionData?.deeplinkPath, context = context
                        )
                    },
                )
            }
        }

        "CATEGORY_GRID" -> {
            // The same widget is parsed twice. The whole data object becomes GridWidget1Dto for
            // the tiles, and template.data becomes CategoryGridTemplateDataDto only for the header
            // label.
            val categoryGridDto = try {
                gson.fromJson(
                    gson.toJsonTree(widget.data).asJsonObject, GridWidget1Dto::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The !! cannot fail here, because this branch is reached only when data.template.type
            // is non-null. If template.data is null, toJsonTree returns JsonNull and asJsonObject
            // throws. That lands in the catch, and the title falls back to "Categories".
            val categoryGridData = try {
                gson.fromJson(
                    gson.toJsonTree(widget.data!!.template?.data).asJsonObject,
                    CategoryGridTemplateDataDto::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Whether the grid renders depends only on the first parse. A failed label parse
            // changes just the header text.
            categoryGridDto?.let {
                // The tap opens PlpActivity, adding each extra only when its value is non-empty.
                // For example, a tile with name "Phones" and collectionType "" gets only
                // "plp-category".
                GridWidget1(
                    headerTitle = categoryGridData?.label ?: "Categories",
                    gridData = it,
                    onCategoryClick = { tileData ->
                        val categoryIntent = Intent(context, PlpActivity::class.java)
                        if (!tileData.name.isNullOrEmpty()) categoryIntent.putExtra(
                            "plp-category", tileData.name
                        )
                        if (!tileData.collectionType.isNullOrEmpty()) categoryIntent.putExtra(
                            "plp-collection-type", tileData.collectionType
                        )
                        context.startActivity(categoryIntent)
                    },
                    type = ThemeType.RENT
                )
            }
        }

        "HORIZONTAL_LIST_1" -> {
            // The widget name must match exactly. Any other value, including null, takes the
            // generic horizontal list path.
            if (widget.widgetName == "Spotlight Products") {
                val spotlightDto = try {
                    gson.fromJson(
                        gson.toJsonTree(widget.data).asJsonObject, SpotlightWidgetDto::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Tapping a tile opens PdpActivity with the tile's productPermalink under
                // "permaLink". The second callback argument is ignored.
                spotlightDto?.let { dto ->
                    SpotlightWidget(
                        widgetData = dto,
                        onCarouselCardClick = { tile, _ ->
                            val intent = Intent(context, PdpActivity::class.java)
                            intent.putExtra("permaLink", tile.productPermalink)
                            context.startActivity(intent)
                        },
                    )
                }
            } else {
                val dto = try {
                    gson.fromJson(
                        gson.toJsonTree(widget.data).asJsonObject, HorizontalListDto::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Inside the listener below, it still refers to this parsed HorizontalListDto,
                // captured by the closure, not to the data parameter each callback receives.
                dto?.let {
                    HorizontalListWidget(
                        widgetData = it, clickListener = object : HorizontalListWidgetClickListener {
                            // The method scans the captured components, skipping null entries. It
                            // converts each OFFER_TILE component into an OfferV2Dto. If components
                            // hold [PRODUCT, OFFER_TILE], headerType ends up "OFFER_TILE" and no
                            // deeplink is followed.
                            override fun onHeaderClick(data: HorizontalListDto, cta: CtaDto?) {
                                val offerList = mutableListOf<OfferV2Dto>()
                                var headerType: String? = null
                                // Matching compares the type string exactly. A null or empty
                                // components list leaves headerType null, so the CTA deeplink is
                                // followed.
                                it.components?.forEach { comp ->
                                    if (comp?.type == "OFFER_TILE") {
                                        headerType = comp.type
                                        val offerTile = gson.fromJson(
                                            gson.toJsonTree(comp.data).asJsonObject,
                                            OfferV2Dto::class.java
                                        )
                                        offerList.add(offerTile)
                                    }
                                }
                                // Lists containing offer tiles don't follow the CTA deeplink
                                if (headerType != "OFFER_TILE") {
                                    DeeplinkUtil.handleDeeplink(
                                        deeplink = cta?.data?.actionData?.deeplinkPath,
                                        context = context
                                    )
                                }
                            }

                            // The footer uses the same offer-tile scan and the same suppression
                            // rule as the header, reading the same captured components.
                            override fun onFooterClick(data: HorizontalListDto, cta: CtaDto?) {
                                val offerList = mutableListOf<OfferV2Dto>()
                                var headerType: String? = null
                                it.components?.forEach { comp ->
                                    if (comp?.type == "OFFER_TILE") {
                                        headerType = comp.type
                                        val offerTile = gson.fromJson(
                                            gson.toJsonTree(comp.data).asJsonObject,
                                            OfferV2Dto::class.java
                                        )
                                        offerList.add(offerTile)
                                    }
                                }
                                // Navigation happens only when no component had type OFFER_TILE.
                                // In that case the CTA's actionData.deeplinkPath is used.
                                if (headerType != "OFFER_TILE") {
                                    DeeplinkUtil.handleDeeplink(
                                        deeplink = cta?.data?.actionData?.deeplinkPath,
                                        context = context
                                    )
                                }
                            }

                            // A tap on a product tile opens PdpActivity by permalink, and tileData
                            // is ignored.
                            override fun onChildClick(
                                permalink: String, tileData: Any?
                            ) {
                                val intent = Intent(context, PdpActivity::class.java)
                                intent.putExtra("permaLink", permalink)
                                // The widget name, which may be null, is added so PdpActivity can
                                // tell which widget the product was opened from.
                                intent.putExtra("widget_name", widget.widgetName)
                                context.startActivity(intent)
                            }

                            // Unlike the other clicks, CTA taps are not handled here. They are
                            // forwarded unchanged to the caller.
                            override fun onChildCtaClick(
                                productTile: String, tileData: Any?
                            ) {
                                onHorizontalItemCtaClick?.invoke(productTile, tileData)
                            }
                        })
                }
            }
        }

        "INJECTION_WIDGET_1" -> {
            // This branch renders only when the parse succeeds and toInjectionWidget1Data returns
            // non-null. A null at either step skips the widget.
            val dto = try {
                gson.fromJson(
                    gson.toJsonTree(widget.data).asJsonObject, InjectionWidget1Dto::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val data = dto?.toInjectionWidget1Data()

            data?.let {
                InjectionWidget1(
                    data = it,
                    clickListener = object : InjectionCardListener {
                        // A tap on the card body follows the card's primary cta deeplink.
                        override fun onCardClick(data: InjectionCardData) {
                            DeeplinkUtil.handleDeeplink(
                                deeplink = data.cta?.deeplink, context = context
                            )
                        }

                        // The CTA button follows alternateCta instead, so the card and its button
                        // can lead to different destinations.
                        override fun onCtaClick(data: InjectionCardData) {
                            DeeplinkUtil.handleDeeplink(
                                deeplink = data.alternateCta?.deeplink, context = context
                            )
                        }

                    }, modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                )
            }
        }

        "OPTION_WIDGET" -> {
            // The option widget uses the BUY_NEW theme, and all three callbacks navigate the same
            // way, by cta.data.actionData.deeplinkPath.
            val optionWidgetDto = try {
                gson.fromJson(
                    gson.toJsonTree(widget.data).asJsonObject, OptionWidgetDto::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            optionWidgetDto?.let {
                OptionWidget(
                    widgetData = it,
                    type = ThemeType.BUY_NEW,
                    clickListener = object : OptionWidgetClickListener {
                        override fun onHeaderClick(
                            data: OptionWidgetDto, cta: CtaDto?
                        ) {
                            DeeplinkUtil.handleDeeplink(
                                deeplink = cta?.data?.actionData?.deeplinkPath,
                                context = context
                            )
                        }

                        override fun onFooterClick(
                            data: OptionWidgetDto, cta: CtaDto?
                        ) {
                            DeeplinkUtil.handleDeeplink(
                                deeplink = cta?.data?.actionData?.deeplinkPath,
                                context = context
                            )
                        }

                        // The tapped ImageTileDataDto is ignored, and only the accompanying cta
                        // decides the destination.
                        override fun onChildClick(
                            data: ImageTileDataDto, cta: CtaDto?
                        ) {
                            DeeplinkUtil.handleDeeplink(
                                deeplink = cta?.data?.actionData?.deeplinkPath,
                                context = context
                            )
                        }
                    },
                )
            }
        }

        "BANNER" -> {
            // The banner is parsed like the other widgets and rendered with the BUY_NEW theme. Its
            // click ignores the first argument and follows the cta deeplink path.
            val bannerDto = try {
                gson.fromJson(
                    gson.toJsonTree(widget.data).asJsonObject, BannerWidget1Dto::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            bannerDto?.let {
                BannerWidget1(
                    widgetData = it,
                    type = ThemeType.BUY_NEW,
                    onClick = { _, cta ->
                        DeeplinkUtil.handleDeeplink(
                            deeplink = cta?.data?.actionData?.deeplinkPath,
                            context = context
                        )
                    }
                )
            }
        }
    }
}
