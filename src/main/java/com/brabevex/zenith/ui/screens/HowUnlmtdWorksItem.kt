/*
 * Draws one timeline entry by handing the stored model's title and subtitle to TimeLineContent.
 */
package com.brabevex.zenith.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.brabevex.zenith.ui.component.timeline.TimeLineContent
import com.brabevex.zenith.ui.component.timeline.ZenithTimelineModel

class HowUnlmtdWorksItem(
    private val item: ZenithTimelineModel,
) {
    @Composable
    fun ColumnScope.Content() {
        TimeLineContent(item.title, item.subTitle)
    }
}
