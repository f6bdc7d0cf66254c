/*
 * Renders an add-ons widget with optional header rows of styled text above a lazily composed
 * horizontal row of product tiles, and maps between RelatedProduct and ProductTile5Dto. Each
 * component's data becomes a ProductTile5Dto, and each tile keeps its own saveable added-to-cart
 * flag. That flag is handed to the caller's add-to-cart callback as a MutableState, so the
 * callback may set it. While the shared CallState is LOADING, no tile can add to cart.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.theme.toAgoraTextStyle
import com.brabevex.android.component.ProductTile5
import com.brabevex.android.network.BackgroundDto
import com.brabevex.android.network.ComponentItemDto
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.RowDto
import com.brabevex.android.network.TextDto
import com.brabevex.android.network.ValueDto
import com.brabevex.android.network.createDummyProductTile5Dto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.pdp.CallState
import com.google.gson.Gson

/**
 * Unless a Gson is passed in, the default argument builds a new Gson on every call, including
 * recompositions. A null state counts as not loading, so adding to cart stays enabled.
 */
@Composable
fun AddOnsComponent(
    modifier: Modifier = Modifier,
    widgetData: HorizontalListDto,
    gson: Gson = Gson(),
    onAddToCart: (product: ProductTile5Dto, callState: MutableState<Boolean>) -> Unit,
    state: CallState?,
    onItemClick : (ProductTile5Dto) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // textContent is a list of rows. Each non-null, non-empty inner list becomes one Row, and
        // null or empty rows produce nothing.
        widgetData.headers?.textContent?.forEach {
            if (!it.isNullOrEmpty()) {
                Row(
                    modifier = Modifier.padding(start = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    it.forEach {
                        // Missing text, type scale or colour each fall back to a fixed default, so
                        // a null TextDto entry still renders a Text using all three fallbacks.
                        val text = it?.text ?: "f"
                        val textScale = it?.typeScale ?: "H9-SemiBold"
                        val textColor = it?.color ?: "Gray-4"
                        Text(
                            text = text, modifier = Modifier.padding(
                                top = 0.dp,
                                end = 8.dp,
                                start = 4.dp
                            ), style = TextStyleUtil.setTextAlignment(
                                TextStyleUtil.setColor(textScale.toAgoraTextStyle(), textColor.toAgoraColor()),
                                TextAlign.Start
                            )
                        )
                    }
                }
            }
        }
            // The conversion below runs in the LazyRow content builder for every component
            // whenever the list content is built, not only for visible items.
            LazyRow(modifier = Modifier.padding(top = 12.dp)) {
                // Each component's data is round-tripped through a Gson JSON tree into
                // ProductTile5Dto, so any data type with matching field names works. Data that
                // does not serialise to a JSON object makes asJsonObject throw; null data is skipped.
                widgetData.components?.forEachIndexed { index, component ->
                    val productDto = gson.fromJson(
                        gson.toJsonTree(component?.data ?: return@forEachIndexed).asJsonObject,
                        ProductTile5Dto::class.java
                    )
                    // rememberSaveable inside item scopes the flag to this item's position. The
                    // flag survives the tile scrolling off screen and being recreated, and starts
                    // false for a new item.
                    item {
                        val isAddedToCart = rememberSaveable {
                            mutableStateOf(false)
                        }
                        // The first tile gets a 16dp start inset and the others 4dp. With each
                        // tile's 4dp end padding, neighbouring tiles sit 8dp apart (4 + 4).
                        ProductTile5(
                            modifier = Modifier.padding(
                                start = if (index == 0) 16.dp else 4.dp,
                                top = 4.dp,
                                end = 4.dp,
                                bottom = 4.dp
                            ),
                            productDto,
                            onAddToCart = { onAddToCart(productDto, isAddedToCart) },
                            onItemClick = { onItemClick(productDto) },
                            canAddToCart = state != CallState.LOADING,
                            isAddedToCart = isAddedToCart.value,
                        )
                    }
                }
            }
    }
}

/**
 * Previews three identical dummy tiles under a single "Add Ons" header. The trailing lambda is
 * onItemClick and does nothing.
 */
@Preview
@Composable
fun AddOnsComponentPreview() {
    AddOnsComponent(
        widgetData = HorizontalListDto(
            background = BackgroundDto(
                value = ValueDto(
                    color = "white"
                )
            ),
            components = listOf(
                ComponentItemDto(
                    data = createDummyProductTile5Dto()
                ),
                ComponentItemDto(
                    data = createDummyProductTile5Dto()
                ),
                ComponentItemDto(
                    data = createDummyProductTile5Dto()
                )
            ),
            headers = RowDto(
                textContent = listOf(
                    listOf(
                        TextDto(
                            text = "Add Ons"
                        )
                    )
                )
            )
        ),
        onAddToCart = { _, _ -> },
        state = CallState.SUCCESS,
    ) {
        
    }
}


/**
 * Copies the same twelve fields one by one into a new ProductTile5Dto. A null receiver yields a
 * DTO whose twelve fields are all null rather than a null result.
 */
fun RelatedProduct?.toProductTile5Dto(): ProductTile5Dto {
    return ProductTile5Dto(
        available = this?.available,
        id = this?.id,
        delivery = this?.delivery,
        heroes = this?.heroes,
        lineOfProduct = this?.lineOfProduct,
        name = this?.name,
        permalink = this?.permalink,
        pricing = this?.pricing,
        thumbnail = this?.thumbnail,
        title = this?.title,
        variants = this?.variants,
        vertical = this?.vertical,
    )
}

/**
 * Inverse of toProductTile5Dto over the same twelve fields. A round trip therefore keeps only
 * those fields, and a null receiver gives a RelatedProduct with all of them null.
 */
fun ProductTile5Dto?.toRelatedProduct(): RelatedProduct {
    return RelatedProduct(
        available = this?.available,
        id = this?.id,
        delivery = this?.delivery,
        heroes = this?.heroes,
        lineOfProduct = this?.lineOfProduct,
        name = this?.name,
        permalink = this?.permalink,
        pricing = this?.pricing,
        thumbnail = this?.thumbnail,
        title = this?.title,
        variants = this?.variants,
        vertical = this?.vertical,
    )
}
