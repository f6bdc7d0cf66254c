/*
 * Another slot selection handler that does nothing, silently discarding any slot or null.
 */
package com.brabevex.android.schedule.component

import com.brabevex.android.network.reschedule.models.AvailableSlotDto

internal object SchedulePreviewWithoutInfoOnSelect : (AvailableSlotDto?) -> Unit {

    override fun invoke(p1: AvailableSlotDto?) = Unit
}
