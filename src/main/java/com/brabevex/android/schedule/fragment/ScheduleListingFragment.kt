/*
 * Hosts the schedule listing screen as a Compose view inside a fragment. It reads navigation
 * arguments, observes four LiveData streams from an activity-scoped RescheduleViewModel, and keeps
 * remembered local state for the selected schedule, the date-selector checkbox, the bottom sheet
 * and which sheet type is chosen. A one-time effect asks the view model to load schedules for the
 * given user action and sends an analytics event. All of this state, plus a coroutine scope and
 * the fragment itself, goes into ScheduleListingSurfaceContent, whose invoke call renders the
 * screen inside the theme wrapper.
 */
package com.brabevex.android.schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.reschedule.viewmodels.RescheduleViewModel
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.util.AgoraTheme

class ScheduleListingFragment : Fragment() {

    internal val args: ScheduleListingFragmentArgs by navArgs()
    /**
     * Scoped to the host activity, so other fragments in the same activity see the same view model
     * and its LiveData.
     */
    internal val viewModel: RescheduleViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each observed value starts as null until its LiveData emits, so the content must
                // handle null for all four.
                val schedules = viewModel.schedules.observeAsState()
                val availableSlots = viewModel.scheduleSlots.observeAsState()
                val confirmSlots = viewModel.confirmSlot.observeAsState()
                val availableDate = viewModel.confirmAvailability.observeAsState()
                // The remember calls keep these values across recompositions but not across
                // configuration changes, so they reset to null when the view is recreated.
                val selectedSchedule = remember { mutableStateOf<Schedule?>(null) }
                val dateSelectorCheckboxState = remember { mutableStateOf<Boolean?>(null) }
                // Rejecting HalfExpanded means the sheet only moves between hidden and fully
                // expanded.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                )
                val selectedBottomSheet = remember { mutableStateOf<ScheduleBottomSheetType?>(null) }
                // Tied to this composition, so coroutines launched from it, such as sheet show or
                // hide calls, are cancelled when the content leaves.
                val coroutineScope = rememberCoroutineScope()
                // Loads the schedules and logs the page-open event once per composition
                LaunchedEffect(Unit) {
                    viewModel.getSchedules(
                        Furlink.rescheduleNetworkDataSource,
                        args.userActionId,
                        args.userActionType
                    )
                    // context is null once the fragment is detached, in which case the event is
                    // skipped rather than crashing.
                    context?.let {
                        Events.sendEvent(
                            it,
                            "Schedules Listing",
                            "Schedules Page Open",
                            hashMapOf("user_action_type" to args.userActionType)
                        )
                    }
                }
                AgoraTheme(themeType = ThemeType.GENERIC) {
                    // The arguments are positional, so their order must match the
                    // ScheduleListingSurfaceContent constructor exactly.
                    ScheduleListingSurfaceContent(
                        sheetState,
                        coroutineScope,
                        availableSlots,
                        confirmSlots,
                        availableDate,
                        this@ScheduleListingFragment,
                        selectedBottomSheet,
                        dateSelectorCheckboxState,
                        this,
                        selectedSchedule,
                        schedules
                    ).invoke()
                }
            }
        }
    }

    companion object{
        @JvmStatic
        fun newInstance() = ScheduleListingFragment()
    }
}
