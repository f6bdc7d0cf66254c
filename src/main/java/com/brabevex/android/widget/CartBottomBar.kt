/*
 * Renders a cart screen's bottom bar with up to two summary rows (buy cart, then rent cart), a
 * full-width checkout button showing the combined total, and an optional EMI eligibility line.
 * CartBottomBar reads everything from one CartScreenData and passes each row to CartBottomBarItem
 * and the button to CartCheckoutButton. It holds no state, so each recomposition rebuilds the bar
 * from the data it is given. The three lambdas passed in are the only way the bar reports user
 * actions. All drawing happens inside AgoraTheme, so the AgoraTheme.colors lookups in the rows
 * resolve against the ThemeType chosen here.
 */
package com.brabevex.android.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

/**
 * The caller's modifier reaches only the outer AgoraSurface, so the card and its content keep
 * their own fixed padding. With no type given, the bar uses ThemeType.GENERIC.
 */
@Composable
fun CartBottomBar(data: CartScreenData,
                  onClick: () -> Unit,
                  onRentInfoIconClick: () -> Unit,
                  onBuyInfoIconClick: () -> Unit,
                  modifier: Modifier = Modifier,
                  type: ThemeType = ThemeType.GENERIC) {
    // The theme has to wrap the whole tree because CartBottomBarItem reads AgoraTheme.colors while
    // it composes, and those lookups follow the type given here.
    AgoraTheme(type = type) {
        AgoraSurface(modifier = modifier) {
            // Only the top two corners are rounded, and the bottom corners stay square.
            val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            // The card is drawn flat, with zero elevation and a white background. Its own
            // background modifier is transparent, so only the rounded white shape shows.
            Card(modifier = Modifier.background(color = Color.Transparent), shape = shape, backgroundColor = Color.White, elevation = 0.dp) {
                
                Column(modifier = Modifier.padding(vertical = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                    // The buy row is skipped when buyData is null and also when its cartItems list
                    // is empty. The row count shows numberOfCartItems as the data supplies it and
                    // is not worked out from the list.
                    data.buyData?.let { buyCartData ->
                        if (buyCartData.cartItems.isNotEmpty()) {
                            CartBottomBarItem(cartName = "Buy Cart",
                                icon = R.drawable.ic_check_blue,
                                numberOfItems = buyCartData.numberOfCartItems,
                                totalPrice =  buyCartData.totalPrice.displayText,
                                endIcon = R.drawable.blue_info_icon,
                                onEndIconClick = onBuyInfoIconClick)
                        }
                    }
                    // This check mirrors the buy row, so when both carts have items the rent row
                    // always renders below the buy row. Its info icon calls onRentInfoIconClick.
                    data.rentData?.let { rentCartData ->
                        if (rentCartData.cartItems.isNotEmpty()) {
                            CartBottomBarItem(cartName = "Rent Cart",
                                icon = R.drawable.ic_time_blue,
                                numberOfItems = rentCartData.numberOfCartItems,
                                totalPrice =  rentCartData.totalPrice.displayText,
                                endIcon = R.drawable.blue_info_icon,
                                onEndIconClick = onRentInfoIconClick)
                        }
                    }

                    // The button is always enabled here and shows data.totalPrice, the total for
                    // the whole screen rather than a per-cart total. The 24dp padding passed in is
                    // applied outside the button's fillMaxWidth.
                    CartCheckoutButton(isEnabled = true,
                        price = data.totalPrice,
                        ctaText = "CHECKOUT",
                        onClick = { onClick() }, modifier = Modifier.padding(horizontal = 24.dp))

                    // Both checks are needed because emiEligibility is nullable. The line shows
                    // only when isEligible is true. A missing message renders as an empty
                    // line, and a long one is cut to a single ellipsized line.
                    if (data.emiEligibility != null && data.emiEligibility?.isEligible == true) {
                        Text(modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally), text = data.emiEligibility?.message ?: "", style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, green6), overflow = TextOverflow.Ellipsis, maxLines = 1)
                    }

                }
            }
        }
    }
}

/**
 * Renders one summary row. SpaceBetween pushes the icon, name and count group to the start and the
 * price and info icon group to the end. The row has 32dp of horizontal inset.
 */
@Composable
fun CartBottomBarItem(cartName: String, @DrawableRes icon: Int, numberOfItems: Int, totalPrice: String, @DrawableRes endIcon: Int, onEndIconClick: () -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 32.dp, end = 32.dp, bottom = 10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image( painter = painterResource(id = icon), contentDescription = "", modifier = Modifier.padding(end = 8.dp))
            Text(text = cartName, modifier = Modifier.padding(end = 16.dp), style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, AgoraTheme.colors.textDarkest))
            // Picks the singular or plural word: 1 gives "1 Item", while 0 and 3 give "0 Items"
            // and "3 Items".
            Text(text = "$numberOfItems ${if (numberOfItems == 1) "Item" else "Items" }", style = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.regular, AgoraTheme.colors.text))
        }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(text = totalPrice, modifier = Modifier.padding(end = 8.dp), style = TextStyleUtil.setColor(
                AgoraTextStyle.P.workSans.semiBold, AgoraTheme.colors.textDarkest))

            // Only this info icon responds to taps, and the rest of the row has no click handling.
            Image( painter = painterResource(id = endIcon), contentDescription = "info icon", modifier = Modifier.clickable(onClick = { onEndIconClick() }))
        }
    }
}

/**
 * Renders a pill-shaped button with the price at the start and the call-to-action text plus an
 * arrow at the end. When disabled it keeps minty7 but at 40% alpha. fillMaxWidth is appended after
 * the caller's modifier, so caller padding narrows the button instead of overflowing it.
 */
@Composable
fun CartCheckoutButton(isEnabled: Boolean = true, price: Amount, ctaText: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(24.dp)
    val colors = ButtonDefaults.buttonColors(backgroundColor = minty7, disabledBackgroundColor = minty7.copy(alpha = 0.4f))
    // The end padding is 22dp rather than 24dp, which leaves the content padding uneven between
    // the two sides.
    val values = PaddingValues(start = 24.dp, top = 12.dp, end = 22.dp, bottom = 12.dp)
    Button(onClick = { onClick() }, modifier = modifier.fillMaxWidth(), enabled = isEnabled, shape =  shape, colors = colors, contentPadding = values) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(text = price.displayText, style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.semiBold, Color.White))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(text = ctaText, modifier = Modifier.padding(end = 8.dp), style = TextStyleUtil.setColor(
                    AgoraTextStyle.P.workSans.semiBold, Color.White))
                Icon(imageVector = Icons.Default.ArrowForward, contentDescription = "", tint = Color.White)
            }
        }
    }
}
