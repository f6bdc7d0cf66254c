/*
 * Hosts the visit list screen as a Compose UI inside a Fragment. When the view is created it asks
 * the activity-scoped view model to load visits, then builds a ComposeView that observes the view
 * model's visits, schedulable slots and slot-confirmation results. It also holds local UI state:
 * the chosen visit, the agreement checkbox, which bottom sheet is shown, and a modal bottom sheet
 * state. All of this goes to VisitListFragmentSurface, which renders the screen.
 */
package com.brabevex.android.visit.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.reschedule.models.ConfirmSlotRequestDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsVisitDto
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.reschedule.viewmodels.RescheduleViewModel
import com.brabevex.android.schedule.fragment.ScheduleListingFragmentArgs
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.util.AgoraTheme
import kotlinx.coroutines.launch

class VisitListFragment : Fragment() {
    /**
     * Scoped to the host activity, so other fragments in that activity share this instance and its
     * loaded data.
     */
    val viewModel: RescheduleViewModel by activityViewModels()
    /**
     * Resolved lazily from the fragment's arguments bundle on first access; access throws if no
     * arguments were set.
     */
    internal val args: ScheduleListingFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The Material opt-in is needed for the modal bottom sheet state API used below.
     */
    @ExperimentalMaterialApi
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter", "SimpleDateFormat")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, so returning from the back stack requests visits again;
        // results arrive later through viewModel.visits.
        viewModel.getVisits(
            Furlink.rescheduleNetworkDataSource
        )

        return ComposeView(requireContext()).apply {
            setContent {
                // Each observed value is null until its LiveData first emits, so the surface must
                // handle null.
                val schedulableSlots = viewModel.scheduleSlots.observeAsState()
                val confirmSlotResponse = viewModel.confirmSlot.observeAsState()
                val availableVisits = viewModel.visits.observeAsState()
                // remember keeps these values across recompositions only; null means nothing
                // chosen yet.
                val selectedVisit = remember { mutableStateOf<Visit?>(null) }
                val dateAgreementCheckbox = remember { mutableStateOf<Boolean?>(null) }
                val selectedBottomSheet = remember { mutableStateOf<ScheduleBottomSheetType?>(null) }
                // The sheet starts hidden, and VisitListSheetNotHalfExpanded is consulted before
                // each sheet state change.
                val schedulingState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmValueChange = VisitListSheetNotHalfExpanded
                )
                // The scope is cancelled when the composition leaves, which stops any sheet
                // animation launched in it.
                val coroutineScope = rememberCoroutineScope()

                AgoraTheme(themeType = ThemeType.GENERIC) {
                    VisitListFragmentSurface(
                        schedulingState,
                        coroutineScope,
                        schedulableSlots,
                        confirmSlotResponse,
                        selectedBottomSheet,
                        dateAgreementCheckbox,
                        this@VisitListFragment,
                        selectedVisit,
                        this@apply,
                        availableVisits
                    )
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            VisitListFragment()
    }
}
