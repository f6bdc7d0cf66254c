/*
 * Holds a nullable title and a nullable description for a dialog.
 */
package com.brabevex.android.cart

data class MinTenureDialogInfo(
    val title: String?,
    val description: String?
)
