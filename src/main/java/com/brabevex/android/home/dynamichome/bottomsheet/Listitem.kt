/*
 * Data holder for one sheet row: optional icon name, call-to-action string, and heading text.
 */
package com.brabevex.android.home.dynamichome.bottomsheet

data class Listitem(val iconName: String?, val cta: String, val heading: CharSequence)
