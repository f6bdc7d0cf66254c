/*
 * Lists the two reschedule screens, SLOTS and STATUS, visible only inside the module.
 */
package com.brabevex.zenith.subscription.reschedule

internal enum class RescheduleScreen {
  SLOTS,
  STATUS,
}
