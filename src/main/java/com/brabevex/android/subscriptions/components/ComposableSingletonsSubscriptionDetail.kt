/*
 * Holds two fixed composable lambdas: lambda1 renders SubscriptionDetail with a sample heading,
 * subtext and drawable, and lambda2 draws lambda1 on AgoraSurface.
 */
package com.brabevex.android.subscriptions.components

import androidx.compose.runtime.Composable
import com.brabevex.android.R
import com.brabevex.android.common.ui.util.AgoraSurface

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsSubscriptionDetail {
  val lambda1: @Composable() () -> Unit =
    @Composable {
      // imageId takes a drawable resource id from R, not a bitmap.
      SubscriptionDetail(
        heading = "Paid till:",
        subText = "28 Sep, 2023",
        imageId = R.drawable.ic_blue_expiry,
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
