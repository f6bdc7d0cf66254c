/*
 * Draws a full-width rounded bar with a "NEXT" label and, optionally, a left segment that expands
 * in to show "<text> Selected". Both the bar and the segment fade to 40% alpha when disabled, and
 * taps then never reach the caller's callback.
 */
package com.brabevex.zenith.subscription.main.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.buttonColor
import com.brabevex.zenith.ui.unlmtdVasCta
import com.brabevex.zenith.ui.white

@Composable
fun DiySelectionButton(
    isEnabled: Boolean = true,
    showSelectedProductsCount: Boolean,
    selectedProductsText: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only this outer Box takes the caller's modifier, so size and padding set by the caller wrap
    // the whole bar; the inner Row starts from a fresh Modifier.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .background(
                    if (isEnabled) unlmtdVasCta else unlmtdVasCta.copy(alpha = 0.4f),
                    RoundedCornerShape(5.dp)
                )
                .fillMaxWidth()
                .clickable {
                    // The clickable modifier stays attached even when disabled, so taps still
                    // register, and this early return is what keeps onClick from running.
                    if (!isEnabled) return@clickable
                    onClick()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1F) makes this segment take all width left over after the NEXT label. The
            // segment expands in horizontally but has no exit animation, so hiding it removes it
            // at once. While it is hidden, Arrangement.Center keeps NEXT centred.
            AnimatedVisibility(
                visible = showSelectedProductsCount,
                modifier = Modifier.weight(1F),
                enter = expandHorizontally(),
                exit = ExitTransition.None
            ) {
                // With null text the segment is still visible but blank, so it occupies the
                // weighted width and leaves NEXT on the right; text "3" shows "3 Selected".
                selectedProductsText?.let {
                    // Only the start corners are rounded, so this darker fill sits flush against
                    // the NEXT area of the bar.
                    Text(
                        text = "$selectedProductsText Selected",
                        modifier = Modifier
                            .background(
                                color = if (isEnabled) buttonColor else buttonColor.copy(alpha = 0.4f),
                                shape = RoundedCornerShape(
                                    topStart = 5.dp,
                                    bottomStart = 5.dp
                                )
                            )
                            .padding(
                                horizontal = 10.dp,
                                vertical = 14.dp
                            ),
                        textAlign = TextAlign.Center,
                        style = ZenithTextStyle.P.montserrat.semiBold.setColor(white)
                    )
                }
            }
            // NEXT keeps its natural padded width and is never weighted.
            Text(
                text = "NEXT",
                modifier = Modifier
                    .padding(
                        horizontal = 28.dp,
                        vertical = 14.dp
                    ),
                textAlign = TextAlign.Center,
                style = ZenithTextStyle.P.montserrat.semiBold.setColor(white)
            )
        }
    }
}
