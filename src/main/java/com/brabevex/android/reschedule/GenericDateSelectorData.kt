/*
 * Immutable view data for one date option and whether it is selected.
 */
package com.brabevex.android.reschedule

data class GenericDateSelectorData(
    val date: String,
    val day: String,
    val value: String,
    val selected: Boolean
)
