/*
 * Draws a single-line address text box with a centered label and, when flagged, an error line
 * below it, all styled by tenant. The caller owns the text: the field shows value and passes each
 * edit to onValueChange without keeping any state of its own, so typing changes nothing unless the
 * caller writes the new text back into value. A tenantId of 2 selects one set of colors and fonts,
 * and any other number, including the default 1, selects the other. A preview composes it empty
 * with a no-op callback.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.asColor
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.theme.unlmtdPurple1
import com.brabevex.android.common.ui.theme.unlmtdPurple4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

/**
 * The caller's modifier is applied to the wrapping Column, not to the TextField, and errorText is
 * only shown while isError is true.
 */
@Composable
fun AddressInputField(
    placeholderText: String,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    errorText: String = "This field is required",
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text
    ),
    tenantId: Int = 1
) {
    // The TextField always fills the Column's width and keeps a 4dp gap below it before the error
    // text, whatever modifier the caller passes in.
    val fieldModifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 4.dp)
    val roundedCornerShape = RoundedCornerShape(8.dp)

    // Tenant 2 uses the Montserrat / purple styling, every other tenant the Work Sans one
    val addressTextFieldColors = if (tenantId == 2) {
        // Both branches set the indicator colors to transparent, which hides the underline so only
        // the rounded, filled background marks the field.
        TextFieldDefaults.textFieldColors(
            textColor = white,
            backgroundColor = unlmtdPurple4,
            cursorColor = white,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    } else {
        TextFieldDefaults.textFieldColors(
            textColor = AgoraTheme.colors.text,
            backgroundColor = white,
            cursorColor = "#D9D9D9".asColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    }
    // Sets the style of the typed text, which is medium weight in both branches; only the font
    // family and the color differ.
    val addressTextStyle = if (tenantId == 2) {
        TextStyleUtil.setColor(
            AgoraTextStyle.Small.montserrat.medium,
            white
        )
    } else {
        TextStyleUtil.setColor(
            AgoraTextStyle.Small.workSans.medium,
            AgoraTheme.colors.textDarkest
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // keyboardOptions defaults to a plain text keyboard, and a caller can pass a different
        // KeyboardType, such as a numeric one, for a particular field.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            textStyle = addressTextStyle,
            label = {
                Text(
                    text = placeholderText,
                    style = if (tenantId == 2) {
                        // The label's style is built here rather than reusing addressTextStyle,
                        // because it needs centered alignment, its own color and, in the other
                        // branch, regular weight instead of medium.
                        TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                AgoraTextStyle.Small.montserrat.medium,
                                unlmtdPurple1
                            ),
                            TextAlign.Center
                        )
                    } else {
                        TextStyleUtil.setTextAlignment(
                            TextStyleUtil.setColor(
                                AgoraTextStyle.Small.workSans.regular,
                                AgoraTheme.colors.textLight
                            ),
                            TextAlign.Center
                        )
                    }
                )
            },
            keyboardOptions = keyboardOptions,
            singleLine = true,
            maxLines = 1,
            shape = roundedCornerShape,
            colors = addressTextFieldColors
        )
        // When isError is false the error Text is not composed at all and takes no space, so the
        // Column's height changes as isError switches.
        if (isError) {
            Text(
                text = errorText,
                modifier = Modifier.padding(start = 8.dp),
                style = if (tenantId == 2) {
                    // Both tenants use red6 at the Tiny size for the error; only the font family
                    // differs between the branches.
                    TextStyleUtil.setColor(
                        AgoraTextStyle.Tiny.montserrat.regular, red6
                    )
                } else {
                    TextStyleUtil.setColor(
                        AgoraTextStyle.Tiny.workSans.regular, red6
                    )
                }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AddressInputFieldPreview() {
    // The default tenantId of 1 gives this preview the non-2 styling, and the empty value means
    // only the label text appears.
    AddressInputField(
        placeholderText = "Apartment/ House Name",
        value = "",
        onValueChange = {
        }
    )
}
