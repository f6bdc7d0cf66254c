/*
 * Holds one shared composable that draws a 16 dp forward-arrow icon, built once when the object
 * loads and reused wherever the lambda is invoked.
 */
package com.brabevex.android.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds the composable lambdas of ProductTile3.
 */
internal object ComposableSingletonsProductTile3Kt {
    /**
     * The icon takes the filled ArrowForward vector and an empty string as its content
     * description.
     */
    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
        -898404352,
        false,
        @Composable { Icon(Icons.Filled.ArrowForward, "", Modifier.size(16.dp)) }
    ) as (Composer, Int) -> Unit
}
