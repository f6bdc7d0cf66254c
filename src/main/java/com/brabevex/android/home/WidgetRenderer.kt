/*
 * widgetData turns a server widget's untyped data into a typed object chosen by its template type,
 * and WidgetRenderer picks a composable by that object's class. The two must stay in step: a new
 * template needs a branch in both, or it parses but draws nothing. The parse is remembered per
 * widget, so it runs again only when a widget that is not equal is passed.
 */
package com.brabevex.android.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.BannerWidget1Dto
import com.brabevex.android.network.CarouselWidget1Dto
import com.brabevex.android.network.CarouselWidget2Dto
import com.brabevex.android.network.CarouselWidget2TemplateWidgetDataDto
import com.brabevex.android.network.CarouselWidget3Dto
import com.brabevex.android.network.CategoryTileDataDto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.GridWidget1Dto
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.OptionWidgetDto
import com.brabevex.android.network.ProductTile3DataDto
import com.brabevex.android.network.SpotlightWidgetDto
import com.brabevex.android.network.home.CategoryGridTemplateDataDto
import com.brabevex.android.network.home.InjectionWidget1Dto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.widget.BannerWidget1
import com.brabevex.android.widget.CarouselWidget1
import com.brabevex.android.widget.CarouselWidget1Data
import com.brabevex.android.widget.CarouselWidget2
import com.brabevex.android.widget.CarouselWidget3
import com.brabevex.android.widget.GridWidget1
import com.brabevex.android.widget.HorizontalListWidget
import com.brabevex.android.widget.HorizontalListWidgetClickListener
import com.brabevex.android.widget.MediaItemData
import com.brabevex.android.widget.OptionWidget
import com.brabevex.android.widget.OptionWidgetClickListener
import com.brabevex.android.widget.SpotlightWidget
import com.brabevex.android.widget.toCarouselWidget1Data
import com.google.gson.Gson

/**
 * The widget's data in its template's typed form, as the home tabs read it: CAROUSEL_1
 * CarouselWidget1Data, CAROUSEL_2 CarouselWidget2Dto, CAROUSEL_WIDGET_3 CarouselWidget3Dto (read
 * from the whole widget), CATEGORY_GRID GridWidget1Dto, INJECTION_WIDGET_1 InjectionWidget1Data,
 * OPTION_WIDGET OptionWidgetDto, BANNER BannerWidget1Dto, a HORIZONTAL_LIST_1 named "Spotlight"
 * SpotlightWidgetDto, any other HORIZONTAL_LIST_1 HorizontalListDto. Null for other templates and
 * for data that does not parse.
 */
internal val WidgetItemDto.widgetData: Any?
    get() {
        // A new Gson is built on every read, but WidgetRenderer's remember limits this to once per
        // widget.
        val gson = Gson()
        return try {
            // data passes through a JSON tree so each template class can be read from it. A null
            // data becomes JsonNull, whose asJsonObject throws, and the catch turns that into
            // null.
            val json = gson.toJsonTree(data).asJsonObject
            // The switch reads data's template type, and an unknown or null type gives null.
            // CAROUSEL_WIDGET_3 is the only type parsed from the whole widget rather than from
            // data.
            when (data?.template?.type) {
                "CAROUSEL_1" -> gson.fromJson(json, CarouselWidget1Dto::class.java)?.toCarouselWidget1Data()
                "CAROUSEL_2" -> gson.fromJson(json, CarouselWidget2Dto::class.java)
                "CAROUSEL_WIDGET_3" -> gson.fromJson(gson.toJsonTree(this).asJsonObject, CarouselWidget3Dto::class.java)
                "CATEGORY_GRID" -> gson.fromJson(json, GridWidget1Dto::class.java)
                "INJECTION_WIDGET_1" -> gson.fromJson(json, InjectionWidget1Dto::class.java)?.toInjectionWidget1Data()
                "OPTION_WIDGET" -> gson.fromJson(json, OptionWidgetDto::class.java)
                "BANNER" -> gson.fromJson(json, BannerWidget1Dto::class.java)
                "HORIZONTAL_LIST_1" -> if (widgetName?.contains("Spotlight", true) == true) {
                    // The match ignores case, so a widget named "Top spotlight picks" is read as
                    // SpotlightWidgetDto, while a null widgetName falls through to
                    // HorizontalListDto.
                    gson.fromJson(json, SpotlightWidgetDto::class.java)
                } else gson.fromJson(json, HorizontalListDto::class.java)
                else -> null
            }
        } catch (e: Exception) {
            // A parse failure is printed, and the widget then draws nothing instead of failing the
            // page.
            e.printStackTrace()
            null
        }
    }

/**
 * Draws one server widget of a layout page with the page's click handlers; a widget of another
 * template draws nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WidgetRenderer(
    widget: WidgetItemDto,
    onInjectionCardClick: InjectionCardListener,
    onSubcollectionsTileClick: (CategoryTileDataDto) -> Unit,
    onCollectionModuleClick: OptionWidgetClickListener,
    onCarouselItemClick: ((MediaItemData?) -> Unit)?,
    onProductTileClick: (ProductTile3DataDto, CtaDto?) -> Unit,
    onHorizontalListClick: HorizontalListWidgetClickListener?,
    onImageTileClick: (ImageTileDataDto?, CtaDto?) -> Unit,
    onCarouselCardClick: (CarouselWidget2TemplateWidgetDataDto, CtaDto?) -> Unit,
) {
    // remember(widget) recomputes only when the widget changes. A null result or a class with no
    // branch draws nothing, and a HorizontalListDto also draws nothing when onHorizontalListClick
    // is null.
    when (val data = remember(widget) { widget.widgetData }) {
        is CarouselWidget1Data -> CarouselWidget1(
            widgetData = data,
            modifier = Modifier.padding(vertical = 12.dp),
            onClick = { onCarouselItemClick?.invoke(it) }
        )
        is GridWidget1Dto -> {
            // The header label is read from the template's own data rather than from the
            // GridWidget1Dto, so it is parsed separately and remembered on the same key.
            val label = remember(widget) {
                try {
                    val gson = Gson()
                    gson.fromJson(gson.toJsonTree(widget.data?.template?.data).asJsonObject, CategoryGridTemplateDataDto::class.java)?.label
                } catch (e: Exception) {
                    // Any failure, including missing template data, leaves the label null.
                    null
                }
            }
            // Without a label, the header falls back to "Categories".
            GridWidget1(headerTitle = label ?: "Categories", gridData = data, onCategoryClick = onSubcollectionsTileClick)
        }
        is InjectionWidget1Data -> InjectionWidget1(
            data = data,
            clickListener = onInjectionCardClick,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
        )
        is OptionWidgetDto -> OptionWidget(data, clickListener = onCollectionModuleClick)
        is SpotlightWidgetDto -> SpotlightWidget(widgetData = data, onCarouselCardClick = onProductTileClick)
        is HorizontalListDto -> onHorizontalListClick?.let { HorizontalListWidget(data, clickListener = it) }
        is BannerWidget1Dto -> BannerWidget1(widgetData = data, type = ThemeType.BUY_NEW, onClick = onImageTileClick)
        is CarouselWidget2Dto -> CarouselWidget2(data, onCarouselCardClick = onCarouselCardClick)
        is CarouselWidget3Dto -> CarouselWidget3(data, Modifier.padding(top = 24.dp), type = ThemeType.BUY_NEW)
    }
}
