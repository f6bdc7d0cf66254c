/*
 * Boolean toggle handler whose invocation returns Unit and changes nothing.
 */
package com.brabevex.android.schedule.component

internal object SchedulePreviewWithoutInfoOnToggle : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) = Unit
}
