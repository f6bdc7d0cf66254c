/*
 * Applies the GENERIC Agora theme around the tenure sheet content and forwards its six
 * dependencies unchanged to TenureSheetContent. It is the top of the chain that ends at one
 * TenureItemsContent per plan card.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme

import kotlinx.coroutines.CoroutineScope

internal class TenureThemedContent(
    private val fragment: TenureFragment,
    private val view: ComposeView,
    private val selectedTenure: MutableState<Int>,
    private val showBottomSheet: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The sheet is built inside the theme lambda so that its rows pick up the theme's styling.
        AgoraTheme(ThemeType.GENERIC, content = {
            TenureSheetContent(
                fragment,
                view,
                selectedTenure,
                showBottomSheet,
                coroutineScope,
                sheetState
            )()
        })
    }
}
