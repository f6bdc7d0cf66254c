/*
 * Holds a required title and description plus an optional image URL.
 */
package com.brabevex.android.widget

data class DescriptionWidget1Data(
    val title: String,
    val description: String,
    val imageUrl: String?
)
