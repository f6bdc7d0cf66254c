/*
 * Holds two composable lambdas as fixed object properties: one draws a centred, padded, white
 * semi-bold "START SHOPPING" label, and the other shows a WishListTopBar with set header texts and
 * a click that does nothing.
 */
package com.brabevex.android.wishlist.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.white

/**
 * Silences warnings about properties that nothing here uses and about their hyphenated backtick
 * names.
 */
@Suppress("UNUSED", "ObjectPropertyName")
internal object ComposableSingletonsWishListActivityKt {
    /**
     * The RowScope receiver means this can only be called from a Row-scoped content slot.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = "START SHOPPING",
            modifier = Modifier.padding(horizontal = 25.dp, vertical = 5.dp),
            textAlign = TextAlign.Center,
            style = AgoraTextStyle.H14.workSans.semiBold.setColor(color = white)
        )
    }
    /**
     * The trailing 5 binds to WishListTopBar's fifth parameter, because the named arguments before
     * it sit in their own positions.
     */
    val `lambda-2`: @Composable () -> Unit = {
        WishListTopBar(modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 16.dp),
            headerText = "Wishlist",
            subHeaderText = "items",
            onClick = {},
            5)
    }
}
