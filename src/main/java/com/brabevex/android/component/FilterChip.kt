/*
 * Draws selectable chips for filters, configuration and tenure choices as Material Cards holding
 * an optional check icon, an optional colour swatch and a label. No chip keeps its own selection:
 * the caller passes selected, and a tap calls onClick with that same value and the label, so the
 * caller must flip its state and pass the new value back before the chip changes. Most variants
 * run inside AgoraTheme for the given themeType, with null falling back to GENERIC. The Plp
 * variants fade their background once a tempColorDisabled flag turns true; PlpFilterChip sets that
 * flag from its own staggered timer, while V2 and V3 read a flag the caller owns.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.brabevex.android.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.unlmtdGreen2
import com.brabevex.android.common.ui.theme.unlmtdPurple4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.background
import com.brabevex.android.util.backgroundLight
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.awaitCancellation
import timber.log.Timber

/**
 * When selected, the chip shows primaryContainer, a black check and no border. When unselected, it
 * shows the theme's backgroundLight with a 1dp gray6 border. The label stays gray1 in both states.
 * onClick gets the selected value at tap time, not its inverse: tapping an unselected chip reports
 * false, and the caller decides what that means.
 */
@Composable
fun FilterChip(
    label: String,
    selected: Boolean,
    onClick: (isSelected: Boolean, label: String) -> Unit,
    modifier: Modifier = Modifier,
    typeColor: Color? = null,
    themeType: ThemeType? = ThemeType.GENERIC,
) {
    // A null themeType falls back to GENERIC both here and in the backgroundLight lookup below, so
    // the theme block and the unselected background always use the same theme.
    AgoraTheme(themeType ?: ThemeType.GENERIC) {

        // When selected, the border shrinks to 0dp and turns transparent, so the filled background
        // alone marks the selection.
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                if (selected) 0.dp else 1.dp,
                if (selected) Color.Transparent else gray6
            ),
            backgroundColor = if (selected) AgoraTheme.colors.primaryContainer else (themeType ?: ThemeType.GENERIC).backgroundLight,
            onClick = {
                onClick(selected, label)
            },
        ) {
            // The Row sets the chip's inner spacing and keeps icon, swatch and label in that
            // order, centred vertically.
            Row(
                modifier = Modifier

                    .padding(
                        horizontal = 16.dp,
                        vertical = 10.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {

                // The check takes space only while selected, so the chip's width changes with
                // selection; nothing in this variant animates that change.
                if (selected) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The 4dp end padding comes after size, so it is carved out of the 18dp
                        // slot rather than added to it. This leaves a small gap before the swatch
                        // or label without widening the chip further.
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = "check",
                            tint = black,
                            modifier = Modifier
                                .size(18.dp)
                                .padding(
                                    end = 4.dp
                                )
                        )
                    }
                }
                // The swatch is a 30dp box with 5dp padding on every side, and the background is
                // applied after the padding, so the coloured area is 20dp square. A 16dp corner
                // radius is more than half of 20dp, so it draws as a circle. A null typeColor
                // draws no swatch and leaves no space.
                typeColor?.let {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .padding(
                                horizontal = 5.dp,
                                vertical = 5.dp
                            )
                            .background(it, RoundedCornerShape(16.dp))
                    )
                }
                Text(
                    text = label,
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.regular,
                        gray1
                    )
                )
            }
        }

    }
}

/**
 * Works like FilterChip, but its background fades from primaryContainer to a final colour after a
 * delay that grows with index. Chips laid out in a row therefore change one after another. Size
 * changes are animated, and the label turns black when selected.
 */
@Composable
fun PlpFilterChip(
    index: Int = 0,
    label: String,
    selected: Boolean,
    onClick: (isSelected: Boolean, label: String) -> Unit,
    modifier: Modifier = Modifier,
    typeColor: Color? = null,
    themeType: ThemeType? = ThemeType.GENERIC,
) {

    // Switch the background colour after a delay staggered by the chip's index
    val tempColorDisabled = remember { mutableStateOf(false) }
    // The constant key means the effect starts once when the chip enters composition and is never
    // restarted, even if index later changes. A new index alone therefore never reschedules the
    // colour change.
    LaunchedEffect(key1 = 1) {
        // A java.util.Timer runs its task on its own background thread, so the flag below is
        // written off the main thread. Compose snapshot state picks up that write on the next
        // frame.
        val timer = Timer()
        try {
            // The delay is (index + 1) * 150 ms. Index 0 switches at 150 ms and index 3 at 600 ms.
            // Timer rejects a negative delay, so an index below -1 throws here.
            timer.schedule((index  + 1) * 150L) {
                // Once true, the flag is never set back to false for as long as this chip stays in
                // composition.
                tempColorDisabled.value = true
                // Cancelling inside the task ends the timer thread as soon as its single job is
                // done.
                timer.cancel()
            }
            // Suspends until the chip leaves composition. Without this, the finally block would
            // run at once and cancel the timer before the task fired.
            awaitCancellation()
        } finally {
            // If the chip leaves before the delay ends, this cancel stops the pending task, so the
            // flag is never written after removal.
            timer.cancel()
        }
    }
    AgoraTheme(themeType ?: ThemeType.GENERIC) {
        // Before the flag flips, both states share primaryContainer. After it flips, selected
        // moves to primary and unselected to White. Each change of target, whether from the flag
        // or from selection, fades over 500 ms. The first target is used as the start value, so
        // nothing animates on the first frame.
        val animatedColor = animateColorAsState(
            targetValue = if (selected) {
                if (tempColorDisabled.value) {
                    AgoraTheme.colors.primary
                } else {
                    AgoraTheme.colors.primaryContainer
                }
            } else {
                if (tempColorDisabled.value) {
                    White
                } else {
                    AgoraTheme.colors.primaryContainer
                }
            },
            animationSpec = tween(durationMillis = 500)
        )
        // animateContentSize smooths the width change when the check icon appears or disappears on
        // selection.
        Card(
            modifier = modifier.animateContentSize(),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                if (selected) 0.dp else 1.dp,
                if (selected) Color.Transparent else gray6
            ),
            backgroundColor = animatedColor.value,
            onClick = {
                onClick(selected, label)
            },
        ) {
            // The Row is painted with the same animated colour as the Card. Because the background
            // comes before the padding, the padded margin is filled too, and the content area
            // never shows a different shade.
            Row(
                modifier = Modifier
                    .background(animatedColor.value)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 10.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {

                if (selected) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = "check",
                            tint = black,
                            modifier = Modifier
                                .size(18.dp)
                                .padding(
                                    end = 4.dp
                                )
                        )
                    }
                }
                typeColor?.let {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .padding(
                                horizontal = 5.dp,
                                vertical = 5.dp,
                            )
                            .background(it, RoundedCornerShape(16.dp))
                    )
                }
                // Selected labels switch from gray1 to black to contrast with the primary fill
                // that appears after the flag flips.
                Text(
                    text = label,
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.regular,
                        if (selected) {
                            black
                        } else {
                            gray1
                        }
                    )
                )
            }
        }
    }
}

/**
 * Same layout and animation as PlpFilterChip, but tempColorDisabled is owned by the caller. One
 * MutableState passed to several chips flips them all at the moment the caller chooses. Reading
 * .value during composition makes the chip recompose when the caller changes it.
 */
@Composable
fun PlpFilterChipV2(
    tempColorDisabled: MutableState<Boolean>,
    index: Int = 0,
    label: String,
    selected: Boolean,
    onClick: (isSelected: Boolean, label: String) -> Unit,
    modifier: Modifier = Modifier,
    typeColor: Color? = null,
    themeType: ThemeType? = ThemeType.GENERIC,
) {
    AgoraTheme(themeType ?: ThemeType.GENERIC) {
        // Before the flag flips, a selected chip uses primaryContainerLight, which sets it apart
        // from unselected chips on primaryContainer. After the flip, they become primary and
        // White, fading over 500 ms.
        val animatedColor = animateColorAsState(
            targetValue = if (selected) {
                if (tempColorDisabled.value) {
                    AgoraTheme.colors.primary
                } else {
                    AgoraTheme.colors.primaryContainerLight
                }
            } else {
                if (tempColorDisabled.value) {
                    White
                } else {
                    AgoraTheme.colors.primaryContainer
                }
            },
            animationSpec = tween(durationMillis = 500)
        )
        Card(
            modifier = modifier.animateContentSize(),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                if (selected) 0.dp else 1.dp,
                if (selected) Color.Transparent else gray6
            ),
            backgroundColor = animatedColor.value,
            onClick = {
                onClick(selected, label)
            },
        ) {
            Row(
                modifier = Modifier
                    .background(animatedColor.value)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 10.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {

                if (selected) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The check is tinted primary, matching the selected label below; the
                        // other Plp variant uses black.
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = "check",
                            tint = AgoraTheme.colors.primary,
                            modifier = Modifier
                                .size(18.dp)
                                .padding(
                                    end = 4.dp
                                )
                        )
                    }
                }
                typeColor?.let {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .padding(
                                horizontal = 5.dp,
                                vertical = 5.dp,
                            )
                            .background(it, RoundedCornerShape(16.dp))
                    )
                }
                // The label is primary when selected and the theme's text colour otherwise, both
                // read from the theme opened for themeType.
                Text(
                    text = label,
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.regular,
                        if (selected) {
                            AgoraTheme.colors.primary
                        } else {
                            AgoraTheme.colors.text
                        }
                    )
                )
            }
        }
    }
}

/**
 * Takes no theme: every colour comes from the caller, and the shared tempColorDisabled flag
 * decides whether the real backgrounds show yet. Before the flip, both states are white. After it,
 * each takes its selected or unselected background, fading over 500 ms.
 */
@Composable
fun PlpFilterChipV3(
    tempColorDisabled: MutableState<Boolean>,
    index: Int = 0,
    label: String,
    selected: Boolean,
    selectedIconColor: Color,
    selectedTextColor: Color,
    selectedBackgroundColor: Color,
    unSelectedTextColor: Color,
    unSelectedBackgroundColor: Color,
    onClick: (isSelected: Boolean, label: String) -> Unit,
    modifier: Modifier = Modifier,
    typeColor: Color? = null,
) {
    // Since both branches are white while the flag is false, selecting a chip before the flip
    // changes only the icon and label colour, not the background.
    val animatedColor = animateColorAsState(
        targetValue = if (selected) {
            if (tempColorDisabled.value) {
                selectedBackgroundColor
            } else {
                white
            }
        } else {
            if (tempColorDisabled.value) {
                unSelectedBackgroundColor
            } else {
                white
            }
        },
        animationSpec = tween(durationMillis = 500)
    )

    // This variant has no border and zero elevation, so the background colour is the only visible
    // edge of the chip.
    Card(
        modifier = modifier.animateContentSize(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = animatedColor.value,
        elevation = 0.dp,
        onClick = {
            onClick(selected, label)
        },
    ) {
        Row(
            modifier = Modifier
                .background(animatedColor.value)
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            if (selected) {
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "check",
                        tint = selectedIconColor,
                        modifier = Modifier
                            .size(18.dp)
                            .padding(
                                end = 4.dp
                            )
                    )
                }
            }
            typeColor?.let {
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .padding(
                            horizontal = 5.dp,
                            vertical = 5.dp,
                        )
                        .background(it, RoundedCornerShape(16.dp))
                )
            }
            Text(
                text = label,
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.Small.workSans.regular,
                    if (selected) {
                        selectedTextColor
                    } else {
                        unSelectedTextColor
                    }
                )
            )
        }
    }
}

/**
 * Selected shows a fixed minty2 background and zero elevation. Unselected shows the theme's
 * background with 1dp elevation and a 1dp gray6 border, so unselected chips look raised. The label
 * is black when selected and gray8 otherwise.
 */
@Composable
fun ConfigChip(
    label: String,
    selected: Boolean,
    onClick: (isSelected: Boolean, label: String) -> Unit,
    modifier: Modifier = Modifier,
    typeColor: Color? = null,
    themeType: ThemeType? = ThemeType.GENERIC,
) {
    AgoraTheme(themeType ?: ThemeType.GENERIC) {

        // As in FilterChip, the null fallback is applied both to the theme block and to the
        // background lookup, keeping the two consistent.
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                if (selected) 0.dp else 1.dp,
                if (selected) Color.Transparent else gray6
            ),
            backgroundColor = if (selected) minty2 else (themeType ?: ThemeType.GENERIC).background,
            elevation = if (selected) 0.dp else 1.dp,
            onClick = {
                onClick(selected, label)
            },
        ) {
            // Padding is uneven (4dp start, 8dp end, 6dp top and bottom) and items align to the
            // top, not the centre.
            Row(
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                        top = 6.dp,
                        end = 8.dp,
                        bottom = 6.dp,
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {

                if (selected) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = "check",
                            tint = black,
                            modifier = Modifier
                                .size(18.dp)
                                .padding(
                                    end = 4.dp
                                )
                        )
                    }
                }
                typeColor?.let {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .padding(
                                horizontal = 5.dp,
                                vertical = 5.dp,
                            )
                            .background(it, RoundedCornerShape(16.dp))
                    )
                }
                Text(
                    text = label,
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.regular,
                        if (selected) {
                            black
                        } else {
                            gray8
                        }
                    )
                )
            }
        }

    }

}

/**
 * This chip has no check icon or swatch; selection shows only through the background. The label
 * colour is gray8 in both states.
 */
@Composable
fun TenureChip(
    label: String,
    selected: Boolean,
    onClick: (isSelected: Boolean, label: String) -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType? = ThemeType.GENERIC,
) {
    AgoraTheme(themeType ?: ThemeType.GENERIC) {
        // Uses tighter 4dp corners. Unselected chips read backgroundDark from the theme set for
        // themeType, while selected chips use the fixed minty2 whatever the theme.
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(4.dp),
            backgroundColor = if (selected) minty2 else AgoraTheme.colors.backgroundDark,
            onClick = {
                onClick(selected, label)
            },
        ) {
            // Padding is 8dp by 4dp, about half that of the filter chips, for a more compact chip.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = "$label",
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.regular,
                        if (selected) gray8 else gray8
                    )
                )
            }
        }

    }
}

/**
 * Takes no themeType, and its fill comes from the fixed unlmtdGreen2 when selected or
 * unlmtdPurple4 otherwise. No border is passed, so the two fills alone carry the selection.
 */
@Composable
fun FilterChipUnlmtd(
    label: String,
    selected: Boolean,
    onClick: (isSelected: Boolean, label: String) -> Unit,
    modifier: Modifier = Modifier,
    typeColor: Color? = null,
) {
    // AgoraTheme is called with its default argument; nothing inside reads theme colours, so the
    // choice of theme does not change the chip's look.
    AgoraTheme {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            backgroundColor = if (selected) unlmtdGreen2 else unlmtdPurple4,
            onClick = {
                onClick(selected, label)
            },
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp, vertical = 10.dp
                    ), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The check and the label are white in both states, set against the green or
                // purple fill.
                if (selected) {
                    Box(contentAlignment = Alignment.TopStart) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = "check",
                            tint = white,
                            modifier = Modifier
                                .size(18.dp)
                                .padding(
                                    end = 4.dp
                                )
                        )
                    }
                }
                typeColor?.let {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .padding(
                                horizontal = 5.dp,
                                vertical = 5.dp
                            )
                            .background(it, RoundedCornerShape(16.dp))
                    )
                }
                Text(
                    text = label,
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.Small.workSans.regular,
                        white
                    )
                )
            }
        }
    }
}

/**
 * Renders an unselected FilterChip in the default theme. In a preview the selected value is fixed,
 * so tapping only logs false and never toggles the chip.
 */
@Preview
@Composable
fun FilterChipPreview() {
    FilterChip(
        label = "Dining",
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        selected = false,
    )
}

/**
 * Renders the selected FilterChip in the default theme, showing the check icon and the
 * primaryContainer fill with no border.
 */
@Preview
@Composable
fun FilterChipPreview2() {
    FilterChip(
        label = "Dining",
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        selected = true,
    )
}

/**
 * Renders the selected FilterChip under ThemeType.RENT, showing how the selected fill follows the
 * theme.
 */
@Preview
@Composable
fun FilterChipPreview3() {
    FilterChip(
        label = "Dining",
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        themeType = ThemeType.RENT,
        selected = true,
    )
}

/**
 * Renders a selected FilterChip with a minty7 swatch, showing check, swatch and label side by
 * side.
 */
@Preview
@Composable
fun FilterChipPreview4() {
    FilterChip(
        label = "Dining",
        typeColor = minty7,
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        selected = true,
    )
}


/**
 * Renders a selected PlpFilterChip under RENT with index 0, so it switches from primaryContainer
 * to primary after 150 ms in an interactive preview.
 */
@Preview
@Composable
fun PlpFilterChipPreview3() {
    PlpFilterChip(
        label = "Dining",
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        themeType = ThemeType.RENT,
        selected = true,
    )
}

/**
 * Renders an unselected PlpFilterChip with a swatch. Its background fades to White after the 150
 * ms delay, and the label stays gray1.
 */
@Preview
@Composable
fun PlpFilterChipPreview4() {
    PlpFilterChip(
        label = "Dining",
        typeColor = minty7,
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        selected = false,
    )
}


/**
 * Renders an unselected TenureChip, which uses the default theme's backgroundDark.
 */
@Preview
@Composable
fun TenureChipPreview() {
    TenureChip(
        label = "3 months",
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        selected = false,
    )
}

/**
 * Renders a selected TenureChip, which uses minty2 with no check icon.
 */
@Preview
@Composable
fun TenureChipPreview2() {
    TenureChip(
        label = "3 months",
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        selected = true,
    )
}

/**
 * Renders a selected TenureChip under RENT. The selected fill is fixed at minty2, so it matches
 * the default-theme preview.
 */
@Preview
@Composable
fun TenureChipPreview3() {
    TenureChip(
        label = "3 months",
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        themeType = ThemeType.RENT,
        selected = true,
    )
}

/**
 * Renders an unselected FilterChipUnlmtd on its purple fill.
 */
@Preview()
@Composable
fun FilterChipUnlmtdPreview() {
    FilterChipUnlmtd(
        label = "Dining",
        onClick = { isSelected: Boolean, label: String ->
            Timber.v("label $label -> isSelected $isSelected")
        },
        selected = false,
    )
}


/**
 * Shows a selected and an unselected ConfigChip side by side under BUY_NEW, so their elevation,
 * border and background can be compared directly.
 */
@Preview
@Composable
fun ConfigChipPreview() {
    Row(
        modifier = Modifier.padding(
            all = 24.dp
        ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start

    ) {
        ConfigChip(
            label = "Teak",
            themeType = ThemeType.BUY_NEW,
            onClick = { isSelected: Boolean, label: String ->
                Timber.v("label $label -> isSelected $isSelected")
            },
            selected = true
        )
        // The 8dp spacer keeps the unselected chip's border and shadow from touching the selected
        // chip.
        Spacer(modifier = Modifier.width(8.dp))
        ConfigChip(
            label = "Teak",
            themeType = ThemeType.BUY_NEW,
            onClick = { isSelected: Boolean, label: String ->
                Timber.v("label $label -> isSelected $isSelected")
            },
            selected = false
        )
    }

}
