/*
 * Renders the tenure list as a Compose screen: the generic theme wraps a yellow-backed,
 * horizontally centred lazy column whose items come from TenureLazyListContent. The constructor's
 * fragment, plan info, view and the two mutable states for the selected tenure and the bottom
 * sheet pass through unchanged to that builder.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.remoteconfig.model.PaymentPlansInfo
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.yellow1
import com.brabevex.android.util.AgoraTheme

class TenureContent(
    private val fragment: TenureFragmentV2,
    private val paymentPlansInfo: PaymentPlansInfo,
    private val composeView: ComposeView,
    private val selectedTenure: MutableState<Int?>,
    private val showBottomSheet: MutableState<String?>
) {
    /**
     * Being an operator, an instance can be called as content() inside any composable.
     */
    @Composable
    operator fun invoke() {
        AgoraTheme(ThemeType.GENERIC) {
            // TenureLazyListContent's result is used as the LazyListScope builder, so it alone
            // decides which rows appear.
            LazyColumn(
                modifier = Modifier
                    .background(yellow1),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = TenureLazyListContent(
                    fragment, paymentPlansInfo, composeView, selectedTenure, showBottomSheet
                )
            )
        }
    }
}
