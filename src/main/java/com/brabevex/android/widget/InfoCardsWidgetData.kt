/*
 * Holds a widget's list of info cards with an optional title, subtitle and background colour.
 */
package com.brabevex.android.widget

import androidx.compose.ui.graphics.Color
import com.brabevex.android.component.GenericInfoCardData

data class InfoCardsWidgetData(
    val cards: List<GenericInfoCardData>,
    val title: String? = null,
    val subtitle: String? = null,
    val background: Color? = null,
)
