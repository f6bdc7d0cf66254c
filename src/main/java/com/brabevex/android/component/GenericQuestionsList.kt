/*
 * Renders a list of choice questions whose answers live in one shared snapshot state map, keyed by
 * question, with each value pairing the set of chosen option strings with an OthersAnswerString
 * for free text. GenericQuestionsList draws one GenericQuestion block per question. In each block,
 * every option row, checkbox and radio button sends its click to performSelect, which stores a new
 * Pair in the map so the rows recompose. A text field appears only while "Others" is in the chosen
 * set. Its edits go both to remembered local state and into the map's OthersAnswerString. The
 * caller creates and holds the map, as the preview does with remember.
 */
package com.brabevex.android.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.white

@Composable
internal fun GenericQuestionsList(
    enrichments: GenericEnrichments,
    selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>,
) {
    // Each question reads and writes only its own map entry, so answers to different questions
    // stay separate.
    enrichments.questions.forEach { question ->
        GenericQuestion(question, selectedAnswers)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun GenericQuestion(
    question: GenericQuestion,
    map: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>,
) {
    // The field state is seeded once, from the stored text or from an empty string when the
    // question has no entry yet; after that, the field reads only this state.
    val othersText = remember {
        mutableStateOf(map[question]?.second?.string.orEmpty())
    }
    val checkBoxColor: CheckboxColors = CheckboxDefaults.colors(
        checkedColor = minty6,
        uncheckedColor = gray6,
        checkmarkColor = white,
        disabledColor = gray5
    )
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp, horizontal = 24.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = question.questionStatement,
            style = AgoraTextStyle.P.workSans.regular.setColor(gray8)
        )
        Text(
            text = "Select Reason",
            modifier = Modifier.padding(top = 32.dp),
            style = AgoraTextStyle.P.workSans.semiBold.setColor(gray6)
        )
        // The row's selected flag and the control's state both come from whether option.option is
        // in the stored set, so a question with no entry shows nothing as chosen.
        question.options.forEach { option: GenericQuestionOption ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp, horizontal = 6.dp)
                    .selectable(
                        selected = map[question]?.first?.contains(option.option) ?: false,
                        onClick = { performSelect(question, map, option) }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With enforcement off, the control keeps its own size inside the row instead of
                // being padded to a minimum touch area.
                CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                    when {
                        // Only a questionType of exactly "MULTI_SELECT" gives checkboxes; any
                        // other value, such as "foo" in the preview, gives radio buttons.
                        question.questionType == "MULTI_SELECT" -> {
                            Checkbox(
                                checked = map[question]?.first?.contains(option.option) ?: false,
                                onCheckedChange = {
                                    performSelect(question, map, option)
                                },
                                colors = checkBoxColor
                            )
                        }

                        else -> {
                            RadioButton(
                                selected = map[question]?.first?.contains(option.option) ?: false,
                                onClick = {
                                    performSelect(question, map, option)
                                },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = minty6,
                                    unselectedColor = "#777777".asColor
                                )
                            )
                        }
                    }
                }
                Text(
                    text = option.option,
                    modifier = Modifier.padding(start = 12.dp),
                    style = AgoraTextStyle.Small.workSans.regular.setColor(gray8)
                )
            }
        }
        // This matches the literal option text "Others", so an option spelled or cased differently
        // never opens the field.
        if (map[question]?.first?.contains("Others") == true) {
            OutlinedTextField(
                value = othersText.value,
                onValueChange = { value ->
                    othersText.value = value
                    map[question]?.second?.string = value
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, start = 6.dp, end = 6.dp)
                    .height(125.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(8.dp)
                    ),
                maxLines = 3,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = gray3,
                    unfocusedBorderColor = gray3
                )
            )
        }
    }
}

// Multi-select toggles the option; single-select replaces the selection. Any typed "Others" text is kept.
fun performSelect(
    questionData: GenericQuestion,
    selectedAnswers: SnapshotStateMap<GenericQuestion, Pair<Set<String>, OthersAnswerString>>,
    option: GenericQuestionOption
) {
    when {
        questionData.questionType == "MULTI_SELECT" -> {
            // A new set is built from the stored one and then toggled. For example, stored
            // {"A","Others"} plus a click on "A" gives {"Others"}, and a click on "B" gives
            // {"Others","B"}. Removing the last option leaves an entry with an empty set rather
            // than deleting the entry.
            val set: MutableSet<String> = mutableSetOf()
            if (selectedAnswers[questionData] != null) {
                set.addAll(selectedAnswers[questionData]!!.first)
            }
            if (set.contains(option.option)) {
                set.remove(option.option)
            } else {
                set.add(option.option)
            }

            // Keeps the existing OthersAnswerString, or creates an empty one on the question's
            // first selection.
            selectedAnswers[questionData] = Pair(
                set,
                selectedAnswers[questionData]?.second ?: OthersAnswerString("")
            )
        }
        else -> {
            // Single-select stores only the clicked option, so {"A"} plus a click on "B" gives
            // {"B"}. Clicking the chosen option again keeps it selected. Replacing "Others" hides
            // the field, but its text holder is kept.
            selectedAnswers[questionData] = Pair(
                mutableSetOf(option.option),
                selectedAnswers[questionData]?.second ?: OthersAnswerString("")
            )
        }
    }
}

@Composable
@Preview
fun GenericQuestionsListPreview() {
    // Sample data with one question of type "foo" and a single option, so the preview shows one
    // radio button.
    val enrichments = GenericEnrichments(
        questions = listOf(
            GenericQuestion(
                id = 1,
                isActive = false,
                isRequired = false,
                options = listOf(
                    GenericQuestionOption("foo", false, "foo")
                ),
                questionStatement = "What's up?",
                questionType = "foo"
            )
        )
    )
    // The map is remembered so that selections persist while the preview recomposes.
    val map = remember { mutableStateMapOf<GenericQuestion, Pair<Set<String>, OthersAnswerString>>() }
    GenericQuestionsList(enrichments = enrichments, selectedAnswers = map)
}
