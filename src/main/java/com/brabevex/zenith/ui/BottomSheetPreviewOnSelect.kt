/*
 * A callback taking a map of selected options, which it ignores.
 */
package com.brabevex.zenith.ui

internal class BottomSheetPreviewOnSelect : (Map<String, List<String>>) -> Unit {
    override fun invoke(selectedOptions: Map<String, List<String>>) {
    }
}
