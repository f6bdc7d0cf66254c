/*
 * Card content with an icon, nested TextItem lists for title and body, optional main and alternate
 * actions, and an optional tag.
 */
package com.brabevex.android.home

import androidx.compose.ui.graphics.Color

data class InjectionCardData(
    val icon: String,
    val title: List<List<TextItem>>,
    val content: List<List<TextItem>>,
    val cta: CtaItem? = null,
    val alternateCta: CtaItem? = null,
    val tag: TextItem? = null,
    val tagBg: Color? = null
)
