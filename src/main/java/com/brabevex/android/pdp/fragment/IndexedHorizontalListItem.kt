/*
 * Renders one lazy-list row from a list of widget items, drawing an add-ons component only for the
 * "HORIZONTAL_LIST_1" template and nothing for any other template type or unreadable data.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.HorizontalListDto
import com.brabevex.android.network.home.WidgetItemDto
import com.brabevex.android.pdp.component.AddOnsComponent

internal class IndexedHorizontalListItem(
    private val items: List<Any>,
    private val fragment: PdpMainFragment,
    private val appState: AgoraAppState?
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Every element must be a WidgetItemDto; any other type throws a ClassCastException here.
        val item = items[index] as WidgetItemDto
        when (item.data?.template?.type) {
            "HORIZONTAL_LIST_1" -> {
                // Serialises the loosely typed data to a JSON tree and parses it back as
                // HorizontalListDto. Data that is not a JSON object or does not parse is caught
                // and yields null.
                val data = try {
                    fragment.gson.fromJson(
                        fragment.gson.toJsonTree(item.data)
                            .asJsonObject,
                        HorizontalListDto::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // A null result skips rendering, so the row stays empty.
                data?.let {
                    AddOnsComponent(
                        Modifier.padding(vertical = 16.dp),
                        data,
                        onAddToCart = AddOnProductAddToCartHandler(fragment, appState, item),
                        state = fragment.viewModel.addOnsAddToCartCallState.observeAsState().value,
                        onItemClick = AddOnProductOpenHandler(fragment, item)
                    )
                }
            }
        }
    }
}
