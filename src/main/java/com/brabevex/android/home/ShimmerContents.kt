/*
 * Wraps HomeShimmer, HomeShimmer2 and PlpShimmer as parameterless composable lambdas, one lambda
 * per value.
 */
package com.brabevex.android.home

import androidx.compose.runtime.Composable

internal val homeShimmerContent: @Composable () -> Unit = {
    HomeShimmer()
}

internal val homeShimmer2Content: @Composable () -> Unit = {
    HomeShimmer2()
}

internal val plpShimmerContent: @Composable () -> Unit = {
    PlpShimmer()
}
