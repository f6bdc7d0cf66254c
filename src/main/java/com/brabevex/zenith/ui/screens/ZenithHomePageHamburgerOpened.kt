/*
 * Singleton action that forwards each call to EventHelper.homePageHamburgerOpened.
 */
package com.brabevex.zenith.ui.screens

import com.brabevex.zenith.helper.EventHelper

object ZenithHomePageHamburgerOpened : () -> Unit {
    override fun invoke() {
        EventHelper.homePageHamburgerOpened()
    }
}
