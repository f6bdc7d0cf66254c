/*
 * A tap writes a label verbatim into showBottomSheet, which TenureSheetBody switches on. Only
 * labels equal to "Tenure", "How it works", "Know more" or "FAQs" draw sheet content.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.common.ui.theme.TextStyleUtil

/**
 * One tappable label per info section under the tenure terms; a tap names that section in
 * showBottomSheet, which opens it.
 */
internal class TenureLazyRowContent(
    private val labels: List<String>,
    private val showBottomSheet: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // The row has labels.size items, so an empty list gives an empty row; each item's tap
        // handler keeps its index and reads labels with it.
        lazyRow.items(labels.size) { index ->
            Text(
                text = labels[index],
                modifier = Modifier
                    .padding(end = 24.dp)
                    .clickable { showBottomSheet.value = labels[index] },
                style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, Minty7)
            )
        }
    }
}
