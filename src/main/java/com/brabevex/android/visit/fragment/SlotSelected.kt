package com.brabevex.android.visit.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.reschedule.models.AvailableSlotDto
import com.brabevex.android.network.reschedule.models.ConfirmSlotRequestDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsVisitDto
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Confirm in the date sheet: books the chosen slot for the selected visit and switches the sheet to
 * the success content (opening it if it was closed) while the request runs.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SlotSelected(
    private val selectedVisit: MutableState<Visit?>,
    private val fragment: VisitListFragment,
    private val scope: CoroutineScope,
    private val dateAgreementCheckbox: MutableState<Boolean?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType?>
) : (AvailableSlotDto) -> Unit {
    override fun invoke(selectedSlot: AvailableSlotDto) {
        // Values are read when the slot is confirmed. A null selectedVisit or checkbox is sent as
        // a null field.
        fragment.viewModel.confirmSlot(
            Furlink.rescheduleNetworkDataSource,
            ConfirmSlotRequestDto(
                null,
                schedulableSlotsResponseDto = SchedulableSlotsVisitDto(id = selectedVisit.value?.id),
                slotTimestamp = selectedSlot.value,
                agreeDate = dateAgreementCheckbox.value
            )
        )
        // The SUCCESS sheet opens as soon as the request is issued, not when the response
        // arrives. show() is skipped if the sheet is already visible, so an open sheet only
        // switches its content.
        scope.launch {
            selectedBottomSheet.value = ScheduleBottomSheetType.SUCCESS
            if (!sheetState.isVisible) {
                sheetState.show()
            }
        }
    }
}
