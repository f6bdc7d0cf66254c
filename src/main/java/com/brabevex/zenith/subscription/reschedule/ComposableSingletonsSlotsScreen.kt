/*
 * Keeps a fixed composable that renders SlotsScreen with five sample slots, each with the same
 * date and day and a null value, the second one selected, and the first date index chosen.
 */
package com.brabevex.zenith.subscription.reschedule

import androidx.compose.runtime.Composable
import com.brabevex.android.zenith.network.subscription.SlotDto

object ComposableSingletonsSlotsScreenKt {
  /**
   * As a val in an object, the lambda is built once and the same instance is reused; both
   * callbacks ignore their input, so nothing outside SlotsScreen reacts to a tap.
   */
  internal val lambda1: @Composable () -> Unit = {
    SlotsScreen(
        slots = listOf(
                SlotDto(
                    date = "28th Gill 2012",
                    value = null,
                    day = "Fri",
                    selected = false,
                ),
                SlotDto(
                    date = "28th Gill 2012",
                    value = null,
                    day = "Fri",
                    selected = true,
                ),
                SlotDto(
                    date = "28th Gill 2012",
                    value = null,
                    day = "Fri",
                    selected = false,
                ),
                SlotDto(
                    date = "28th Gill 2012",
                    value = null,
                    day = "Fri",
                    selected = false,
                ),
                SlotDto(
                    date = "28th Gill 2012",
                    value = null,
                    day = "Fri",
                    selected = false,
                )
            ),
        onSlotSelect = {
            },
        selectedDateIndex = 0,
        onSelectedIndexChange = {
            },
    )
  }
}
