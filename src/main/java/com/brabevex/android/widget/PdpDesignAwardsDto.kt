/*
 * Design awards section data in which every field defaults to null.
 */
package com.brabevex.android.widget

data class PdpDesignAwardsDto(
  val title: String? = null,
  val subtitle: String? =null,
  val awards: List<AwardDto>? = null,
  val info: String? = null
)
