/*
 * A full-width, rounded Compose button that moves a flow forward, styled by tenantId: 2 gets a
 * purple background and a Montserrat "CONTINUE" label, while any other value gets a mint
 * background and a Work Sans "PROCEED" label with a forward arrow. The enabled flag picks the
 * disabled background and also guards the click, so onClick runs only while enabled is true. A
 * preview shows the default tenant inside the generic theme.
 */
package com.brabevex.android.address.components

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.unlmtdPurple7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

/**
 * Enabled NextButton Composable
 *
 * @param enabled Should Button be enabled
 * @param onClick onClick of the button
 *
 */
@Composable
fun NextButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tenantId: Int = 1
) {
    // The click lambda checks enabled again on top of Button's own enabled parameter, so the
    // caller's onClick is reached only when enabled is true at click time.
    Button(
        onClick = { if (enabled) onClick() },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(48.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (tenantId == 2) unlmtdPurple7 else minty7,
            disabledBackgroundColor = if (tenantId == 2) "#482769".getAsColor() else "#c4e1e4".getAsColor()
        ),
        contentPadding = PaddingValues(start = 24.dp, top = 12.dp, end = 22.dp, bottom = 12.dp)

    ) {
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only tenantId 2 is matched here and in the colours above; the default 1 and every
            // other value, including unknown ones, fall to the mint PROCEED styling.
            if (tenantId == 2) {
                Text(
                    text = "CONTINUE",
                    style = AgoraTextStyle.P
                        .montserrat
                        .semiBold
                        .setColor(white)
                )
            } else {
                // The 16dp end padding keeps a gap between the label and the arrow icon that
                // follows it in the centred Row.
                Text(
                    text = "PROCEED",
                    modifier = Modifier.padding(end = 16.dp),
                    style = AgoraTextStyle.P
                        .workSans
                        .semiBold
                        .setColor(white)
                )
                Icon(imageVector = Icons.Default.ArrowForward, contentDescription = "", tint = white)
            }
        }
    }
}
@Preview
@Composable
fun NextButtonPreview() {
    AgoraTheme(ThemeType.GENERIC) {
        // No tenantId is passed, so the preview shows the default tenant 1, which is the mint
        // PROCEED variant with the arrow.
        NextButton( enabled = true, onClick = {} )
    }
}
