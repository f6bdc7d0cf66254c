/*
 * Stores a composable lambda that shows HomeShimmer2 with its default arguments.
 */
package com.brabevex.android.home.fragment

import androidx.compose.runtime.Composable
import com.brabevex.android.home.HomeShimmer2

internal val buyHomeShimmer = @Composable {
    HomeShimmer2()
}
