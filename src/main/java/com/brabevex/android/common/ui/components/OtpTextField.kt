package com.brabevex.android.common.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.red6

/**
 * One box per OTP digit over a single hidden text field. Only digits are taken, at most otpCount of
 * them; onOtpTextChange gets the new code and whether all otpCount digits are filled in.
 */
@Composable
fun OtpTextField(
    otp: String,
    otpCount: Int,
    isError: Boolean,
    onOtpTextChange: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    BasicTextField(
        modifier = modifier,
        value = otp,
        onValueChange = { value ->
            if (value.length <= otpCount && value.all { it.isDigit() }) {
                onOtpTextChange(value, value.length == otpCount)
            }
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(otpCount) { index ->
                    // The box of the next digit to type is highlighted; an error marks every box.
                    val borderColor = when {
                        isError -> red6
                        index == otp.length -> minty7
                        else -> gray4
                    }
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = otp.getOrNull(index)?.toString().orEmpty(),
                            style = AgoraTextStyle.H11.workSans.semiBold.setColor(gray8)
                        )
                    }
                }
            }
        }
    )
}
