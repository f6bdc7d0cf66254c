/*
 * Holds one shared composable that renders SegmentButton with three fixed labels, a preselected
 * option and a no-op click handler, built once on object load.
 */
package com.brabevex.android.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable lambdas of SegmentButton.
 */
internal object ComposableSingletonsSegmentButtonKt {
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(-1310635399, false, @Composable {
                                               // selectedOption 2 stays inside the three-item list
                                               // whether indices start at zero or one.
                                               SegmentButton(
                                                   listOf("Male", "Female", "Unknown"),
                                                   selectedOption = 2,
                                                   onClick = { }
                                               )
                                           }) as (Composer, Int) -> Unit
}
