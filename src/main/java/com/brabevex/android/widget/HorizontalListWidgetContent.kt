/*
 * Draws a horizontal list widget as a column: an optional header, a lazy row of tiles, and an
 * optional footer. HorizontalListWidgetContent builds the column and passes a LazyRowItems
 * instance to LazyRow as its content. LazyRowItems turns each component's untyped data back into
 * JSON with Gson, decodes it into the DTO for the component's type string, and draws the matching
 * tile. The same clickListener is wrapped in a separate adapter for the header, the footer and
 * most tiles. A null component, or one whose type matches no branch, gets an item that draws
 * nothing.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.brabevex.android.component.ImageTile
import com.brabevex.android.component.OfferTile
import com.brabevex.android.component.ProductTile1
import com.brabevex.android.component.ProductTile2
import com.brabevex.android.component.ProductTile3
import com.brabevex.android.component.ProductTile5
import com.brabevex.android.component.ProductTile6
import com.brabevex.android.component.toMediaItemData
import com.brabevex.android.home.InjectionWidget1
import com.brabevex.android.home.toInjectionWidget1Data
import com.brabevex.android.home.toOfferData
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.ProductTile2DataDto
import com.brabevex.android.network.ProductTile3DataDto
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.home.InjectionWidget1Dto
import com.brabevex.android.network.home.OfferV2Dto
import com.brabevex.android.network.home.ProductTile1DataV2Dto
import com.google.gson.Gson
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.ThemeType
/**
 * Implements the function type (LazyListScope) -> Unit, so an instance can be passed as LazyRow's
 * content lambda without wrapping it.
 */
internal class LazyRowItems(
    private val widgetData: HorizontalListDto,
    private val gson: Gson,
    private val clickListener: HorizontalListWidgetClickListener
) : (LazyListScope) -> Unit {
    /**
     * Adds one item for each component. The item index is used only to give the first tile a wider
     * leading padding.
     */
    override fun invoke(lazyRow: LazyListScope) {
        // A null components list becomes an empty list, so the row has no items instead of
        // failing.
        val components = widgetData.components.orEmpty()
        // Every branch gives index 0 a start padding of 24.dp, which matches the header's 24.dp
        // start padding. Later items get 0, 4 or 12.dp, depending on the tile type.
        lazyRow.itemsIndexed(
            items = components,
        ) { index, componentDto ->
            when (componentDto?.type) {
                "OFFER_TILE" -> {
                    // The data goes through toJsonTree and then asJsonObject before it is decoded,
                    // so it must serialise to a JSON object. asJsonObject throws for anything
                    // else, including null data.
                    val offerData = gson.fromJson(
                        gson.toJsonTree(componentDto.data).asJsonObject,
                        OfferV2Dto::class.java
                    )
                    // The offer click goes to OfferDataIgnorer and not to clickListener, so offer
                    // taps never reach the widget's listener.
                    OfferTile(
                        offerData = offerData.toOfferData(),
                        onOfferClick = OfferDataIgnorer,
                        modifier = Modifier.padding(
                            start = if (index == 0) 24.dp else 0.dp
                        ),
                    )
                }
                "PRODUCT_TILE_1" -> {
                    // PRODUCT_TILE_6 decodes into this same ProductTile1DataV2Dto type.
                    val data = gson.fromJson(
                        gson.toJsonTree(componentDto.data).asJsonObject,
                        ProductTile1DataV2Dto::class.java
                    )
                    // The click adapter keeps both the listener and the decoded data, so a tap can
                    // report which product was tapped.
                    ProductTile1(
                        productData = data,
                        onProductClick = ProductTile1Click(
                            clickListener = clickListener,
                            data = data
                        ),
                        modifier = Modifier.padding(
                            start = if (index == 0) 24.dp else 0.dp
                        ),
                    )
                }
                "PRODUCT_TILE_2" -> {
                    val data = gson.fromJson(
                        gson.toJsonTree(componentDto.data).asJsonObject,
                        ProductTile2DataDto::class.java
                    )
                    ProductTile2(
                        productData = data,
                        modifier = Modifier.padding(
                            start = if (index == 0) 24.dp else 0.dp
                        ),
                        onProductClick = ProductTile2Click(
                            clickListener = clickListener,
                            data = data
                        )
                    )
                }
                "PRODUCT_TILE_3" -> {
                    val data = gson.fromJson(
                        gson.toJsonTree(componentDto.data).asJsonObject,
                        ProductTile3DataDto::class.java
                    )
                    ProductTile3(
                        productData = data,
                        modifier = Modifier.padding(
                            start = if (index == 0) 24.dp else 0.dp
                        ),
                        onProductClick = ProductTile3Click(
                            clickListener = clickListener,
                            data = data
                        )
                    )
                }
                "PRODUCT_TILE_6" -> {
                    // This uses the same DTO as PRODUCT_TILE_1, but the tile is drawn by
                    // ProductTile6.
                    val data = gson.fromJson(
                        gson.toJsonTree(componentDto.data).asJsonObject,
                        ProductTile1DataV2Dto::class.java
                    )
                    // After the first item, the 4.dp start padding plus the previous tile's 4.dp
                    // end padding leaves 8.dp between neighbours. Unlike the tile 1 to 3 adapters,
                    // the click adapter here gets only the listener and no data.
                    ProductTile6(
                        modifier = Modifier.padding(
                            start = if (index == 0) 24.dp else 4.dp,
                            top = 12.dp,
                            end = 4.dp,
                            bottom = 16.dp
                        ),
                        dto = data,
                        onTileClick = HorizontalListWidgetProductTile6Click(
                            clickListener = clickListener
                        )
                    )
                }
                "PRODUCT_TILE_5" -> {
                    val data = gson.fromJson(
                        gson.toJsonTree(componentDto.data).asJsonObject,
                        ProductTile5Dto::class.java
                    )
                    // Cart state is fixed: the add button is always enabled and never shown as
                    // added. Item taps and add-to-cart taps go through two separate adapters, and
                    // both carry the decoded product.
                    ProductTile5(
                        modifier = Modifier.padding(
                            start = if (index == 0) 24.dp else 4.dp,
                            top = 12.dp,
                            end = 4.dp,
                            bottom = 16.dp
                        ),
                        product = data,
                        onItemClick = ProductTile5Click(
                            clickListener = clickListener,
                            product = data
                        ),
                        onAddToCart = ProductTile5CtaClick(
                            product = data,
                            clickListener = clickListener
                        ),
                        canAddToCart = true,
                        isAddedToCart = false,
                    )
                }
                "IMAGE_TILE" -> {
                    // This is read inside the item's composable content, so a configuration change
                    // that alters the screen width updates the tile width on recomposition.
                    val screenWidth = LocalConfiguration.current.screenWidthDp
                    val data = gson.fromJson(
                        gson.toJsonTree(componentDto.data).asJsonObject,
                        ImageTileDataDto::class.java
                    )
                    // Falls back to 70% of the usable width when no factor is given
                    val imageWidth = (screenWidth - 24) * (data?.image?.widthFactor ?: 0.7)
                    // The CTA comes from the component wrapper, not from the decoded image data.
                    // If the mapping gives null, the item stays in the row but draws nothing.
                    val mediaItemData = data?.toMediaItemData(componentDto.cta)
                    if (mediaItemData != null) {
                        // The width is applied after the padding, so the padding adds to the
                        // computed width and is not taken from it.
                        ImageTile(
                            imageTileData = mediaItemData,
                            onImageClick = HorizontalListWidgetImageTileClick(
                                clickListener = clickListener,
                                componentDto = componentDto
                            ),
                            modifier = Modifier
                                .padding(start = if (index == 0) 24.dp else 12.dp)
                                .width(imageWidth.dp),
                        )
                    }
                }
                "INJECTION_COMPONENT_1" -> {
                    // The card is sized to the full screen width, so only about one card fits in
                    // view at a time.
                    val screenWidth = LocalConfiguration.current.screenWidthDp
                    // copy replaces any CTA decoded from the data with the component's own CTA, so
                    // the card always acts on the wrapper's CTA.
                    val dto = gson.fromJson(
                        gson.toJsonTree(componentDto.data).asJsonObject,
                        InjectionWidget1Dto::class.java
                    )?.copy(cta = componentDto.cta)
                    // If the mapping gives null, the card is skipped and the item is empty.
                    val data = dto?.toInjectionWidget1Data()
                    if (data != null) {
                        // Width comes before padding here, so the 16.dp on each side falls inside
                        // the screen width. For example, a 360dp screen leaves 328dp for content.
                        InjectionWidget1(
                            data = data,
                            clickListener = InjectionCardClickAdapter(clickListener),
                            modifier = Modifier
                                .width(screenWidth.dp)
                                .padding(start = 16.dp, end = 16.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Keeps the widget data, the background colour and the theme for invoke. invoke is composable, so
 * it must be called from composition.
 */
internal class HorizontalListWidgetContent(
    private val dto: HorizontalListDto,
    private val bgColor: Color,
    private val theme: ThemeType,
    private val clickListener: HorizontalListWidgetClickListener,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header is drawn only when headers is non-null. Only the header and footer get
            // bgColor as background; the row itself has none.
            if (dto.headers != null) {
                HorizontalListWidgetHeader(
                    dto = dto,
                    onClick = HeaderClickHandler(clickListener),
                    modifier =
                        Modifier
                            .background(color = bgColor)
                            .padding(start = 24.dp, end = 24.dp, bottom = 8.dp),
                    theme,
                )
            }
            // A new Gson is created each time invoke runs. It is shared by every item of this row
            // for decoding.
            val gson = Gson()
            LazyRow(
                modifier = Modifier,
                content =
                    LazyRowItems(
                        widgetData = dto,
                        gson = gson,
                        clickListener = clickListener,
                    ),
            )
            // The footer uses the same presence rule as the header, checking footer for null.
            if (dto.footer != null) {
                // The footer calls back with the widget data and an optional CTA, and
                // HorizontalListWidgetFooterClick forwards both to the listener.
                HorizontalListWidgetFooter(
                    dto = dto,
                    onClick = HorizontalListWidgetFooterClick(clickListener),
                    modifier =
                        Modifier
                            .background(color = bgColor)
                            .padding(start = 24.dp),
                    theme,
                )
            }
        }
    }
}
