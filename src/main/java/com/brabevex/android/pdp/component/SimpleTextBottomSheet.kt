/*
 * Pairs a header string with a body string for a text-only bottom sheet.
 */
package com.brabevex.android.pdp.component

data class SimpleTextBottomSheet(val headerText:String, val bodyText:String)
