/*
 * Shows the coverage title for the selected VAS option as underlined, tappable text in one
 * lazy-list slot. A tap goes to a CustomSheetContentSetter built from the scope, summary data,
 * selected option, sheet state and sheet-content holder. When data is null, the `data ?: return`
 * inside the modifier exits the composable before Text runs, so nothing is drawn.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.renewals.components.RenewalsSummaryData
import kotlinx.coroutines.CoroutineScope

/** Single `item { ... }` slot body in [RenewalsVasScreen]'s `LazyColumn`. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun LazyItemScope.CoverageTitleItem(
    data: RenewalsSummaryData?,
    currentVas: MutableState<CartVasItemData?>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>,
) {
    // The title is looked up by the selected option's key, with an empty string used when no
    // option is selected. The text is evaluated before the click handler's null check, so
    // getCoverageTitle still receives a null data.
    Text(
        text = getCoverageTitle(
            data,
            currentVas.value?.vasItem?.key ?: "",
        ),
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .clickable(
                onClick = CustomSheetContentSetter(
                    scope, data ?: return, currentVas, sheetState, customSheetContent,
                ),
            ),
        textDecoration = TextDecoration.Underline,
        style = TextStyleUtil.setColor(
            AgoraTextStyle.Small.workSans.medium,
            color = minty7,
        ),
    )
}
