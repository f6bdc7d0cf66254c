/*
 * Holds two fixed composable lambdas that show SubscriptionCard with sample data. lambda1 renders
 * the card from one hard-coded subscription, and lambda2 draws lambda1 inside AgoraSurface so the
 * card appears on the app surface.
 */
package com.brabevex.android.subscriptions.components

import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.subscriptions.SubscriptionsItemDto
import com.brabevex.android.network.subscriptions.ValueAddedServicesItemDto

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsSubscriptionCard {
  val lambda1: @Composable() () -> Unit =
    @Composable {
      // The three click handlers are empty, so tapping any button in this sample does nothing.
      // meanMonthlyRental 1.234e3 is 1234.0, and the list holds a single Care Program service.
      SubscriptionCard(
        SubscriptionsItemDto(
          tenureEndDate = "2023-06-04",
          meanMonthlyRental = 1.234e3,
          tenureInMonths = 6,
          displayState = "Active",
          name = "Flex Five Seater - Blue",
          valueAddedServices = listOf(ValueAddedServicesItemDto(type = "BRABEVEX_CARE_PROGRAM", name = "Care Program Vas")),
          tenureStartDate = "2023-03-05",
        ),
        onBuyClick = {
        },
        onRenewClick = {
        },
        onViewDetailsClick = {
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
