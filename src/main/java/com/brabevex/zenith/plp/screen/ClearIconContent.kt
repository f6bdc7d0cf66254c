package com.brabevex.zenith.plp.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.Gray4

/**
 * Draws a clear icon beside the search field; tapping it empties the textState that it shares with
 * the field.
 */
class ClearIconContent(
    private val textState: MutableState<TextFieldValue>,
    private val interactionSource: MutableInteractionSource
) {
    @Composable
    operator fun invoke() {
        // This is the same threshold that SearchTextChange uses to start a search: the icon
        // appears only at three or more characters, so it is hidden at 2 and shown at 3.
        if (textState.value.text.length > 2) {
            Icon(
                imageVector = Icons.Default.Clear,
                contentDescription = "clear",
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = remember(textState) { ClearSearchText(textState) }
                    ),
                tint = Gray4
            )
        }
    }
}
