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
import androidx.navigation.navArgs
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
     * The view model is scoped to the activity, so its LiveData outlives this fragment's view.
     */
    val viewModel: RescheduleViewModel by activityViewModels()
    private val args: ScheduleListingFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The API O requirement carries over to callers of onCreateView.
     */
    @ExperimentalMaterialApi
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter", "SimpleDateFormat")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This runs on every onCreateView, so visits are fetched again each time the view is
        // recreated, such as on return from the back stack.
        viewModel.getVisits(
            Furlink.rescheduleNetworkDataSource
        )

        return ComposeView(requireContext()).apply {
            setContent {
                val schedulableSlots by viewModel.scheduleSlots.observeAsState()
                val confirmSlotResponse by viewModel.confirmSlot.observeAsState()
                val availableVisits by viewModel.visits.observeAsState()
                var selectedVisit: Visit? by remember {
                    mutableStateOf(null)
                }

                // Any change to Hidden is refused, so the sheet cannot be swiped or tapped shut
                // once it is open.
                val confirmStateConfirm : (ModalBottomSheetValue) -> Boolean = { newValue ->
                    newValue != ModalBottomSheetValue.Hidden
                }

                val schedulingState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmStateChange = confirmStateConfirm
                )
                // Null means the checkbox has never been touched, which is kept apart from an
                // explicit false.
                var dateAgreementCheckbox : Boolean? by remember {
                    mutableStateOf(null)
                }

                var selectedBottomSheet: ScheduleBottomSheetType? by remember {
                    mutableStateOf(null)
                }

                val coroutineScope = rememberCoroutineScope()

                // The trailing Unit makes this a () -> Unit instead of returning the launched Job.
                val onDismiss = {
                    coroutineScope.launch { schedulingState.hide() }
                    Unit
                }

                val onCheckBoxSelected = {
                        isChecked : Boolean ->
                    dateAgreementCheckbox = isChecked
                }

                AgoraTheme(currentTheme = ThemeType.GENERIC) {
                    @OptIn(ExperimentalMaterialApi::class)
                    VisitListFragmentContent(
                        schedulingState,
                        viewParam = this,
                        schedulableSlots,
                        confirmSlotResponse,
                        availableVisits,
                        selectedVisit,
                        selectedBottomSheet,
                        dateAgreementCheckbox,
                        onCheckBoxSelected,
                        {
                            // Values are read when the slot is confirmed. A null selectedVisit,
                            // slot or checkbox is sent as a null field.
                            selectedSlot ->
                            viewModel.confirmSlot(
                                Furlink.rescheduleNetworkDataSource,
                                ConfirmSlotRequestDto(
                                    null,
                                    schedulableSlotsResponseDto = SchedulableSlotsVisitDto(
                                        visitId = selectedVisit?.id
                                    ),
                                    slotTimestamp = selectedSlot?.value,
                                    agreeDate = dateAgreementCheckbox
                                )
                            )

                            // The SUCCESS sheet opens as soon as the request is issued, not when
                            // confirmSlotResponse arrives. show() is skipped if the sheet is
                            // already visible, so an open sheet only switches its content.
                            coroutineScope.launch {
                                selectedBottomSheet = ScheduleBottomSheetType.SUCCESS
                                if (!schedulingState.isVisible) {
                                    schedulingState.show()
                                }
                            }
                        },
                        onDismiss,
                        requireActivity(),
                        this@apply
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
