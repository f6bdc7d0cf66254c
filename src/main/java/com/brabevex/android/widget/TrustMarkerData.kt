/*
 * Trust marker text with an image URL that may be null.
 */
package com.brabevex.android.widget

data class TrustMarkerData(val imageUrl: String?, val text: String)
