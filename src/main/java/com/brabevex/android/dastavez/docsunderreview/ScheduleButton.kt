/*
 * Renders a scheduling prompt panel with square bottom corners and rounded top corners, on a
 * white-to-amber horizontal gradient with an amber outline, inside the theme chosen by themeType.
 * A row with a remote icon and description text appears only when there is a description, and a
 * full-width BlueShadowButton always follows it. The button forwards taps to onButtonClick. Two
 * previews show the panel with and without a description.
 */
package com.brabevex.android.dastavez.docsunderreview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.CloudinaryHelper
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.amber1
import com.brabevex.android.common.ui.theme.amber2
import com.brabevex.android.common.ui.theme.amber3
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.R

/**
 * A null buttonText gives an empty label through orEmpty(). A null or blank description hides the
 * icon row and tightens the button's top spacing.
 */
@Composable
fun ScheduleButton(
    modifier: Modifier = Modifier,
    buttonText: String? = "PICK A DELIVERY DATE",
    description: String?,
    icon: String?,
    themeType: ThemeType = ThemeType.GENERIC,
    onButtonClick: () -> Unit
) {
    AgoraTheme(themeType = themeType) {
        // The gradient runs left to right through white, amber1 and amber2. It is drawn with the
        // same top-rounded shape as the border so their corners line up.
        val brush = Brush.horizontalGradient(
            listOf(white, amber1, amber2)
        )

        // Background and border come before padding in the chain, so they cover the full panel and
        // the 24dp inset only moves the content. Placing padding first would shrink the painted
        // area.
        Column (modifier = modifier
            .background(brush = brush, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .border(
                width = 1.dp,
                color = amber3,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start)
        {
            // The row is skipped for null, "" or whitespace-only text such as "  ". The second
            // preview shows this case.
            if(!description.isNullOrBlank()){
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                    // A null icon becomes an empty string before the width-50 Cloudinary
                    // transform. The truck drawable shows while loading and also on failure, and
                    // the image fades in over 250 ms.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(CloudinaryHelper.getTransformedWidthUrl(icon ?: "", 50))
                            .crossfade(250)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                        placeholder = painterResource(
                            id = R.drawable.ic_truck_color
                        ),
                        error = painterResource(
                            id = R.drawable.ic_truck_color
                        ),
                        contentScale = ContentScale.FillWidth
                    )

                    Text(text = description ?: "", modifier = Modifier.padding(start = 8.dp), style = TextStyleUtil.setColor(
                        AgoraTextStyle.Tiny.workSans.regular, gray7))
                }
            }

            // The button is always enabled, so every tap reaches onButtonClick.
            BlueShadowButton(
                text = buttonText.orEmpty(),
                onClick = {
                    onButtonClick()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = if (description.isNullOrBlank()) {
                            // Without the description row above it, the button needs only a small
                            // gap from the panel's top padding.
                            4.dp
                        } else {
                            // A wider gap separates the button from the icon and description row.
                            16.dp
                        }
                    ),
                isEnabled = true
            )
        }
    }
}

/**
 * Both previews pass an empty icon, so the truck placeholder or error image shows instead of a
 * remote one.
 */
@Preview(showBackground = true)
@Composable
private fun ScheduleButtonPrev1(){
    AgoraTheme {
        ScheduleButton(description = "PICK A DELIVERY DATE", buttonText = "SCHEDULE TODAY", onButtonClick = {}, icon = "")
    }
}

@Preview(showBackground = true)
@Composable
private fun ScheduleButtonPrev2(){
    AgoraTheme {
        ScheduleButton(description = "", buttonText = "SCHEDULE TODAY", onButtonClick = {}, icon = "")
    }
}
