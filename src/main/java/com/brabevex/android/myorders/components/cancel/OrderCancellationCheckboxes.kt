/*
 * Draws the order-cancellation product list. Each product is one bordered row with a checkbox, an
 * image and its name. Tapping the row or the checkbox toggles the product in the caller's snapshot
 * map. A product counts as selected when it is a key in that map; the stored Boolean is never
 * read. Because the map is snapshot state, changing it recomposes the rows that read it, so each
 * row's border colour and checkbox mark stay in step with the selection the caller holds. A
 * preview renders the list with no products.
 */
package com.brabevex.android.myorders.components.cancel

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.myorders.models.OrderCancelProductData
import com.brabevex.android.util.AgoraTheme

/**
 * The opt-in is needed because LocalMinimumTouchTargetEnforcement, used below, is marked
 * experimental in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderCancellationCheckboxes(
    products: List<OrderCancelProductData>,
    selectedProducts: SnapshotStateMap<OrderCancelProductData, Boolean>,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    // One colour set is built per composition and shared by every row's checkbox; disabledColor is
    // what a checkbox shows when its product is not cancellable.
    val colors = CheckboxDefaults.colors(
        checkedColor = minty6,
        uncheckedColor = gray6,
        checkmarkColor = white,
        disabledColor = gray5,
    )
    AgoraTheme(
        type = type
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow list order, and an empty list leaves the column empty. The map is keyed
            // by product, so products that compare equal share one selection entry.
            products.forEach { value ->

                Box(
                    Modifier
                        .padding(
                            vertical = 6.dp
                        )
                        .selectable(
                            selected = selectedProducts.contains(value),
                            onClick = {
                                if (value.cancellability?.isCancellable != false) {
                                    // The row toggles only when cancellability is null or
                                    // isCancellable is true, the same test that keeps the row at
                                    // full opacity. Toggling removes a present key or puts an
                                    // absent key with true, so this code never writes false.
                                    selectedProducts
                                        .apply { if (contains(value)) remove(value) else put(value, true) }
                                }
                            }
                        )
                        .border(
                            width = 1.dp,
                            color = if (selectedProducts.contains(value)) minty7 else gray3,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .alpha(if (value.cancellability?.isCancellable != false) 1f else 0.5f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.padding(
                            all = 24.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Turning off the minimum touch target lets the checkbox keep its own size
                        // instead of being padded out to the enforced minimum, which keeps the row
                        // compact.
                        CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                            // The mark comes from map membership, not from a separate state. The
                            // checkbox is enabled only when isCancellable is true, so a null
                            // cancellability disables it.
                            Checkbox(
                                checked = selectedProducts.contains(value),
                                enabled = value.cancellability?.isCancellable ?: false,
                                onCheckedChange = {
                                    selectedProducts.apply {
                                        // The new checked value passed to onCheckedChange is
                                        // ignored. The code toggles membership exactly as the row
                                        // click does, so both paths leave the map in the same
                                        // state.
                                        if (contains(value)) remove(
                                            value
                                        ) else put(value, true)
                                    }
                                },
                                colors = colors
                            )
                        }
                        // The placeholder drawable is shown both while loading and on failure.
                        // Padding is applied after size, so the 40dp box keeps 8dp on its start
                        // side and draws the image in the remaining 32dp.
                        AsyncImage(
                            model = value.imageUrlSnapshot,
                            contentDescription = "Image",
                            modifier = Modifier
                                .size(40.dp)
                                .padding(start = 8.dp),
                            placeholder = painterResource(id = R.drawable.placeholder),
                            error = painterResource(id = R.drawable.placeholder),
                        )
                        // weight(1f) gives the name column all the width left after the checkbox
                        // and image, so long names wrap inside the row instead of pushing past it.
                        Column(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = value.name,
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.P.workSans.medium,
                                    color = gray8
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes an empty list, so it shows only the themed, padded, empty column.
 */
@Preview
@Composable
fun TempPreview() {
    OrderCancellationCheckboxes(
        products = listOf(),
        selectedProducts = remember {
            // The key and value types are inferred from the selectedProducts parameter type.
            mutableStateMapOf()
        },
    )
}
