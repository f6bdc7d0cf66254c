/*
 * Trust marker text with an optional Int image reference instead of a URL.
 */
package com.brabevex.android.widget

data class TrustMarkerLocalData(val imageRes: Int?, val text: String)
