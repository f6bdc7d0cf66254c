/*
 * Renders a reschedule date picker with a heading, a horizontally scrolling row of date cards
 * built from a list of SlotDto, and a proceed button. Selection state lives with the caller: it
 * passes selectedDateIndex in and receives taps through onSelectedIndexChange, while the screen
 * only highlights the matching card and resolves the slot when Proceed is pressed. Two button
 * composables share one layout, a filled one and an outlined one. Each swaps a spinner and its
 * label with fades while loading, and ignores clicks while loading. A preview renders the screen
 * with an empty slot list.
 */
package com.brabevex.zenith.subscription.reschedule

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.TextStyleUtil.setTextAlignment
import com.brabevex.android.common.ui.theme.unlmtdPrimaryPurple
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.zenith.network.subscription.SlotDto
import com.brabevex.zenith.R
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.unlmtdLightText
import com.brabevex.zenith.ui.unlmtdPurple11

/**
 * Holds no selection state of its own, so a tap only changes the highlight after the caller feeds
 * the new index back in; an index outside the list, such as 0 with an empty list, highlights no
 * card and makes Proceed do nothing.
 */
@Composable
fun SlotsScreen(
    modifier: Modifier = Modifier,
    slots: List<SlotDto>,
    onSlotSelect: (SlotDto) -> Unit,
    selectedDateIndex: Int,
    onSelectedIndexChange: (Int) -> Unit,
) {

    // Keyed on Unit, so the opened event fires once when the screen enters composition and not
    // again on recompositions caused by selection changes.
    LaunchedEffect(key1 = Unit, block = {
        EventHelper.activitySlotPageOpened()
    })

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = unlmtdPurple11),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = "Reschedule",
            style = ZenithTextStyle.H11.montserrat.semiBold.setColor(color = white)
        )

        Text(
            modifier = Modifier.padding(top = 12.dp, start = 24.dp, end = 24.dp),
            text = "Select your preferred date",
            style = ZenithTextStyle.P.montserrat.regular.setColor(color = unlmtdLightText)
        )

        // weight(1F) gives the row all vertical space left over by the two texts and the button,
        // and each card fills that height because it uses fillMaxHeight.
        LazyRow(
            modifier = Modifier
                .padding(top = 8.dp, start = 0.dp)
                .weight(1F)
                .align(Alignment.Start),
            reverseLayout = false,
        ) {
            // Selection is matched by position, not by slot identity, so if the caller swaps or
            // reorders the list but keeps the index, the highlight and the submitted slot move to
            // whatever now sits at that position.
            itemsIndexed(
                items = slots,
            ) { index, date ->
                val selected = index == selectedDateIndex
                // Every card is 112dp wide with the same purple border; only the background
                // differs, purple at 10% alpha when selected and black otherwise. A click reports
                // just the index, and the slot itself is looked up at Proceed.
                Column(
                    modifier = Modifier
                        .width(112.dp)
                        .fillMaxHeight()
                        .background(
                            color = if (selected) unlmtdPrimaryPurple.copy(alpha = 0.1f) else Color.Black,
                        ).border(
                            width = 1.dp,
                            color = unlmtdPrimaryPurple,
                            shape = RoundedCornerShape(2.dp)
                        )
                        .clickable { onSelectedIndexChange(index) },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A slot with no day or date still shows as a blank card and can be selected
                    // and submitted.
                    Text(
                        text = date.day ?: "",
                        style = ZenithTextStyle.P.montserrat.regular.setColor(color = white),
                    )

                    Text(
                        text = date.date ?: "",
                        style = ZenithTextStyle.P.montserrat.regular.setColor(color = unlmtdLightText),
                    )
                    // The checkmark fades in on the card whose index equals selectedDateIndex and
                    // fades out of the card that loses selection, so at most one card shows it.
                    AnimatedVisibility(
                        visible = selected,
                        enter = fadeIn(),
                        exit = fadeOut() ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_round_checkmark_24),
                            contentDescription = null,
                            tint = white,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }
                }
            }
        }


        // isLoading is fixed at false here, so the button always shows its label and accepts every
        // tap.
        ZenithBasicSquareButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 8.dp),
            text = "Proceed".uppercase(),
            isLoading = false
        ) {
            // getOrNull guards a stale or out-of-range index: with three slots, an index of 1
            // passes the second slot, while 3 or -1 yields null and onSlotSelect is not called.
            slots.getOrNull(selectedDateIndex)?.let {
                onSlotSelect(it)
            }
        }
    }
}


/**
 * A filled 48dp-high button. isEnabled changes only the colours (background alpha 0.5, text alpha
 * 0.8), and clicks are gated by isLoading alone, so a disabled-looking button still runs onClick
 * when not loading.
 */
@Composable
fun ZenithBasicSquareButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                color = if (isEnabled) unlmtdPrimaryPurple else unlmtdPrimaryPurple.copy(
                    alpha = 0.5F
                ), shape = RoundedCornerShape(2.dp)
            )
            .clickable { if (!isLoading) onClick() }
    ) {
        // The spinner and the label sit in two AnimatedVisibility blocks with opposite visible
        // flags, so when isLoading flips, one fades out while the other fades in, briefly
        // overlapping in the Box.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.Center)
                    .size(24.dp),
                color = white,
                strokeWidth = 2.dp
            )
        }

        AnimatedVisibility(
            modifier = Modifier
                .fillMaxWidth()
                .padding()
                .fillMaxHeight(),
            visible = !isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            )
            {
                // The label is forced to one line and ellipsized inside 16dp side padding;
                // uppercasing again is harmless when the caller, as SlotsScreen does, already
                // passed uppercase text.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = text.uppercase(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ZenithTextStyle.P.montserrat.semiBold
                        .setColor(
                            color = white.copy(
                                alpha = if (isEnabled) 1.0F else {
                                    0.8F
                                }
                            )
                        )
                        .setTextAlignment(textAlign = TextAlign.Center)
                )
            }
        }
    }
}

/**
 * Outlined counterpart of ZenithBasicSquareButton, with a transparent background and a 1dp purple
 * border. Here isEnabled changes only the text alpha, leaving the border and background the same,
 * and clicks are again gated only by isLoading.
 */
@Composable
fun ZenithBasicSquareOutlineButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Used only for the background; the border builds its own RoundedCornerShape with the same 2dp
    // radius, so both must be changed together to keep the corners matching.
    val tonalShape = RoundedCornerShape(2.dp)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                color = Color.Transparent, shape =tonalShape
            )
            .border(
                width = 1.dp,
                color = unlmtdPrimaryPurple,
                shape = RoundedCornerShape(2.dp)
            )
            .clickable {
                if (!isLoading) {
                    onClick()
                }
            }
    ) {
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The spinner is white on a transparent background, so it shows only against whatever
            // dark surface lies behind the button.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.Center)
                    .size(24.dp),
                color = white,
                strokeWidth = 2.dp
            )
        }

        AnimatedVisibility(
            modifier = Modifier
                .fillMaxWidth()
                .padding()
                .fillMaxHeight(),
            visible = !isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            )
            {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = text.uppercase(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ZenithTextStyle.P.montserrat.semiBold
                        .setColor(color = white.copy(alpha = if (isEnabled) 1.0F else 0.8F))
                        .setTextAlignment(textAlign = TextAlign.Center)
                )
            }
        }
    }
}

@Preview
@Composable
private fun SlotsScreenPrev() {
    ZenithTheme {
        // With an empty list and index 0, no cards render and Proceed does nothing, because
        // getOrNull returns null.
        SlotsScreen(modifier = Modifier, slots = listOf(), onSlotSelect = {}, selectedDateIndex = 0, onSelectedIndexChange = {})
    }
}
