package com.brabevex.android.home

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.widget.HomeTitleWidget

/**
 * tween(6000) makes each placement move last 6000 ms. animateItem is experimental and
 * only available on LazyItemScope, hence the opt-in and receiver.
 */
@OptIn(ExperimentalFoundationApi::class)
internal val homeTitleWidgetItem: @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier.padding(top = 12.dp, bottom = 4.dp).animateItem(fadeInSpec = null, placementSpec = tween(6000), fadeOutSpec = null)
    HomeTitleWidget(modifier = modifier)
}
