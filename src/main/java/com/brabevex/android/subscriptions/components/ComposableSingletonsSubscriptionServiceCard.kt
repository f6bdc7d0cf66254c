package com.brabevex.android.subscriptions.components

import androidx.compose.runtime.Composable
import com.brabevex.android.R
import com.brabevex.android.common.ui.util.AgoraSurface

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsSubscriptionServiceCard {
  val lambda1: @Composable() () -> Unit =
    @Composable {
      // tagText is omitted here, so SubscriptionServiceCard's default for it applies.
      SubscriptionServiceCard(
        text = "Renew Products",
        iconId = R.drawable.ic_black_renew,
        onClick = {
        },
      )
    }

  // Preview wrapper: shows lambda1 inside the app surface
  val lambda2: @Composable() () -> Unit =
    @Composable {
      AgoraSurface {
        lambda1()
      }
    }

  /**
   * Same card as lambda1 plus tagText "NEW", so the two previews differ only in that tag.
   */
  val lambda3: @Composable() () -> Unit =
    @Composable {
      SubscriptionServiceCard(
        text = "Renew Products",
        iconId = R.drawable.ic_black_renew,
        onClick = {
        },
        tagText = "NEW",
      )
    }

  // Preview wrapper: shows lambda3 inside the app surface
  val lambda4: @Composable() () -> Unit =
    @Composable {
      AgoraSurface {
        lambda3()
      }
    }
}
