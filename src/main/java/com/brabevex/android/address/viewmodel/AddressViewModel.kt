package com.brabevex.android.address.viewmodel

/**
 * Zooming from 4.0 to 18.0 in 1.0 steps takes fourteen increments.
 */
const val MAP_MIN_ZOOM_LEVEL = 4.0

const val MAP_MAX_ZOOM_LEVEL = 18.0

const val MAP_ZOOM_INCREMENT_LEVEL = 1.0
