/*
 * Callbacks for child, child CTA, header and footer clicks in a horizontal list widget.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.HorizontalListDto

interface HorizontalListWidgetClickListener {
    fun onChildClick(permalink: String, data: Any? = null)
    /**
     * Has an empty default body, so implementers may skip overriding it.
     */
    fun onChildCtaClick(productTile: String, data: Any?) {}
    fun onFooterClick(data: HorizontalListDto, cta: CtaDto?)
    fun onHeaderClick(data: HorizontalListDto, cta: CtaDto?)
}
