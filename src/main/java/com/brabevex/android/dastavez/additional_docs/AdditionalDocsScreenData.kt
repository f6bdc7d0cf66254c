/*
 * Immutable screen model: documents whose items are grouped under possibly null keys, plus
 * optional descriptions, title pair and navigation header.
 */
package com.brabevex.android.dastavez.additional_docs

import com.brabevex.android.dastavez.network.model.NavigationHeaderDto

data class AdditionalDocsScreenData(
    val documents: List<Document>,
    val pageDescriptions: Map<String, String>?,
    val titleSection: Pair<String, String>?,
    val navigationHeader: NavigationHeaderDto? = null,
) {
    /**
     * docTypesMap allows a null key, so one group of items may sit under null.
     */
    data class Document(
        val label: String,
        val type: String,
        val docTypesMap: Map<String?, List<AdditionalDocsScreenItem>>,
        val uploadUrl: String,
        val isUploaded: Boolean
    )

    /**
     * Every field defaults to null, so an item needs only the values it uses.
     */
    data class AdditionalDocsScreenItem(
        val type: String? = null,
        val parameterName: String? = null,
        val label: String? = null,
        val documentLabel: String? = null,
        val uri: String? = null,
        val textFieldValue : String? = null,
    )
}
