/*
 * Wraps the cancellation screen body in the app theme. It passes the loading flag, the nullable
 * screen data, the shared reason state, the coroutine scope and the sheet state straight through.
 */
package com.brabevex.zenith.subscription.cancellation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brabevex.zenith.ui.ZenithTheme
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun OrderCancellationContent(
  paddingValues: PaddingValues,
  modifier: Modifier,
  isLoading: Boolean,
  data: OrderCancellationScreenData?,
  selectedReason: MutableState<String>,
  scope: CoroutineScope,
  sheetState: ModalBottomSheetState,
) {
  ZenithTheme {
    // The arguments are positional, so their order must match the body's parameter order.
    OrderCancellationScreenContent(
      modifier,
      isLoading,
      data,
      selectedReason,
      scope,
      sheetState,
    )
  }
}
