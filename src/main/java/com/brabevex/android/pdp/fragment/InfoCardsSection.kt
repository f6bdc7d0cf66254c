package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.InfoCardData
import com.brabevex.android.widget.InfoCardsWidget
import com.brabevex.android.widget.InfoCardsWidgetData
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Info cards section.
 */
internal fun InfoCardsSection(
    cards: List<InfoCardData>,
    currentThemeState: MutableState<ThemeType>,
    fragment: PdpMainFragment,
    configData: Ref.ObjectRef<ProductConfigSelectorData>,
    coroutineScope: CoroutineScope,
    composeView: ComposeView,
    sheetState: ModalBottomSheetState,
    customSheetContentState: MutableState<@Composable ColumnScope.() -> Unit>,
): @Composable LazyItemScope.() -> Unit = {
    val pdpTheme = currentThemeState.value
    InfoCardsWidget(
        InfoCardsWidgetData(cards, null, null, null),
        GenericInfoCardClickHandler(
            fragment,
            { configData.element },
            coroutineScope,
            composeView,
            sheetState,
            customSheetContentState,
        ),
        type = pdpTheme,
    )
}
