/*
 * Serves as a no-argument callback that asks the fragment's view model to load the schedules
 * again.
 */
package com.brabevex.android.schedule.fragment

import com.brabevex.android.network.Furlink

internal class RefreshSchedulesAction(
    private val fragment: ScheduleListingFragment
) : Function0<Unit> {
    override fun invoke() {
        // The id and type are read from fragment.args at each call.
        fragment.viewModel.getSchedules(
            Furlink.rescheduleNetworkDataSource,
            fragment.args.userActionId,
            fragment.args.userActionType
        )
    }
}
