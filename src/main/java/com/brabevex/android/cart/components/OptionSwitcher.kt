/*
 * Renders a horizontal segmented selector: an outer gray rounded card holds one inner card per
 * option. The inner card whose text equals selectedOption is drawn white, and the others share the
 * outer gray so they blend in. Tapping a card only reports that option through onOptionSelected.
 * The caller must pass the new value back as selectedOption for the highlight to move.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.White

@Composable
fun OptionSwitcher(
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color(0xFFE3E3E3),
        elevation = 0.dp,
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(4.dp)
        ) {
            options.forEachIndexed { _, option ->
                val backgroundColor = if (option == selectedOption) White else Color(0xFFE3E3E3)
                Card(
                    shape = RoundedCornerShape(12.dp),
                    backgroundColor = backgroundColor,
                    elevation = 0.dp,
                    modifier = Modifier.clickable {
                        onOptionSelected(option)
                    }
                ) {
                    Text(
                        text = option.replaceFirstChar { it.uppercaseChar() },
                        style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.medium, Gray6),
                        modifier = Modifier.padding(vertical = 3.dp, horizontal = 10.dp)
                    )
                }
            }
        }

    }
}

@Preview
@Composable
fun OptionSwitcherPreview() {
    OptionSwitcher(
        options = listOf("details", "summary"),
        selectedOption = "details",
        onOptionSelected = {

        }
    )
}
