/*
 * Holds one order item's id, item text and image URL, all nullable.
 */
package com.brabevex.zenith.subscription.main

data class OrderItemData(
  val id: Int?,
  val item: String?,
  val itemImageUrl: String?,
)
