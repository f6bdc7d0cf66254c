/*
 * Renders a scrolling list with a header, an optional title, optional page descriptions and one
 * entry per document. Tapping an image in an entry stores that item in the shared selectedItem
 * state and opens the bottom sheet. Submitting an entry groups its entered items by document
 * label, passes them to onSubmitClick with that document's upload URL and type, then hides the
 * sheet. The caller owns uriMap, selectedItem, sheetState and isLoading, and a loading overlay
 * shows while isLoading is true.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.dastavez.additional_docs.AdditionalDocsScreenData.AdditionalDocsScreenItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.ui.UiState

@Composable
internal fun AdditionalDocsScreenContent(
    data: AdditionalDocsScreenData,
    onBackClick: () -> Unit,
    uriMap: SnapshotStateMap<String, AdditionalDocsScreenItem?>,
    scope: CoroutineScope,
    selectedItem: MutableState<AdditionalDocsScreenItem?>,
    sheetState: ModalBottomSheetState,
    onSubmitClick: (
        uris: Map<String, List<AdditionalDocsScreenItem?>>,
        texts: Map<String, List<AdditionalDocsScreenItem?>>,
        uploadUrl: String,
        type: String
    ) -> Unit,
    errorMessage: String?,
    isLoading: MutableState<Boolean>,
) {
    LazyColumn {
        item {
            // Here scope receives the lazy item receiver (this), not the coroutine scope
            // parameter.
            DocsHeaderItem(
                scope = this,
                data = data,
                onBackClick = onBackClick
            )
        }
        item {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title and descriptions are optional, and each trailing spacer is added only when
                // its section is present.
                data.titleSection?.let {
                    Title(titleSection = it)
                    Spacer(modifier = Modifier.height(height = 8.dp))
                }
                data.pageDescriptions?.let {
                    PageDescriptions(pageDescriptions = it)
                    Spacer(modifier = Modifier.height(height = 40.dp))
                }
                // Each document gets its own entry, and a document whose isUploaded is true is
                // passed isExpandable false.
                data.documents.forEach { doc ->
                    AdditionalDocsSingleItem(
                        document = doc,
                        uriMap = uriMap,
                        onImageItemClick = { item ->
                            selectedItem.value = item
                            scope.launch { sheetState.show() }
                        },
                        onSubmitClick = { uris, texts ->
                            // Group the entered items by their document label
                            val uriMapList = mutableMapOf<String, MutableList<AdditionalDocsScreenItem?>>()
                            uris.values.toList().forEach { item ->
                                val type = item?.documentLabel.orEmpty()
                                // Insertion order of uris.values is kept within each group. For
                                // example, items labelled A, A and B give A mapped to the first
                                // two items and B to the third. A null item or a null label goes
                                // under the empty key because of orEmpty.
                                if (uriMapList.containsKey(type)) {
                                    uriMapList[type]?.add(item)
                                } else {
                                    uriMapList[type] = mutableListOf(item)
                                }
                            }
                            val textMapList = mutableMapOf<String, MutableList<AdditionalDocsScreenItem?>>()
                            texts.values.toList().forEach { item ->
                                val type = item?.documentLabel.orEmpty()
                                // Text items are grouped the same way, separately from the uri
                                // groups, so one label can appear in both maps.
                                if (textMapList.containsKey(type)) {
                                    textMapList[type]?.add(item)
                                } else {
                                    textMapList[type] = mutableListOf(item)
                                }
                            }
                            onSubmitClick(uriMapList, textMapList, doc.uploadUrl, doc.type)
                            scope.launch { sheetState.hide() }
                            if (errorMessage.isNullOrBlank())
                                isLoading.value = true
                        },
                        isExpandable = !doc.isUploaded
                    )
                    Spacer(modifier = Modifier.height(height = 25.dp))
                }
            }
        }
    }
    // The overlay is drawn after the list, so it appears on top of it. Nothing in this function
    // sets isLoading back to false.
    AnimatedVisibility(
        visible = isLoading.value,
    ) {
        LoadingScreen(UiState.Loading)
    }
}
