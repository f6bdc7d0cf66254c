/*
 * Hosts the rescheduling screen in Compose. The activity-scoped view model loads the available
 * dates and question enrichments, and the screen observes them as LiveData. When the data
 * succeeds, it fills a date list and shows a bottom sheet of alternate dates that the user cannot
 * dismiss. The questions are drawn behind that sheet. The answer map, date list and selected index
 * are created once in setContent and shared by the sheet and the question UI. onViewCreated starts
 * the load, while setContent only reacts to the state the load publishes.
 * gotoRescheduleConfirmation turns the answers into a reason list and navigates on.
 */
package com.brabevex.android.reschedule.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.component.GenericQuestion
import com.brabevex.android.component.GenericQuestionsList
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.component.OthersAnswerString
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.util.EnrichmentsWithDateHeader
import com.brabevex.android.reschedule.RescheduleActivity
import com.brabevex.android.reschedule.mappers.toGenericEnrichments
import com.brabevex.android.reschedule.models.RescheduleData.Companion.AvailableDatesItem
import com.brabevex.android.reschedule.models.RescheduleData.Companion.RescheduleData
import com.brabevex.android.reschedule.viewmodels.RescheduleViewModel
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class RescheduleQuestionsFragment : Fragment() {
    /**
     * Scoped to the host activity, so every fragment of that activity shares the same instance and
     * its loaded data.
     */
    val viewModel: RescheduleViewModel by activityViewModels()

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            val state = viewModel.availableDatesAndEnrichments.observeAsState()
            // Keyed by question; the pair holds the labels of the chosen options and the free-text
            // answer used when "Others" is chosen.
            val selectedAnswers = remember {
                mutableStateMapOf<GenericQuestion, Pair<Set<String>, OthersAnswerString>>()
            }

            val availableDates = remember {
                mutableStateListOf<AvailableDatesItem>()
            }
            // Rejecting Hidden in confirmValueChange stops a swipe or a scrim tap from closing the
            // sheet, so the user must proceed through it.
            val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = {
                it != ModalBottomSheetValue.Hidden
            })
            // -1 means no date has been picked yet and the dates have not been copied from the
            // loaded data; the copy step below uses it as its guard.
            val selectedIndex = remember {
                mutableStateOf(-1)
            }

            val scope = rememberCoroutineScope()

            // Only while the sheet is visible, back finishes the whole activity instead of just
            // closing the sheet.
            BackHandler(enabled = bottomSheetState.isVisible) {
                activity?.finish()
            }

            val enrichments = when (val currentState = state.value) {
                is UiState.Success<*> -> {
                    val rescheduleData = currentState.data as? RescheduleData
                    // The guard keeps recompositions from overwriting the user's choice once it is
                    // set. If no item has selected set, indexOfFirst returns -1, so the copy runs
                    // again on the next recomposition.
                    if (rescheduleData != null && selectedIndex.value == -1) {
                        availableDates.clear()
                        availableDates.addAll(rescheduleData.availableDates)
                        selectedIndex.value =
                            rescheduleData.availableDates.indexOfFirst { it.selected }
                    }
                    // The constant key makes this run once each time the Success branch enters
                    // composition. If the state leaves Success and comes back, the sheet is shown
                    // and logged again.
                    LaunchedEffect(key1 = null) {
                        scope.launch {
                            bottomSheetState.show()
                        }
                        logBottomSheetShown(rescheduleData)
                    }
                    // Null when the data is not RescheduleData or has no enrichments; UI then
                    // draws nothing for this state.
                    rescheduleData?.enrichments?.toGenericEnrichments()
                }
                else -> null
            }

            ModalBottomSheetLayout(
                sheetContent = {
                    AlternateDatesSheet(
                        availableDates,
                        selectedIndex,
                        state.value,
                        onProceedClicked = {
                            scope.launch {
                                bottomSheetState.hide()
                            }
                            it?.let {
                                // Logs the date at the current selectedIndex, which the sheet
                                // updates as the user picks. The callback passed by the sheet only
                                // runs when it is non-null.
                                Events.sendEvent(
                                    requireContext(), "DIY Rescheduling", "Alternate Date Selected",
                                    hashMapOf(
                                        "visit_id" to (activity as? RescheduleActivity)?.visitId,
                                        "reschedule_date" to availableDates[selectedIndex.value].value
                                    )
                                )
                                it()
                            }
                        })
                }, modifier = Modifier.fillMaxSize(),
                sheetState = bottomSheetState,
                sheetShape = RoundedCornerShape(16.dp),
                sheetBackgroundColor = gray8.copy(alpha = .02f),
                scrimColor = gray8.copy(alpha = 0.5f)
            ) {
                // Receives the same state objects as the sheet, so a date picked in the sheet is
                // seen by the questions content.
                UI(state, selectedAnswers, enrichments, selectedIndex, availableDates)
            }
        }
    }

    /**
     * Returns without an event when there is no data or no dates. Days runs from now to the first
     * listed date, parsed as midnight in the default time zone. Integer division truncates toward
     * zero, so a date 2.5 days ahead gives 2. A parse failure logs the error and sends null, while
     * a null parse result counts as time 0 and gives a large negative number.
     */
    internal fun logBottomSheetShown(rescheduleData: RescheduleData?) {
        if (rescheduleData == null) return
        val date = rescheduleData.availableDates.firstOrNull()?.value
            ?: return
        val days = try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val rescheduleDate: Date? = dateFormat.parse(date)
            val now = Date()
            ((rescheduleDate?.time ?: 0L) - now.time) / (24 * 60 * 60 * 1000)
        } catch (e: Exception) {
            Log.e(TAG, "logBottomSheetShown: ", e)
            null
        }

        Events.sendEvent(
            requireContext(), "DIY Rescheduling", "Reschedule Slot Selector Shown",
            hashMapOf("visit_id" to (activity as? RescheduleActivity)?.visitId,
                "earliest_slot_days" to days)
        )
    }

    /**
     * True when every required question has at least one chosen option, "Others" included. With no
     * required questions, all() on an empty list returns true.
     */
    internal fun checkIfEnabled(
        allQuestions: List<GenericQuestion>,
        selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>
    ): Boolean {

        val enabled = allQuestions.filter {
            it.isRequired
        }.all {
            selectedAnswers[it]?.first?.isNotEmpty() == true
        }
        return enabled
    }

    @Composable
    fun UI(
        uiState: State<UiState<*>?>,
        selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>,
        enrichments: GenericEnrichments?,
        selectedIndex: MutableState<Int>,
        availableDates: SnapshotStateList<AvailableDatesItem>
    ) {
        // A null state draws nothing. Success draws content only when both data and enrichments
        // exist, and any other state goes to LoadingScreen.
        when (val state = uiState.value) {
            null -> {}
            is UiState.Success<*> -> {

                if (state.data != null && enrichments != null) {
                    // The enrichments are wrapped in a Ref.ObjectRef with element set, and the
                    // value returned by RescheduleQuestionsContent is invoked at once.
                    RescheduleQuestionsContent(
                        uiState, this, Ref.ObjectRef<GenericEnrichments>().apply { element = enrichments },
                        selectedAnswers, selectedIndex, availableDates
                    )()
                }
            }
            else -> LoadingScreen(state)
        }
    }

    internal fun gotoRescheduleConfirmation(
        selectedDate: String,
        selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>
    ) {
        // Reasons follow the map's iteration order. For each answer, non-"Others" labels come
        // first, then its free text if "Others" was chosen. For example, {"Too early", "Others"}
        // with text "Travel" gives ["Too early", "Travel"].
        val reasons = ArrayList<String>()
        val enrichments = EnrichmentsWithDateHeader(selectedDate = selectedDate, enrichments = reasons)
        selectedAnswers.map {
            it.value
        }.forEach {
            it.first.forEach { enrichment ->
                if (enrichment != "Others") {
                    reasons.add(enrichment)
                }
            }
            if (it.first.contains("Others")) {
                reasons.add(it.second.string)
            }
        }
        // The reason field is the reason list joined with the default ", " separator.
        Events.sendEvent(
            requireContext(), "DIY Rescheduling", "Reschedule Reason Selected",
            hashMapOf(
                "visit_id" to (activity as? RescheduleActivity)?.visitId,
                "reason" to enrichments.enrichments.joinToString(),
            )
        )
        // The date header and reasons are passed as the navigation argument to the confirmation
        // screen.
        findNavController().navigate(
            RescheduleQuestionsFragmentDirections.actionRescheduleQuestionsFragmentToRescheduleConfirmationFragment(
                enrichments
            )
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading each time the view is created. visitId is null if the host is not a
        // RescheduleActivity.
        viewModel.getAvailableDatesAndEnrichments(Furlink.rescheduleNetworkDataSource,((activity as? RescheduleActivity)?.visitId))
    }

    companion object {
        private const val TAG = "RescheduleQuestionsFrag"
    }
}
