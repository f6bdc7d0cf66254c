/*
 * Declares empty Compose lambdas and a bottom sheet built from two of them, with an "Ok,
 * understood" button.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.brabevex.android.pdp.component.BottomSheet1

/**
 * Draws nothing and is used as the sheet's header slot below.
 */
internal val productDetailsSheetHeader: @Composable (() -> Unit) = {

}

/**
 * Draws nothing and fills the sheet's content slot.
 */
internal val productDetailsSheetContent: @Composable (() -> Unit) = {

}

/**
 * Both slots get the empty lambdas declared above, and onCtaClick does nothing.
 */
internal val productDetailsBottomSheet: @Composable (ColumnScope.() -> Unit) = {
    BottomSheet1(
        header = productDetailsSheetHeader,
        content = productDetailsSheetContent,
        onCtaClick = {},
        buttonText = "Ok, understood"
    )
}

internal val productDetailsEmptyContent: @Composable (() -> Unit) = {

}
