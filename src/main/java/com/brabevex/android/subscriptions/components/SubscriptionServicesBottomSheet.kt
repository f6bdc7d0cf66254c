/*
 * Draws a bottom-sheet panel with a title row, a close icon and a vertical list of subscription
 * service entries. Each entry's tap goes to its own method on the caller-supplied
 * SubscriptionServicesBottomSheetClick, and the close icon calls onCloseClick. The sheet holds no
 * state of its own, so what it shows depends only on its parameters. The rental-purchase entry is
 * shown only when showBuyRentalProductsCard is true.
 */
package com.brabevex.android.subscriptions.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

/**
 * The caller's modifier is applied only to the outer surface, and the card inside always fills the
 * width. With the defaults, the rental entry is hidden and the GENERIC theme is used.
 */
@Composable
fun SubscriptionServicesBottomSheet(
    onCloseClick: () -> Unit,
    bottomSheetItemClick: SubscriptionServicesBottomSheetClick,
    showBuyRentalProductsCard: Boolean = false,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC
) {
    // themeType is used only here, by wrapping all of the content in AgoraTheme. Nothing below
    // reads it directly.
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier) {
            // Only the top two corners are rounded, so the card reads as a sheet rising from the
            // bottom edge. Its background is the fixed white color whatever the theme.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                backgroundColor = white
            ) {
                Column {
                    // SpaceBetween pushes the title to the start and the close icon to the end.
                    // The top padding is 38dp, while the other sides use 32dp.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, top = 38.dp, end = 32.dp, bottom = 32.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Subscription Services",
                            style = TextStyleUtil.setColor(
                                AgoraTextStyle.H14.workSans.medium,
                                AgoraTheme.colors.textDarkest
                            )
                        )

                        // Only the icon itself is clickable, so dismissing from this composable
                        // needs a tap on that small area.
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "Close",
                            modifier = Modifier
                                .clickable {
                                    onCloseClick()
                                },
                            tint = gray7
                        )
                    }

                    // All entries share 24dp side padding and a 12dp gap below. Their order here
                    // is the order on screen.
                    SubscriptionServiceCard(
                        text = "Renew Products",
                        iconId = R.drawable.ic_black_renew,
                        onClick = { bottomSheetItemClick.onRenewProductsClick() },
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp)
                    )

                    SubscriptionServiceCard(
                        text = "Return Products",
                        iconId = R.drawable.ic_black_return,
                        onClick = { bottomSheetItemClick.onReturnProductsClick() },
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp)
                    )

                    SubscriptionServiceCard(
                        text = "Autopay Controls",
                        iconId = R.drawable.ic_black_clock,
                        onClick = { bottomSheetItemClick.onAutopayControlsClick() },
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp)
                    )

                    // When this flag is false, four entries remain and Service Request follows
                    // Autopay Controls directly. This is the only entry that passes a tagText.
                    if (showBuyRentalProductsCard) {
                        SubscriptionServiceCard(
                            text = "Buy your Rental Products",
                            iconId = R.drawable.ic_black_buy_rental_products,
                            onClick = { bottomSheetItemClick.onBuyRentalProductsClick() },
                            tagText = "NEW",
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp)
                        )
                    }

                    // The last entry uses 48dp bottom padding instead of 12dp, which leaves extra
                    // space at the foot of the sheet.
                    SubscriptionServiceCard(
                        text = "Service Request",
                        iconId = R.drawable.ic_black_service_request,
                        onClick = { bottomSheetItemClick.onServiceRequestClick() },
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp, bottom = 48.dp)
                    )
                }
            }
        }
    }
}
