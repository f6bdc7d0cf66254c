/*
 * Renders a themed surface listing the user's saved addresses under a heading, one selectable card
 * each, with the heading and cards drawn only when the list has entries. The caller owns the
 * selection: it passes the current `selectedAddress` and receives the chosen address through
 * `setSelectedAddress`. A preview feeds in two sample addresses with the first one selected.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.model.SavedAddressData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

@Composable
fun SavedAddressList(
    addresses: List<SavedAddressData>,
    selectedAddress: SavedAddressData?,
    setSelectedAddress: (SavedAddressData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
    tenantId: Int = 1
) {
    AgoraTheme(type) {
        AgoraSurface(
            modifier = modifier
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With an empty list the surface and column are still drawn but contain nothing,
                // not even the heading.
                if (addresses.isNotEmpty()) {
                    Text(
                        text = "Saved Addresses",
                        modifier = Modifier.padding(bottom = 24.dp),
                        style = if (AddressModule.tenantId == 2) {
                            TextStyleUtil.setColor(AgoraTextStyle.H14.montserrat.medium, white)
                        } else {
                            TextStyleUtil.setColor(
                                AgoraTextStyle.H11.workSans.medium,
                                AgoraTheme.colors.textDarkest
                            )
                        }
                    )

                    for (address in addresses) {
                        SavedAddressCard(
                            addressData = address,
                            isSelected = selectedAddress?.id == address.id,
                            setSelectedAddress = { address -> setSelectedAddress(address) },
                            modifier = Modifier.padding(bottom = 12.dp),
                            tenantId = tenantId
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun SavedAddressListPreview() {
    SavedAddressList(
        addresses = listOf(
            SavedAddressData(
                1,
                "Aarav",
                "221 Sample Residency, Sector 4, Example Layout Bengaluru, Karnataka, India",
                "Bangalore",
                1,
                560034,
                false,
                true
            ),
            SavedAddressData(
                2,
                "Aarav",
                "Area 51, Bengaluru, Karnataka, India",
                "Bangalore",
                1,
                560092,
                false,
                false
            )
        ),
        selectedAddress = SavedAddressData(
            1,
            "Aarav",
            "221 Sample Residency, Sector 4, Example Layout Bengaluru, Karnataka, India",
            "Bangalore",
            1,
            560034,
            true,
            true
        ),
        setSelectedAddress = { }
    )
}
