package com.brabevex.android.subscriptions.components

import androidx.compose.runtime.Composable
import com.brabevex.android.R
import com.brabevex.android.common.ui.util.AgoraSurface

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsSubscriptionVas {
  val lambda1: @Composable() () -> Unit =
    @Composable {
      // Title repeats the VAS label from the card samples; imageId refers to a drawable resource.
      SubscriptionVas(
        text = "Care Program Vas",
        imageId = R.drawable.ic_heart_shield,
      )
    }

  // Preview wrapper: shows lambda1 inside the app surface
  val lambda2: @Composable() () -> Unit =
    @Composable {
      AgoraSurface {
        lambda1()
      }
    }
}
