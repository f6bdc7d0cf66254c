/*
 * Draws one pager page as a single centred Text that joins the primary and secondary strings from
 * the list entry at that page index.
 */
package com.brabevex.android.home

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.black
import com.google.accompanist.pager.PagerScope

internal class PagerPageContent(
    private val outSetViewData: List<OutSetViewDto>
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // getOrNull yields null for an out-of-range index, so page 5 of a 3-item list shows an
        // empty string instead of throwing.
        val stockLeftContent = outSetViewData.getOrNull(page)?.stockLeftContent
        val textPrimary = stockLeftContent?.textPrimary
        val textSecondary = stockLeftContent?.textSecondary
        val textColor = stockLeftContent?.color ?: Color.Transparent
        Text(
            text = "${textPrimary ?: ""}${textSecondary ?: ""}",
            textAlign = TextAlign.Center,
            style = stockLeftContent?.textStyle?.run {
                TextStyleUtil.setColor(this, textColor)
            } ?: TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, black)
        )
    }
}
