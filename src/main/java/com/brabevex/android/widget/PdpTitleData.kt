/*
 * Title with its product-group condition and two optional subtitles.
 */
package com.brabevex.android.widget

import com.brabevex.android.util.Const

data class PdpTitleData(
  val title: String,
  val condition: Const.ProductGroup,
  val subtitle1: String?,
  val subtitle2: String?
)
