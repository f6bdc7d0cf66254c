package com.brabevex.android.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.Icon
import androidx.compose.material.Text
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
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.Black
import com.brabevex.android.common.ui.theme.Gray1
import com.brabevex.android.common.ui.theme.Gray4
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.UnlmtdBlue2
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.AgoraCard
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
            color = Color.Transparent,
            elevation = 8.dp,
            border = BorderStroke(1.dp, Gray4)
        ) {
            TopBarContent(isBackAvailable, location, clickListener, cartCount, screenName, mContext)()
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
                Text(
                    text = location,
                    modifier = Modifier
                        .width(250.dp)
                        .align(CenterVertically)
                        .padding(end = 13.dp),
                    style = AgoraTextStyle.H14.workSans.semiBold,
                    maxLines = 1,
                    overflow = Ellipsis
                )
                Icon(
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
            color = Color.Transparent,
            elevation = 8.dp,
            border = BorderStroke(1.dp, Gray4)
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
            color = if (tenantId == 2) UnlmtdBlue2 else Color.Transparent,
            elevation = 8.dp,
            border = BorderStroke(1.dp, if (tenantId == 2) UnlmtdBlue2 else Gray4)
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
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = Ellipsis,
                    style = AgoraTextStyle.H14.workSans.medium,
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
            color = Color.Transparent,
            elevation = 8.dp,
            border = BorderStroke(1.dp, Gray4)
        ) {
            TopBarRowContent(onUpClick, title, shouldUnderscore, onTextClick, text)()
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
            color = Color.Transparent,
            elevation = 8.dp,
            border = BorderStroke(1.dp, Gray4)
        ) {
            Box(
                contentAlignment = Center,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Center,
                    style = AgoraTextStyle.H14.workSans.medium
                )
            }
        }
    }
}

/**
 * With cartCount 20 this preview shows the plain count and no back arrow.
 */
@Preview(showBackground = true)
@Composable
private fun TopBarPreview() {
    AgoraTheme {
        TopBar(object : TopBarClickListener {
            override fun onBackClick(){
            }

            override fun onLocationClick() {
            }

            override fun onSearchClick() {
            }

            override fun onWishlistClick() {
            }

            override fun onCartClick() {
            }
        }, location = "Bellanadu, KA", cartCount = 20)
    }
}
/**
 * With cartCount 120 this preview shows the count as is, and isBackAvailable adds the back
 * arrow.
 */
@Preview(showBackground = true)
@Composable
private fun TopBarPreview2() {
    AgoraTheme {
        TopBar(object : TopBarClickListener {
            override fun onBackClick() {
            }

            override fun onLocationClick() {
            }

            override fun onSearchClick() {
            }

            override fun onWishlistClick() {
            }

            override fun onCartClick() {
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
