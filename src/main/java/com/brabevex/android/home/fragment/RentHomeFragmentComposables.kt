/*
 * Stores a composable lambda that shows HomeShimmer2 with a fixed title.
 */
package com.brabevex.android.home.fragment

import androidx.compose.runtime.Composable
import com.brabevex.android.home.HomeShimmer2

internal val rentHomeShimmer = @Composable {
    HomeShimmer2(title = "RENT FURNITURE")
}
