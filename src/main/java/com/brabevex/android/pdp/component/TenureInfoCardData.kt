/*
 * Describes an info card listing available tenures, building on GenericInfoCardData with a
 * stopwatch icon and a fixed title by default.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.R
import com.brabevex.android.component.GenericInfoCardData

data class TenureInfoCardData(
    override val imageRes: Int = R.drawable.ic_stopwatch,
    override val title: String = "Tenures Available",
    override val subtitle: String? = null,
    override val content: String? = null,
    override val border: Boolean = false,
    override val cta: Boolean = false,
    val tenures: List<TenureInfoCardItem>,
) : GenericInfoCardData(imageRes, title, subtitle, border, cta, content)
