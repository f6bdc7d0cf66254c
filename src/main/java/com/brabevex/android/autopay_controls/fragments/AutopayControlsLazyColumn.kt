/*
 * Lays out the autopay controls screen as one lazy list, adding items in this order: top bar,
 * mandate header, instrument details, one card per mandate, end and renew actions, FAQ header,
 * then one collapsible entry per FAQ. It is used as the content lambda of a lazy column. The renew
 * item alone receives the bottom-sheet state and coroutine scope.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.autopay_controls.components.AutopayCard
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.pdp.component.CollapsableView

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AutopayControlsLazyColumn(
    private val data: AutopayControlsResponseDto?,
    private val fragment: AutopayControlsFragment,
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // Each helper is built, then invoked with this item scope as its receiver.
            TopBarItem(fragment = fragment)(this)
        }

        lazyColumn.item {
            MandateHeader(data = data)(this)
        }
        lazyColumn.item {
            InstrumentDetailsItem(dto = data)(this)
        }


        // A null response or mandate list yields no cards; null entries still count toward items
        // but draw nothing.
        val items = data?.autopayMandateDetails ?: listOf()
        lazyColumn.items(
            count = items.size,
            itemContent = {
                items[it]?.let { mandate ->
                    AutopayCard(Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp), mandate)
                }
            }
        )

        lazyColumn.item(content = {
            EndAutopayItem(dto = data, fragment = fragment)(this)
        })

        lazyColumn.item(content = {
            RenewAutopayItem(data, fragment, showBottomSheet, scope, sheetState)(this)
        })


        lazyColumn.item(content = {
            FaqsHeaderItem(dto = data)(this)
        })


        // The count is zero when the response, faqs or details is null, so the header above may
        // show with no entries.
        lazyColumn.items(
            count = data?.faqs?.details?.size ?: 0,
            itemContent = {
                if (data?.faqs?.details?.get(it) != null) {
                    // A null entry draws nothing; the lookups inside depend on this check, since
                    // each lambda reads the same index again.
                    Box(
                        modifier = Modifier.padding(bottom = 16.dp, start = 24.dp, end = 24.dp),
                        contentAlignment = Alignment.TopStart
                    ){
                        // The header's isClosed flag is forwarded to FaqHeader; both lambdas fetch
                        // the entry by index.
                        CollapsableView(
                            Header = { isClosed -> FaqHeader(item = data.faqs?.details?.get(it)!!, isClosed = isClosed) },
                            CollapsedContent = { FaqBody(item = data.faqs?.details?.get(it)!!) }
                        )
                    }
                }
            }
        )



    }

}
