/*
 * A filter identified by name and label; equality and map lookup use both.
 */
package com.brabevex.zenith.ui

data class PlpFilterBottomSheetItem(
    val name: String,
    val label: String
)
