/*
 * Shows a text search for addresses and hands a chosen result to the place picker. The typed term
 * lives in rememberSaveable; three or more characters trigger viewModel.getAddressesFromSearchTerm
 * with the trimmed term, an empty field clears the results, and one or two characters leave the
 * last results in place. The results come from searchTermResults; each one with a non-empty
 * placeAddress is shown, and tapping it logs an event and navigates to the picker with its Mappls
 * pin under "eloc". Each time the screen resumes, the search field takes focus and the keyboard is
 * shown after a short delay.
 */
package com.brabevex.android.address.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.brabevex.android.R
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.components.AddressSearchTopBar
import com.brabevex.android.address.components.SearchResultAddressItem
import com.brabevex.android.address.viewmodel.AddressViewModel
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.unlmtdBlue2
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.events.Events
import com.brabevex.android.util.AgoraTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bundle key written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1: String = "param1"

/**
 * Second bundle key, handled the same way as ARG_PARAM1.
 */
private const val ARG_PARAM2: String = "param2"

class SearchAddressFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private val viewModel: AddressViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle, both params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Runs on each view creation, so returning to this screen from the back stack logs the
        // page again.
        context?.let { sendPageLoadedEvent(it, AddressModule.tenantId) }
        return ComposeView(requireContext()).apply {
            setContent {
                // rememberSaveable keeps the typed text across configuration changes and view
                // recreation.
                var enteredSearchTerm by rememberSaveable { mutableStateOf("") }
                // Stays null until the view model posts results; the list then shows nothing.
                val searchTermResults by viewModel.searchTermResults.observeAsState()
                // Remembered so the same requester stays attached to the search field, which it
                // reaches through AddressSearchTopBar.
                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                val coroutineScope = rememberCoroutineScope()
                val lifecycleOwner = LocalLifecycleOwner.current
                // Keyed on the lifecycle owner; onDispose removes the observer so it is not left
                // on the lifecycle after the composable leaves.
                DisposableEffect(lifecycleOwner) {
                    val observer = LifecycleEventObserver { _, event ->
                        coroutineScope.launch {
                            // Only ON_RESUME does anything; other events start a coroutine that
                            // ends at once.
                            if (event == Lifecycle.Event.ON_RESUME) {
                                delay(200)
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            }
                        }
                    }
                    // A newly added observer is sent the events up to the current state, so a
                    // screen that is already resumed also gets ON_RESUME here.
                    lifecycleOwner.lifecycle.addObserver(observer)
                    onDispose {
                        lifecycleOwner.lifecycle.removeObserver(observer)
                    }
                }
                AgoraTheme(ThemeType.GENERIC) {
                    AgoraSurface {
                        Column(modifier = Modifier
                                .fillMaxSize()
                                .background(if (AddressModule.tenantId == 2) unlmtdBlue2 else white)) {
                            AddressSearchTopBar(
                                    enteredSearchTerm,
                                    {
                                        // A null from the field is stored as "".
                                        enteredSearchTerm = it ?: ""
                                        // Length is measured before trimming: "ban" searches, "ba"
                                        // keeps the previous results, and "  a" (3 characters)
                                        // searches for "a".
                                        if (enteredSearchTerm.length >= 3) {
                                            viewModel.getAddressesFromSearchTerm(enteredSearchTerm.trim())
                                        } else if (enteredSearchTerm.isEmpty()) {
                                            viewModel.setAddressesFromSearchTerm(emptyList())
                                        }
                                    },
                                    {
                                        // The back arrow pops this screen off the navigation
                                        // stack.
                                        findNavController().navigateUp()
                                    },
                                    focusRequester = focusRequester,
                                    tenantId = AddressModule.tenantId
                            )
                            // All results sit inside a single item, so they are composed together
                            // rather than one lazy item each.
                            LazyColumn {
                                item {
                                    searchTermResults?.forEach { locationData ->
                                        locationData?.let {
                                            // Results with a null or empty placeAddress are
                                            // skipped, so the event below always gets a non-empty
                                            // location.
                                            if (!it.placeAddress.isNullOrEmpty()) {
                                                SearchResultAddressItem(
                                                        it.placeName,
                                                        it.placeAddress,
                                                        {
                                                            // Uses the ComposeView's context, which is null if
                                                            // the view has been detached.
                                                            this@apply.context?.let { context ->
                                                                sendLocationSearchedEvent(
                                                                    context,
                                                                    it.placeAddress,
                                                                    AddressModule.tenantId
                                                                )
                                                            }
                                                            val searchAddressFragmentBundle = Bundle()
                                                            // A result without a pin adds no "eloc", so the
                                                            // place picker falls back to the device location.
                                                            if (!it.mapplsPin.isNullOrEmpty()) {
                                                                searchAddressFragmentBundle.putString("eloc", it.mapplsPin)
                                                            }
                                                            // The picker reads the pin from this bundle under
                                                            // the key "eloc".
                                                            findNavController().navigate(
                                                                R.id.action_searchAddressFragment_to_placePickerFragment,
                                                                searchAddressFragmentBundle
                                                            )
                                                        },
                                                        modifier = Modifier.padding(
                                                            start = 24.dp,
                                                            end = 24.dp
                                                        ),
                                                        tenantId = AddressModule.tenantId
                                                )
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * "Search Location" goes in the slot where PlacePickerFragment passes its category, so these
     * events share that category.
     */
    private fun sendPageLoadedEvent(context: Context, tenantId: Int) {
        val eventName = "Search Location"
        val eventDetails = "Search Location Page Opened"
        val options = HashMap<String, Any?>()
        options += Pair("tenant_id", tenantId)

        Events.sendEvent(
                context,
                eventName,
                eventDetails,
                options
        )
    }

    /**
     * location carries the placeAddress of the tapped result.
     */
    private fun sendLocationSearchedEvent(context: Context, selectedLocation: String, tenantId: Int) {
        val eventName = "Search Location"
        val eventDetails = "Location Searched"
        val options = HashMap<String, Any?>()
        options += Pair("tenant_id", tenantId)
        options += Pair("location", selectedLocation)

        Events.sendEvent(
                context,
                eventName,
                eventDetails,
                options
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SearchAddressFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                SearchAddressFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
