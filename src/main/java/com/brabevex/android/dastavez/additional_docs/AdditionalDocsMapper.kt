package com.brabevex.android.dastavez.additional_docs

import com.brabevex.android.dastavez.network.model.AdditionalDocsDto
import com.brabevex.android.dastavez.network.model.NavigationHeaderDto
import com.brabevex.android.dastavez.network.model.TitleSectionDto

/**
 * Maps raw [AdditionalDocsDto] list from the API into the UI model
 * [AdditionalDocsScreenData] consumed by [AdditionalDocsScreen].
 *
 * Business rules applied:
 *  - Only documents with a non-null [AdditionalDocsDto.fields] list are included
 *  - Each document is marked [AdditionalDocsScreenData.Document.isUploaded] = true
 *    when [AdditionalDocsDto.status] is "UPLOADED" (case-insensitive)
 *  - [AdditionalDocsDto.submitDocument.url] is extracted as the upload endpoint;
 *    defaults to empty string if null
 */
fun List<AdditionalDocsDto?>?.toAdditionalDocsScreenData(
    pageDescriptions: Map<String, String>?,
    titleSectionDto: TitleSectionDto?,
    navigationHeader: NavigationHeaderDto? = null
): AdditionalDocsScreenData {

    val documentList = mutableListOf<AdditionalDocsScreenData.Document>()

    // A null list yields an empty documentList, so the screen data is still built with only titles
    // and descriptions.
    this?.filterNotNull()?.forEach { dto ->
        // Documents without field definitions are skipped; fields are grouped by their type
        val fieldsMap =
            dto.fields?.map { field ->
                AdditionalDocsScreenData.AdditionalDocsScreenItem(
                    type = field?.type,
                    parameterName = field?.parameterName,
                    label = field?.label,
                    documentLabel = dto.documentType
                )
            }?.groupBy {
                // Items with a null type all end up under the null key; groups keep the order in
                // which their types first appear.
                it.type
            }

        // This is null only when dto.fields is null; an empty fields list gives an empty map, and
        // that document is still shown.
        if (fieldsMap != null) {
            documentList += AdditionalDocsScreenData.Document(
                label = dto.documentName ?: "",
                type = dto.documentType ?: "",
                docTypesMap = fieldsMap,
                uploadUrl = dto.submitDocument?.url ?: "",
                isUploaded = dto.status.equals("UPLOADED", ignoreCase = true)
            )
        }
    }

    // A missing title section gives an empty title and subtitle.
    return AdditionalDocsScreenData(
        navigationHeader = navigationHeader,
        documents = documentList,
        pageDescriptions = pageDescriptions,
        titleSection = Pair(titleSectionDto?.title ?: "", titleSectionDto?.subTitle ?: "")
    )
}
