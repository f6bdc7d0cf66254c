/*
 * Draws the empty-cart page as one top-aligned, horizontally centred column on a white background:
 * the header list built by CartEmptyStateLazyColumn, then the caller's title and subtitle, then
 * the action buttons. The caller decides the login flag and the wording. This composable only
 * branches on that flag to choose between the two-button row and the single login button.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.components.BlueShadowButton
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.util.AgoraTheme

/**
 * Body of the empty cart: the top bar, the title and subtitle, then Buy and Rent buttons for a
 * logged-in user or a login button for a guest. Every button goes through onNavigateClick.
 */
@Composable
internal fun CartEmptyContent(
    onWishListClicked: () -> Unit,
    onBackClick: () -> Unit,
    onCityChangeClicked: () -> Unit,
    pinCode: String,
    isALoggedInUser: Boolean,
    onNavigateClick: (String) -> Unit,
    emptyCartTitle: String,
    emptyCartSubtitle: String
) {
    Column(
        modifier = Modifier.fillMaxSize().background(color = white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This list has no weight in the Column, so it is measured first and the text and buttons
        // follow directly beneath whatever height it takes.
        LazyColumn(content = CartEmptyStateLazyColumn(onWishListClicked, onBackClick, onCityChangeClicked, pinCode))
        // The 48dp top padding separates the title from the header list above it.
        Text(
            text = emptyCartTitle,
            modifier = Modifier.padding(start = 24.dp, top = 48.dp, end = 24.dp, bottom = 8.dp),
            style = TextStyleUtil.setColor(AgoraTextStyle.H11.workSans.medium, AgoraTheme.colors.textDarkest),
            textAlign = TextAlign.Center
        )
        Text(
            text = emptyCartSubtitle,
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
            style = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.regular, AgoraTheme.colors.textLight),
            textAlign = TextAlign.Center
        )
        if (isALoggedInUser) {
            // A single listener instance is built on each composition and shared by both buttons.
            val buyRentListener = CartEmptyStateBuyRentListener(onNavigateClick)
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                // Both buttons have weight 1f, so they split the row equally after the 24dp side
                // padding and the 24dp spacer. On a 360dp-wide row, each gets (360 - 48 - 24) / 2
                // = 144dp.
                BlueShadowButton(text = "Buy", onClick = { buyRentListener.onBuyClick() }, modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(24.dp))
                BlueShadowButton(text = "Rent", onClick = { buyRentListener.onRentClick() }, modifier = Modifier.weight(1f))
            }
        } else {
            // This button has no width modifier, so it keeps its own size and the Column's
            // CenterHorizontally places it in the middle.
            BlueShadowButton(text = "Login", onClick = CartEmptyStateLoginClick(onNavigateClick))
        }
    }
}
