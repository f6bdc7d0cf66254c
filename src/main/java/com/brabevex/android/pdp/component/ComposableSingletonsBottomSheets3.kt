/*
 * Holds one composable lambda showing HowItWorksBottomSheet with three PopupItemDto entries, the
 * middle one having a three-line header, plus two empty callbacks.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import com.brabevex.android.network.cart.PopupDto
import com.brabevex.android.network.cart.PopupItemDto

object ComposableSingletonsBottomSheets3 {
  internal var lambda1: @Composable () -> Unit = {
            HowItWorksBottomSheet(PopupDto(listOf(PopupItemDto("", "header", "description"), PopupItemDto("", "header\nheader\nheader", "description"), PopupItemDto("", "header", "description"))), {}, {})
        }
}
