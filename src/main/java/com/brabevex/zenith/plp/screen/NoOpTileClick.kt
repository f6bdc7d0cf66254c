package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.ui.component.PlpTileData

/**
 * Stateless handler that ignores the click; ProductTileItem uses it for notify-me.
 */
object NoOpTileClick : (PlpTileData) -> Unit {
    override fun invoke(it: PlpTileData) = Unit
}
