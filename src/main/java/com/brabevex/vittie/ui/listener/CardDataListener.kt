/*
 * Declares one callback that hands card-entry text to whoever implements it.
 */
package com.brabevex.vittie.ui.listener

interface CardDataListener {
    fun first6digits(text: String)
}
