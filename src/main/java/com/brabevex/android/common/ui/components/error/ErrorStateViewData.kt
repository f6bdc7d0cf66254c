/*
 * Groups the image, title, optional description and optional call-to-action text and icon that an
 * error state shows; only the title is non-null.
 */
package com.brabevex.android.common.ui.components.error

import androidx.annotation.DrawableRes

data class ErrorStateViewData(
    @DrawableRes val imageResId: Int? = null,
    val title: String = "Something went sideways",
    val description: String? = null,
    val ctaText: String? = null,
    @DrawableRes val ctaImageResId: Int? = null
)
