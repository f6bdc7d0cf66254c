/*
 * Singleton function that does nothing when invoked.
 */
package com.brabevex.zenith.ui.screens

object ZenithHomePageEmptyAction : () -> Unit {
    override fun invoke() {}
}
