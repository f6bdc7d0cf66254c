/*
 * Renders a tappable consent row made of a custom square checkbox and a line of text with an
 * inline icon. The row keeps no state of its own. The caller passes isConsentGranted and gets the
 * toggled value back through onConsentChanged, so the box only changes once the caller supplies
 * the new value. CustomCheckbox fills the box and hides its border when checked, and fades a white
 * check mark in or out. TextWidget builds annotated text whose placeholder key must match the key
 * in its inlineContent map.
 */
package com.brabevex.android.whatsapp_consent.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty6

@Composable
fun WhatsappConsentWidget(
    modifier: Modifier = Modifier,
    isConsentGranted: Boolean = false,
    onConsentChanged: (Boolean) -> Unit,
) {
    val interactionSource = MutableInteractionSource()
    // The whole row is the click target, and a null indication means a tap shows no ripple. A tap
    // reports the inverse of the current value, so false leads to onConsentChanged(true).
    Row(modifier.clickable(interactionSource = interactionSource, indication = null) {
        onConsentChanged(!isConsentGranted)
    }, verticalAlignment = Alignment.CenterVertically) {
        CustomCheckbox(checked = isConsentGranted,
            checkedColor = minty6)
        Spacer(modifier = Modifier.width(8.dp))
        TextWidget()
    }
}

@Composable
fun TextWidget() {
    val text = buildAnnotatedString {
        append("Get order updates on ")
        // This key must match the key given in inlineContent below so the icon is drawn at this
        // spot in the text.
        appendInlineContent("imageId")
        append(" WhatsApp")
    }
    Text(
        text,

        inlineContent = mapOf(
            Pair(
                "imageId",
                InlineTextContent(
                    Placeholder(
                        width = 12.sp,
                        height = 12.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) {
                   Icon(painter = painterResource(id = R.drawable.another), contentDescription = null)
                }
            )
        ),
        style = AgoraTextStyle.Small.workSans.medium
            .setColor(gray7)
    )
}

@Composable
fun CustomCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    size: Dp = 16.dp,
    color: Color = Color.Transparent,
    checkedColor: Color = minty6
) {
    // This local shadows the color parameter. When checked it uses checkedColor, otherwise the
    // passed color, which is transparent by default, so an unchecked box shows only its gray6
    // border.
    val color = if (checked) checkedColor else color
    // The border turns transparent when checked, so the fill alone outlines the box.
    val borderStroke = BorderStroke(
        width = 2.dp,
        color = if (checked) Color.Transparent else gray6
    )
    // One shape is shared by the background and the border so their rounded corners line up.
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = modifier
            .size(size)
            .background(
                color = color,
                shape = shape
            )
            .border(
                border = borderStroke,
                shape = shape
            )
    ) {
        // The check mark is 80% of the box size, so the default 16.dp gives 12.8.dp, centred.
        AnimatedVisibility(
            visible = checked,
            modifier = Modifier
                .size(size * 0.8f)
                .align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ){
            Image(
                imageVector = Icons.Rounded.Check, contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}


@Preview(showBackground = true)
@Composable
fun Preview() {
    // The preview uses the default unchecked state and ignores changes, so tapping it never
    // toggles the box.
    WhatsappConsentWidget { }
}
