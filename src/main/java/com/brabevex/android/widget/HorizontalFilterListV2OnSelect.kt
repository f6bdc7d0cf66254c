/*
 * Adapts a single-value onSelect to the chip's two-argument click callback, discarding the
 * Boolean.
 */
package com.brabevex.android.widget

internal fun horizontalFilterListV2OnSelect(
    onSelect: (String) -> Unit,
): (Boolean, String) -> Unit = { _, value ->
    onSelect(value)
}
