/*
 * Renders the remove-item bottom sheet as a white card with 20dp rounded top corners and
 * RemoveItemBottomSheetContent inside it. All four constructor values pass straight through to
 * that content, so the item may be null here.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.white

class RemoveItemBottomSheetCard(
    private val onCloseClick: () -> Unit,
    private val itemData: CartGenericItem?,
    private val onRemoveClick: (CartGenericItem?) -> Unit,
    private val onWishlistClick: (CartGenericItem?) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content object is constructed and then invoked inside the card's content lambda, so
        // it is rebuilt whenever that slot recomposes.
        Card(
            modifier = Modifier,
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            backgroundColor = white,
            content = {
                RemoveItemBottomSheetContent(
                    onCloseClick = onCloseClick,
                    item = itemData,
                    onRemoveClick = onRemoveClick,
                    onWishlistClick = onWishlistClick
                )()
            }
        )
    }

}
