/*
 * Builds the Compose pieces of a renewals screen: a subscription card, a tenure section with a
 * progress bar and auto-pay tag, a coloured status banner, the bottom Renew bar, an item row with
 * a tenure picker, and an order-item summary row. The public entry points with a ThemeType
 * parameter wrap their content in AgoraTheme for that type and then AgoraSurface, and the content
 * reads text colours from AgoraTheme.colors. Data flows one way, from the passed data classes into
 * Text, Card and image nodes. Null or empty fields hide the matching part rather than failing.
 * User actions leave only through the caller's callbacks; the dropdown's expanded flag is the only
 * state held here.
 */
package com.brabevex.android.renewals.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.android.R
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.amber5
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.green5
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.red1
import com.brabevex.android.common.ui.theme.red5
import com.brabevex.android.common.ui.theme.toAgoraColor
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.renewals.RenewalOrderItemDto
import com.brabevex.android.util.AgoraTheme

/**
 * Themed entry point for one subscription card. RenewalSubscriptionCardContent returns a function,
 * and the trailing () invokes it inside the surface. hasAdded and onAddClick are handed through
 * unchanged, so the caller owns the added state.
 */
@Composable
fun RenewalSubscriptionCard(
    data: RenewalSubscriptionCardData,
    hasAdded: Boolean,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(type = type) {
        AgoraSurface(modifier = modifier) {
            RenewalSubscriptionCardContent(hasAdded, data, onAddClick)()
        }
    }
}

/**
 * Stacks the remaining-tenure text, an optional progress bar, and a row holding the auto-pay tag
 * and two small texts. autoPayTag is required and is checked for blankness here, not by
 * AutoPayTag.
 */
@Composable
fun RenewalTenureSection(
    data: RenewalTenureData,
    modifier: Modifier = Modifier,
    autoPayTag: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Exiting the Column lambda leaves the column empty, so a missing or empty remainingTenure
        // hides the bar and tags as well, not just the heading. The isNullOrEmpty check also
        // smart-casts remainingTenure to non-null for the Text below.
        if (data.remainingTenure.isNullOrEmpty()) return@Column
        Text(
            text = data.remainingTenure,
            modifier = Modifier.padding(bottom = 10.dp),
            style = TextStyleUtil.setColor(
                AgoraTextStyle.Small.workSans.medium,
                AgoraTheme.colors.textDarkest,
            ),
        )
        // A negative percentage hides the bar; zero still draws it, as an all-grey track.
        if (data.tenureCompletionPercentage >= 0) {
            RenewalProgressBar(
                completionPercentage = data.tenureCompletionPercentage,
                progressBarColor = data.progressBarColor?.toAgoraColor() ?: minty6,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A blank tag is skipped entirely, so AutoPayTag's own null check is never the only
            // guard on this path.
            if (autoPayTag.isNotBlank()) {
                AutoPayTag(text = autoPayTag)
            }
            // The weighted spacer takes all leftover width, pushing the text column to the end of
            // the row whether or not the tag is shown.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                // leftText and rightText are stacked vertically in the same column, each one
                // omitted when null or empty.
                if (!data.leftText.isNullOrEmpty()) {
                    Text(
                        text = data.leftText,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Tiny.workSans.semiBold,
                            AgoraTheme.colors.textDarkest,
                        ),
                    )
                }
                if (!data.rightText.isNullOrEmpty()) {
                    Text(
                        text = data.rightText,
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Tiny.workSans.semiBold,
                            AgoraTheme.colors.textDarkest,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Green pill with a check icon and white text. A null text draws nothing at all, not even the
 * empty pill.
 */
@Composable
fun AutoPayTag(text: String?) {
    if (text == null) return
    Card(
        modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
        shape = RoundedCornerShape(24.dp),
        backgroundColor = green5,
    ) {
        Row(
            modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 15.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .padding(top = 4.dp, bottom = 4.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = text,
                modifier = Modifier,
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.Tiny.workSans.semiBold,
                    Color.White
                )
            )
        }
    }
}

/**
 * Rounded banner with a warning icon, a title, an optional amount and a subtitle. Its colours are
 * picked from data.type.
 */
@Composable
fun RenewalStatusSection(
    data: RenewalStatusData,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(
        8.dp
    )
    // DANGER gets red1. WARNING, and any other value that reaches the else branch, gets minty2, so
    // unknown types look like warnings.
    val bgColor = when (data.type) {
        RenewalStatusType.WARNING -> minty2
        RenewalStatusType.DANGER -> red1
        else -> minty2
    }
    return Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = bgColor,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same drawable is used for every type; only the tint changes, amber5 for warnings
            // and the fallback, red5 for DANGER.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_red_warning),
                contentDescription = "",
                modifier = Modifier.padding(end = 12.dp),
                tint = when (data.type) {
                    RenewalStatusType.WARNING -> amber5
                    RenewalStatusType.DANGER -> red5
                    else -> amber5
                },
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceBetween with fillMaxWidth puts the title at the start and the amount at the
                // far end of the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = data.title,
                        modifier = Modifier.padding(bottom = 4.dp),
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.medium,
                            AgoraTheme.colors.textDarkest,
                        ),
                    )
                    // The amount is shown only when it is non-null and non-empty; the title and
                    // subtitle are always drawn.
                    if (!data.amount.isNullOrEmpty()) {
                        Text(
                            text = data.amount,
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.Small.workSans.semiBold,
                                AgoraTheme.colors.textDarkest,
                            ),
                        )
                    }
                }
                Text(
                    text = data.subtitle,
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Tiny.workSans.regular,
                        AgoraTheme.colors.text,
                    ),
                )
            }
        }
    }
}

/**
 * Draws a 6dp rounded track split into a coloured part and a grey part by layout weights taken
 * from a 0 to 100 percentage.
 */
@Composable
fun RenewalProgressBar(
    completionPercentage: Int,
    progressBarColor: Color,
    modifier: Modifier = Modifier,
) {
    // For example, 30 gives completedWeight 0.3 and remainingWeight 0.7, so 30% of the width is
    // coloured and 70% is grey.
    val completedWeight: Double = (completionPercentage.toDouble() / 100
    )
    val remainingWeight: Double = ((100 - completionPercentage).toDouble() / 100
    )

    Row(
        modifier = modifier
            .clip(shape = RoundedCornerShape(3.dp))
            .height(6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Compose rejects a weight that is not positive, so each segment is emitted only when its
        // weight is above zero. At 0 only the grey part is drawn; at 100 only the coloured part.
        if (completedWeight > 0) {
            Column(
                modifier = Modifier
                    .weight(completedWeight.toFloat())
                    .fillMaxHeight()
                    .background(progressBarColor),
            ) {}
        }
        // A percentage above 100 makes remainingWeight negative, so this segment is skipped and
        // the coloured part fills the whole track.
        if (remainingWeight > 0) {
            Column(
                modifier = Modifier
                    .weight(remainingWeight.toFloat())
                    .fillMaxHeight()
                    .background(gray3),
            ) {}
        }
    }
}

/**
 * Bottom sheet-style card with an optional select-all row and the Renew button. It keeps no state:
 * isChecked and isEnabled come from the caller, and both interactions are reported back through
 * callbacks.
 */
@Composable
fun RenewalsBottomBar(
    isEnabled: Boolean,
    isChecked: Boolean,
    shouldShowSelectAll: Boolean,
    onCheckBoxClick: (Boolean) -> Unit,
    onButtonClick: () -> Unit,
    numberOfItems: Int,
) {
    Card(
        shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
        ),
        backgroundColor = white,
        elevation = 16.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (shouldShowSelectAll) {
                Row(
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 24.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onCheckBoxClick receives the requested new checked value. The box shows it
                    // only after the caller passes it back as isChecked.
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = onCheckBoxClick,
                        modifier = Modifier.size(20.dp).padding(start = 8.dp, end = 8.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = AgoraTheme.colors.brandLight,
                            uncheckedColor = gray8,
                            checkmarkColor = white,
                        ),
                    )

                    Text(
                        text = "Select all",
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.P.workSans.medium,
                            AgoraTheme.colors.textDarkest,
                        ),
                    )
                    // The weighted spacer pushes the item count to the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Only exactly 1 uses the singular: 1 gives "1 Item", while 0 or 2 give "0
                    // Items" and "2 Items".
                    Text(
                        text = "$numberOfItems ${if (numberOfItems == 1) "Item" else "Items"}",
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.P.workSans.regular,
                            AgoraTheme.colors.text,
                        ),
                    )
                }
            } else {
                // Keeps a 20dp gap above the button when the select-all row is hidden.
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The button's enabled state comes only from isEnabled; onButtonClick fires on each
            // click the button allows.
            BlueShadowButton(
                text = "Renew",
                onClick = { onButtonClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                isEnabled = isEnabled,
                icon = painterResource(R.drawable.ic_arrow_right_white),
            )
        }
    }
}

/**
 * Themed entry point for the renewals summary. onBreakupToggled defaults to a no-op, so callers
 * that do not track breakup toggles can leave it out.
 */
@Composable
fun RenewalsSection(
    data: RenewalsSummaryData,
    onTenureDropdownClick: (RenewalsItemData) -> Unit,
    onVasClick: (VasWidgetData) -> Unit,
    onOffersClick: () -> Unit,
    onRemoveOfferClick: () -> Unit,
    onBottomSheetCtaClick: () -> Unit,
    onBreakupToggled: (itemId: String, removedOfferId: String?) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(type = type) {
        AgoraSurface(modifier = modifier) {
            // The arguments are positional. onOffersClick, onRemoveOfferClick and
            // onBottomSheetCtaClick are all () -> Unit, so reordering them here or in
            // RenewalsSectionColumnContent would compile and silently swap the actions. The
            // returned function is invoked at once with ().
            RenewalsSectionColumnContent(
                data,
                onOffersClick,
                onRemoveOfferClick,
                onBreakupToggled,
                onBottomSheetCtaClick,
                onTenureDropdownClick,
                onVasClick,
            )()
        }
    }
}

/**
 * Themed wrapper for a single renewal item. Unlike the two other wrappers, it calls
 * RenewalsItemContent directly rather than invoking a returned function.
 */
@Composable
fun RenewalsItem(
    itemData: RenewalsItemData,
    onTenureDropdownClick: (RenewalsItemData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(type = type) {
        AgoraSurface(modifier = modifier) {
            RenewalsItemContent(itemData, onTenureDropdownClick)
        }
    }
}

/** One product of the renewal: its name, the tenure picker (which reports the item) and its monthly rent. */
@Composable
private fun RenewalsItemContent(itemData: RenewalsItemData, onTenureDropdownClick: (RenewalsItemData) -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = itemData.productName,
            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, AgoraTheme.colors.textDarkest)
        )
        Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the picker take whatever width the price text leaves. The lambda
            // binds itemData, so the picker's plain onClick still reports which item was tapped.
            RenewalTenureDropdown(itemData, Modifier.weight(1f)) { onTenureDropdownClick(itemData) }
            Text(
                text = itemData.sellingPrice.displayText,
                modifier = Modifier.padding(start = 12.dp),
                style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.semiBold, AgoraTheme.colors.textDarkest)
            )
        }
    }
}

/**
 * A rounded, bordered card inside an ExposedDropdownMenuBox. The box only flips a local expanded
 * flag; the caller's onClick is handed to RenewalTenureDropdownContent.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun RenewalTenureDropdown(
    itemData: RenewalsItemData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The flag is remembered per dropdown instance. It survives recomposition but resets to false
    // when the dropdown leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(
        24.dp,
    )
    // onExpandedChange ignores the value it is given and negates the current flag, so each press
    // toggles it.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = modifier,
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = shape,
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, minty7),
        ) {
            // RenewalTenureDropdownContent returns a function that is invoked immediately inside
            // the card.
            RenewalTenureDropdownContent(onClick, itemData)()
        }
    }
}

/**
 * One ordered renewal item: an optional thumbnail, its name, its renewal tenure, and a divider
 * beneath it.
 */
@Composable
fun RenewalStatusOrderItem(
    data: RenewalOrderItemDto,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The thumbnail card, including its end padding, is emitted only for a non-null,
            // non-empty imageUrlSnapshot, so the text column then starts at the left edge.
            if (!data.imageUrlSnapshot.isNullOrEmpty()) {
                Card(
                    modifier = Modifier.padding(end = 12.dp),
                    shape = RoundedCornerShape(
                        4.dp,
                    ),
                ) {
                    // Coil loads the URL with a 250 ms crossfade and shows the placeholder
                    // drawable until the image arrives.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(data.imageUrlSnapshot)
                            .crossfade(250)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(56.dp)
                            .background(white),
                        placeholder = painterResource(id = R.drawable.placeholder),
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only an empty name is skipped; a missing name shows as blank text
                if (data.name?.isEmpty() != true) {
                    Text(
                        text = data.name ?: "",
                        modifier = Modifier.padding(bottom = 12.dp),
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.semiBold,
                            AgoraTheme.colors.textDarker,
                        ),
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Copying into a local val lets Kotlin smart-cast the tenure to non-null for
                    // the comparison and the string below.
                    val tenure = data.tenure
                    if (tenure != null) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = "Renewal Tenure",
                                modifier = Modifier.padding(bottom = 4.dp),
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.Tiny.workSans.regular,
                                    AgoraTheme.colors.textDarkest,
                                ),
                            )
                            // Only values above 1 use the plural, so 3 gives "3 Months", 1 gives
                            // "1 Month", and 0 gives "0 Month".
                            Text(
                                text = "$tenure ${if (tenure > 1) "Months" else "Month"}",
                                style = TextStyleUtil.setColor(
                                    AgoraTextStyle.Small.workSans.semiBold,
                                    AgoraTheme.colors.textDarkest,
                                ),
                            )
                        }
                    }
                }
            }
        }
        // The full-width 1dp gray3 line closes each item, so stacked items are separated without
        // extra spacing by the caller.
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = gray3,
            thickness = 1.dp,
        )
    }
}
