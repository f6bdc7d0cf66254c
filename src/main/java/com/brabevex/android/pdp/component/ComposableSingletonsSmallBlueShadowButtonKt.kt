/*
 * Holds fixed composable lambdas that each render a small blue shadow button with the same sample
 * label. The lambdas are created once, and every caller that reads one gets the same value.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.R

internal object ComposableSingletonsSmallBlueShadowButtonKt {

    /**
     * The onClick handler is empty, so tapping the rendered button does nothing.
     */
    val lambda1: @Composable () -> Unit =
        { SmallBlueShadowButton(text = "Smol txt", onClick = {}, icon = painterResource(id = R.drawable.chevron_down)) }

    /**
     * Takes the same arguments as lambda1 but calls TenureSmallBlueShadowButton, so any difference
     * in output comes only from the composable called.
     */
    val lambda2: @Composable () -> Unit =
        { TenureSmallBlueShadowButton(text = "Smol txt", onClick = {}, icon = painterResource(id = R.drawable.chevron_down)) }

    /**
     * No icon here, and the horizontal padding is 12dp.
     */
    val lambda3: @Composable () -> Unit =
        {
            SmallBlueShadowButton(text = "Smol txt", onClick = {}, modifier = Modifier.padding(horizontal = 12.dp))
        }
}
