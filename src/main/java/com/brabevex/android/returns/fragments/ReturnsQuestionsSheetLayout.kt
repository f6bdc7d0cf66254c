/*
 * Lays out the returns questions screen inside a modal bottom sheet host, with the questions
 * scrolling above a Proceed button and a dates sheet shown through bottomSheetContent. One
 * remembered snapshot map holds every answer: GenericQuestionsList fills it,
 * fragment.checkIfEnabled reads it to gate the button, and fragment.getDatesAndPerformReturn
 * receives it on click. While uiState is loading, the button is disabled and the screen is dimmed.
 * uiStateNextStep adds an opaque overlay that blocks touches while it loads or when its data says
 * not to show the slot picker.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.component.GenericQuestionsList
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.GenericEnrichments
import com.brabevex.android.component.GenericQuestion
import com.brabevex.android.component.OthersAnswerString
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import com.brabevex.android.returns.models.ReturnsSummaryData
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

/**
 * Opted in because ModalBottomSheetLayout and ModalBottomSheetState are experimental Material
 * APIs.
 */
@OptIn(
    ExperimentalMaterialApi::class,
)
@Composable
fun ReturnsQuestionsSheetLayout(
    sheetState: ModalBottomSheetState,
    bottomSheetAvailableDates: SnapshotStateList<ReturnsSummaryData.Companion.AvailableDatesItem>,
    selectedDateIndex: MutableState<Int>,
    fragment: ReturnsQuestionsFragment,
    uiState: State<UiState<*>?>,
    uiStateNextStep: State<UiState<*>?>,
    enrichments: GenericEnrichments
) {
    val scrimColor = gray8.copy(alpha = 0.5f)
    val bottomSheetCornerRadius = 16.dp
    // The sheet content gets the dates list, the shared selected-index state and uiState. Whether
    // the sheet is visible is controlled only through the caller's sheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            bottomSheetContent(
                bottomSheetAvailableDates, selectedDateIndex, fragment, uiState
            )
        },
        modifier = Modifier
            .fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(bottomSheetCornerRadius),
        sheetBackgroundColor = gray8.copy(alpha = 0.02f),
        scrimColor = scrimColor
    ) {
        // Maps each question to its selected strings and any free-text other answer, kept across
        // recompositions. Because it is a snapshot map, edits from the question list are observed,
        // so isQuestionsAnswered is recomputed after changes.
        val selectedOptions =
            remember { mutableStateMapOf<GenericQuestion, Pair<Set<String>, OthersAnswerString>>() }
        val isQuestionsAnswered =
            fragment.checkIfEnabled(enrichments.questions, selectedOptions)

        val showSlotPickerAlert =
            (uiStateNextStep.value as? UiState.Success)?.data as? ReturnsNextStepDto
        // This is true only when the flag is exactly false. A non-success state, a non-DTO
        // payload, null meta or a null flag all give null, and null == false is false.
        val shouldShowSlotPicker = showSlotPickerAlert?.meta?.shouldShowSlotPicker.let { value ->
            value == false
        }

        val isLoadingUiStateNextStep = uiStateNextStep.value is UiState.Loading

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the list all the height left over by the button, keeping the
                // button pinned below the scrolling questions.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    returnsQuestionsContainer(fragment, enrichments, selectedOptions)
                }

                // Alpha depends only on whether the questions are answered, while enabled also
                // needs uiState to be not Loading. disabledBackgroundColor equals the normal
                // color, so the 0.5 alpha is the only visual cue for unanswered questions.
                Button(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 32.dp)
                    .alpha(if (isQuestionsAnswered) 1f else 0.5f),
                    enabled = !(uiState.value is UiState.Loading) && isQuestionsAnswered,
                    onClick = {
                        fragment.getDatesAndPerformReturn(selectedOptions)
                    },
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = minty7,
                        disabledBackgroundColor = minty7
                    ), content = {
                        returnsQuestionsButtonLabel()
                    })
            }

            // The overlay covers both the questions and the button whenever either state is
            // loading or shouldShowSlotPicker is true.
            if ((uiState.value is UiState.Loading || isLoadingUiStateNextStep) || shouldShowSlotPicker) {
                // Example: with uiState Loading, the next step not loading and no false flag,
                // alpha is 0.6, a translucent veil. If the next step is Loading or the flag is
                // false, alpha is 1f, hiding the content behind solid white with the spinner.
                val alpha =
                    if (isLoadingUiStateNextStep.not() && shouldShowSlotPicker.not()) 0.6f else 1f
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = white.copy(alpha = alpha)
                        )
                        // Swallows touches so the content underneath can't be used
                        .clickable {},
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = AgoraTheme.colors.primary
                    )
                }
            }
        }
    }
}

/**
 * The questions, all sharing one answer map.
 */
internal fun LazyListScope.returnsQuestionsContainer(
    fragment: ReturnsQuestionsFragment,
    enrichments: GenericEnrichments,
    selectedOptions: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>,
) {
    // The whole list is a single lazy item, so all questions compose together rather than one item
    // at a time.
    item { GenericQuestionsList(enrichments, selectedOptions) }
}

@Composable
internal fun RowScope.returnsQuestionsButtonLabel() {
    // The RowScope receiver lets this be called from Button content, which is a RowScope lambda.
    Text(text = "Proceed", style = AgoraTextStyle.P.workSans.semiBold.setColor(Color.White))
}
