/*
 * Shows the flow for rescheduling one visit: it asks the view model for open slots, shows them,
 * asks for confirmation in a bottom sheet, then shows the result of the reschedule request. Two
 * remembered values drive the screen. currentScreen picks between the slot list and the status
 * view. selectedDateIndex tracks the chosen date entry. Confirming a slot is the only step that
 * moves currentScreen from SLOTS to STATUS, and nothing here moves it back.
 */
package com.brabevex.zenith.subscription.reschedule

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState

import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.subscription.SlotsResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.subscription.manage.components.ConfirmationBottomSheet
import com.brabevex.zenith.ui.component.FullscreenError
import com.brabevex.zenith.ui.component.FullscreenLoader
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RescheduleRoute(
    viewModel: SubscriptionViewModel,
    visitId: String,
    onNavigate: (event: SubscriptionDirection, data: Any) -> Unit,
    onComplete: () -> Unit,
    onBack: () -> Unit,
) {
    // observeAsState yields null until the LiveData first emits, so both when blocks below must
    // handle null.
    val slotsResponse = viewModel.slots.observeAsState()
    val rescheduleRequestResponse = viewModel.rescheduleRequest.observeAsState()
    // This index points into the slots list. SlotsScreen reads it, and the slot-select handler
    // uses it to pick the slot.
    var selectedDateIndex = remember {
        mutableStateOf(0)
    }
    var currentScreen = remember {
        mutableStateOf(RescheduleScreen.SLOTS)
    }

    // The key is read at composition, so slots are fetched again each time the current user value
    // changes between compositions.
    LaunchedEffect(key1 = ZenState.zenithUser.value, block = {
        viewModel.getSlots(ZenithNetLink.subscriptionDataSource, visitId)
    })

    // The sheet never rests half-expanded: it is either hidden or fully shown
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Sheet show and hide are suspend calls, so this composition-bound scope runs them from click
    // handlers.
    val scope = rememberCoroutineScope()

    // While the sheet is visible, back only closes it. Otherwise back handling is left to other
    // handlers.
    BackHandler(enabled = sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }

        ZenithTheme {
            ModalBottomSheetLayout(
                sheetContent = {
                    ConfirmationBottomSheet(
                        onConfirmClicked = {
                            val slotValue = viewModel.currentSlot?.value?.value
                            if (slotValue != null) {
                                // The event, the screen switch and the request all happen only
                                // when a slot is stored. If none is stored, the sheet simply
                                // closes.
                                EventHelper.activityRescheduleConfirmed()
                                // The switch happens before the request starts, so a null or
                                // Loading request state shows the loader, not stale content.
                                currentScreen.value = RescheduleScreen.STATUS
                                viewModel.reschedule(
                                    ZenithNetLink.subscriptionDataSource,
                                    visitId,
                                    slotValue
                                )
                            }
                            scope.launch { sheetState.hide() }
                        },
                        onExitClicked = { scope.launch { sheetState.hide() } },
                        message = "Are you sure you want to reschedule?"
                    )
                },
                sheetState = sheetState
            ) {
                // Only the back click is wired. Chat and title clicks do nothing on this screen.
                ZenithScaffold(
                    listener = object: ScaffoldListener {
                        override fun onChatClick() {
                        }

                        override fun onBackClick() {
                            onBack()
                        }

                        override fun onTitleClick() {
                        }
                    },
                    currentCityName = ZenState.pincode.value?.toString() ?: ""
                ) { paddingValues ->

                    if (currentScreen.value == RescheduleScreen.STATUS) {
                        // Any state other than Loading, Error or Success, including null before
                        // the first emission, falls to the loader.
                        when (val reschedule = rescheduleRequestResponse.value) {
                            is UiState.Loading -> {
                                FullscreenLoader()
                            }
                            is UiState.Error -> {
                                FullscreenError(text = "Unable to reschedule this visit for you at the moment")
                            }
                            is UiState.Success -> {
                                RescheduleStatusScreen(
                                    date = reschedule.data?.rescheduledDate ?: ":)",
                                    message = reschedule.data?.message,
                                    onBack = { onComplete() }
                                )
                            }
                            else -> {
                                FullscreenLoader()
                            }
                        }
                    } else {
                        // Slot loading states choose between the list, an error and a loader.
                        when (slotsResponse.value) {
                            // Null is matched here, so before the first emission the slot list
                            // renders with an empty list.
                            null, is UiState.Success -> {
                                // The safe cast and the empty-list default cover both the null
                                // state and missing data.
                                val slots = (slotsResponse.value as? UiState.Success<SlotsResponse>)?.data?.availableSlots ?: listOf()
                                // Selecting opens the sheet and stores the slot at
                                // selectedDateIndex. For example, index 2 with only two slots
                                // stores null, and confirming then does nothing.
                                SlotsScreen(
                                    slots = slots,
                                    onSlotSelect = {
                                        scope.launch {
                                            // The visibility check avoids calling show again on a
                                            // sheet that is already visible.
                                            if (!sheetState.isVisible) {
                                                sheetState.show()
                                            }
                                        }
                                        viewModel.setSelectedSlot(slots.getOrNull(selectedDateIndex.value))
                                    },
                                    selectedDateIndex = selectedDateIndex.value,
                                    onSelectedIndexChange = { date -> selectedDateIndex.value = date }
                                )
                            }
                            is UiState.Error -> {
                                // A failed slot load shows the same message as a failed
                                // reschedule.
                                FullscreenError(text = "Unable to reschedule this visit for you at the moment")

                            }
                            is UiState.Loading -> {
                                FullscreenLoader()
                            }
                            null -> {
                                FullscreenLoader()
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }

}
