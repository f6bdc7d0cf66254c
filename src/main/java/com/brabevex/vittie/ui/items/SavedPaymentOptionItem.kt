package com.brabevex.vittie.ui.items

/**
 * Compile-time constant, so readers get the value 2 inlined.
 */
const val MIN_ITEMS_TO_DISPLAY = 2
