/*
 * Holds one composable lambda drawing BottomSheetHeader1 with the "Care Instructions" title, the
 * blue feedback icon and an empty click handler.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import com.brabevex.android.R

object `ComposableSingletons$BottomSheetHeader1Kt` {
  internal var lambda_1: @Composable () -> Unit = {
          BottomSheetHeader1(BottomSheetHeader1Data(title="Care Instructions", leadingImage=R.drawable.ic_feedback_blue), onClick={})
      }
}
