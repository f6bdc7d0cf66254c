/*
 * Serves as a no-argument retry callback that reloads schedules with the same view model call and
 * arguments as RefreshSchedulesAction.
 */
package com.brabevex.android.schedule.fragment

import com.brabevex.android.network.Furlink

internal class RetryRefreshSchedulesAction(
    private val fragment: ScheduleListingFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.getSchedules(
            Furlink.rescheduleNetworkDataSource,
            fragment.args.userActionId,
            fragment.args.userActionType
        )
    }
}
