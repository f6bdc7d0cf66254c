package com.brabevex.android.subscriptions.components

import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.subscriptions.SubscriptionsItemDto
import com.brabevex.android.network.subscriptions.ValueAddedServicesItemDto

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsSubscriptionCard {
  val lambda1: @Composable() () -> Unit =
    @Composable {
      // Sample subscription for preview; 1.234e3 is a price of 1234.0. The empty callbacks make
      // the VAS, renew and expand actions do nothing.
      SubscriptionCard(
        SubscriptionsItemDto(
          endDate = "2023-06-04",
          price = 1.234e3,
          tenure = 6,
          status = "Active",
          title = "Flex Five Seater - Blue",
          valueAddedServices = listOf(ValueAddedServicesItemDto(key = "BRABEVEX_CARE_PROGRAM", label = "Care Program Vas")),
          activeSince = "2023-03-05",
        ),
        onActivatedVas = {
        },
        onRenew = {
        },
        onExpand = {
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
}
