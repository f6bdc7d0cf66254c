/*
 * Renders a full-screen scratch-card upsell with a back arrow, a welcome heading, a scratch card
 * showing the code and percentage offer, a hint that fades out once the card is scratched, and a
 * bottom button. The isScratched parameter seeds a local flag and is also passed directly to the
 * card as isRevealed. The card's onReveal callback sets the local flag, which hides the hint, and
 * then reports upward through onScratched. All clicks go to caller lambdas, and the screen itself
 * navigates nowhere.
 */
package com.brabevex.android.cart.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.android.R
import com.brabevex.android.cart.components.UpsellScratchView
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.Gray7
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Minty1
import com.brabevex.android.common.ui.theme.Minty3
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.util.AgoraTheme

/**
 * The only local state is the scratch flag. offer is a bare number string that gets the percent
 * label added below, so callers pass "5" rather than "5%".
 */
@Composable
fun UpsellScratchCardScreen(
    code: String,
    offer: String,
    modifier: Modifier = Modifier,
    expiryText: String? = null,
    themeType: ThemeType = ThemeType.GENERIC,
    isScratched: Boolean = false,
    onCtaClick: () -> Unit,
    onScratched: () -> Unit,
    onCodeCtaClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Tracks scratching locally so the hint below the card can be hidden right away
    var isScratchedInternal by remember { mutableStateOf(isScratched) }

    // themeType is applied here, so the content takes its colors even when the caller already
    // wraps it in a theme, as the preview does.
    AgoraTheme(themeType = themeType) {
        // FillBounds stretches the striped drawable to the surface size on both axes, so it scales
        // unevenly instead of cropping when the aspect ratio differs.
        AgoraSurface(
            modifier = Modifier.paint(
                painter = painterResource(R.drawable.bg_white_minty_stripes),
                contentScale = ContentScale.FillBounds
            )
        ) {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // align(Alignment.Start) overrides the column's center alignment for this one
                // child, which keeps the arrow at the left edge.
                val iconModifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp, bottom = 0.dp)
                    .align(Alignment.Start)
                // Because clickable comes after the paddings in the chain, the touch area is only
                // the icon itself and not the 24dp or 16dp padding around it.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "back",
                    modifier = iconModifier.clickable { onBackClick() },
                    tint = Gray6
                )
                // Modifier order sets the layout: the outer 8dp paddings lie outside the Minty1
                // background, while the last 24dp top padding is drawn inside it, which gives a
                // tinted band above the text.
                Text(
                    text = "Welcome to\nHomenest family",
                    style = TextStyleUtil.setTextAlignment(
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.H7.recline.medium,
                            color = Gray8
                        ),
                        align = TextAlign.Center
                    ),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .padding(top = 8.dp)
                        .background(Minty1)
                        .padding(top = 24.dp)
                )
                // The bottom 8dp padding comes before the background, so it stays outside the tint
                // and separates this band from the card.
                Text(
                    text = "We have a surprise for you",
                    style = TextStyleUtil.setTextAlignment(
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.H11.workSans.regular,
                            color = Gray7
                        ),
                        align = TextAlign.Center
                    ),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .padding(bottom = 8.dp)
                        .background(Minty1)
                )
                // For offer "5" this gives "5% off".
                val offerText = offer + "% off"
                // isRevealed comes from the parameter, not from the local flag. onReveal sets the
                // local flag first, so the hint starts fading in the same recomposition, and then
                // it notifies the caller.
                UpsellScratchView(
                    modifier = Modifier.padding(top = 8.dp),
                    code = code,
                    offer = offerText,
                    expiryText = expiryText,
                    isRevealed = isScratched,
                    onCodeCtaClick = onCodeCtaClick,
                    onReveal = {
                        isScratchedInternal = true
                        onScratched()
                    }
                )

                // The hint shows only while the local flag is false. Nothing in this screen sets
                // the flag back to false, so once onReveal fires the hint stays hidden.
                AnimatedVisibility(
                    visible = !isScratchedInternal,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Text(
                        text = "Scratch the card to reveal offer",
                        style = TextStyleUtil.setTextAlignment(
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.H11.workSans.semiBold,
                                color = Minty3
                            ).copy(
                                lineHeight = 20.sp
                            ),
                            align = TextAlign.Center
                        ),
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .padding(bottom = 8.dp)
                    )
                }
            }

            // The caller's modifier is applied here as well. fillMaxSize together with BottomStart
            // alignment places the button at the bottom of the surface.
            Box(modifier = modifier.fillMaxSize()) {
                // The button is always enabled, so the user can leave before scratching.
                BlueShadowButton(
                    text = "BACK TO HOME",
                    onClick = { onCtaClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp, vertical = 24.dp)
                        .align(Alignment.BottomStart),
                    elevation = 0.dp,
                    isEnabled = true
                )
            }
        }
    }
}

/**
 * The preview uses an unscratched card, so the hint is visible.
 */
@Preview(showBackground = true)
@Composable
private fun UpsellPrev1() {
    AgoraTheme {
        UpsellScratchCardScreen(
            code = "FLAT5FF",
            offer = "5",
            expiryText = "The card expires on 24th Jan, 2024\nT&C apply",
            themeType = ThemeType.GENERIC,
            isScratched = false,
            onCtaClick = {},
            onScratched = {},
            onCodeCtaClick = {},
            onBackClick = {}
        )
    }
}
