/*
 * Describes one ordered product, with its status entries, cancel and delivery flags, and child
 * items of the same type.
 */
package com.brabevex.android.myorders.models

/**
 * Nests through items, so an empty list ends the tree.
 */
data class OrderDetailsProduct(
    val id: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val status: List<OrderDetailStatus>,
    val cancellable: Boolean,
    val isDelivered: Boolean,
    val items: List<OrderDetailsProduct>,
    val state: String?,
)
