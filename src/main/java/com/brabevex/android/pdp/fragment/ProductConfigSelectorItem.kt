package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonSkippableComposable
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.widget.ProductConfigSelector
import com.brabevex.android.widget.ProductConfigSelectorData
import kotlinx.coroutines.CoroutineScope

// Never skipped: configData is the same Ref on every pass with a new element, which strong
// skipping (the Compose compiler's default now) would take for unchanged arguments.
@NonSkippableComposable
@Composable
internal fun LazyItemScope.ProductConfigSelectorItem(
    configData: kotlin.jvm.internal.Ref.ObjectRef<ProductConfigSelectorData>,
    currentTheme: MutableState<ThemeType>,
    fragment: PdpMainFragment,
    coroutineScope: CoroutineScope,
    listScrollState: LazyListState,
) {
    // Throws if configData is empty at composition. The action gets the ref itself, not its value,
    // so a tap reads whatever element holds then. The reviews scroll moves the page's shared list
    // state.
    ProductConfigSelector(
        data = configData.element!!,
        onClick = ConfigSelectorOpenAction(configData, fragment),
        onSpecClick = ScrollToItemAction(coroutineScope, listScrollState),
        themeType = currentTheme.value,
    )
}
