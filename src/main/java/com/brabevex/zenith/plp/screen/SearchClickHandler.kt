/*
 * Wraps the search callback as a function object that forwards each call.
 */
package com.brabevex.zenith.plp.screen

internal class SearchClickHandler(
    private val onSearchClick: () -> Unit,
) : () -> Unit {
    override fun invoke() = onSearchClick()
}
