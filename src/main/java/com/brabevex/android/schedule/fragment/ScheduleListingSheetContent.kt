/*
 * Builds a Compose screen that shows a list of schedules with a modal bottom sheet above it.
 * ScheduleListingSheetContent sets up a ModalBottomSheetLayout. The sheet body is
 * ScheduleListingFragmentContent, and the main body is ScheduleListingSheetOverlay. The overlay
 * reads the schedules UiState and shows an error image and message, a spinner while loading, or a
 * top bar with the schedule list. Both layers get the same sheetState, selectedSchedule and
 * selectedBottomSheet objects, so a change made through the list's action handler is seen by the
 * sheet content on its next recomposition.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.primary
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.network.reschedule.models.SchedulesResponse
import com.brabevex.android.schedule.component.ScheduleListingScreen
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.TopBarWithUp
import com.brabevex.zenith.ui.TextStyleUtil.setTextAlignment

import kotlinx.coroutines.CoroutineScope
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import kotlinx.coroutines.launch

class ScheduleListingSheetOverlay(
    private val schedules: State<UiState<SchedulesResponse?>?>,
    private val fragment: ScheduleListingFragment,
    private val composeView: ComposeView,
    private val scope: CoroutineScope,
    private val selectedSchedule: MutableState<Schedule?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null value, or any state not matched below, falls to the else branch and draws
        // nothing.
        when (schedules.value) {
            is UiState.Error -> {
                // The value is cast again because Kotlin cannot smart-cast State.value, which is
                // an interface property. The safe cast gives null only if the value changed
                // between the two reads.
                val error = schedules.value as? UiState.Error
                // The clickable has an empty onClick and no indication, so it takes taps on the
                // full-size box without a ripple. Taps then stop here and do not reach composables
                // behind it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(
                            Brush.verticalGradient(
                                listOf(white, minty2, minty2, minty2),
                            ),
                        )
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = {},
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The Box's contentAlignment is TopStart, but this align modifier centers the
                    // Column anyway.
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Fixed 72dp error illustration, with 4dp padding above and 8dp padding
                        // below.
                        Image(
                            painter = painterResource(id = R.drawable.ic_error_r2d2),
                            contentDescription = "error_img",
                            modifier = Modifier
                                .padding(top = 4.dp, bottom = 8.dp)
                                .size(72.dp),
                        )

                        // Shows the error's message text, centered, in the gray8 regular body
                        // style.
                        Text(
                            modifier = Modifier,
                            text = error?.message.toString(),
                            style = AgoraTextStyle.P.workSans.regular.setColor(gray8).setTextAlignment(
                                TextAlign.Center,
                            ),
                        )
                    }
                }
            }

            // Loading is matched by equality rather than by type, so it is a single object. It
            // uses the same full-size, tap-taking gradient box as the error case.
            UiState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(
                            Brush.verticalGradient(
                                listOf(white, minty2, minty2, minty2),
                            ),
                        )
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                            onClick = {},
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The spinner is centered by its own align modifier, in the primary color.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = primary,
                    )
                }
            }

            is UiState.Success -> {
                // Same re-read and safe cast as in the error branch; the list is drawn only if
                // this gives a Success with non-null data.
                val success = schedules.value as? UiState.Success
                // Unlike the other two branches, this Column is not clipped to rounded corners and
                // does not take taps. It is padded 16dp on the sides and 8dp at the top.
                Column(
                    modifier = Modifier
                        .background(
                            Brush.verticalGradient(
                                listOf(white, minty2, minty2, minty2, minty2, minty2),
                            ),
                        )
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Fixed title. The up action is a BackPressAction built from the fragment.
                    TopBarWithUp("Schedules", BackPressAction(fragment))
                    Spacer(modifier = Modifier.height(24.dp))
                    // If data is null, only the top bar and spacer are drawn. The lambda parameter
                    // hides the class field of the same name, so inside it "schedules" is the
                    // SchedulesResponse.
                    success?.data?.let { schedules ->
                        ScheduleListingScreen(
                            schedules,
                            Modifier.fillMaxHeight(),
                            onActionClick = ScheduleSelectionHandler(
                                fragment,
                                composeView,
                                scope,
                                selectedSchedule,
                                sheetState,
                                selectedBottomSheet,
                            ),
                        )
                    }
                }
            }

            else -> {
                /*no op*/
            }
        }
    }
}

/**
 * Root composable for the screen. It owns no state; every State it reads or passes on comes from
 * the constructor, so the caller decides how long that state lives.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ScheduleListingSheetContent(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val scheduleSlots: State<UiState<SchedulableSlotsResponseDto?>?>,
    private val confirmSlot: State<UiState<ConfirmSlotResponseDto?>?>,
    private val confirmAvailability: State<UiState<ConfirmSlotResponseDto?>?>,
    private val fragment: ScheduleListingFragment,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType?>,
    private val dateSelectorCheckboxState: MutableState<Boolean?>,
    private val composeView: ComposeView,
    private val selectedSchedule: MutableState<Schedule?>,
    private val schedules: State<UiState<SchedulesResponse?>?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While the sheet is shown, back closes the sheet instead of leaving the screen.
        BackHandler(enabled = sheetState.isVisible) {
            // hide() is a suspend function, so it must run in a coroutine; the given scope runs
            // it.
            scope.launch { sheetState.hide() }
        }
        // The sheet layout draws its main content (the trailing lambda) below the sheet.
        // sheetState decides whether the sheet is hidden or shown.
        ModalBottomSheetLayout(
            sheetContent = {
                ScheduleListingFragmentContent(
                    scheduleSlots,
                    confirmSlot,
                    confirmAvailability,
                    fragment,
                    selectedBottomSheet,
                    dateSelectorCheckboxState,
                    composeView,
                    scope,
                    selectedSchedule,
                    sheetState
                ).invoke(this)
            },
            sheetState = sheetState
        ) {
            // A new overlay object is made on each recomposition of this lambda. It only holds
            // references to the passed State objects, so no UI state is lost when it is recreated.
            ScheduleListingSheetOverlay(
                schedules = schedules,
                fragment = fragment,
                composeView = composeView,
                scope = scope,
                selectedSchedule = selectedSchedule,
                sheetState = sheetState,
                selectedBottomSheet = selectedBottomSheet
            ).invoke()
        }
    }
}
