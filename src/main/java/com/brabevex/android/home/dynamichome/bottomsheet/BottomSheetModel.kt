/*
 * Data holder pairing a bottom-sheet heading with its ordered Listitem entries.
 */
package com.brabevex.android.home.dynamichome.bottomsheet

data class BottomSheetModel(val heading: String, val itemList: List<Listitem>)
