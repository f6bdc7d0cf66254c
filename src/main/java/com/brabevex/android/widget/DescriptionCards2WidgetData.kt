/*
 * Carries the widget's optional title and its ordered list of cards.
 */
package com.brabevex.android.widget

import com.brabevex.android.component.DescriptionCard2Data

data class DescriptionCards2WidgetData(
    val title: String?,
    val cards: List<DescriptionCard2Data>
)
