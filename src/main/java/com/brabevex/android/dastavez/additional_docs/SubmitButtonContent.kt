/*
 * Draws only the fixed SUBMIT label in semi-bold, centred, with 32 dp side padding and 12 dp
 * vertical padding. That padding sets the label's size inside whatever button hosts it. The fill
 * and the click handling belong to that button.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.white

/**
 * The label of a document's submit button, white on the button's fill.
 */
@Composable
internal fun SubmitButtonContent() {
    Text(
        text = "SUBMIT",
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 12.dp),
        style = AgoraTextStyle.P.workSans.semiBold.setColor(white).setTextAlignment(TextAlign.Center)
    )
}
