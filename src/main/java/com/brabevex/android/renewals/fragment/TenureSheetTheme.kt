package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.pdp.toTenurePlans
import com.brabevex.android.util.AgoraTheme
import kotlinx.coroutines.CoroutineScope

/**
 * The tenure dialog's screen: its title bar pinned at the top, the pitch line and the tenure cards.
 * Opt-in is required because stickyHeader is experimental in Compose foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ContentForSheet(
    showBottomSheet: MutableState<String?>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    mSelectedTenure: MutableState<Int?>,
    fragment: RenewalsTenureFragment
) {
    AgoraTheme(
        themeType = ThemeType.GENERIC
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
                SelectTenureHeader(fragment)(this)
            }
            item {
                RenewalsTenureHeader()
            }
            // The cards all come from the offer's plan list.
            val listItem = fragment.upfrontOffers.toTenurePlans().orEmpty().filterNotNull()
            item {
                TenureListItem(listItem, mSelectedTenure, showBottomSheet, fragment, coroutineScope, sheetState)(this)
            }
        }
    }
}
