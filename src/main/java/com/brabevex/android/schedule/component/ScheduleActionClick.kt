/*
 * Binds a schedule and an applicable action into a no-argument callback that forwards both to the
 * given handler.
 */
package com.brabevex.android.schedule.component

import com.brabevex.android.network.reschedule.models.ApplicableAction
import com.brabevex.android.network.reschedule.models.Schedule

class ScheduleActionClick(
    private val onActionClick: (Schedule, ApplicableAction) -> Unit,
    private val schedule: Schedule,
    private val applicableAction: ApplicableAction,
) : () -> Unit {
    /**
     * Each call passes the same stored pair.
     */
    override fun invoke() {
        onActionClick.invoke(schedule, applicableAction)
    }
}
