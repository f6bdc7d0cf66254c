package com.brabevex.android.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterEnd
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterStart
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow.Companion.Ellipsis
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.Black
import com.brabevex.android.common.ui.theme.BrownishGray
import com.brabevex.android.common.ui.theme.Gray1
import com.brabevex.android.common.ui.theme.Gray4
import com.brabevex.android.common.ui.theme.Maroon
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.UnlmtdBlue2
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.component.AgoraIcon
import com.brabevex.android.component.AgoraText
import com.brabevex.android.component.AgoraTextButton
import com.brabevex.android.util.AgoraTheme

/**
 * Top bar for the screens
 *
 * Displays the location and a "up" icon and cart count
 *
 * @param clickListener the listener for handling the back, location and cart click events
 * @param location the user's location, default is empty
 * @param cartCount the number of items currently present in the cart, default is 0
 * @param screenName current screen name, default is null
 * @param type theme with branding
 */
@Composable
fun TopBar(
    clickListener: TopBarClickListener,
    modifier: Modifier = Modifier,
    location: String = "",
    cartCount: Int = 0,
    screenName: String? = null,
    isBackAvailable: Boolean = false,
    type: ThemeType = ThemeType.GENERIC
) {
    val mContext = LocalContext.current
    // Colours and typography used inside, such as AgoraTheme.typography, come from the theme
    // chosen by type.
    AgoraTheme(type) {
        // The 28dp corner radius is half of the 56dp height, so both ends of the bar are fully
        // rounded into a pill.
        AgoraCard(
            modifier
                .fillMaxWidth()
                .height(56.dp), // Height of the top bar
            shape = RoundedCornerShape(28.dp),
            containerColor = Color.Transparent,
            elevation = 8.dp,
            borderColor = Gray4
        ) {

            Row {
                val paddingTopEnd = Modifier.padding(top = 16.dp, end = 16.dp)
                val paddingStart = Modifier.padding(start = 16.dp)
                // The flag only chooses the dark or light arrow. Both variants get the same
                // handler, so an arrow is always drawn and always reports onBackStackClicked.
                if (isBackAvailable) {
                    BackArrowImageDark(
                        modifier = paddingTopEnd,
                        onClicked = {
                            clickListener.onBackStackClicked()
                        }
                    )
                } else {
                    BackArrowImageLight(
                        modifier = paddingTopEnd,
                        onClicked = {
                            clickListener.onBackStackClicked()
                        }
                    )
                }
                TopBarLocation(
                    onClick = {
                        clickListener.onTopBarLocationClicked()
                    },
                    location = location,
                    modifier = paddingStart
                )
                Spacer(modifier = Modifier.width(4.dp))
            }

            AgoraSurface(
                modifier = Modifier
                    .padding(end = 16.dp, top = 16.dp),
                color = Color.Transparent
            ) {
                // Cart icon with the item count badge
                Box(contentAlignment = Alignment.TopCenter) {
                    // The screen name is passed with the cart click so the listener knows which
                    // screen the tap came from. It is null when the caller gives none.
                    IconButton(
                        onClick = {
                            clickListener.onCartIconClicked(screenName)
                        }
                    ) {
                        AgoraIcon(
                            imageVector = Icons.Filled.ShoppingCart,
                            contentDescription = "Cart",
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp),
                            tint = BrownishGray,
                        )
                    }
                    // The start and bottom padding shift the 32x24dp badge away from the centre of
                    // the top-aligned Box. This lets it sit over the cart icon's upper corner.
                    AgoraCard(
                        Modifier
                            .padding(start = 10.dp, bottom = 10.dp)
                            .width(32.dp)
                            .height(24.dp),
                        shape = RoundedCornerShape(50.dp),
                        elevation = 2.dp,
                        containerColor = Maroon,
                    ) {
                        // Counts up to 99 are shown as they are and anything from 100 up is capped
                        // at "99+", so the label fits the 32dp badge. For example, 20 shows "20"
                        // and 120 shows "99+". Negative counts are not clamped and print with
                        // their sign.
                        AgoraText(
                            text = if (cartCount < 100) "$cartCount" else "99+",
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = AgoraTheme.typography.body2Classic,
                            color = White
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun TopBarLocation(
    onClick: () -> Unit,
    location: String = "",
    type: ThemeType = ThemeType.GENERIC,
    modifier: Modifier = Modifier
) {
    AgoraTheme(type = type) {
        val interactionSource = remember { MutableInteractionSource() }
        // The wrapper is rebuilt only when onClick changes, so the clickable modifier gets the
        // same lambda across recompositions while the handler stays the same.
        val clickAction = remember(onClick) {
            { onClick() }
        }

        // indication = null removes the click ripple. The whole location row, text and arrow
        // together, is the tap target.
        AgoraSurface(
            modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = clickAction
                )
        ) {
            Row(modifier = modifier) {
                // The fixed 250dp width with a single line means a long location is cut with an
                // ellipsis instead of pushing the arrow out of the bar.
                AgoraText(
                    text = location,
                    modifier = Modifier
                        .width(250.dp)
                        .align(CenterVertically)
                        .padding(end = 13.dp),
                    style = AgoraTheme.typography.headlineBold,
                    maxLines = 1,
                    overflow = Ellipsis
                )
                AgoraIcon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    "ArrowRight",
                    Modifier
                        .wrapContentWidth(CenterHorizontally)
                        .align(CenterVertically)
                        .padding(end = 10.dp),
                    tint = Gray1
                )
            }
        }
    }
}

/**
 * Top bar for the intermediate screens
 *
 * Displays the given content inside the top bar
 *
 * @param Content the content to be displayed inside the top bar
 * @param type theme with branding
 */
@Composable
fun TopBar(
    type: ThemeType = ThemeType.GENERIC,
    Content: @Composable () -> Unit
) {
    // This variant only supplies the pill-shaped card. The caller's content is placed in it as is
    // and must handle its own alignment and padding.
    AgoraTheme(type) {
        AgoraCard(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp), // Height of the top bar
            shape = RoundedCornerShape(28.dp),
            containerColor = Color.Transparent,
            elevation = 8.dp,
            borderColor = Gray4
        ) {
            Content()
        }
    }
}

/**
 * Top bar for the intermediate screens
 *
 * Only displays a "up" icon
 *
 * @param onUpClick the listener for handling the event when the "up" button is clicked
 * @param title the title to be displayed in the middle of the top bar
 * @param type theme with branding
 */
@Composable
fun TopBarWithUp(
    title: String,
    onUpClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    tenantId: Int = 1
) {
    // Only tenantId 2 switches to the UnlmtdBlue2 fill and border, the dark arrow and a white
    // title. Every other value, including the default 1, gets the transparent card, Gray4 border,
    // light arrow and black title.
    AgoraTheme(type) {
        AgoraCard(
            modifier = modifier.fillMaxWidth()
                .height(56.dp), // Height of the top bar
            shape = RoundedCornerShape(28.dp),
            containerColor = if (tenantId == 2) UnlmtdBlue2 else Color.Transparent,
            elevation = 8.dp,
            borderColor = if (tenantId == 2) UnlmtdBlue2 else Gray4
        ) {
            Box(contentAlignment = CenterStart) {
                if (tenantId == 2) {
                    BackArrowImageDark(modifier = Modifier.padding(start = 16.dp, top = 16.dp), onClicked = onUpClick)
                } else {
                    BackArrowImageLight(modifier = Modifier.padding(start = 16.dp, top = 16.dp), onClicked = onUpClick)
                }
            }
            // The equal 48dp insets on both sides keep the title clear of the back arrow and still
            // centred in the bar. A title that does not fit is cut to one line with an ellipsis.
            Box(
                contentAlignment = Center,
                modifier = Modifier.fillMaxWidth().padding(start = 48.dp, end = 48.dp)
            ) {
                AgoraText(
                    text = title,
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = Ellipsis,
                    style = AgoraTheme.typography.h2,
                    color = if (tenantId == 2) White else Black
                )
            }
        }
    }
}

/**
 * Top bar for the intermediate screens
 *
 * Displays a "up" icon and text with a click event
 *
 * @param onUpClick the listener for handling the event when the "up" button is clicked
 * @param text the text to be displayed in the trailing edge of the top bar
 * @param onTextClick the listener for handling the event when the "text" is clicked
 * @param type theme with branding
 */
@Composable
fun TopBarWithUpAndClickableText(
    title: String,
    onUpClick: () -> Unit,
    text: String,
    onTextClick: () -> Unit,
    shouldUnderscore: Boolean = false,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type) {
        AgoraCard(
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp), // Height of the top bar
            shape = RoundedCornerShape(28.dp),
            containerColor = Color.Transparent,
            elevation = 8.dp,
            borderColor = Gray4
        ) {
            // This variant always uses BackArrowImage and has no tenant switch, unlike
            // TopBarWithUp.
            Box(contentAlignment = CenterStart) {
                BackArrowImage(modifier = Modifier.padding(start = 16.dp, top = 16.dp), onClicked = onUpClick)
            }
            Box(
                contentAlignment = Center,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The title has no horizontal inset and no line limit here.
                AgoraText(
                    text = title,
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    style = AgoraTheme.typography.h2
                )
            }
            // The trailing action is aligned to the end edge. Its content padding is zeroed, so
            // the 16dp end and 6dp top padding are its only insets.
            Box(contentAlignment = CenterEnd) {
                AgoraTextButton(
                    text = text,
                    modifier = Modifier.padding(end = 16.dp, top = 6.dp),
                    contentPadding = PaddingValues(0.dp),
                    style = if (shouldUnderscore) AgoraTheme.typography.body1Underline else AgoraTheme.typography.body1,
                    onClick = onTextClick
                )
            }
        }
    }
}

/**
 * Top bar for the intermediate screens
 *
 * Only displays a heading text
 *
 * @param title the title to be displayed in the middle of the top bar
 * @param modifier the Compose modifier to be applied to the layout of the top bar
 * @param type theme with branding
 */
@Composable
fun TopBar(
    title: String,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    AgoraTheme(type) {
        AgoraCard(
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp), // Height of the top bar
            shape = RoundedCornerShape(28.dp),
            containerColor = Color.Transparent,
            elevation = 8.dp,
            borderColor = Gray4
        ) {
            Box(
                contentAlignment = Center,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                AgoraText(
                    text = title,
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    style = AgoraTheme.typography.h2
                )
            }
        }
    }
}

/**
 * With cartCount 20 this preview shows the plain count and the light arrow.
 */
@Preview(showBackground = true)
@Composable
private fun TopBarPreview() {
    AgoraTheme {
        TopBar(object : TopBarClickListener {
            override fun onBackStackClicked(){
            }

            override fun onTopBarLocationClicked() {
            }

            override fun onCartIconClicked(screenName: String?) {
            }
        }, location = "Bellanadu, KA", cartCount = 20)
    }
}
/**
 * With cartCount 120 this preview shows the "99+" badge, and isBackAvailable selects the dark
 * arrow.
 */
@Preview(showBackground = true)
@Composable
private fun TopBarPreview2() {
    AgoraTheme {
        TopBar(object : TopBarClickListener {
            override fun onBackStackClicked() {
            }

            override fun onTopBarLocationClicked() {
            }

            override fun onCartIconClicked(screenName: String?) {
            }
        }, location = "Bellanadu, KA", cartCount = 120, isBackAvailable = true)
    }
}

@Preview(showBackground = true)
@Composable
private fun TopBarLocationPreview() {
    AgoraTheme {
        TopBarLocation(onClick = {}, location = "Bellanadu, KA")
    }
}

@Preview(showBackground = true)
@Composable
fun TopBarWithUpPreview() {
    AgoraTheme {
        TopBarWithUp(title = "Select a category", onUpClick = {})
    }
}

@Preview(showBackground = true)
@Composable
fun TopBarBasicPreview() {
    AgoraTheme {
        TopBar(title = "Select a category")
    }
}
