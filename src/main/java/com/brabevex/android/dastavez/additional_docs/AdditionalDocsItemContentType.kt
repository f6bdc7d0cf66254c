package com.brabevex.android.dastavez.additional_docs

internal class AdditionalDocsItemContentType(private val items: List<AdditionalDocsScreenData.AdditionalDocsScreenItem?>) : (Int) -> Any? {
    // No content type; the item is only looked up.
    override fun invoke(i: Int): Any? {
        // An index outside items still throws here, before null is returned.
        items[i]
        return null
    }
}
