package com.brabevex.android.ordertracking.model

/**
 * One important update on an order's tracking: a line of text or a picture by URL
 * (ui/view/ImportantUpdateView shows either).
 */
sealed class TrackingUpdate

data class TextUpdate(val text: String?) : TrackingUpdate()

data class ImageUpdate(val imageUrl: String?) : TrackingUpdate()
