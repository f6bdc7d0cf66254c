/*
 * Holds seven fixed composable blocks. Each calls BlueShadowButton with a different positional
 * argument list, and most pass a bold TextLabel3 built from a string resource as content. Every
 * click handler is an empty lambda, so the blocks render but never react. Three blocks wrap the
 * button in a Row and two in a centred Column.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.brabevex.android.util.R as UtilR

// Composable content blocks used by the BlueShadowButton previews.
internal object `ComposableSingletons$BlueShadowButtonKt` {
  internal val lambda_1: @Composable () -> Unit = {
    BlueShadowButton(Modifier.wrapContentHeight(), {
    }) {
      TextLabel3(stringResource(UtilR.string.add), fontWeight = FontWeight.Bold)
    }
  }
  internal val lambda_2: @Composable () -> Unit = {
    Row {
      BlueShadowButton(Modifier.wrapContentHeight(), {
      }) {
        TextLabel3(stringResource(UtilR.string.add_to_cart), fontWeight = FontWeight.Bold)
      }
    }
  }
  internal val lambda_3: @Composable () -> Unit = {
    Row {
      // Adds a true flag to the earlier call. This block and the next one are identical.
      BlueShadowButton(Modifier.wrapContentHeight(), true, {
      }) {
        TextLabel3(stringResource(UtilR.string.add_to_cart), fontWeight = FontWeight.Bold)
      }
    }
  }
  internal val lambda_4: @Composable () -> Unit = {
    Row {
      BlueShadowButton(Modifier.wrapContentHeight(), true, {
      }) {
        TextLabel3(stringResource(UtilR.string.add_to_cart), fontWeight = FontWeight.Bold)
      }
    }
  }
  internal val lambda_5: @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      // Uses a hardcoded literal instead of a string resource, then passes two nulls and true
      // before the click lambda.
      BlueShadowButton(Modifier.fillMaxWidth(), "you save 500 month/m", null, null, true, {
      }) {
        TextLabel3(stringResource(UtilR.string.start_your_brabevex_subscription), fontWeight = FontWeight.Bold)
      }
    }
  }
  internal val lambda_6: @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      // Passes one null fewer than the call above and has no trailing content block, so no label
      // is drawn.
      BlueShadowButton(Modifier.fillMaxWidth(), "you save 500 month/m", null, true, {
      })
    }
  }
  internal val lambda_7: @Composable () -> Unit = {
    BlueShadowButton(Modifier.wrapContentHeight(), false, {
    }) {
      TextLabel3(stringResource(UtilR.string.save_rs), fontWeight = FontWeight.Bold)
    }
  }
}
