/*
 * Composables for a product detail page: a title block and two rows that pair descriptive labels
 * with a rounded, clickable configuration pill. PdpTitle stacks an optional uppercase condition
 * label, the title and a subtitle row. ProductConfigSelector and ProductConfigItem hold no state
 * of their own; they draw what their data objects describe and report taps through the callbacks
 * they are given. ProductConfigSelector animates its spec labels whenever the label pair changes
 * and adds an "i" button when a tooltip is present. ProductConfigItem takes nullable data and
 * hands that same value back to onClick. The previews at the end build sample data for two of
 * these composables.
 */
package com.brabevex.android.widget

import com.brabevex.android.util.Const
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty5
import com.brabevex.android.common.ui.theme.red3
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.Util
import com.brabevex.android.util.getBackground

/**
 * Everything is built inside AgoraTheme with the given themeType, and the column background comes
 * from getBackground for the same themeType, so a caller switches the look by passing one value.
 */
@Composable
fun PdpTitle(
    data: PdpTitleData,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(themeType = themeType) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(getBackground(themeType))
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp)
        ) {
            // The condition label appears only when Util.getConditionName returns a non-blank name
            // for data.condition; that name is uppercased before display, and the lookup runs a
            // second time on the next line to produce it.
            var title = ""
            if (Util.getConditionName(data.condition).isNotBlank()) {
                title = Util.getConditionName(data.condition).uppercase()
                Text(
                    text = title,
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.semiBold,
                        AgoraTheme.colors.text
                    )
                )
            }
            Text(
                text = data.title, style = TextStyleUtil.setColor(
                    AgoraTextStyle.H10.recline.medium,
                    AgoraTheme.colors.textDarkest
                ),
            )
            // The subtitle row reads left to right: subtitle1 in red with 8dp end padding, then,
            // for subtitle2, a 4dp gray dot and the text with 8dp start padding. A null or empty
            // value skips its part, so when only subtitle2 is set the dot leads the row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (!data.subtitle1.isNullOrEmpty()) {
                    Text(
                        text = data.subtitle1.uppercase(),
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Tiny.workSans.medium,
                            red3
                        ),
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
                if (!data.subtitle2.isNullOrEmpty()) {
                    Box(modifier = Modifier.size(4.dp).clip(CircleShape).background(gray6))
                    Text(
                        text = data.subtitle2, style = TextStyleUtil.setColor(
                            AgoraTextStyle.Tiny.workSans.medium,
                            AgoraTheme.colors.text
                        ),
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Lays out spec labels, a pill and an optional info button in one row. Tapping the pill calls
 * onClick and tapping the info button calls onSpecClick; the composable only forwards these taps.
 */
@Composable
fun ProductConfigSelector(
    data: ProductConfigSelectorData,
    onClick: () -> Unit,
    onSpecClick: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(themeType = themeType) {
        AgoraSurface(
            modifier = modifier,
            content = {
                Row(

                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label column and the pill both use weight(1f), so they split evenly
                    // whatever width remains after the fixed-size info button. On a 360dp row with
                    // a tooltip, the button takes 16dp padding plus 24dp, which leaves 320dp, so
                    // each side gets 160dp.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // AnimatedContent is keyed on the whole specLabels pair, so a change to
                        // either string slides the old labels out and the new ones in.
                        // spring(0.3f, 180f, null) sets damping ratio 0.3 and stiffness 180, which
                        // gives a visible bounce.
                        AnimatedContent(
                            targetState = data.specLabels,
                            transitionSpec = {
                                slideIntoContainer(
                                    towards = if (targetState != initialState) AnimatedContentTransitionScope.SlideDirection.Start else AnimatedContentTransitionScope.SlideDirection.End,
                                    animationSpec = spring(0.3f, 180f, null)
                                ) togetherWith slideOutOfContainer(
                                    towards = if (targetState != initialState) AnimatedContentTransitionScope.SlideDirection.Start else AnimatedContentTransitionScope.SlideDirection.End,
                                    animationSpec = spring(0.3f, 180f, null)
                                )
                            }
                        ) { specLabels ->
                            Column {
                            // Labels are lowercased and then their first character is uppercased.
                            // With the preview pair ("White", "(Pebble)") the lines read "White"
                            // and "(pebble)", because uppercasing "(" leaves it unchanged.
                            Text(
                                specLabels.first.lowercase().replaceFirstChar { it.uppercase() },
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.H14.workSans.medium,
                                    gray7
                                )
                            )
                            // The second line exists only while specLabels.second is non-null. The
                            // ?: "" fallback only satisfies Text's non-null String parameter.
                            AnimatedVisibility(visible = specLabels.second != null) {
                                Text(
                                    specLabels.second?.lowercase()?.replaceFirstChar { it.uppercase() }
                                        ?: "",
                                    style = TextStyleUtil.setColor(
                                        AgoraTextStyle.Tiny.workSans.regular,
                                        gray7
                                    )
                                )
                            }
                            }
                        }
                    }

                    // The pill is 32dp tall with 32dp corner radius, so its ends are fully round.
                    // The whole surface is clickable and calls onClick, and the inner row's
                    // widthIn(min = 100.dp) keeps the content at least 100dp wide even with no
                    // name or image.
                    AgoraSurface(
                        modifier = Modifier
                            .height(32.dp)
                            .weight(1f)
                            .clickable(onClick = onClick),
                        contentColor = Color.White,
                        shape = RoundedCornerShape(32.dp),
                        content = {
                            Row(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .widthIn(min = 100.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                // The image is drawn only for a non-null, non-empty configImage.
                                // Modifier order matters: size(28, 12) comes first and
                                // padding(start = 16) is taken from inside it, which leaves a
                                // 12x12dp area where the minty circle background and the image are
                                // drawn.
                                if (!data.configImage.isNullOrEmpty()) {
                                    SubcomposeAsyncImage(
                                        model = data.configImage,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(28.dp, 12.dp)
                                            .padding(start = 16.dp)
                                            .background(minty5, CircleShape),
                                    )
                                }
                                // The name takes weight(1f) inside the pill, so it absorbs the
                                // spare width and pushes the chevron to the end; a long name is
                                // cut to one line with an ellipsis.
                                data.configName?.let {
                                    Text(
                                        text = it,
                                        style = TextStyleUtil.setColor(
                                            AgoraTextStyle.Small.workSans.regular,
                                            gray7
                                        ),
                                        modifier = Modifier
                                            .weight(1f)
                                            .padding(start = 16.dp),
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                }

                                // The chevron depends only on the showChevronRight flag, not on
                                // whether the pill has an image or a name.
                                if (data.showChevronRight) {
                                    Icon(
                                        Icons.Default.ChevronRight, "",
                                        modifier = Modifier.padding(
                                            top = 8.dp,
                                            end = 14.dp,
                                            bottom = 8.dp
                                        ),
                                        tint = gray7
                                    )
                                }
                            }
                        }
                    )

                    // The info button appears only when data.tooltip is non-null, but this
                    // composable never reads the tooltip's fields; the caller decides what
                    // onSpecClick shows. The shape is clipped before clickable, so the touch
                    // ripple stays inside the 24dp circle.
                    if (data.tooltip != null) {
                        Box(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .size(24.dp)
                                .clip(CircleShape)
                                .border(width = 1.dp, color = gray6, shape = CircleShape)
                                .clickable(onClick = onSpecClick),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "i", style = TextStyleUtil.setColor(
                                    AgoraTextStyle.H14.workSans.bold,
                                    gray7
                                )
                            )
                        }
                    }
                }
            }
        )
    }
}


/**
 * A stand-alone row with no AgoraTheme wrapper, so its colors come from fixed theme constants. A
 * null data still draws an empty label column and an empty card, and tapping the card still calls
 * onClick, with null.
 */
@Composable
fun ProductConfigItem(
    data: ProductConfigItemData?,
    onClick: (ProductConfigItemData?) -> Unit,
    modifier: Modifier = Modifier,
    variantId: Int? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // label and subLabel are drawn independently; each one is skipped when it is null, so
            // the column can hold zero, one or two lines.
            data?.label?.let {
                Text(
                    text = it,
                    style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, gray7)
                )
            }

            data?.subLabel?.let {
                Text(
                    text = it,
                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, gray7)
                )
            }
        }
        // The card is white with 8dp elevation and 32dp rounded corners. Its click passes the same
        // data instance back, so one callback can serve a list of items and still tell which one
        // was tapped.
        AgoraCard(
            modifier = Modifier
                .height(32.dp)
                .weight(1f)
                .clickable(onClick = {
                    onClick(data)
                }),
            color = Color.White,
            shape = RoundedCornerShape(32.dp),
            elevation = 8.dp,
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .widthIn(min = 100.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The image is drawn only when imageUrl is non-empty; a null url fails the ==
                    // true test as well. The request is built with the current Compose context,
                    // and it uses the same 28x12dp box with 16dp start padding as the selector
                    // pill.
                    if (data?.imageUrl?.isNotEmpty() == true) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(data?.imageUrl)
                                .build(),
                            contentDescription = "",
                            modifier = Modifier
                                .size(28.dp, 12.dp)
                                .padding(start = 16.dp)
                                .background(minty5, CircleShape)
                        )
                    }
                    // Unlike the selector pill, the name here is padded 16dp on both sides, which
                    // keeps a gap before the chevron.
                    data?.configName?.let {
                        Text(
                            text = it,
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Small.workSans.regular,
                                gray7
                            ),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .weight(1f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                    // Only the nullness of variantId matters here: any non-null id shows the
                    // chevron, and the value itself is never read.
                    if (variantId != null) {
                        Icon(
                            Icons.Default.ChevronRight, "",
                            modifier = Modifier.padding(top = 8.dp, end = 14.dp, bottom = 8.dp),
                            tint = gray7
                        )
                    }
                }
            }
        )
    }
}

/**
 * Sample selector with both spec labels, a tooltip and an image url, so the second label line, the
 * pill image and the info button all render.
 */
@Preview(showBackground = true)
@Composable
private fun ProductConfigSelectorPreview() {
    AgoraTheme {
        ProductConfigSelector(
            ProductConfigSelectorData(
                condition = Const.ProductGroup.RENT,
                title = "",
                configs = emptyList(),
                variantId = null,
                specLabels = Pair("White", "(Pebble)"),
                tooltip = TooltipData("Title", "Subtitle"),
                configName = "12X6 X 3",
                configImage = "https://media.example/static/media/icons/chevron-right-ring-gray.svg"
            ),
            onClick = {}, onSpecClick = {},
        )
    }
}

/**
 * Both subtitles are set, so the red subtitle, the gray dot and the second subtitle all appear.
 */
@Preview(showBackground = true)
@Composable
private fun PdpTitlePreview() {
    AgoraTheme {
        PdpTitle(
            PdpTitleData(
                condition = Const.ProductGroup.BUY_NEW,
                title = "abc",
                subtitle1 = "Rainbow Warehouse",
                subtitle2 = "Free Delivery 7 Days",
            ),
        )
    }
}

/**
 * subtitle2 is null, so the row shows only the red subtitle1 text, with no dot after it.
 */
@Preview(showBackground = true)
@Composable
private fun PdpTitlePreviewOutOfStock() {
    AgoraTheme {
        PdpTitle(
            PdpTitleData(
                condition = Const.ProductGroup.BUY_NEW,
                title = "abc",
                subtitle1 = "Currently out of stock!",
                subtitle2 = null,
            ),
        )
    }
}
