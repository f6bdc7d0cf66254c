/*
 * Renders a tappable banner that asks the user to complete KYC verification after ordering: a
 * leading icon, a title over a mixed-style sentence, and a trailing arrow in a white circle. It
 * holds no state and sends taps on any part of the row to the caller's onClick. A private preview
 * shows it with a no-op handler.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.white

@Composable
fun KYCVerificationComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // clickable comes before background and padding, so the tap area and ripple cover the whole
    // gray area, padding included.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .background(gray3)
            .padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_kyc_verification_pdp),
            contentDescription = null,
        )

        // weight(1f) gives the text column all the width left between the two icons, which keeps
        // the arrow at the end edge and lets long text wrap.
        Column(
            modifier = Modifier.weight(1f).padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Seamless Delivery Guaranteed!", style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray8),
                )
            // The three spans sit in one annotated string, so they wrap as a single paragraph
            // while the middle phrase stands out in darker, heavier text.
            val annotatedString = buildAnnotatedString {
                withStyle(SpanStyle(color = gray7, fontSize = 10.sp, fontWeight = FontWeight(400))) {
                    append("To ensure a seamless process, kindly complete your  ")
                }
                withStyle(SpanStyle(color = gray8, fontSize = 10.sp, fontWeight = FontWeight(600))) {
                    append("KYC verification  ")
                }
                withStyle(SpanStyle(color = gray7, fontSize = 10.sp, fontWeight = FontWeight(400))) {
                    append("after placing your order.")
                }
            }


            Text(text = annotatedString)
        }

        // The first padding leaves 12dp outside the circle, and the second pads 6dp inside it, so
        // the white circle extends 6dp beyond the arrow on every side.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_black),
            contentDescription = null,
            modifier = Modifier.padding(start = 12.dp).background(white, CircleShape).padding(6.dp)
        )

    }
}

@Composable
@Preview
private fun KYCVerificationComponentPreview() {
    // The empty lambda only fills the required onClick parameter for the preview.
    KYCVerificationComponent(onClick = {})
}
