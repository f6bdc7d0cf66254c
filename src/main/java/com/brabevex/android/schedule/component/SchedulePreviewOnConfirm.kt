/*
 * Confirm callback that does nothing, for callers that need a handler.
 */
package com.brabevex.android.schedule.component

internal object SchedulePreviewOnConfirm : () -> Unit {

    override fun invoke() = Unit
}
