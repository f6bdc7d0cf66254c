/*
 * Enumerates four bottom sheet kinds: date selector, success, confirm, interrupt.
 */
package com.brabevex.android.schedule.model

enum class ScheduleBottomSheetType {
    DATE_SELECTOR,
    SUCCESS,
    CONFIRM,
    INTERRUPT
}
