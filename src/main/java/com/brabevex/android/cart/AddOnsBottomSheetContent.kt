/*
 * Shows the add-on list inside a white card with only the top corners rounded (20dp). The class is
 * itself a composable function object, so it can be passed anywhere a composable lambda is
 * expected, and invoking it draws the card.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.widget.CartAddOnItem

internal class AddOnsBottomSheetContent(
    private val addons: List<CartAddOnItem>,
    private val onCloseClick: () -> Unit
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Card(
            modifier = Modifier,
            shape = RoundedCornerShape(topEnd = 20.dp, topStart = 20.dp),
            backgroundColor = white
        ) {
            AddOnsBottomSheetItems(addons, onCloseClick)
        }
    }
}
