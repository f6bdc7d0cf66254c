/*
 * Stores composables as top-level lambda values: a title row with fixed top and bottom padding,
 * and a loading placeholder.
 */
package com.brabevex.android.home.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.home.HomeShimmer
import com.brabevex.android.widget.HomeTitleWidget

/**
 * The LazyItemScope receiver means this can only run inside a lazy list item.
 */
internal val brabevexHomeTitle: @Composable LazyItemScope.() -> Unit = {
    HomeTitleWidget(modifier = Modifier.padding(top = 12.dp, bottom = 4.dp))
}

internal val brabevexHomeShimmer = @Composable { HomeShimmer() }
