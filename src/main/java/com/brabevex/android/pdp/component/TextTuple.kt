/*
 * Pairs an optional title with an optional description; both nullable.
 */
package com.brabevex.android.pdp.component

data class TextTuple(val title: String?, val description: String?)
