/*
 * Embeds a TextView in Compose to show the fragment's HTML text.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun PdpMainFragment.SheetHtmlText() {
    // The factory builds the view; the updater sets its text and font.
    AndroidView(
        factory = SheetTextViewFactory,
        modifier = Modifier,
        update = SheetTextUpdater(this)
    )
}
