/*
 * Holds two composable lambdas as shared single instances: a gray6 back-arrow icon and a 14 dp
 * spacer for lazy list items.
 */
package com.brabevex.android.myorders.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.gray6

object `ComposableSingletons$OrdersListFragmentKt` {
  /**
   * The "Back" content description gives screen readers a label for the arrow icon.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(Icons.Outlined.ArrowBack, "Back", tint = gray6)
  }

  /**
   * The LazyItemScope receiver means this runs only inside a lazy list item block, for example as
   * a gap between rows.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(14.dp))
  }
}
