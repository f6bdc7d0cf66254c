/*
 * Defines zoom-in and zoom-out callbacks for an implementing class to handle.
 */
package com.brabevex.android.address.components

interface MapZoomClick {
    fun zoomIn()
    fun zoomOut()
}
