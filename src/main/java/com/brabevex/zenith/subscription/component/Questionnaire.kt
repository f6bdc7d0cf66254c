/*
 * Renders a vertical list of single-choice answers as radio-button rows, marking as chosen the
 * answer whose text equals selectedQuestion. The composable keeps no selection state of its own.
 * Every tap, on the row or on its radio button, reports the answer text through onQuestionClick,
 * and the caller must pass the new value back as selectedQuestion for the mark to move. A preview
 * supplies two answers with the second selected.
 */
package com.brabevex.zenith.subscription.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.zenith.ui.TextStyleUtil
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.lightText
import com.brabevex.zenith.ui.unlmtdButtonColor

@Composable
fun Questionnaire(
    modifier: Modifier = Modifier,
    data: QuestionnaireData?,
    selectedQuestion: String,
    onQuestionClick: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // If data or its questions list is null, no rows are drawn and the column stays empty.
        data?.questions?.forEach { question ->
            val interactionSource = MutableInteractionSource()
            Box(
                modifier = Modifier
                    .clickable(interactionSource = interactionSource, null) {
                        // A null entry is reported as an empty string, but its button compares
                        // null with selectedQuestion, so tapping it never marks it selected.
                        onQuestionClick(question ?: "")
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    RadioButton(
                        selected = question == selectedQuestion, onClick = {
                            onQuestionClick(question ?: "")
                        },
                        colors = RadioButtonDefaults.colors(unlmtdButtonColor, unlmtdButtonColor)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = question ?: "",
                        style = TextStyleUtil.setColor(ZenithTextStyle.Small.montserrat.regular, lightText)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun QuestionnairePreview() {
    Questionnaire(
        data = QuestionnaireData(listOf("It would cause inconvinience", "It would cause inconvinience 2")),
        selectedQuestion = "It would cause inconvinience 2",
        onQuestionClick = {}
    )
}
