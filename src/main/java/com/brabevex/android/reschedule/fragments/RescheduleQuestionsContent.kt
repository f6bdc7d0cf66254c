/*
 * Builds the reschedule questions screen: a weighted LazyColumn holding the question list above a
 * full-width confirm button. The screen's shared state is passed in and forwarded to the
 * lazy-content and click-action objects. That state is the UI state, the enrichments held in an
 * ObjectRef, the answer map, the selected date index and the sheet's date list. These objects keep
 * references and read the state only when invoked. The same SnapshotStateMap of answers goes to
 * the question list, the enablement check and the confirm action, so all three work from one set
 * of answers.
 */
package com.brabevex.android.reschedule.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import com.brabevex.android.component.GenericQuestionsList
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.component.GenericQuestion
import com.brabevex.android.component.OthersAnswerString
import com.brabevex.android.reschedule.models.RescheduleData
import com.brabevex.android.ui.UiState

import kotlin.Pair
import kotlin.jvm.internal.Ref

/** The questions of the loaded reschedule data, as the list's only item. */
internal class RescheduleQuestionsLazyContent(
    private val fragment: RescheduleQuestionsFragment,
    private val uiState: State<UiState<*>?>,
    private val selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>,
    private val genericEnrichments: Ref.ObjectRef<GenericEnrichments>
) : (LazyListScope) -> Unit {
    /**
     * Reads genericEnrichments.element each time the list content runs, so enrichments set after
     * construction appear on a later pass. While element is null, no item is added and the list is
     * empty.
     */
    override fun invoke(scope: LazyListScope) {
        val enrichments = genericEnrichments.element ?: return
        scope.item { GenericQuestionsList(enrichments = enrichments, selectedAnswers = selectedAnswers) }
    }
}

/** CONFIRM: goes on to the confirmation with the date chosen in the sheet and the answers. */
internal class RescheduleQuestionsButtonAction(
    private val selectedDateIndex: MutableState<Int>,
    private val fragment: RescheduleQuestionsFragment,
    private val bottomSheetAvailableDates: SnapshotStateList<RescheduleData.Companion.AvailableDatesItem>,
    private val selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>
) : () -> Unit {
    override fun invoke() {
        // getOrNull keeps an out-of-range index from throwing. With three dates, an index of 3 or
        // -1 gives null, and the click returns without navigating.
        val date = bottomSheetAvailableDates.getOrNull(selectedDateIndex.value) ?: return
        fragment.gotoRescheduleConfirmation(date.value, selectedAnswers)
    }
}

/**
 * Screen composable whose invoke reads uiState.value, so the button's enabled state and alpha are
 * recomputed when the UI state changes.
 */
internal class RescheduleQuestionsContent(
    private val uiState: State<UiState<*>?>,
    private val fragment: RescheduleQuestionsFragment,
    private val genericEnrichments: Ref.ObjectRef<GenericEnrichments>,
    private val selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>,
    private val selectedDateIndex: MutableState<Int>,
    private val bottomSheetAvailableDates: SnapshotStateList<RescheduleData.Companion.AvailableDatesItem>
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list all the height the button leaves over, so the button stays
            // at the bottom however many questions there are.
            LazyColumn(
                modifier = Modifier.weight(1f),
                content = RescheduleQuestionsLazyContent(fragment, uiState, selectedAnswers, genericEnrichments)
            )
            // The button is only active once data has loaded and the answers pass the fragment's check
            val isEnabled = uiState.value is UiState.Success<*> &&
                    (uiState.value as UiState.Success<*>).data != null &&
                    fragment.checkIfEnabled(genericEnrichments.element?.questions ?: emptyList(), selectedAnswers)
            // If data has loaded but checkIfEnabled rejects the answers, the button is disabled
            // and drawn at half alpha. Both background colours are Minty7, so alpha is the only
            // visual difference. With no enrichments, the check receives an empty question list.
            Button(
                onClick = RescheduleQuestionsButtonAction(selectedDateIndex, fragment, bottomSheetAvailableDates, selectedAnswers),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 32.dp)
                    .alpha(if (isEnabled) 1.0f else 0.5f),
                enabled = uiState.value !is UiState.Loading && isEnabled,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Minty7,
                    disabledBackgroundColor = Minty7
                ),
                content = questionsConfirmButtonText
            )
        }
    }
}
