/*
 * Renders a heading above a horizontally scrollable row of filter chips, one per option, and
 * reports a clicked chip's label through onOptionSelected. The chip whose option equals
 * selectedOption is drawn as selected. The component keeps no selection state of its own, so the
 * caller must store the chosen value and pass it back in as selectedOption for the highlight to
 * move. tenantId picks the visual variant for both the heading style and the chip type.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.unlmtdPurple1
import com.brabevex.android.component.FilterChip
import com.brabevex.android.component.FilterChipUnlmtd

/**
 * The default tenantId of 1 falls into both else branches, so callers that omit it get the default
 * heading style and FilterChip.
 */
@Composable
fun AddressOptionSelector(
    headingText: String,
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    tenantId: Int = 1,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(bottom = 12.dp),
            text = headingText,
            // Tenant 2 gets the Unlmtd look, everyone else the default one
            style = when (tenantId) {
                2 -> {
                    AgoraTextStyle.P.montserrat.semiBold.setColor(unlmtdPurple1)
                }
                else -> {
                    AgoraTextStyle.Small.workSans.semiBold.setColor(gray7)
                }
            },
        )
        // horizontalScroll lets the row grow wider than the screen when there are many options,
        // and rememberScrollState keeps the scroll position across recompositions.
        Row(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Selection is decided by string equality, so two options with the same text would
            // both show as selected.
            options.forEach { option ->
                when (tenantId) {
                    2 -> {
                        // The click lambda ignores its first argument and forwards only the label
                        // argument it is given.
                        FilterChipUnlmtd(
                            label = option,
                            selected = selectedOption == option,
                            onClick = { _, label -> onOptionSelected(label) },
                            modifier = Modifier.padding(end = 10.dp),
                        )
                    }
                    else -> {
                        // Every tenant other than 2 gets the standard chip fixed to the BUY_REFURB
                        // theme.
                        FilterChip(
                            label = option,
                            selected = selectedOption == option,
                            onClick = { _, label -> onOptionSelected(label) },
                            modifier = Modifier.padding(end = 10.dp),
                            themeType = ThemeType.BUY_REFURB
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AddressOptionSelectorPreview() {
    // The preview omits tenantId, so it shows the default variant with "Available" selected.
    AddressOptionSelector(
        headingText = "Service Lift",
        options = listOf("Available", "Unavailable"),
        selectedOption = "Available",
        onOptionSelected = {},
    )
}
