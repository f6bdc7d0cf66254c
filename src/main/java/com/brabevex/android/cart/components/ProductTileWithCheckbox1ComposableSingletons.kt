/*
 * Defines two ProductTileWithCheckbox1 sample lambdas. Each builds a ProductTileWithCheckbox1Data
 * from positional strings and passes it along with its callbacks. The two differ in their data and
 * in whether isChecked is set.
 */
package com.brabevex.android.cart.components

import androidx.compose.runtime.Composable

// Sample tiles with no-op callbacks.
internal val productTileWithCheckboxSampleContent: @Composable () -> Unit = {
    ProductTileWithCheckbox1(
        data = ProductTileWithCheckbox1Data(
            "",
            "Pico Bedside table",
            "King / Teak / Storage",
            "\u20b9 150/mo",
            "Cliff period: 6 months"
        ),
        onPolicyInfoClick = {},
        onCheckedChange = {}
    )
}

/**
 * Passes only four positional strings to the data class and sets isChecked to true. This covers
 * the checked case, while the first sample leaves isChecked unset.
 */
internal val checkedProductTileWithCheckboxSampleContent: @Composable () -> Unit = {
    ProductTileWithCheckbox1(
        data = ProductTileWithCheckbox1Data(
            "",
            "Help me please",
            "I am dying",
            "bit by bit"
        ),
        onPolicyInfoClick = {},
        onCheckedChange = {},
        isChecked = true
    )
}
