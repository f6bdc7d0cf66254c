package com.brabevex.android.home

import androidx.compose.runtime.Composable

/**
 * Each of these lambdas renders a single shimmer with no arguments.
 */
internal val homeUtilLambda1: @Composable () -> Unit = {
    HomeShimmer()
}

internal val homeUtilLambda2: @Composable () -> Unit = {
    HomeShimmer2()
}

internal val homeUtilLambda3: @Composable () -> Unit = {
    PlpShimmer()
}
