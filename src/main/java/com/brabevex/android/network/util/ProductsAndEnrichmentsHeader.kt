/*
 * Serializable bundle of products and enrichment strings; enrichments and addressId stay
 * changeable after construction.
 */
package com.brabevex.android.network.util

import java.io.Serializable

data class ProductsAndEnrichmentsHeader(
    val products: List<CancelOrderProductHeader>,
    val enrichments: MutableList<String>,
    var addressId: Int? = null
) : Serializable
