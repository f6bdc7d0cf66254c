package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.pdp.toTenurePlans
import com.brabevex.android.util.AgoraTheme

/**
 * Opt-in is required because stickyHeader is experimental in Compose foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
operator fun TenureSheetTheme.invoke() {
    AgoraTheme(
        theme = ThemeType.GENERIC
    ) {
        LazyColumn(modifier = Modifier
            .background(color = gray1)
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = 12.dp,
                bottom=0.dp
            )) {
            // Stays pinned at the top while the rows below scroll under it.
            stickyHeader {
                tenureStickyHeader(this@TenureSheetTheme.fragment)
            }
            item {
                tenureItem()
            }
            val upfrontOffers = this@TenureSheetTheme.fragment.upfrontOffers
            // Card count, keys and content types all come from this one plan list.
            val listItem = upfrontOffers.toTenurePlans()
            // Keys keep each card's state tied to its plan when the list changes; contentType lets
            // rows of one type reuse compositions.
            items(count = listItem.size, key = listItem.tenureCardKey(), contentType = listItem.tenureItemContentType()) {index ->
                tenureItem(listItem, index, this@TenureSheetTheme.fragment, this@TenureSheetTheme.showBottomSheet, this@TenureSheetTheme.coroutineScope, this@TenureSheetTheme.sheetState)
            }
            listItem?.let {
                item {
                    tenureSelectorItem(listItem, this@TenureSheetTheme.selectedTenure,  this@TenureSheetTheme.showBottomSheet,
                        this@TenureSheetTheme.fragment, this@TenureSheetTheme.coroutineScope, this@TenureSheetTheme.sheetState)
                }
            }
            item {
                val showBottomSheet = this@TenureSheetTheme.showBottomSheet
                tenureFooter(fragment, showBottomSheet)
            }
        }
    }
}
