/*
 * Renders a returns warning sheet from an optional WarningDialog: a heading row with an optional
 * icon, a divider, a block for each non-null paragraph entry, and a Cancel/Return button pair tied
 * to the two callbacks. On first composition it sends an analytics event carrying the count of
 * minimum-tenure products. Each content field is optional and skipped when null or empty, so a
 * null data still yields the divider, spacing and both buttons.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.events.Events
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.returns.models.ReturnProductData
import com.brabevex.android.util.AgoraTheme

/**
 * Stateless apart from the one-time event; the caller decides what the two callbacks do, with
 * onSecondaryCtaClick bound to Cancel and onPrimaryCtaClick to Return.
 */
@Composable
fun ReturnsWarningBottomSheet(
    data: ReturnProductData.Companion.WarningDialog?,
    numberOfMinTenureProducts:Int,
    onPrimaryCtaClick: () -> Unit,
    onSecondaryCtaClick:()->Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC
) {
    val context= LocalContext.current
    // Track that the warning pop-up was shown
    LaunchedEffect(key1 = Unit, block = {
        Events.sendEvent(context=context,screenName="DIY Return", eventName="Returns PSMT Pop Up Displayed",
        attributes= hashMapOf("number_of_selected_products_min_tenure" to numberOfMinTenureProducts))
    })
    AgoraTheme(themeType = themeType) {
        AgoraSurface(
            modifier = modifier
        ) {
            // Only the top corners are rounded (20 dp), giving the sheet shape; the bottom corners
            // stay square.
            Card(
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                backgroundColor = white) {

                Column(Modifier.padding(top = 38.dp, bottom = 32.dp),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    // The heading row and every paragraph row use 36 dp side padding so their left
                    // edges line up, while the button row further down uses 24 dp.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 36.dp, end = 36.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // isNullOrEmpty covers a null data, a null content, a null URL and an
                        // empty string, so the icon is drawn only for a non-blank URL.
                        if(data?.content?.imageUrl.isNullOrEmpty().not()) {
                            AsyncImage(
                                model = ImageRequest
                                    .Builder(LocalContext.current)
                                    .data(data?.content?.imageUrl)
                                    .crossfade(250)
                                    .build(),
                                contentDescription = "image",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(20.dp),
                                placeholder = painterResource(id = R.drawable.placeholder),
                                error = painterResource(id = R.drawable.placeholder)
                            )
                        }
                        if(data?.content?.heading.isNullOrEmpty().not()) {
                            // The check above has ruled out null for data, content and heading, so
                            // the !! cannot throw at this point.
                            Text(
                                text = data?.content?.heading!!,
                                style = TextStyleUtil.setColor(
                                    style = AgoraTextStyle.H14.workSans.medium,
                                    color = AgoraTheme.colors.textDarkest
                                )
                            )
                        }
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 36.dp, end = 36.dp, bottom = 16.dp),
                        color = AgoraTheme.colors.backgroundDark,
                        thickness = 1.dp
                    )
                    // Entries run in list order, and null entries are skipped by the check below;
                    // a null paragraph list draws nothing.
                    data?.content?.paragraph?.forEach {
                        if(it!=null) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 36.dp, end = 36.dp, bottom = 8.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                if (it.imageUrl.isNullOrEmpty().not()) {
                                    AsyncImage(
                                        model = ImageRequest
                                            .Builder(LocalContext.current)
                                            .data(it.imageUrl)
                                            .crossfade(250)
                                            .build(),
                                        contentDescription = "image",
                                        modifier = Modifier
                                            .size(20.dp)
                                            .padding(end = 8.dp),
                                        placeholder = painterResource(id = R.drawable.placeholder),
                                        error = painterResource(id = R.drawable.placeholder)
                                    )
                                }
                                if (it.subtext.isNullOrEmpty().not()) {
                                    Text(
                                        text = it.subtext!!,
                                        style = TextStyleUtil.setColor(
                                            style = AgoraTextStyle.P.workSans.medium,
                                            color = gray7
                                        )
                                    )
                                }
                            }
                            // The description sits outside the Row, beneath the icon and subtext,
                            // with its own 36 dp side padding so it lines up with them; the ?: ""
                            // fallback is never reached after this check.
                            if (it.description.isNullOrEmpty().not()) {
                                Text(
                                    text = it.description ?: "",
                                    modifier = Modifier
                                        .padding(start = 36.dp, end = 36.dp, bottom = 16.dp),
                                    style = TextStyleUtil.setColor(
                                        style = AgoraTextStyle.Small.workSans.regular,
                                        color = gray7
                                    )
                                )
                            }
                        }
                    }

                    // Adds 8 dp above the buttons on top of the 8 or 16 dp bottom padding left by
                    // the last paragraph block.
                    Spacer(Modifier.height(8.dp))
                    // Each button has weight 1f, so the two split the width left after the 24 dp
                    // side padding and the 24 dp spacer equally; on a 360 dp wide row each gets
                    // (360 − 48 − 24) / 2 = 144 dp.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 24.dp,end= 24.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        BlueShadowButton(
                            "Cancel".uppercase(),
                            onClick = {
                                onSecondaryCtaClick()
                            },
                            modifier=Modifier.weight(1f)
                        )
                        Spacer(Modifier.width(24.dp))
                        // isEnabled is always true, so Return can be tapped whatever the dialog
                        // content.
                        BlueShadowButton(
                            "Return".uppercase(),
                            onClick = {
                                onPrimaryCtaClick()
                            },
                            modifier=Modifier.weight(1f),
                            isEnabled = true
                        )
                    }

                }
            }
        }
    }
}
