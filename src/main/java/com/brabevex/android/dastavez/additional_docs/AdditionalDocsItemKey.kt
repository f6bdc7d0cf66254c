/*
 * Adapts a key function over nullable AdditionalDocsScreenItem entries into an index-only key
 * lambda.
 */
package com.brabevex.android.dastavez.additional_docs

internal class AdditionalDocsItemKey(private val key: (Int, AdditionalDocsScreenData.AdditionalDocsScreenItem?) -> Any, private val items: List<AdditionalDocsScreenData.AdditionalDocsScreenItem?>) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
