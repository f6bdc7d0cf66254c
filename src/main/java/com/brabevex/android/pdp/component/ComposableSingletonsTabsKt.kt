/*
 * Holds six composable lambdas whose bodies are empty, so invoking any of them composes nothing
 * and emits no UI.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTabsKt {

    val lambda1: @Composable () -> Unit =
        { }

    val lambda2: @Composable () -> Unit =
        { }

    val lambda3: @Composable () -> Unit =
        { }

    val lambda4: @Composable () -> Unit =
        { }

    val lambda5: @Composable () -> Unit =
        { }

    val lambda6: @Composable () -> Unit =
        { }
}
