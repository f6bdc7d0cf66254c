/*
 * Renders the product title from the given data, reading the theme from state so that a theme
 * change recomposes the title.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.widget.PdpTitle
import com.brabevex.android.widget.PdpTitleData

@Composable
internal fun LazyItemScope.PdpTitleItem(
    titleData: PdpTitleData,
    currentTheme: MutableState<ThemeType>,
) {
    PdpTitle(
        titleData,
        themeType = currentTheme.value,
    )
}
