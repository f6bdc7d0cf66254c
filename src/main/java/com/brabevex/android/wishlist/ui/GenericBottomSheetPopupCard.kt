/*
 * Wraps the popup content in a white card whose top two corners are rounded by 20dp and whose
 * bottom corners stay square, suiting a sheet anchored to the bottom edge. Every argument except
 * the modifier is passed unchanged to GenericBottomSheetPopupContent.
 */
package com.brabevex.android.wishlist.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.white

@Composable
fun GenericBottomSheetPopupCard(
    modifier: Modifier,
    title: String,
    subtitle: String,
    description: String,
    negativeCtaText: String,
    positiveCtaText: String,
    onNegativeClick: (genericObject: Any?) -> Unit,
    genericObject: Any?,
    onPositiveClick: (genericObject: Any?) -> Unit,
) {
    // The caller's modifier goes only to the card, so size and placement are decided here, while
    // the content sets its own padding.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        backgroundColor = white
    ) {
        GenericBottomSheetPopupContent(
            title = title,
            subtitle = subtitle,
            description = description,
            negativeCtaText = negativeCtaText,
            positiveCtaText = positiveCtaText,
            onNegativeClick = onNegativeClick,
            genericObject = genericObject,
            onPositiveClick = onPositiveClick
        )
    }
}
