/*
 * Holds nullable dialog texts, icons and a deeplink, and only openedFromScreenName can change
 * after construction.
 */
package com.brabevex.android.cart

data class MovDialogData(
    val title: String?,
    val description: String?,
    val cartIcon: String?,
    val sendIcon: String?,
    val deeplink: String?,
    var openedFromScreenName: String = ""
)
