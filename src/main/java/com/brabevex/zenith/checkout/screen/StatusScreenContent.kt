/*
 * Builds the payment status screen as a composable function object: a ZenithScaffold given
 * onBackClick and the current pincode, holding a scrollable column with the status title, a dashed
 * divider, an optional service pack list, an optional KYC button and a go-home button. Tapping a
 * service pack first writes a sheet type into the shared selectedBottomSheet state, then launches
 * sheetState.show() in the supplied scope. The bottom sheet is opened from here, but the sheet
 * type lives in the caller's state. The KYC button leaves the screen through onNavigate.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.unlmtdBlue6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.zenith.network.checkout.SummaryDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutDirection
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import com.brabevex.zenith.ui.TextStyleUtil.setColor
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.component.DashedLine
import com.brabevex.zenith.ui.component.ZenithScaffold
import com.brabevex.zenith.ui.unlmtdButtonColor
import com.brabevex.zenith.ui.unlmtdLightText

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content for status screen
 */
internal class StatusScreenContent(
    private val onBackClick: () -> Unit,
    private val data: SummaryDto,
    private val onNavigate: (CheckoutDirection, Any?) -> Unit,
    private val scope: CoroutineScope,
    private val selectedBottomSheet: MutableState<CheckoutBottomSheetType?>,
    private val sheetState: ModalBottomSheetState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ZenithScaffold(
            listener = StatusScreenScaffoldListener(onBackClick),
            currentCityName = ZenState.pincode.value.toString(),
        ) {
            // The background comes before the padding in this chain, so the blue also fills the
            // 32dp side and 80dp top padding.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxHeight()
                    .background(unlmtdBlue6)
                    .padding(start = 32.dp, top = 80.dp, end = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // When paymentStatus is null the title falls back to "Payment received". The
                // subtitles put tenureInMonths and chargedTillDate straight into the text.
                StatusTitle(
                    title = data.paymentStatus ?: "Payment received",
                    subtitle1 = "This tenure will be active for next ${data.tenureInMonths} months",
                    subtitle2 = "Renews on ${data.chargedTillDate}",

                )
                DashedLine(unlmtdLightText, 1.dp, 8f, Modifier.padding(vertical = 16.dp))
                // Null and empty lists both skip the section, which is why the non-null assertion
                // on the next line holds.
                if (!data.servicePacks.isNullOrEmpty()) {
                    // Labels are matched ignoring case, and "pass" is tested before "care". A
                    // label such as "Care Pass" therefore opens the flexi sheet, and a label with
                    // neither word does nothing.
                    VasView(modifier = Modifier.padding(bottom = 24.dp), data.servicePacks!!) { selectedItem ->
                        if (selectedItem.label?.contains("pass", true) == true) {
                            // The type is set before show() is launched, so the sheet opens with
                            // this type already in selectedBottomSheet.
                            selectedBottomSheet.value = CheckoutBottomSheetType.FLEXI_LEARN_MORE
                            // show() is a suspending call, so it runs in a coroutine in the
                            // caller's scope rather than directly in the click handler.
                            scope.launch {
                                sheetState.show()
                            }
                        } else if (selectedItem.label?.contains("care", true) == true) {
                            selectedBottomSheet.value = CheckoutBottomSheetType.VAS_LEARN_MORE
                            scope.launch {
                                sheetState.show()
                            }
                        }
                    }
                }
                // Comparing with true treats a null flag the same as false, so the button is
                // hidden.
                if (data.isKycRequired == true) {
                    Text(
                        text = "COMPLETE KYC",
                        modifier = Modifier
                            .background(shape = RoundedCornerShape(5.dp), color = unlmtdButtonColor)
                            .padding(
                                horizontal = 48.dp,
                                vertical = 8.dp,
                            )
                            .clickable {
                                // The KYC direction is sent with no payload.
                                onNavigate(CheckoutDirection.KYC, null)
                            },
                        style = ZenithTextStyle.Small.workSans.semiBold.setColor(white),
                    )
                }
                // This 12dp gap is kept even when the KYC button is not shown.
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = "GO HOME",
                    modifier = Modifier
                        .background(shape = RoundedCornerShape(5.dp), color = unlmtdButtonColor)
                        .padding(
                            horizontal = 48.dp,
                            vertical = 8.dp,
                        )
                        .clickable {
                            // GO HOME uses the same callback that is handed to the scaffold
                            // listener.
                            onBackClick()
                        },
                    style = ZenithTextStyle.Small.workSans.semiBold.setColor(white),
                )
                // The tall spacer adds blank, scrollable blue space below the last button.
                Spacer(modifier = Modifier.height(400.dp))
            }
        }
    }
}
