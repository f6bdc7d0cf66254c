/*
 * Gives a closed set of four font weights as singleton objects, so a when over FontType can be
 * exhaustive without an else branch.
 */
package com.brabevex.vittie.ui.model

sealed class FontType {
    object REGULAR : FontType()
    object LIGHT : FontType()
    object MEDIUM : FontType()
    object BOLD : FontType()
}
