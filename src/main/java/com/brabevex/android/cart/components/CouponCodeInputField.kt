/*
 * Shows a coupon entry row: a single-line text field that keeps the typed code in its own local
 * state, followed by either a spinner or a tappable APPLY label. The caller picks between these
 * two through isApplyingOffer. It receives the code only through onApplyClick, which fires when
 * APPLY is tapped with non-empty text, and the code arrives uppercased. The whole row is wrapped
 * in the Agora theme and surface for the chosen themeType.
 */
package com.brabevex.android.cart.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

@Composable
fun CouponCodeInputField(
    isApplyingOffer: Boolean,
    onApplyClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC
) {
    // The code lives only inside this composable and starts empty, so APPLY does nothing until
    // something is typed. remember keeps it across recompositions but not across configuration
    // changes.
    val enteredCouponCode = remember { mutableStateOf("") }

    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            Card(
                backgroundColor = gray2,
                shape = RoundedCornerShape(8.dp)
            ) {
                Row(
                    modifier = Modifier.padding(0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the field whatever width the trailing spinner or label
                    // leaves free. The zero minimum width lets it shrink below TextField's default
                    // minimum so that trailing item still fits. Character capitalization only sets
                    // the keyboard's default case, so lowercase input can still arrive. The
                    // transparent indicators hide the underline, and the gray2 background blends
                    // with the card.
                    TextField(
                        value = enteredCouponCode.value,
                        onValueChange = { newText ->
                            enteredCouponCode.value = newText
                        },
                        modifier = Modifier
                            .defaultMinSize(minWidth = 0.dp)
                            .weight(1f)
                            .padding(start = 10.dp),
                        placeholder = {
                            Text(text = "Enter coupon code")
                        },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters
                        ),
                        singleLine = true,
                        maxLines = 1,
                        colors =
                        TextFieldDefaults.textFieldColors(
                            textColor = AgoraTheme.colors.text,
                            backgroundColor = gray2,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        )
                    )

                    // While an offer is being applied, the APPLY label is removed, so no further
                    // apply can be sent until the caller passes false again. The text field stays
                    // editable during this time.
                    if (isApplyingOffer) {
                        CircularProgressIndicator(
                            strokeWidth = 3.dp,
                            modifier = Modifier
                                .padding(end = 33.dp)
                                .size(20.dp)
                        )
                    } else {
                        val styleApplyCouponText = TextStyleUtil.setColor(
                            AgoraTextStyle.P.workSans.semiBold,
                            minty7
                        )

                        // Apply Coupon Button
                        Text(
                            text = "APPLY",
                            modifier = Modifier
                                .clickable {
                                    // Only an empty string is blocked, so whitespace-only text
                                    // such as " " is still sent. Typing "save10" results in
                                    // onApplyClick("SAVE10").
                                    if (enteredCouponCode.value.isNotEmpty()) {
                                        onApplyClick(enteredCouponCode.value.uppercase())
                                    }
                                }
                                .padding(end = 24.dp),
                            style = styleApplyCouponText
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the idle state, with APPLY visible, and a no-op callback.
 */
@Preview
@Composable
fun CouponCodeInputFieldPreview() {
    CouponCodeInputField(
        false,
        onApplyClick = {}
    )
}
