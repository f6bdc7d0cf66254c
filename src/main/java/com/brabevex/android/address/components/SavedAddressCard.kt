/*
 * Draws a tappable card for one saved address, with a checkbox icon, the name, an optional DEFAULT
 * badge, a city and pincode line and the full address. The caller owns selection: isSelected sets
 * the background, the icon and the badge. Tapping the card or checking the toggle only reports
 * this address through setSelectedAddress, and the card keeps no state of its own. tenantId picks
 * the look: 2 gives UnlmtdPurple1 and Montserrat styles, and any other value gives the theme's
 * brandContainerLight and Work Sans.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.address.model.SavedAddressData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.UnlmtdPurple1
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.component.AgoraCard
import com.brabevex.android.util.AgoraTheme

/**
 * Stateless, so it must be recomposed with a new isSelected after setSelectedAddress runs. The
 * default tenantId of 1 takes the non-2 branches throughout.
 */
@Composable
fun SavedAddressCard(
    addressData: SavedAddressData,
    isSelected: Boolean,
    setSelectedAddress: (SavedAddressData) -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    tenantId: Int = 1
) {
    AgoraTheme(
        themeType = themeType
    ) {
        AgoraCard(
            modifier = modifier
        ) {
            val shape = RoundedCornerShape(8.dp)
            // Three outcomes: selected with tenant 2 gives UnlmtdPurple1, selected with tenant 1
            // (or any non-2 id) gives brandContainerLight, and unselected gives White for every
            // tenant.
            val bgColor = if (isSelected) {
                if (tenantId == 2) UnlmtdPurple1 else AgoraTheme.colors.brandContainerLight
            } else {
                White
            }
            // The caller's modifier goes to the outer AgoraCard, while the click handler sits on
            // this inner Card. Tapping an already selected card calls setSelectedAddress again
            // with the same data, so the callback must tolerate repeats.
            Card(
                modifier = Modifier.clickable { setSelectedAddress(addressData) },
                shape = shape,
                backgroundColor = bgColor,
                elevation = 16.dp
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The callback is forwarded only when the toggle turns on. Tapping a
                        // selected toggle requests false, which is dropped, so this card can never
                        // deselect itself. Padding applied after size(20.dp) takes its 6dp from
                        // inside that box, leaving 14dp for the icon's width.
                        IconToggleButton(
                            checked = isSelected,
                            onCheckedChange = { checked ->
                                if (checked) {
                                    setSelectedAddress(addressData)
                                }
                            },
                            modifier = Modifier
                                .size(20.dp)
                                .padding(end = 6.dp)
                        ) {
                            // The drawable follows isSelected rather than any toggle state, so the
                            // icon only changes when the caller recomposes.
                            Icon(
                                painter = painterResource(
                                    id = if (isSelected) {
                                        R.drawable.select_address_checkbox_selected
                                    } else {
                                        R.drawable.select_address_checkbox_unselected
                                    }
                                ),
                                contentDescription = ""
                            )
                        }
                        // Both branches use the same color literal and the semiBold weight. Only
                        // the font family changes with tenantId.
                        Text(
                            text = addressData.name,
                            style = with(TextStyleUtil) {
                                if (tenantId == 2) {
                                    AgoraTextStyle.P.montserrat.semiBold.setColor(
                                        "#121212".getAsColor()
                                    )
                                } else {
                                    AgoraTextStyle.P.workSans.semiBold.setColor(
                                        "#121212".getAsColor()
                                    )
                                }
                            }
                        )
                        // The badge needs both flags, so a default address that is not selected
                        // shows no badge. The weighted Spacer takes the row's leftover width, and
                        // because the Row fills the width, this pushes the badge to the right
                        // edge.
                        if (addressData.isDefault && isSelected) {
                            Spacer(modifier = Modifier.weight(1f))
                            Card(
                                backgroundColor = White,
                                elevation = 0.dp
                            ) {
                                Text(
                                    text = "DEFAULT"
                                )
                            }
                        }
                    }
                    // Joins the two fields with a comma and a space, so a city of "Pune" and a
                    // pincode of 411001 render as "Pune, 411001".
                    Text(
                        text = "${addressData.city}, ${addressData.pincode}",
                        style = with(TextStyleUtil) {
                            // Unlike the name and this line's non-2 branch, tenant 2 uses the
                            // medium weight here instead of semiBold.
                            if (tenantId == 2) {
                                AgoraTextStyle.Small.montserrat.medium.setColor("#121212".getAsColor())
                            } else {
                                AgoraTextStyle.Small.workSans.semiBold.setColor(
                                    "#121212".getAsColor()
                                )
                            }
                        },
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                    // The regular weight is used for both tenants, so only the font family
                    // differs.
                    Text(
                        text = addressData.address,
                        style = with(TextStyleUtil) {
                            if (tenantId == 2) {
                                AgoraTextStyle.Small.montserrat.regular.setColor("#121212".getAsColor())
                            } else {
                                AgoraTextStyle.Small.workSans.regular.setColor(
                                    "#121212".getAsColor()
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The preview uses the default theme and tenantId 1 with isSelected true, so it shows the
 * brandContainerLight background and the selected checkbox.
 */
@Preview
@Composable
fun SavedAddressCardPreview() {
    SavedAddressCard(
        SavedAddressData(
            1,
            "Asha Rao",
            "12 Sample Street, Example Nagar, Bengaluru, Karnataka, India",
            "Bangalore",
            1,
            560034,
            true,
            true
        ),
        isSelected = true,
        setSelectedAddress = {}
    )
}
