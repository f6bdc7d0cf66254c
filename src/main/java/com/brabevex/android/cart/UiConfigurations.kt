/*
 * Holds optional MOV and min-tenure flags and dialog data; any field may be null.
 */
package com.brabevex.android.cart

data class UiConfigurations(
    val hasPassedMov: Boolean?,
    val shouldShowMinTenurePopup: Boolean?,
    val movDialogData: MovDialogData?,
    val minTenureDialogData: MinTenureDialogData?
)
