/*
 * Lays out the location step as an end-aligned column: two small zoom cards stacked above a
 * full-width card with rounded top corners. The card's body is an AddressInfoBottomViewContent
 * built from the arguments and invoked at once. The map and pin-code states arrive nullable and
 * are passed on as Loading when null, so the panel shows its spinner until the first result.
 * tenantId 2 switches backgrounds, borders and icon tints to the unlmtd colours, and any other
 * value uses white and grays.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.unlmtdBlue2
import com.brabevex.android.common.ui.theme.unlmtdPurple2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.meta.PinCodeDto
import com.brabevex.android.address.model.MapData
import com.brabevex.android.ui.UiState

/**
 * The place picker's location step: zoom buttons over the map, then the summary of the place at
 * the map centre with "CHANGE" and "Confirm Location" (enabled only where the pin code is served).
 */
@Composable
fun AddressInfoBottomView(
    state: UiState<MapData>?,
    pinCodeState: UiState<PinCodeDto>?,
    isServiceable: (PinCodeDto?) -> Boolean,
    onSubmitClick: () -> Unit,
    changeClick: () -> Unit,
    mapZoomClick: MapZoomClick,
    tenantId: Int = 1
) {
    // Alignment.End pushes the zoom buttons to the right edge, just above the card.
    Column(horizontalAlignment = Alignment.End) {
        Column(
            modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each button only forwards to mapZoomClick; the zoom itself is done by whatever
            // MapZoomClick implementation is passed in.
            ZoomButton(Icons.Filled.Add, tenantId) { mapZoomClick.zoomIn() }
            ZoomButton(Icons.Filled.Remove, tenantId) { mapZoomClick.zoomOut() }
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            backgroundColor = if (tenantId == 2) unlmtdBlue2 else white,
            elevation = 8.dp
        ) {
            // A fresh content object is built on every recomposition, and the trailing () calls
            // its invoke() inside the card.
            AddressInfoBottomViewContent(
                mapData = state ?: UiState.Loading,
                isServiceable = isServiceable,
                pincodeData = pinCodeState ?: UiState.Loading,
                tenantId = tenantId,
                onNextClick = onSubmitClick,
                onChangeClick = changeClick
            )()
        }
    }
}

/**
 * The whole card is the click target, not just the icon, and it gets no content description for
 * accessibility services.
 */
@Composable
private fun ZoomButton(icon: ImageVector, tenantId: Int, onClick: () -> Unit) {
    Card(
        modifier = Modifier.clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = if (tenantId == 2) unlmtdBlue2 else white,
        border = BorderStroke(1.dp, if (tenantId == 2) unlmtdPurple2 else gray4),
        elevation = 4.dp
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.padding(8.dp),
            tint = if (tenantId == 2) white else gray7
        )
    }
}
