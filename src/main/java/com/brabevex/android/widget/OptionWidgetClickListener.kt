/*
 * Callback contract for clicks on an option widget's header, footer and child tiles; each click
 * passes an optional call-to-action.
 */
package com.brabevex.android.widget

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageTileDataDto
import com.brabevex.android.network.OptionWidgetDto

interface OptionWidgetClickListener {
  fun onHeaderClick(data: OptionWidgetDto, cta: CtaDto?)
  fun onFooterClick(data: OptionWidgetDto, cta: CtaDto?)
  /**
   * Receives only the tapped tile's data, not the enclosing widget.
   */
  fun onChildClick(data: ImageTileDataDto, cta: CtaDto?)
}
