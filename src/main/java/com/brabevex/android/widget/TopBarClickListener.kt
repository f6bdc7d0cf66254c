/*
 * Receives top bar taps; implementers must define every callback except onBackClick, which does
 * nothing.
 */
package com.brabevex.android.widget

interface TopBarClickListener {
    fun onLocationClick()
    fun onBackClick() {}
    fun onSearchClick()
    fun onWishlistClick()
    fun onCartClick()
}
