/*
 * Shows a bottom sheet where the user picks a city or types a pin code, then records the chosen
 * location in the app state and in Furlink. On view creation it asks the shared HomeViewModel for
 * cities, and the Compose sheet is built only when cityData delivers them. A typed pin code goes
 * back to the view model for validation, and the answer arrives on validatePinCodeLiveData. A
 * serviceable answer stores the pin code and city id, updates the location and user segment, sets
 * the selected-city preference, notifies the host and dismisses the sheet. Compose state created
 * in onCreateView is shared between the LiveData observers and the sheet callbacks.
 */
package com.brabevex.android.home.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.address.CityData
import com.brabevex.android.address.CitySelectionBottomSheet
import com.brabevex.android.address.CitySelectionBottomSheetData
import com.brabevex.android.address.CitySelectionSheetListener
import com.brabevex.android.events.Events
import com.brabevex.android.home.HomeViewModel
import com.brabevex.android.home.toCitySelectionBottomSheetData
import com.brabevex.android.network.Furlink
import com.brabevex.android.util.Const
import com.brabevex.android.util.Preferences
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Timer
import java.util.TimerTask

class CitySelectionFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so cityData and validatePinCodeLiveData outlive this sheet and
     * still hold their last values when it is shown again.
     */
    internal val viewModel by activityViewModels<HomeViewModel>()
    private val metaDataSource = Furlink.metaNetworkDataSource
    /**
     * Only seeds citySelectionData; setContent is called only with data converted from cityData,
     * so these ten entries are never composed by this code.
     */
    private val selectionData = CitySelectionBottomSheetData(
        560008, List(10) { CityData(1, "Bengaluru", "", 560008) },
        List(10) { CityData(1, "Bengaluru", "", 560008) }
    )
    /**
     * Filled in onViewCreated; stays null if the application object is not an AgoraApplication.
     */
    private var appState: AgoraAppState? = null
    internal var citySelectionInterface: CitySelectionInterface? = null

    /**
     * Implemented by the host activity; every successful path, whether a tapped city or a
     * validated pin code, calls locationChanged(true).
     */
    interface CitySelectionInterface {
        fun locationChanged(
            isCityLocationChanged: Boolean
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is simply never notified.
        if (context is CitySelectionInterface) {
            citySelectionInterface = context
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cities arrive later on viewModel.cityData. onCreateView has already registered that
        // observer, because it runs before onViewCreated.
        fetchCities()
        context?.let { it ->
            appState = (it.applicationContext as? AgoraApplication)?.appState
            Events.sendEvent(it, "City Selection Page", "City Selection Page Loaded", hashMapOf())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // New state holders on each view creation; the observers below and the listener closures
        // capture these same instances.
        val isLoading = mutableStateOf(false)
        val errorMessage = mutableStateOf("")
        val enteredPinCode = mutableStateOf("")
        val citySelectionData = mutableStateOf(selectionData)

        // Three outcomes: serviceable with a city, unserviceable, or anything else, including the
        // null this observer writes back itself.
        viewModel.validatePinCodeLiveData.observe(viewLifecycleOwner) { city ->
            if (city != null && city.canService && city.city != null) {
                isLoading.value = false
                Furlink.setPinCode(city.pinCode.toString())
                city.city?.id?.let {
                    Furlink.setCityId(it)
                }
                // Cleared so the shared LiveData does not replay this result to a later observer;
                // that null is delivered here again and falls into the final else branch.
                viewModel.validatePinCodeLiveData.value = null
                dismissAllowingStateLoss()
                // Uses the text the user typed, not city.pinCode; non-numeric text skips
                // updateLocation. The id fallback is the default pin code constant.
                enteredPinCode.value.toIntOrNull()?.let { pinCode ->
                    (Furlink.application as? AgoraApplication)?.appState?.updateLocation(
                        pinCode,
                        city.city?.id ?: Const.DEFAULT_PIN_CODE_INT
                    )
                }
                viewModel.getUserSegment(metaNetworkDataSource = Furlink.metaNetworkDataSource) { segment ->
                    segment?.let {
                        (Furlink.application as? AgoraApplication)?.appState?.updateUserSegment(
                            segment.segments
                        )
                    }
                }
                setCitySelectedFlag()
                citySelectionInterface?.locationChanged(true)
            } else if (city != null && !city.canService) {
                isLoading.value = false
                errorMessage.value = "Sorry, we are currently non serviceable on this pincode"
                context?.let { sendUnserviceableAreaEvent(it) }
                viewModel.validatePinCodeLiveData.value = null
            } else {
                isLoading.value = false
            }
            // Every emission, including null, schedules a one-shot clear of errorMessage 4000 ms
            // later, run on the Timer's own thread.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    errorMessage.value = ""
                    timer.cancel()
                }
            }, 4000)
        }

        return ComposeView(requireContext()).apply {
            // Shows loading until cityData emits; each emission turns loading off, even when it is
            // null.
            isLoading.value = true
            viewModel.cityData.observe(viewLifecycleOwner) { cityDto ->
                isLoading.value = false
                if (cityDto != null) {
                    // Falls back to Const.DEFAULT_PIN_CODE_INT when the app state or its pin code
                    // is unavailable, and passes it to the conversion.
                    val pinCode = (Furlink.application as? AgoraApplication)?.appState?.pinCode?.value
                        ?: Const.DEFAULT_PIN_CODE_INT
                    val data = cityDto.toCitySelectionBottomSheetData(pinCode)
                    // When the conversion returns null, no content is set and the sheet stays
                    // empty.
                    if (data != null) {
                        citySelectionData.value = data
                        // errorMessage.value and isLoading.value are read inside the composition,
                        // so later writes to them recompose the sheet.
                        setContent {
                            CitySelectionBottomSheet(
                                citySelectionData.value,
                                object : CitySelectionSheetListener {

                                    override fun onPinCodeEntered(pinCode: String) {
                                        // Only input longer than 6 characters is rejected here;
                                        // shorter input is accepted and checked by the server on
                                        // submit.
                                        if (pinCode.length > 6) {
                                            errorMessage.value = "Enter valid pincode"
                                        } else {
                                            enteredPinCode.value = pinCode
                                            errorMessage.value = ""
                                        }
                                    }

                                    override fun onCitySelected(city: CityData) {
                                        // Taps on cities whose pin code does not have exactly 6
                                        // digits are ignored; for example, 560008 passes and 56000
                                        // does nothing.
                                        if (city.pinCode.toString().length == 6) {
                                            (Furlink.application as? AgoraApplication)?.appState?.updateLocation(
                                                city.pinCode,
                                                city.id
                                            )
                                            viewModel.getUserSegment(metaNetworkDataSource = Furlink.metaNetworkDataSource) { segment ->
                                                segment?.let {
                                                    (Furlink.application as? AgoraApplication)?.appState?.updateUserSegment(
                                                        segment.segments
                                                    )
                                                }
                                            }

                                            // The listener is told before dismissal. The
                                            // preference and the analytics event follow, and the
                                            // event reports the city name.
                                            citySelectionInterface?.locationChanged(true)
                                            dismissAllowingStateLoss()
                                            setCitySelectedFlag()
                                            Events.sendEvent(
                                                requireContext(),
                                                "City Selection Page",
                                                "City Selected",
                                                hashMapOf("selected_city" to city.name)
                                            )
                                        }
                                    }

                                    // Any edit clears a pending error right away, without waiting
                                    // for the timer.
                                    override fun onPinCodeEdited(text: String) {
                                        errorMessage.value = ""
                                    }


                                },
                                errorMessage = errorMessage.value,
                                loading = isLoading.value,
                                onDismiss = { dismissAllowingStateLoss() },
                                onNegativeButtonClicked = {
                                    if (enteredPinCode.value.isNotEmpty()) {
                                        // With a typed pin code, this starts validation and the
                                        // result comes back through the validatePinCodeLiveData
                                        // observer. With no pin code, it closes the sheet but
                                        // still marks a city as selected.
                                        isLoading.value = true
                                        this.context?.let {
                                            sendPincodeEnteredEvent(it)
                                        }
                                        // Text that does not parse as an Int is sent as
                                        // Const.DEFAULT_PIN_CODE_INT.
                                        verifyPinCode(enteredPinCode.value.toIntOrNull() ?: Const.DEFAULT_PIN_CODE_INT)
                                    } else {
                                        dismissAllowingStateLoss()
                                        setCitySelectedFlag()
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Persists that the user has made a choice; this is called on every path that closes the sheet
     * except onDismiss.
     */
    private fun setCitySelectedFlag() {
        Preferences.setHasSelectedCity()
    }

    /**
     * The result is published on viewModel.cityData.
     */
    private fun fetchCities() {
        viewModel.getCities(metaDataSource)
    }

    /**
     * The result is published on viewModel.validatePinCodeLiveData.
     */
    private fun verifyPinCode(pinCode: Int) {
        viewModel.validatePinCode(pinCode, metaDataSource)
    }

    /**
     * Sent just before validation starts, whatever its result.
     */
    private fun sendPincodeEnteredEvent(context: Context) {
        Events.sendEvent(
            context,
            "City Selection Page",
            "Pincode Entered",
            hashMapOf()
        )
    }

    /**
     * Sent only when the server marks the pin code as not serviceable.
     */
    private fun sendUnserviceableAreaEvent(context: Context) {
        Events.sendEvent(
            context,
            "City Selection Page",
            "Unserviceable Area Error",
            hashMapOf()
        )
    }
}
