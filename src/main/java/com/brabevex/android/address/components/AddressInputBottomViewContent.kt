/*
 * Draws the address-entry bottom sheet as a composable object. The constructor captures
 * caller-owned MutableState holders for every field and its error flag. invoke() reads those
 * holders to render the form and passes them to handler objects that receive each edit. A rounded
 * summary card sits above a vertically scrolling form, and a Proceed button is layered over the
 * bottom of the same Box. Any write to the holders recomposes this content, because invoke() reads
 * their values. Tenant 2 switches colours and fonts throughout.
 */
package com.brabevex.android.address.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.brabevex.android.address.model.AddressInputData
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.unlmtdBlue1
import com.brabevex.android.common.ui.theme.unlmtdBlue2
import com.brabevex.android.common.ui.theme.unlmtdPurple7
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.pdp.component.BlueShadowButton

internal class AddressInputBottomViewContent(
    private val tenantId: Int,
    private val address: String,
    private val placeName: String,
    private val houseNameInput: MutableState<String>,
    private val houseNameInputError: MutableState<Boolean>,
    private val localityInput: MutableState<String>,
    private val localityInputError: MutableState<Boolean>,
    private val accomodationTypeMap: Map<String, String>,
    private val selectedAccomodationType: MutableState<String>,
    private val serviceLiftAvailability: MutableState<String>,
    private val floorNumberInput: MutableState<Int>,
    private val floorNumberInputError: MutableState<Boolean>,
    private val houseNumberInput: MutableState<String>,
    private val houseNumberInputError: MutableState<Boolean>,
    private val customerNameInput: MutableState<String>,
    private val customerNameInputError: MutableState<Boolean>,
    private val customerContactInput: MutableState<String>,
    private val customerContactInputError: MutableState<Boolean>,
    private val onNextClick: (AddressInputData) -> Unit,

    ) : @Composable () -> Unit {

    /**
     * Every .value read here happens during composition, so Compose tracks it and redraws when it
     * changes. Nothing in this method writes state itself; writes can only come from the handler
     * objects and the submit action it builds.
     */
    @Composable
    override fun invoke() {

        // The Box stacks its two children: first the column holding the card and form, then a
        // full-size Box that places the button at the bottom centre, on top of the form.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column {

                // Tenant 2 is drawn with the Unlmtd palette
                Card(
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    ),
                    backgroundColor = if (tenantId == 2) unlmtdBlue2 else white
                ) {
                    // Shows the address, place name and tenant-dependent styling inside the
                    // rounded top card.
                    AddressSummaryContent(address, tenantId = tenantId, placeName)
                }

                // rememberScrollState keeps the scroll offset across recompositions. The
                // background is applied before verticalScroll, so the colour covers the visible
                // area of the form.
                Column(
                    modifier = Modifier
                        .background(color = if (tenantId == 2) unlmtdBlue1 else gray2)
                        .verticalScroll(rememberScrollState()),
                ) {

                    Column(modifier = Modifier.padding(start = 24.dp, top = 20.dp, end = 24.dp)) {
                        // Both fields use weight(1f), so they split the row width equally after
                        // the 13dp spacer.
                        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
                            // A stored -1 is shown as an empty box, and any other number is shown
                            // as its digits, so 7 shows "7". The error text is chosen from the
                            // stored value: 0 gives "This field is required", while any other
                            // value, such as 150, gives "Max floor allowed is 100". The text only
                            // matters while floorNumberInputError is true.
                            AddressInputField(
                                placeholderText = "Floor",
                                value = if (floorNumberInput.value == -1) "" else floorNumberInput.value.toString(),
                                onValueChange = remember {
                                    // A keyless remember keeps the first handler built at this
                                    // spot. The same MutableState objects must therefore be passed
                                    // for as long as this content stays in composition.
                                    FloorNumberChangeHandler(
                                        floorNumberInput,
                                        floorNumberInputError
                                    )
                                },
                                isError = floorNumberInputError.value,
                                modifier = Modifier.weight(1f),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                tenantId = tenantId,
                                errorText =
                                if (floorNumberInput.value == 0) {
                                    "This field is required"
                                } else {
                                    "Max floor allowed is 100"
                                },
                            )
                            Spacer(modifier = Modifier.width(13.dp))
                            AddressInputField(
                                placeholderText = "Apt/ House No.",
                                value = houseNumberInput.value,
                                onValueChange = remember {
                                    // This field passes no keyboard options or error text, so it
                                    // relies on AddressInputField's defaults for both.
                                    HouseNumberChangeHandler(
                                        houseNumberInput,
                                        houseNumberInputError
                                    )
                                },
                                isError = houseNumberInputError.value,
                                modifier = Modifier.weight(1f),
                                tenantId = tenantId,
                            )
                        }
                        // Full-width field, spaced 12dp from the locality field below it.
                        AddressInputField(
                            placeholderText = "Apartment/House Name",
                            value = houseNameInput.value,
                            onValueChange = remember {
                                HouseNameChangeHandler(
                                    houseNameInput,
                                    houseNameInputError
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 12.dp),
                            isError = houseNameInputError.value,
                            tenantId = tenantId,
                        )
                        // The larger 20dp bottom padding separates the text fields from the option
                        // selectors.
                        AddressInputField(
                            placeholderText = "Locality/ Road/ Area",
                            value = localityInput.value,
                            onValueChange = remember {
                                LocalityChangeHandler(
                                    localityInput,
                                    localityInputError
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 20.dp),
                            isError = localityInputError.value,
                            tenantId = tenantId,
                        )
                        // Options are the map's keys in its iteration order. This handler is not
                        // wrapped in remember, so a new one, given the map and the selection
                        // holder, is built on each recomposition.
                        AddressOptionSelector(
                            headingText = "Accomodation type",
                            options = accomodationTypeMap.keys.toList(),
                            selectedOption = selectedAccomodationType.value,
                            onOptionSelected = AccommodationTypeSelectionHandler(
                                accomodationTypeMap,
                                selectedAccomodationType
                            ),
                            tenantId = tenantId
                        )
                        // Only these two fixed labels are offered. Proceed stays disabled while
                        // serviceLiftAvailability is blank.
                        AddressOptionSelector(
                            headingText = "Service Lift",
                            options = listOf("Available", "Unavailable"),
                            selectedOption = serviceLiftAvailability.value,
                            onOptionSelected = remember { ServiceLiftAvailabilityHandler(serviceLiftAvailability) },
                            tenantId = tenantId,
                        )

                        // Tenant 2 uses a medium white font for this heading; other tenants get a
                        // semi-bold gray one.
                        Text(
                            "Personal Information",
                            modifier = Modifier.padding(bottom = 20.dp),
                            style = if (tenantId == 2)
                                TextStyleUtil.setColor(AgoraTextStyle.H14.montserrat.medium, white)
                            else
                                TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.semiBold, gray7)
                        )

                        // Name and contact number share one row with equal weights, like the floor
                        // and house number row.
                        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
                            AddressInputField(
                                placeholderText = "Name",
                                value = customerNameInput.value,
                                onValueChange = remember {
                                    CustomerNameChangeHandler(
                                        customerNameInput,
                                        customerNameInputError
                                    )
                                },
                                isError = customerNameInputError.value,
                                modifier = Modifier.weight(1f),
                                tenantId = tenantId,
                            )

                            Spacer(modifier = Modifier.width(13.dp))

                            // The phone keyboard type only changes the soft keyboard shown and
                            // does not restrict the text. customerContactInputError both shows the
                            // message and, below, disables Proceed.
                            AddressInputField(
                                placeholderText = "Contact Number",
                                value = customerContactInput.value,
                                onValueChange = remember {
                                    CustomerContactChangeHandler(
                                        customerContactInput,
                                        customerContactInputError
                                    )
                                },
                                isError = customerContactInputError.value,
                                modifier = Modifier.weight(1f),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                tenantId = tenantId,
                                errorText = "Enter a valid phone number",
                            )
                        }
                        // A Spacer with 112dp bottom padding takes up that height. This lets the
                        // last row scroll above the Proceed button that is drawn over the bottom
                        // of the sheet.
                        Spacer(Modifier.padding(bottom = 112.dp))
                    }
                }

            }
            // fillMaxSize makes this Box cover the whole sheet, so BottomCenter places the button
            // at the foot of the visible area rather than after the form.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {

                // The submit action is built on each recomposition from the current holders, the
                // map and onNextClick. The button is enabled only when every condition holds.
                // Floor must not be -1 and must be at most 100, so 101 disables it. Each text
                // value must be non-blank after trimming, so "  " counts as empty. The contact
                // error flag must be false. Of the error flags, only the contact one is read here.
                BlueShadowButton(
                    text = "Proceed",
                    onClick = AddressInputSubmitAction(
                        floorNumberInput = floorNumberInput,
                        houseNumberInput = houseNumberInput,
                        houseNameInput = houseNameInput,
                        localityInput = localityInput,
                        selectedAccomodationType = selectedAccomodationType,
                        serviceLiftAvailability = serviceLiftAvailability,
                        customerNameInput = customerNameInput,
                        customerContactInput = customerContactInput,
                        customerContactInputError = customerContactInputError,
                        onNextClick = onNextClick,
                        accomodationTypeMap = accomodationTypeMap
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 24.dp),
                    color = if (tenantId == 2) unlmtdPurple7 else minty7,
                    isFilled = true,
                    isEnabled = floorNumberInput.value != -1 &&
                            floorNumberInput.value <= 100 &&
                            houseNumberInput.value.trim().isNotEmpty() &&
                            houseNameInput.value.trim().isNotEmpty() &&
                            localityInput.value.trim().isNotEmpty() &&
                            selectedAccomodationType.value.trim().isNotEmpty() &&
                            serviceLiftAvailability.value.trim().isNotEmpty() &&
                            customerNameInput.value.trim().isNotEmpty() &&
                            customerContactInput.value.trim().isNotEmpty() &&
                            !customerContactInputError.value
                )
            }
        }

    }
}
