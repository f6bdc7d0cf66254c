/*
 * Shows a coverage section for the selected VAS item: a padded title, then an HTML body in a
 * classic TextView. Both texts are looked up from the cart data, the cart type and the selected
 * item's key.
 */
package com.brabevex.android.cart.screens

import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.components.CartVasItemData

@Composable
internal fun CoverageContent(
    cartData: CartScreenData?,
    cartType: String,
    currentVas: MutableState<CartVasItemData?>
) {
    // If nothing is selected or the item has no key, the lookup uses an empty key.
    Text(
        text = getCoverageTitle(cartData, cartType, currentVas.value?.vasItem?.key ?: ""),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp, start = 18.dp, end = 18.dp, bottom = 8.dp)
    )
    // The factory builds the TextView once. Update reads currentVas.value, so a new selection
    // reparses the HTML, with line breaks after headings.
    AndroidView(
        update = { view ->
            view.text = HtmlCompat.fromHtml(
                getCoverageInfo(cartData, cartType, currentVas.value?.vasItem?.key ?: ""),
                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
            )
        },
        factory = { context -> TextView(context) },
        modifier = Modifier
            .padding(start = 18.dp, end = 18.dp, bottom = 24.dp)
    )
}
