/*
 * When the activity was opened as a deep link, reads the sub_category filter from the intent URL's
 * query and preselects it in the shared filter map. Underscores become spaces, so " home_decor "
 * is stored as the list ["home decor"].
 */
package com.brabevex.android.home

import android.net.UrlQuerySanitizer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.jvm.internal.Ref

internal fun PlpActivity.applyDeepLinkSubCategory(
    userSelectedFilterOptions: Ref.ObjectRef<SnapshotStateMap<String, List<String>>>,
) {
    val intent = intent
    val isDeepLink = intent.getBooleanExtra("is_deep_link_flag", false)
    if (isDeepLink) {
        try {
            val sanitizer = UrlQuerySanitizer(intent.data.toString())
            // A missing query parameter yields null and is caught below.
            val subCat =
                sanitizer.getValue("filters[sub_category]")
                    .trim()
                    .replace("_", " ")
            // A value that is blank after trimming leaves the filter map unchanged.
            if (subCat.isNotEmpty()) {
                userSelectedFilterOptions.element["sub_category"] =
                    listOf(subCat)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
