/*
 * Renders the first injection widget by applying the chosen theme, then a top-start column that
 * holds at most one card. Clicks are not handled here; the caller's listener is passed through to
 * InjectionCard.
 */
package com.brabevex.android.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme

@Composable
fun InjectionWidget1(
    data: InjectionWidget1Data,
    clickListener: InjectionCardListener,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // The theme wraps the column so the card takes GENERIC styling unless the caller passes
    // another type.
    AgoraTheme(type) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null card leaves the column empty, with no placeholder.
            data.card?.let {
                InjectionCard(it, clickListener)
            }
        }
    }
}
