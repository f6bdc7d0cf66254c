/*
 * Holds the optional heading and ordered card list rendered by DescriptionCards1Widget.
 */
package com.brabevex.android.widget

import com.brabevex.android.component.DescriptionCard1Data

data class DescriptionCards1WidgetData(
    val title: String?,
    val cards: List<DescriptionCard1Data>,
)
