/*
 * Builds a top app bar row and hands it out as a Compose content lambda: an optional back arrow, a
 * location selector, then search, wishlist and cart icons. Each icon forwards taps to a
 * TopBarClickListener. RemoteConfig.isIndependent() picks the background: a four-color gradient or
 * the theme's light background. A cart tap also sends a "Cart Clicked" analytics event when a
 * screen name is present and not blank, and a count badge is drawn when the cart count is
 * positive. Every input is a private val fixed at construction, so a changed count or location
 * needs a new instance.
 */
package com.brabevex.android.widget

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray1
import com.brabevex.android.common.ui.theme.green2
import com.brabevex.android.common.ui.theme.minty6
import com.brabevex.android.common.ui.theme.orange4
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.events.Events
import com.brabevex.android.util.AgoraTheme

internal class TopBarContent(
    private val isBackAvailable: Boolean,
    private val location: String,
    private val clickListener: TopBarClickListener,
    private val cartCount: Int,
    private val screenName: String?,
    private val context: Context

) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both branches apply the same 16 dp horizontal padding after the background, so the fill
        // also covers the padded area. Only the fill differs, and linearGradient with no start or
        // end offsets runs diagonally across the full bounds.
        val modifier: Modifier = when(RemoteConfig.isIndependent()){
            true -> Modifier.background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        orange4,
                        white,
                        white,
                        green2
                    )
                )
            ).padding(start = 16.dp, end = 16.dp)
            else -> Modifier.background(AgoraTheme.colors.backgroundLight).padding(start = 16.dp, end = 16.dp)
        }
        // Alignment.Top together with fillMaxHeight on the icons keeps them all flush with the top
        // of the row.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The back arrow uses the default clickable, so it keeps the ripple, unlike the other
            // icons.
            if (isBackAvailable) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_left_gray),
                    contentDescription = "back/up",
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 8.dp, end = 4.dp)
                        .clickable {
                            clickListener.onBackClick()
                        }
                )
            }
            // The method reference passes onLocationClick straight through as the click lambda.
            TopBarLocation(onClick = clickListener::onLocationClick, location = location)
            // weight(1f) makes this box take all leftover width, which pushes wishlist and cart to
            // the end of the row. BottomEnd places the search icon right next to the wishlist
            // icon.
            Box(
                propagateMinConstraints = false,
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                // A remembered MutableInteractionSource with indication = null removes the ripple.
                // Each icon remembers its own source at its own call site.
                val indicationInteractionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(id = R.drawable.ic_search_top),
                    contentDescription = "Search",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(top = 4.dp)
                        .fillMaxHeight()
                        .clickable(
                            indication = null,
                            interactionSource = indicationInteractionSource
                        ) {
                            clickListener.onSearchClick()
                        }
                )
            }
            // The wishlist icon has the same ripple-free setup, with no wrapping box.
            val indicationInteractionSource = remember { MutableInteractionSource() }
            Image(
                painter = painterResource(id = R.drawable.ic_wishlist_top),
                contentDescription = "Wishlist",
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxHeight()
                    .clickable(
                        indication = null,
                        interactionSource = indicationInteractionSource
                    ) {
                        clickListener.onWishlistClick()
                    }
            )
            // TopEnd alignment stacks the badge over the cart icon's top-right corner.
            Box(
                propagateMinConstraints = false,
                contentAlignment = Alignment.TopEnd,
                modifier = Modifier
            ) {
                val indicationInteractionSource = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(id = R.drawable.ic_cart_top),
                    contentDescription = "Cart",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxHeight()
                        .clickable(
                            indication = null,
                            interactionSource = indicationInteractionSource
                        ) {
                            // The listener runs before analytics. The event is skipped for a null
                            // or blank screenName, so "   " sends nothing.
                            clickListener.onCartClick()
                            screenName?.let {
                                if (it.isNotBlank()) {
                                    Events.sendEvent(
                                        context,
                                        it,
                                        "Cart Clicked",
                                        hashMapOf("items_count" to cartCount)
                                    )
                                }
                            }

                        }
                )
                // Zero or negative counts hide the badge.
                if (cartCount > 0) {
                    Text(
                        text = "$cartCount",
                        modifier = Modifier
                            .padding(top = 2.dp, end = 5.dp)
                            .drawBehind {
                                // The radius equals the shorter side of the padded text box, and
                                // the circle is centered there, so it spreads past the text. For
                                // example, a box of 10 by 14 dp gives a radius of 10 dp and a
                                // circle 20 dp across.
                                drawCircle(
                                    color = gray1,
                                    radius = this.size.minDimension,
                                    alpha = 0.9f
                                )
                            }
                            .padding(1.dp),
                        style = with(TextStyleUtil) {
                            // with(TextStyleUtil) brings its members into scope so
                            // setTextAlignment and setColor can be chained onto the base style.
                            AgoraTextStyle.Small.workSans.semiBold.setTextAlignment(
                                TextAlign.End
                            ).setColor(minty6)
                        }
                    )
                }
            }
        }
    }

}
