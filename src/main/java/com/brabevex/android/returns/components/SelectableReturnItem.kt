/*
 * Renders one return item as a selectable card. A single selected flag drives the border colour
 * and the checkbox. Tapping anywhere on the card or on the checkbox flips that flag and passes the
 * product to onSelect. The flag is kept with remember but is overwritten with initialValue on
 * every recomposition, so what is shown follows the caller's value. Under the checkbox and name
 * the card shows an optional tag, a Coil-loaded image with a placeholder, and rows for total price
 * and expiry date. A preview renders one unselected sample product.
 */
package com.brabevex.android.returns.components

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
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.red1
import com.brabevex.android.common.ui.theme.red7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.ProductTag
import com.brabevex.android.returns.models.ReturnProductData

/**
 * The opt-in is needed because LocalMinimumTouchTargetEnforcement, used below to shrink the
 * checkbox, is experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectableReturnItem(
    product: ReturnProductData.Companion.Product,
    modifier: Modifier = Modifier,
    initialValue: Boolean,
    onSelect: (ReturnProductData.Companion.Product) -> Unit
) {
    val selectedState = remember { mutableStateOf(false) }
    // Writing initialValue here on every recomposition means a local toggle is replaced as soon as
    // this composable recomposes. A tap therefore only stays visible if the caller changes
    // initialValue in response to onSelect.
    selectedState.value = initialValue
    val borderColor =
        if (selectedState.value) "#76CDD6".getAsColor() else gray3
    val selectableBoxModifier = modifier
        .fillMaxWidth()
    // The selectable modifier makes the whole card clickable and exposes selected semantics for
    // accessibility. The border is applied after it, with the same 16dp rounded shape as the
    // outline.
    Box(
        selectableBoxModifier
            .selectable(
                selected = selectedState.value,
                onClick = {
                    selectedState.value = !selectedState.value
                    onSelect(product)
                },
            )
            .border(1.dp, borderColor, shape = RoundedCornerShape(16.dp)), Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Turning off minimum touch target enforcement stops the checkbox from being
                // padded out to the Material minimum size, which keeps it tight against the
                // product name.
                CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                    Checkbox(checked = selectedState.value,
                        colors = CheckboxDefaults.colors(
                            checkedColor = minty6,
                            uncheckedColor = gray6,
                            checkmarkColor = white,
                            disabledColor = gray5
                        ),
                        onCheckedChange = {
                            selectedState.value = !selectedState.value
                            onSelect(product)
                        })
                }
                Text(
                    product.name, style = AgoraTextStyle.Small.workSans.medium.setColor(gray8), modifier = Modifier.padding(start = 16.dp)
                )
            }
            // The tag row is only composed when the tag text is non-empty, so no tag padding
            // appears otherwise.
            if (product.tag.isNotEmpty()) {
                ProductTag(
                    product.tag, red1, red7, AgoraTextStyle.Tiny.workSans.medium.setColor(red7), modifier = Modifier.padding(
                        top = 8.dp
                    )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 4.dp, end = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Arguments are positional: null content description, an 80dp size, and the
                // placeholder drawable shown while loading. The same drawable is used as the error
                // image, so a failed load looks like the loading state.
                AsyncImage(
                    model = product.imageURL,
                    null,
                    Modifier.size(80.dp),
                    painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.placeholder)
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            "Total Item Price", style = AgoraTextStyle.Tiny.workSans.medium.setColor(gray8), modifier = Modifier.padding(
                                top = 2.dp, end = 4.dp
                            )
                        )

                        Text(
                            product.price?.displayValue ?: "₹ ",
                            style = AgoraTextStyle.Small.workSans.semiBold.setColor(gray8)
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            "Expires on:",
                            style = AgoraTextStyle.Tiny.workSans.medium.setColor(gray8),
                            modifier = Modifier.padding(
                                top = 2.dp, end = 4.dp
                            )
                        )

                        Text(
                            product.expiryDate?.displayValue ?: "",
                            style = AgoraTextStyle.Small.workSans.semiBold.setColor(gray8)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview passes false for initialValue, so it shows the unchecked checkbox and gray3 border,
 * with "Pico Bedside table" as the name and a no-op onSelect.
 */
@Preview
@Composable
fun SelectableReturnItemPreview() {
    SelectableReturnItem(
        product = ReturnProductData.Companion.Product(
            null,
            null,
            1L,
            "",
            "Pico Bedside table",
            null,
            "Something",
            "BUY"
        ), modifier = Modifier.padding(24.dp), false
    ) { }
}
