/*
 * Lists two bottom sheet kinds, a confirmation and a remove confirmation.
 */
package com.brabevex.zenith.subscription.main

enum class DiyCartBottomSheetType {
  CONFIRMATION,
  REMOVE_CONFIRMATION
}
