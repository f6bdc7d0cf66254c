/*
 * Draws the body of a bottom sheet from a nullable ReturnsSummaryData description: a header row
 * with an optional icon and heading, a divider, one block per paragraph entry, then a full-width
 * confirmation button. Each piece of content is optional, and null or empty fields are left out
 * rather than drawn blank. The composable keeps no state of its own; its only output is the
 * onPrimaryCtaClick callback fired by the button.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.returns.models.ReturnsSummaryData
import com.brabevex.android.util.AgoraTheme

/**
 * Passing a null content still draws the divider, the spacer and the button, so the sheet never
 * renders fully empty.
 */
@Composable
fun ReturnsSettlementInfoBottomSheet(
    content: ReturnsSummaryData.Companion.DescriptionContent?,
    onPrimaryCtaClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // The theme wraps everything, so every AgoraTheme.colors lookup below reads the palette chosen
    // by type, which defaults to GENERIC.
    AgoraTheme(type = type) {
        AgoraSurface(modifier = modifier) {
            // Only the top corners are rounded, so the card sits flush against the bottom edge of
            // the sheet.
            Card(shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp), backgroundColor = white) {
                Column(
                    modifier = Modifier
                        .padding(top = 38.dp, bottom = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // Both the icon and the heading are optional; if both are missing, the row
                    // still takes its 16dp bottom padding.
                    Row (modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 36.dp, end = 36.dp, bottom = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start){
                        // The icon is drawn only when the URL is non-null and non-empty. The
                        // placeholder image shows while loading and also on failure.
                        content?.content?.imageUrl?.let { iconUrl ->
                            if(iconUrl.isNotEmpty()) {
                                // Padding is applied before size here, so the image keeps a full
                                // 20dp box with an extra 8dp gap to its right.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(iconUrl)
                                        .crossfade(250)
                                        .build(),
                                    contentDescription = "image",
                                    modifier = Modifier.padding(end = 8.dp).size(20.dp),
                                    placeholder = painterResource(id = R.drawable.placeholder),
                                    error = painterResource(id = R.drawable.placeholder),
                                )
                            }
                        }
                        content?.content?.heading?.let {  heading ->
                            if(heading.isNotEmpty()) {
                                Text(
                                    text = heading,
                                    style = AgoraTextStyle.P.workSans.medium.setColor(
                                        AgoraTheme.colors.textDarkest
                                    )
                                )
                            }
                        }
                    }
                    Divider(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 36.dp, end = 36.dp, bottom = 16.dp),
                        color = AgoraTheme.colors.backgroundDark,
                        thickness = 1.dp)
                    // A null paragraph list draws nothing, and null entries inside the list are
                    // skipped individually.
                    content?.content?.paragraph?.forEach { paragraph ->
                        paragraph?.let {
                            // Each paragraph gets its own icon-and-subtext row followed by an
                            // optional description below it. An entry with every field empty still
                            // leaves this row's 8dp bottom padding.
                            Row (modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 36.dp, end = 36.dp, bottom = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start){
                                // Checking against true treats both null and empty URLs as having
                                // no icon.
                                if(it.imageUrl?.isNotEmpty() == true) {
                                    // Size is applied before padding here, so the 8dp end padding
                                    // is taken from inside the 20dp box. That leaves the image
                                    // 12dp wide, unlike the 20dp header icon.
                                    AsyncImage(
                                        model = ImageRequest.Builder(LocalContext.current)
                                            .data(it.imageUrl)
                                            .crossfade(250)
                                            .build(),
                                        contentDescription = "image",
                                        modifier = Modifier
                                            .size(20.dp)
                                            .padding(end = 8.dp),
                                        placeholder = painterResource(id = R.drawable.placeholder),
                                        error = painterResource(id = R.drawable.placeholder),
                                    )
                                }
                                // Text receives subtext without a null fallback, unlike the
                                // description below, so this relies on the null check carrying
                                // through to the call.
                                if(it.subtext?.isNotEmpty() == true) {
                                    Text(
                                        text = it.subtext,
                                        style = AgoraTextStyle.Small.workSans.semiBold.setColor(gray7)
                                    )
                                }
                            }
                            // The description sits outside the row, so it wraps as a full-width
                            // block under the icon and subtext rather than beside them.
                            if(it.description?.isNotEmpty() == true) {
                                Text(
                                    text = it.description ?: "",
                                    modifier = Modifier.padding(start = 36.dp, end = 36.dp, bottom = 16.dp),
                                    style = AgoraTextStyle.Tiny.workSans.regular.setColor(gray7)
                                )
                            }
                        }
                    }
                    // Adds a fixed 8dp gap before the button, on top of any bottom padding left by
                    // the last paragraph.
                    Spacer(modifier = Modifier.height(8.dp))
                    // The click handler only forwards to onPrimaryCtaClick. Closing or hiding the
                    // sheet is left to the caller.
                    BlueShadowButton(text = "OK. UNDERSTOOD".uppercase(), onClick = {
                        onPrimaryCtaClick()
                    }, modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp))
                }
            }
        }
    }
}
