/*
 * Collects an address form inside a bottom view. The composable keeps one remembered state holder
 * per field, each paired with a Boolean error flag. It hands these to
 * AddressInputBottomViewContent as MutableState objects, so reads and writes there land in the
 * same holders, which survive recomposition. The content is wrapped in AgoraTheme and
 * AgoraSurface, and the caller's onNextClick is forwarded unchanged.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brabevex.android.address.model.AddressInputData
import com.brabevex.android.address.viewmodel.AddressViewModel
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.util.AgoraTheme

/**
 * tenantId defaults to 1 and themeType to GENERIC; both only flow downward, tenantId into the
 * content and themeType into AgoraTheme.
 */
@Composable
fun AddressInputBottomView(
    placeName: String,
    address: String,
    onNextClick: (AddressInputData) -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    tenantId: Int = 1
) {

    val addressViewModel = viewModel<AddressViewModel>()
    // Floor is held as an Int starting at -1, unlike the other fields here, which are Strings.
    val floorNumberInput = remember { mutableStateOf(-1) }
    val floorNumberInputError = remember { mutableStateOf(false) }
    val houseNumberInput = remember { mutableStateOf("") }
    val houseNumberInputError = remember { mutableStateOf(false) }
    val houseNameInput = remember { mutableStateOf("") }
    val houseNameInputError = remember { mutableStateOf(false) }
    val localityInput = remember { mutableStateOf("") }
    val localityInputError = remember { mutableStateOf(false) }
    val selectedAccomodationType = remember { mutableStateOf("") }
    val selectedAccomodationTypeError = remember { mutableStateOf(false) }
    val serviceLiftAvailability = remember { mutableStateOf("") }
    val serviceLiftAvailabilityError = remember { mutableStateOf(false) }
    val customerNameInput = remember { mutableStateOf("") }
    val customerNameInputError = remember { mutableStateOf(false) }
    val customerContactInput = remember { mutableStateOf("") }
    val customerContactInputError = remember { mutableStateOf(false) }
    // Not wrapped in remember, so the map is rebuilt on each recomposition; it pairs a shown label
    // with its stored key, e.g. "Independent House" to "independent_house".
    val accomodationTypeMap = mapOf(
        "Apartment" to "apartment",
        "Independent House" to "independent_house"
    )
    AgoraTheme(themeType = themeType) {
        AgoraSurface(modifier = modifier) {
            // The call returns a value that the trailing () invokes at once, so what gets drawn is
            // that returned value run inside the surface.
            AddressInputBottomViewContent(
                tenantId = tenantId,
                address = address,
                placeName = placeName,
                houseNameInput = houseNameInput,
                houseNameInputError = houseNameInputError,
                localityInput = localityInput,
                localityInputError = localityInputError,
                accomodationTypeMap = accomodationTypeMap,
                selectedAccomodationType = selectedAccomodationType,
                serviceLiftAvailability = serviceLiftAvailability,
                floorNumberInput = floorNumberInput,
                floorNumberInputError = floorNumberInputError,
                houseNumberInput = houseNumberInput,
                houseNumberInputError = houseNumberInputError,
                customerNameInput = customerNameInput,
                customerNameInputError = customerNameInputError,
                customerContactInput = customerContactInput,
                customerContactInputError = customerContactInputError,
                onNextClick = onNextClick
            )()
        }
    }
}

@Preview
@Composable
private fun AddressInputBottomViewPreview() {
    // Uses the default GENERIC theme and tenant 1, with a no-op onNextClick so the preview has
    // nothing to submit to.
    AddressInputBottomView(placeName = "Maple Court", address = "Maple Court, Block 2, Lakeview Layout, Springfield", onNextClick = {})
}
