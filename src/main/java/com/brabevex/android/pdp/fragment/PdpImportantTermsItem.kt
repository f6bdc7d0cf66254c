package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.InfoCardData
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Important terms of the product's line, from remote config, as one info card whose tap opens the
 * terms in the bottom sheet. Nothing is drawn when the line has no terms.
 */
@Composable
internal fun LazyItemScope.PdpImportantTermsItem(
    fragment: PdpMainFragment,
    pdpData: MutableState<PdpResponseDto?>,
    currentTheme: MutableState<ThemeType>,
    configData: Ref.ObjectRef<ProductConfigSelectorData>,
    coroutineScope: CoroutineScope,
    composeView: ComposeView,
    sheetState: ModalBottomSheetState,
    customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>,
) {
    fragment.getImportantTerms(pdpData.value?.lineOfProduct)?.let { terms ->
        InfoCardsSection(
            listOf(InfoCardData(R.drawable.ic_feedback, title = "Important Terms", subtitle = null, content = terms)),
            currentTheme,
            fragment,
            configData,
            coroutineScope,
            composeView,
            sheetState,
            customSheetContent,
        )(this)
    }
}
