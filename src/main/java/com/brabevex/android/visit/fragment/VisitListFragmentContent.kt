/*
 * Renders the visits screen from a UI state holder: an error panel, a loading spinner or the visit
 * list, depending on the current state. The fragment builds the class with its state objects,
 * coroutine scope and bottom-sheet handles, then calls the instance as a composable, so the screen
 * recomposes whenever visits changes. Tapping reschedule on a visit stores it in the shared
 * selectedVisit state and asks the fragment's view model for schedulable slots. It then sets the
 * sheet type to date selection and opens the modal sheet. When the list screen loads, an analytics
 * event records the visit count and the user action type.
 */
package com.brabevex.android.visit.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Minty2
import com.brabevex.android.common.ui.theme.Primary
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.reschedule.models.SchedulableSlotsRequestDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsVisitDto
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.network.reschedule.models.VisitListDto
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.ui.UiState
import com.brabevex.android.visit.component.VisitsListScreen
import com.brabevex.android.widget.TopBarWithUp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every collaborator is passed in, so writes to selectedVisit, selectedBottomSheet and sheetState
 * are seen by anything else holding the same objects.
 */
internal class VisitListFragmentContent(
    private val visits: State<UiState<VisitListDto?>?>,
    private val fragment: VisitListFragment,
    private val scope: CoroutineScope,
    private val selectedVisit: MutableState<Visit?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType?>,
    private val view: ComposeView,
) {
    /**
     * The invoke operator lets an instance be called like a composable function, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        // A null value, or any state other than the three matched here, falls through to else and
        // draws nothing.
        when (visits.value) {
            is UiState.Error -> {
                // visits.value is read again here, so the safe cast keeps the result nullable;
                // calling toString() on a null message renders the text "null".
                val error = visits.value as? UiState.Error
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(Primary.copy(alpha = 0.1f))
                        // Swallows clicks so they don't reach the content below
                        .clickable(interactionSource = MutableInteractionSource(), indication = null) { }
                ) {
                    Text(
                        text = error?.message.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        style = TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(AgoraTextStyle.P.workSans.regular, Gray8),
                            TextAlign.Center
                        )
                    )
                }
            }

            // Loading is matched by equality rather than by type.
            UiState.Loading -> {
                // Same shape and tint as the error panel, so the backdrop stays the same when the
                // state moves from loading to error.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(Primary.copy(alpha = 0.1f))
                        // Swallows clicks so they don't reach the content below
                        .clickable(interactionSource = MutableInteractionSource(), indication = null) { }
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = Primary
                    )
                }
            }

            is UiState.Success -> {
                val success = visits.value as? UiState.Success
                // Four colors spread evenly put stops at 0, 1/3, 2/3 and 1, so white fades into
                // Minty2 over the top third and the rest is solid Minty2.
                Column(
                    modifier = Modifier
                        .background(Brush.verticalGradient(listOf(White, Minty2, Minty2, Minty2)))
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                ) {
                    // Up pops this fragment off its navigation back stack.
                    TopBarWithUp("Visits", { fragment.findNavController().navigateUp() })
                    Spacer(Modifier.height(24.dp))
                    // The data may be null, and VisitsListScreen receives it unchanged.
                    VisitsListScreen(
                        success?.data,
                        onRescheduleClick = { visit: Visit? ->
                            selectedVisit.value = visit
                            fragment.viewModel.getSchedulableSlots(
                                Furlink.rescheduleNetworkDataSource,
                                SchedulableSlotsRequestDto(null, visit = SchedulableSlotsVisitDto(visit?.id))
                            )
                            scope.launch {
                                // The sheet type is set before show(), so the sheet opens on the
                                // date selector. The slot request above starts first but is not
                                // awaited, so the sheet can appear before the slots arrive. show()
                                // suspends while the sheet animates, which is why it runs inside
                                // scope.launch.
                                selectedBottomSheet.value = ScheduleBottomSheetType.DATE_SELECTOR
                                sheetState.show()
                            }
                        },
                        onScreenLoad = {
                            Events.sendEvent(
                                view.context,
                                "Visits Page",
                                "Visit Page Open",
                                hashMapOf(
                                    "no_of_visits" to success?.data?.visits?.size,
                                    "user_action_type" to fragment.args.userActionType
                                )
                            )
                        }
                    )
                }
            }

            else -> {}
        }
    }
}
