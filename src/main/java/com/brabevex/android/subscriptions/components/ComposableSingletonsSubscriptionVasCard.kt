/*
 * Holds two fixed composable lambdas: lambda1 renders SubscriptionVasCard for one sample
 * value-added service, and lambda2 draws lambda1 on AgoraSurface.
 */
package com.brabevex.android.subscriptions.components

import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.subscriptions.ValueAddedServicesItemDto

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsSubscriptionVasCard {
  val lambda1: @Composable() () -> Unit =
    @Composable {
      // Takes one ValueAddedServicesItemDto with the same type and name as the service in the
      // SubscriptionCard sample.
      SubscriptionVasCard(
        valueAddedServices = ValueAddedServicesItemDto(type = "BRABEVEX_CARE_PROGRAM", name = "Care Program Vas"),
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
