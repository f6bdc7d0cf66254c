/*
 * Renders the design awards widget as a lazy list item, reading the theme from the caller's
 * mutable state each time it composes.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.widget.PdpDesignAwards

@Composable
internal fun LazyItemScope.PdpDesignAwardsItem(currentTheme: MutableState<ThemeType>) {
    PdpDesignAwards(Modifier, currentTheme = currentTheme.value)
}
