/*
 * Shows an acknowledgement card whose heading and body text come from an optional warning-dialog
 * model, and makes the user tick a checkbox before the primary button can be used. The first time
 * it enters composition it sends one analytics event. The checkbox state is held in local
 * remembered state, starts unchecked, and drives whether the button is enabled. Closing and
 * confirming are both handed to callbacks from the caller, so the caller decides how the sheet is
 * hidden or how the flow moves on. With a null dialog the close icon, divider, checkbox and button
 * still appear, just without text.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.events.Events
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.returns.models.ReturnsSummaryData
import com.brabevex.android.util.AgoraTheme

/**
 * Callers control visibility: nothing in this function removes the sheet, so both callbacks must
 * hide it or move on. The type argument only picks the theme applied through AgoraTheme.
 */
@Composable
fun SettlementsAcknowledgementBottomSheet(
    dialog: ReturnsSummaryData.Companion.WarningDialog?,
    onPrimaryCtaClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // The context is read here during composition because composition locals can't be read inside
    // the LaunchedEffect block, where Events.sendEvent needs it.
    val context = LocalContext.current
    // Track that the sheet was shown
    LaunchedEffect(Unit){
        // The effect is keyed on Unit, so it runs once each time the sheet enters composition.
        // Recompositions such as checkbox toggles don't send the event again, but removing and
        // re-showing the sheet does.
        Events.sendEvent(
            eventName = "Settlement Acknowledgement Displayed",
            attributes = hashMapOf(),
            screenName = "DIY Return",
            context = context
        )

    }

    // Plain remember keeps this value only while the sheet stays in composition. Re-showing the
    // sheet, or recreating the activity, starts it unchecked again.
    var isCheckBoxChecked by remember{ mutableStateOf(false)}

    AgoraTheme(themeType = type) {
        AgoraSurface(modifier = modifier) {
            Card(
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                backgroundColor = white
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(top = 38.dp, bottom = 24.dp)
                ) {
                    // With SpaceBetween, the heading sits at the start and the close icon at the
                    // end. If the heading is absent the icon is the row's only child, and
                    // SpaceBetween then places it at the start.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 36.dp, end = 16.dp, bottom = 16.dp)
                    ) {
                        // A null model, content or heading, or an empty string, produces no Text
                        // at all rather than a blank line.
                        dialog?.content?.heading?.let {
                            if(it.isNotEmpty()) Text(
                                text = it,
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.H11.workSans.medium,
                                    color = AgoraTheme.colors.textDarkest
                                )
                            )
                        }
                        // The click only forwards to onCloseClick. The acknowledgement state is
                        // not reset here, so any reset depends on the sheet leaving composition.
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "Close",
                            tint = gray7,
                            modifier = Modifier.clickable {
                                onCloseClick()
                            }
                        )
                    }
                    Divider(
                        thickness = 1.dp,
                        color = AgoraTheme.colors.backgroundDark,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 36.dp, end = 36.dp, bottom = 16.dp)
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 36.dp, end = 36.dp, bottom = 48.dp)
                    ) {
                        // The top padding is applied after size, so it falls inside the 20dp
                        // bounds. This shifts the box down toward the first line of the
                        // description text beside it.
                        Checkbox(
                            checked = isCheckBoxChecked,
                            onCheckedChange = {
                                isCheckBoxChecked = it
                            },
                            modifier = Modifier
                                .size(20.dp)
                                .padding(top = 6.dp),
                            colors = CheckboxDefaults.colors(
                                checkedColor = minty6,
                                uncheckedColor = gray6,
                                checkmarkColor = white,
                                disabledColor = gray5
                            )
                        )
                        // Only the first paragraph's description is shown, and any later
                        // paragraphs are ignored. An empty list makes firstOrNull return null, so
                        // only the checkbox is shown.
                        dialog?.content?.paragraph?.firstOrNull()?.description?.let {
                            if(it.isNotEmpty()) Text(
                                text = it,
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.Small.workSans.regular,
                                    color = gray8
                                ),
                                lineHeight = 18.sp,
                                modifier = Modifier.padding(start = 16.dp)
                            )
                        }
                    }
                    // Continue is only possible once the acknowledgement is ticked
                    BlueShadowButton(
                        text = "AGREE AND CONTINUE",
                        onClick = {
                            onPrimaryCtaClick.invoke()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 36.dp, end = 36.dp),
                        isEnabled = isCheckBoxChecked
                    )
                }
            }
        }
    }
}
