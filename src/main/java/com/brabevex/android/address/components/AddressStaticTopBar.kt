/*
 * Draws a rounded, elevated bar with a back arrow, a one-line text label and a search icon, inside
 * the app theme and surface. The arrow calls onBackClick, while the label and the icon both call
 * the same onClick. tenantId picks the colors, border, padding, text style and icon drawable, and
 * every value other than 2 gets the default look.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil.setColor
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.unlmtdBlue1
import com.brabevex.android.common.ui.theme.unlmtdPurple2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

// tenantId 2 renders the UNLMTD variant of the bar
@Composable
internal fun AddressStaticTopBar(
    text: String,
    onClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    tenantId: Int = 1
) = AgoraTheme(themeType = themeType) {
    // The theme wraps everything, so AgoraTheme.colors.text in the default text style reads the
    // palette for the given themeType.
    AgoraSurface(modifier = modifier) {
        // Only tenant 2 draws a border; a null border draws none, so the default card is set apart
        // by its white fill and 8.dp elevation alone.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp),
            shape = RoundedCornerShape(56.dp),
            backgroundColor = if (tenantId == 2) unlmtdBlue1 else white,
            border = if (tenantId == 2) BorderStroke(
                1.dp,
                unlmtdPurple2
            ) else null,
            elevation = 8.dp,
        ) {
            // Only the tenant 2 row gets 16.dp vertical padding. The default row has horizontal
            // padding only, so its children set its height.
            Row(
                modifier = if (tenantId == 2) Modifier
                    .padding(start = 21.dp, top = 16.dp, end = 21.dp, bottom = 16.dp)
                else
                    Modifier
                        .padding(start = 21.dp, end = 21.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // White contrasts with tenant 2's blue card, and gray7 with the white default
                // card.
                val tint = if (tenantId == 2) white else gray7
                Icon(
                    painter = painterResource(id = R.drawable.address_arrow_back),
                    contentDescription = "arrow back",
                    modifier = Modifier.padding(end = 12.dp)
                        .clickable { onBackClick() },
                    tint = tint
                )
                // weight(1f) lets the label take the width left between the arrow and the icon, so
                // a long text is cut to one line with an ellipsis and the icon stays in view.
                // Padding comes before clickable, so the 21.dp end gap is not part of the click
                // area.
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 21.dp)
                        .clickable { onClick() },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (tenantId == 2) {
                        AgoraTextStyle.Small.montserrat.medium.setColor(white)
                    } else {
                        AgoraTextStyle.H14.workSans.regular.setColor(AgoraTheme.colors.text)
                    },
                )
                // The search drawable changes with the tenant, but the arrow keeps one drawable
                // and changes only its tint.
                val resId = if (tenantId == 2) {
                    R.drawable.address_search_icon_unlmtd
                } else {
                    R.drawable.address_search_icon
                }

                // The default variant moves the icon down 8.dp, and tenant 2 adds no offset.
                Image(
                    painter = painterResource(
                        id = resId
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = if (tenantId == 2) 0.dp else 8.dp)
                        .clickable {
                            onClick()
                        },
                )
            }
        }
    }
}

/**
 * The preview uses the default themeType and tenantId 1, so it shows only the default look, with
 * empty callbacks.
 */
@Preview(showBackground = true)
@Composable
fun AddressStaticTopBarPreview() {
    AddressStaticTopBar(
        text = "Maple Court",
        onClick = {

        },
        onBackClick = {

        },
    )
}
