/*
 * Turns the map-lookup state and the pin-code state into one panel: a status row with a CHANGE
 * card, an optional address line and a Confirm Location button. invoke() first pulls the
 * successful map data and pin-code DTO out of the states. It then picks the row by priority: a
 * spinner with a message while either state loads, a red icon with a message when either has
 * failed, and otherwise a served or not-served message judged by the isServiceable callback. The
 * class keeps only its constructor values, so each run redraws the panel from the two states
 * passed in.
 */
package com.brabevex.android.address.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevex.android.R
import com.brabevex.android.address.model.MapData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.primary
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.theme.unlmtdBlue2
import com.brabevex.android.common.ui.theme.unlmtdPurple1
import com.brabevex.android.common.ui.theme.unlmtdPurple2
import com.brabevex.android.common.ui.theme.unlmtdPurple7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.util.fromHex

/**
 * Renders the location summary panel through invoke(). tenantId 2 selects the purple palette and
 * montserrat styles throughout; any other value uses the default palette and workSans.
 */
class AddressInfoBottomViewContent(
    private val mapData: UiState<MapData>,
    private val isServiceable: (PinCodeDto?) -> Boolean,
    private val pincodeData: UiState<PinCodeDto>,
    private val tenantId: Int,
    private val onNextClick: () -> Unit,
    private val onChangeClick: () -> Unit,
) {
    /**
     * Runs on each recomposition of the caller, which builds a new instance and calls it straight
     * away, so nothing is remembered between runs.
     */
    @Composable
    operator fun invoke() {
        // This holds mapData's Success wrapper, not pincodeData's, so placeName below comes from
        // map data.
        val pinCodeResponse = (mapData as? UiState.Success)
        // The pin-code DTO, or null unless pincodeData is Success; it is read only by the
        // isServiceable calls.
        val response = (pincodeData as? UiState.Success)?.data
        // The map result's address text, null while the map is loading or has failed; it decides
        // both the row's bottom padding and whether the address line is shown.
        val address = (mapData as? UiState.Success)?.data?.address
        // Null here ends up as an empty label in the served branch below, while an empty string
        // shows the not-found message.
        val placeName = pinCodeResponse?.data?.placeName
        Column(
            modifier = Modifier
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bottom padding drops to 10dp only when map data succeeded but its address is
            // null or empty. For example, Success with address "" gives 10dp, while Loading gives
            // 26dp because pinCodeResponse is null then.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = if (pinCodeResponse != null && address.isNullOrEmpty()) 10.dp else 26.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Loading in either state takes priority over every error or result message in
                // this row.
                if(mapData is UiState.Loading || pincodeData is UiState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(20.dp),
                        color = if (tenantId == 2) unlmtdPurple7 else minty7,
                        strokeWidth = 3.dp
                    )
                    // The pin-code message wins when both states are loading, since pincodeData is
                    // tested first. With the map Loading and the pin code Success, the text reads
                    // "Finding your location".
                    Text(
                        text = if (pincodeData is UiState.Loading) "Checking if we can provide service in your area" else "Finding your location",
                        modifier = Modifier
                            .weight(1F)
                            .animateContentSize(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4,
                        style = if (tenantId == 2) TextStyleUtil.setColor(AgoraTextStyle.H14.montserrat.medium, white) else TextStyleUtil.setColor(
                            AgoraTextStyle.H14.workSans.semiBold,
                            AgoraTheme.colors.textDarkest
                        )
                    )
                } else {
                    // Reached only when nothing is loading. pinCodeResponse is null exactly when
                    // mapData is not Success, so this branch covers neither state having
                    // succeeded, or either state having failed.
                    if ((pinCodeResponse == null && pincodeData !is UiState.Success) || mapData is UiState.Error || pincodeData is UiState.Error) {
                        // Either failure shows the red-tinted icon, whichever state failed.
                        if (mapData is UiState.Error || pincodeData is UiState.Error) {
                            Image(
                                painter = painterResource(id = R.drawable.address_location_icon),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 8.dp),
                                colorFilter = ColorFilter.tint(red6)
                            )
                            // When both states failed, the pin-code message is shown, since
                            // pincodeData is tested first.
                            Text(
                                text = if (pincodeData is UiState.Error) "Unable to verify if we can provide service in your area" else "Unable to find your location",
                                modifier = Modifier
                                    .weight(1F)
                                    .animateContentSize(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 4,
                                style = if (tenantId == 2) TextStyleUtil.setColor(AgoraTextStyle.H14.montserrat.medium, white) else TextStyleUtil.setColor(
                                    AgoraTextStyle.H14.workSans.semiBold,
                                    AgoraTheme.colors.textDarkest
                                )
                            )
                        } else {
                            // Neither state is Loading, Success or Error here, so a bare spinner
                            // shows with no text.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(20.dp),
                                color = if (tenantId == 2) unlmtdPurple7 else minty7,
                                strokeWidth = 3.dp
                            )
                        }
                    } else {
                        // response is null whenever pincodeData is not Success; a pincode Error is
                        // handled above and never reaches this check.
                        if (isServiceable(response)) {
                            // Only tenant 2 tints the icon purple; for other tenants colorFilter
                            // is null, so the drawable keeps its own colours.
                            Image(
                                painter = painterResource(id = R.drawable.address_location_icon),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 8.dp),
                                colorFilter = if (tenantId == 2) ColorFilter.tint(unlmtdPurple1) else null
                            )
                            // Placename "" gives "Unable to find your location", null gives an
                            // empty label, and any other value is shown in up to two lines before
                            // it is cut off with an ellipsis.
                            Text(
                                text = if (placeName?.isEmpty() == true) "Unable to find your location" else placeName ?: "",
                                modifier = Modifier
                                    .weight(1F)
                                    .animateContentSize(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = if (tenantId == 2) TextStyleUtil.setColor(AgoraTextStyle.H14.montserrat.medium, white) else TextStyleUtil.setColor(
                                    AgoraTextStyle.H14.workSans.semiBold,
                                    AgoraTheme.colors.textDarkest
                                )
                            )
                        } else {
                            // The red icon and the red text below mark the area as not served, for
                            // both tenants.
                            Image(
                                painter = painterResource(id = R.drawable.address_location_icon),
                                contentDescription = "",
                                modifier = Modifier.padding(end = 8.dp),
                                colorFilter = ColorFilter.tint(red6)
                            )
                            // Unlike the other messages, the colour here is red6 for both tenants,
                            // and tenant 2 uses montserrat semiBold instead of medium.
                            Text(
                                text = "We do not provide service in your area",
                                modifier = Modifier
                                    .weight(1F)
                                    .animateContentSize(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = TextStyleUtil.setColor(
                                    if (tenantId == 2) AgoraTextStyle.H14.montserrat.semiBold else AgoraTextStyle.H14.workSans.semiBold,
                                    red6
                                )
                            )
                        }

                    }
                }

                // Always shown, whatever the loading, error or result state, so the user can pick
                // another location at any time.
                Card(
                    border = BorderStroke(
                        1.dp,
                        if (tenantId == 2) unlmtdPurple2 else primary
                    ),
                    backgroundColor = if (tenantId == 2) unlmtdBlue2 else white,
                    modifier = Modifier.clickable { onChangeClick() }
                ) {
                    // The label colour matches the card border, so the CHANGE card reads as an
                    // outlined button.
                    Text(
                        "CHANGE",
                        modifier = Modifier.padding(10.dp),
                        fontSize = 14.sp,
                        color = if (tenantId == 2) unlmtdPurple2 else primary,
                        fontWeight = FontWeight(500)
                    )
                }
            }
            // The same isServiceable(response) result drives the row, this block and the button's
            // enabled flag, so all three must agree.
            if (isServiceable(response)) {
                // An address that is present but empty shows nothing
                if (address?.isEmpty() != true) {
                    // A null address still renders an empty Text, so its 26dp bottom padding keeps
                    // the button spaced as usual.
                    Text(
                        text = if (address.isNullOrEmpty()) "" else address,
                        modifier = Modifier
                            .padding(bottom = 26.dp)
                            .animateContentSize(),
                        style = if (tenantId == 2) TextStyleUtil.setColor(AgoraTextStyle.Small.montserrat.medium, unlmtdPurple1) else TextStyleUtil.setColor(
                            AgoraTextStyle.Small.workSans.regular,
                            Color.fromHex("#121212")
                        )
                    )
                }
            } else {
                // Stands in for the address text's 26dp bottom padding, so the button keeps the
                // same offset when the area is not serviceable.
                Spacer(modifier = Modifier.height(26.dp))
            }
            // Disabled unless the pincode is serviceable, so onNextClick cannot fire for an
            // unserviceable or unverified area.
            BlueShadowButton(
                text = "Confirm Location",
                onClick = { onNextClick() },
                modifier = Modifier.fillMaxWidth(),
                color = if (tenantId == 2) unlmtdPurple7 else minty7,
                isFilled = true,
                isEnabled = isServiceable(response)
            )
        }
    }
}
