/*
 * Groups specification name and value pairs under one shared label.
 */
package com.brabevex.android.widget

data class SpecificationCategory(
    val specItems: List<Pair<String, String>>,
    val label: String
)
