/*
 * Routes the map's zoom-in and zoom-out clicks to the matching view model calls.
 */
package com.brabevex.android.address.fragment

import com.brabevex.android.address.components.MapZoomClick

class MapZoomListener(private val owner: PlacePickerFragment) : MapZoomClick {
    override fun zoomIn() {
        owner.viewModel.mapZoomIn()
    }

    override fun zoomOut() {
        owner.viewModel.mapZoomOut()
    }
}
