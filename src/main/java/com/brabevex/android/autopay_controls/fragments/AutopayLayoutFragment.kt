/*
 * Shows the autopay controls screen as Compose content inside a fragment, driven by data from the
 * shared view model. When first composed, it asks the view model to load the layout from the
 * autopay network source. It observes the layout, the autopay controls data and the mandate
 * deletion flag, and hands them with a bottom sheet state to the themed content. Each time the
 * controls data changes to a success state, it logs an analytics event with the mandate's status
 * badge.
 */
package com.brabevex.android.autopay_controls.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.brabevex.android.autopay_controls.viewmodel.AutopayControlsViewModel
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.ui.UiState
import com.google.gson.Gson

class AutopayLayoutFragment : Fragment() {

    /**
     * Scoped to the host activity, so this instance and its data are shared with other fragments
     * of the same activity, including the status screen reached from the end-autopay sheet.
     */
    internal val viewModel: AutopayControlsViewModel by createViewModelLazy(
        AutopayControlsViewModel::class,
        AutopayLayoutFragmentViewModelStoreProducer(this),
        AutopayLayoutFragmentCreationExtrasProducer(null, this),
        AutopayLayoutFragmentViewModelFactoryProducer(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())

        composeView.apply {
            setContent {

                // Each observed state holds null until its LiveData first emits, and any later
                // emission recomposes this block.
                val layoutData = viewModel.layoutData.observeAsState()
                val autopayControlsData = viewModel.autopayControlsData.observeAsState()
                val isMandateDataDeleted = viewModel.isMandateDataDeleted.observeAsState()
                // The sheet starts hidden, and every change the sheet proposes goes through
                // AutopayLayoutFragmentSheetStateCheck, which can block it by returning false.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    confirmValueChange = AutopayLayoutFragmentSheetStateCheck
                )

                val scope = rememberCoroutineScope()
                val gson = Gson()

                // The Unit key means the layout is requested once for each time this content
                // enters composition, not on every recomposition.
                LaunchedEffect(key1 = Unit, block = {
                    viewModel.getLayout(Furlink.getAutopayControlsNetworkDataSource())
                })

                // Restarts whenever the controls value changes; non-success or null values send
                // nothing.
                LaunchedEffect(key1 = autopayControlsData.value, block = {
                    (autopayControlsData.value as? UiState.Success)?.data?.apply {
                        // A missing mandate info or status badge sends a null Autopay_State.
                        Events.sendEvent(
                            requireContext(),
                            "My Autopay Mandates",
                            "ACM end mandate heads up screen",
                            hashMapOf(
                                "Autopay_State" to mandateInfo?.statusBadge?.value

                            )
                        )
                    }
                })

                // The content receives State holders rather than their values, so it reads the
                // latest data on its own.
                AutopayLayoutFragmentThemeContent(
                    layoutData = layoutData,
                    isMandateDataDeleted = isMandateDataDeleted,
                    fragment = this@AutopayLayoutFragment,
                    gson = gson,
                    scope = scope,
                    thisApply = composeView,
                    sheetState = sheetState
                )
            }
        }

        // Return the ComposeView
        return composeView
    }

}
