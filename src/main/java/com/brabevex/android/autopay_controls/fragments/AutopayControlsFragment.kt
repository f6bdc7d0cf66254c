/*
 * Shows the autopay controls screen by hosting a Compose UI inside a fragment. On first
 * composition it asks the view model to load data from a network data source. It watches the view
 * model's LiveData and sends a screen-loaded analytics event once a successful response arrives.
 * The bottom sheet and the main content share one selection state, coroutine scope and sheet
 * state, so the main content can open or close the sheet.
 */
package com.brabevex.android.autopay_controls.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.brabevex.android.autopay_controls.viewmodel.AutopayControlsViewModel
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.ui.UiState

class AutopayControlsFragment : Fragment() {

    /**
     * Built lazily on first access, from store, extras and factory producers that each take this
     * fragment.
     */
    private val viewModel: AutopayControlsViewModel by createViewModelLazy(
        AutopayControlsViewModel::class,
        ActivityViewModelStoreProducer(this),
        ActivityViewModelExtrasProducer(null, this),
        ActivityViewModelFactoryProducer(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Opting in is needed because ModalBottomSheetLayout and rememberModalBottomSheetState are
     * experimental Material APIs.
     */
    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The value is null until the LiveData emits, so later code must handle a missing
            // state.
            val autopayControlsDataState =
                viewModel.autopayControlsData.observeAsState()
            // Null (or empty, once a sheet is closed) means no sheet is selected.
            val showBottomSheet = remember { mutableStateOf<String?>(null) }
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                // Skips the half-expanded stop of the sheet
                confirmValueChange = NotHalfExpanded
            )
            // Coroutines launched from this scope, such as sheet show and hide animations, are
            // cancelled when the composition leaves.
            val scope = rememberCoroutineScope()

            // A constant key runs this fetch once each time the composition is created, not on
            // every recomposition.
            LaunchedEffect(key1 = Unit, block = {
                viewModel.getAutopayControls(Furlink.autopayControlsNetworkDataSource)
            })
            // Keyed on the observed value, so this runs again only when the value changes.
            // Loading, error or null states, or a success without data, send no event.
            LaunchedEffect(key1 = autopayControlsDataState.value, block = {
                val autopayControlsState = autopayControlsDataState.value
                val autopayControlsData =
                    autopayControlsState as? UiState.Success<AutopayControlsResponseDto>
                autopayControlsData?.data?.let { data ->
                    Events.sendEvent(
                        context = requireContext(),
                        screenName = "My Autopay Mandates",
                        eventName = "ACM Screen Loaded",
                        attributes = hashMapOf(
                            "Source" to "subscription_services_bottomsheet",
                            "Autopay_State" to data.mandateInfo?.statusBadge?.value
                        )
                    )
                }
            })

            // BottomSheetContent and AutopayControlsThemedContent each return a composable that is
            // invoked at once; the sheet's is called with its column scope.
            ModalBottomSheetLayout(
                sheetContent = {
                    BottomSheetContent(showBottomSheet, scope, sheetState)(this)
                },
                modifier = Modifier.fillMaxSize(),
                sheetState = sheetState,
                sheetBackgroundColor = Gray8.copy(alpha = 0.02f),
                scrimColor = Gray8.copy(alpha = 0.5f),
                content = {
                    AutopayControlsThemedContent(
                        autopayControlsData = autopayControlsDataState,
                        fragment = this@AutopayControlsFragment,
                        showBottomSheet = showBottomSheet,
                        scope = scope,
                        sheetState = sheetState
                    )()
                }
            )
        }
    }
}
