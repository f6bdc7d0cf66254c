/*
 * Checks address form fields held in Compose MutableState and, only when all pass, hands a trimmed
 * AddressInputData to onNextClick. The String argument of invoke is ignored, so the class can
 * serve as a (String) -> Unit function.
 */
package com.brabevex.android.address.components

import androidx.compose.runtime.MutableState
import com.brabevex.android.address.model.AddressInputData

/**
 * The states are read when invoke runs, so each submission checks the latest field values.
 */
internal class AddressInputSubmitAction(private val floorNumberInput: MutableState<Int>, private val houseNumberInput: MutableState<String>, private val houseNameInput: MutableState<String>, private val localityInput: MutableState<String>, private val selectedAccomodationType: MutableState<String>, private val serviceLiftAvailability: MutableState<String>, private val customerNameInput: MutableState<String>, private val customerContactInput: MutableState<String>, private val customerContactInputError: MutableState<Boolean>, private val onNextClick: (AddressInputData) -> Unit, private val accomodationTypeMap: Map<String, String>) :
    (String) -> Unit {
    /**
     * Submission is silently skipped on any failed check: a floor of -1 or 101 blocks it while 0
     * passes, and whitespace-only text counts as empty.
     */
    override fun invoke(it: String) {
        // Submit only when every field is filled in and the contact number is valid
        if (floorNumberInput.value != -1
            && floorNumberInput.value <= 100
            && houseNumberInput.value.trim().isNotEmpty()
            && houseNameInput.value.trim().isNotEmpty()
            && localityInput.value.trim().isNotEmpty()
            && selectedAccomodationType.value.trim().isNotEmpty()
            && serviceLiftAvailability.value.trim().isNotEmpty()
            && customerNameInput.value.trim().isNotEmpty()
            && customerContactInput.value.trim().isNotEmpty()
            && !customerContactInputError.value
        )
            // An accommodation type missing from the map becomes an empty string, and lift
            // availability is true only for exactly "Available".
            onNextClick(
                AddressInputData(
                    floorNumber = try { floorNumberInput.value } catch (e: Exception) { 0 },
                    houseNumber = houseNumberInput.value.trim(),
                    houseName = houseNameInput.value.trim(),
                    locality = localityInput.value.trim(),
                    accomodationType = accomodationTypeMap[selectedAccomodationType.value] ?: "",
                    serviceLiftAvailability = serviceLiftAvailability.value == "Available",
                    customerName = customerNameInput.value.trim(),
                    customerContact = customerContactInput.value.trim()
                )
            )
    }
}
