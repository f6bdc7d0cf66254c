/*
 * Callbacks a scaffold's host implements for back, title and chat taps.
 */
package com.brabevex.zenith.ui.component

interface ScaffoldListener {
    fun onBackClick()
    fun onTitleClick()
    fun onChatClick()
}
