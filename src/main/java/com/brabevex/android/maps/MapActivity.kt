package com.brabevex.android.maps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.white

/**
 * The caller's modifier is applied before fillMaxWidth, so the button always spans the full width
 * it is given.
 */
@Composable
fun ConfirmButton(buttonText: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A 48dp corner radius is capped at half the button height. Any button up to 96dp tall gets
    // fully rounded ends, for example 16dp + 16dp padding around a 20dp line.
    Button(
        { onClick() },
        modifier.fillMaxWidth(),
        shape = RoundedCornerShape(48.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = minty7),
        contentPadding = PaddingValues(start = 24.dp, top = 16.dp, end = 22.dp, bottom = 16.dp)
    ) {
        // The Row fills the button and centres its children, so the text and arrow stay together
        // in the middle.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp end padding is the gap between the text and the arrow.
            Text(
                buttonText, Modifier.padding(end = 16.dp),
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, white)
            )
            Icon(Icons.Default.ArrowForward, "", tint = white)
        }
    }
}
