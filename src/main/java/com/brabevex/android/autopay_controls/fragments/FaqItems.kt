/*
 * FaqHeader sets the question beside a trailing sign in one row, and FaqBody shows the answer in
 * smaller gray7 text. Neither keeps the open or closed state: the caller passes isClosed and
 * chooses when to place FaqBody.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.network.autopay_controls.QuestionAnswerDto

/** The question of one autopay FAQ; "+" while its answer is closed, "-" while open. */
@Composable
internal fun FaqHeader(item: QuestionAnswerDto, isClosed: Boolean) {
    Row(modifier = Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the question all the width the sign leaves, so a long question wraps
        // instead of pushing the sign aside; a null question shows as empty text.
        Text(
            text = item.question ?: "",
            modifier = Modifier.weight(1f),
            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8)
        )
        Text(text = if (isClosed) "+" else "-", style = TextStyleUtil.setColor(AgoraTextStyle.H11.workSans.medium, gray8))
    }
}

/** The answer of one autopay FAQ, shown under its open question. */
@Composable
internal fun FaqBody(item: QuestionAnswerDto) {
    // A null answer shows as empty text that still keeps its 4dp top padding.
    Text(
        text = item.answer ?: "",
        modifier = Modifier.padding(top = 4.dp),
        style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, gray7)
    )
}
