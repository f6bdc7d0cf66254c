/*
 * Immutable value holding a title, an image resource id and a dismiss flag that defaults to true.
 */
package com.brabevex.android.pdp.component

data class BottomSheetHeader1Data(
    val title: String,
    val imageRes: Int,
    val canDismiss: Boolean = true,
)
