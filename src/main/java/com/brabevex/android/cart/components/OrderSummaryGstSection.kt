/*
 * Renders a white, padded block where the user opts into a GST invoice: a themed checkbox with a
 * label and, only while it is checked, a GSTIN input. The composable keeps no state of its own.
 * The caller owns both the checkbox flag and the GSTIN text, and must pass back the values it
 * receives through onCheckedChange and gstinInputChange, or taps and typing show no visible
 * effect.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.address.components.AddressInputField
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

@Composable
fun OrderSummaryGstSection(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    gstinInputValue: String,
    gstinInputChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so its size or spacing wraps around the
    // white background and inner padding added here.
    Column(
        modifier = modifier
            .background(color = white)
            .padding(start = 24.dp, end = 24.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            val colors = CheckboxDefaults.colors(
                checkedColor = AgoraTheme.colors.brandLight,
                uncheckedColor = gray8,
                checkmarkColor = white
            )

            // Toggling only reports the new value upward; the box keeps showing isChecked until
            // the caller recomposes with the updated flag.
            Checkbox(
                checked = isChecked,
                onCheckedChange = { onCheckedChange(it) },
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 8.dp, end = 8.dp),
                colors = colors
            )
            Text(
                text = "Use GST invoice",
                modifier = Modifier.padding(start = 8.dp),
                style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, AgoraTheme.colors.text)
            )
        }

        // Unchecking hides the field but leaves gstinInputValue untouched, so a stored GSTIN
        // reappears when the box is checked again.
        if (isChecked) {
            AddressInputField(
                "GSTIN",
                gstinInputValue,
                { value -> gstinInputChange(value) }
            )
        }
    }
}
