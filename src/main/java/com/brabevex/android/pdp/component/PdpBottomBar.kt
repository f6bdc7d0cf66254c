/*
 * Holds one bottom-bar choice: its type, selection flag and options.
 */
package com.brabevex.android.pdp.component

data class PdpBottomBar(
    val selected: Boolean?,
    val type: String?,
    val options: List<PdpOptions>?,
)
