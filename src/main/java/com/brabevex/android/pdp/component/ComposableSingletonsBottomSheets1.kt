/*
 * Holds a LazyItemScope composable lambda that draws a Divider padded 16 dp above and below, so it
 * can be placed as a lazy list item.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsBottomSheets1 {
  internal var lambda1: @Composable LazyItemScope.() -> Unit = {
            Divider(modifier=Modifier.padding(vertical=16.dp))
        }
}
