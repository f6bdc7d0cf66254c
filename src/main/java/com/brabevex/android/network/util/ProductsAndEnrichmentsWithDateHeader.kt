/*
 * Read-only Serializable counterpart that adds an optional selected date string; enrichments is a
 * plain List here.
 */
package com.brabevex.android.network.util

import java.io.Serializable

data class ProductsAndEnrichmentsWithDateHeader(
    val products: List<CancelOrderProductHeader>,
    val enrichments: List<String>,
    val selectedDate: String? = null,
    val addressId: Int? = null
) : Serializable
