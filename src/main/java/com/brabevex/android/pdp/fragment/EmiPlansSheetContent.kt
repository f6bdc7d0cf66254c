/*
 * Draws the body of a modal bottom sheet about an offer: a heading row with a close icon, a
 * divider, the offer's non-eligibility reason and long description, then a full-width confirmation
 * button. The close icon and the button both start toggleSheet in the caller's coroutine scope,
 * because changing a ModalBottomSheetState is a suspend call and click handlers cannot suspend.
 * Since toggleSheet flips visibility rather than always hiding, these controls close the sheet
 * only while it is visible. If dto or either of its text fields is null, that text is simply left
 * out.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.getAsColor
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.cart.OfferItemDto
import com.brabevex.android.pdp.component.BlueShadowButton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the EMI plans bottom sheet
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ColumnScope.EmiPlansSheetContent(
    dto: OfferItemDto?,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
) {
    // A white full-width column, so the sheet background does not show through behind the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Heading
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 45.dp, end = 32.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "EMI Plans",
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.H11.workSans.medium, "#222222".getAsColor()
                )
            )
            // Size comes before clickable, so the tap area is only the 12 dp icon box.
            Icon(
                painter = painterResource(id = R.drawable.ic_cross_gray),
                contentDescription = "Close",
                modifier = Modifier
                    .size(12.dp)
                    .clickable(onClick = { scope.launch { toggleSheet(state) } })
            )
        }
        // The 32 dp side inset lines the divider up with the heading padding, and the 16 dp
        // vertical padding spaces it from the text above and below.
        Divider(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
            color = "#E8E8E8".getAsColor(),
            thickness = 1.dp,
            startIndent = 0.dp
        )
        // Shown only when dto and its reason are both non-null, so a null dto leaves just the
        // heading, divider and button.
        dto?.nonEligibilityReason?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(horizontal = 32.dp),
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.Small.workSans.regular, "#222222".getAsColor()
                )
            )
        }
        // Lighter gray and an extra 12 dp of vertical padding set the description apart from the
        // darker reason text above it.
        dto?.longDescription?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 12.dp),
                style = TextStyleUtil.setColor(
                    AgoraTextStyle.Small.workSans.regular, "#777777".getAsColor()
                )
            )
        }
        // Runs the same toggle as the close icon, so both ways of dismissing the sheet behave the
        // same.
        BlueShadowButton(
            text = "OK, UNDERSTOOD",
            onClick = { scope.launch { toggleSheet(state) } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp)
        )
    }
}
