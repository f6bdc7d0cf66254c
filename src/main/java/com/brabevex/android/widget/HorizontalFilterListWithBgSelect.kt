/*
 * Adapts a one-argument selection callback to a two-argument function type and ignores the isNew
 * flag.
 */
package com.brabevex.android.widget

internal class HorizontalFilterListWithBgSelect(private val onSelect: (String) -> Unit) :
    (Boolean, String) -> Unit {
    override fun invoke(isNew: Boolean, selectedItem: String) {
        onSelect.invoke(selectedItem)
    }
}
