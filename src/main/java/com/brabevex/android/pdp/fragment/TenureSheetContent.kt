/*
 * Hosts the tenure sheet as a composable lambda that draws one LazyColumn on a gray1 background
 * with 12dp top padding. It only forwards its six dependencies to TenureLazyColumnContent, which
 * decides the rows, so changes to row order or row content belong there.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.gray1

import kotlinx.coroutines.CoroutineScope

/**
 * This is a Composable content type for the tenure sheet.
 *
 * This contains [LazyColumn] which helps to show each and every item as individual entity.
 */
internal class TenureSheetContent(
    private val fragment: TenureFragment,
    private val view: ComposeView,
    private val selectedTenure: MutableState<Int>,
    private val showBottomSheet: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding comes after background, so the 12dp gap at the top stays inside the gray1 area.
        LazyColumn(
            modifier = Modifier
                .background(gray1)
                .padding(top = 12.dp),
            content = TenureLazyColumnContent(
                fragment,
                view,
                selectedTenure,
                showBottomSheet,
                coroutineScope,
                sheetState
            )
        )
    }
}
