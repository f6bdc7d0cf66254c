/*
 * Holds an optional tenure time and discount, both as nullable text.
 */
package com.brabevex.android.pdp.component

data class Tenure(
    val tenureTime: String?,
    val discount: String?
)
