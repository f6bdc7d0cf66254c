/*
 * Binds one item to a selection callback, so it can serve as a click handler with no arguments.
 */
package com.brabevex.android.dastavez.additional_docs

internal class ItemSelectAction(private val onSelect: (AdditionalDocsScreenData.AdditionalDocsScreenItem?) -> Unit, private val item: AdditionalDocsScreenData.AdditionalDocsScreenItem?) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
