/*
 * Holds an optional image URL and Lottie URL, both null unless set.
 */
package com.brabevex.android.myorders.models

data class TTOConfig(
    val imageUrl: String? = null,
    val lottieUrl: String? = null
)
