package com.brabevex.android.autopay_controls.fragments

import android.content.Intent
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.brabevex.android.R
import com.brabevex.android.autopay_controls.viewmodel.AutopayControlsViewModel
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.pdp.component.BottomSheetHeader1
import com.brabevex.android.pdp.component.BottomSheetHeader1Data
import com.brabevex.android.ui.UiState
import com.google.gson.Gson
import kotlinx.coroutines.launch

class AutopayLayoutFragment : Fragment() {

    /**
     * Scoped to the host activity, so this instance and its data are shared with other fragments
     * of the same activity, including the status screen reached below.
     */
    private val viewModel: AutopayControlsViewModel by activityViewModels()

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

                val layoutData = viewModel.layoutData.observeAsState()
                val autopayControlsData = viewModel.autopayControlsData.observeAsState()
                val isMandateDataDeleted = viewModel.isMandateDataDeleted.observeAsState()
                val navigateToStatusScreen = remember {
                    mutableStateOf(false)
                }
                // Refusing HalfExpanded means the sheet only rests hidden or fully expanded, so a
                // drag can never leave it half open.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    confirmStateChange = { it != ModalBottomSheetValue.HalfExpanded }
                )

                val scope = rememberCoroutineScope()
                val gson = Gson()

                // Keyed on Unit, so the layout is fetched once each time this content enters
                // composition, not on every recomposition.
                LaunchedEffect(key1 = Unit, block = {
                    viewModel.getLayout(Furlink.getAutopayControlsNetworkDataSource())
                })

                // Re-runs whenever the state object changes, but only a Success value sends the
                // event. A null mandateInfo or statusBadge sends a null Autopay_State.
                LaunchedEffect(key1 = autopayControlsData.value, block = {
                    (autopayControlsData.value as? UiState.Success)?.data?.apply {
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

                // Keyed on the flag, so navigation runs once when it turns true. The flag lives
                // only in composition and starts false again whenever the view is recreated.
                LaunchedEffect(key1 = navigateToStatusScreen.value, block = {
                    if (navigateToStatusScreen.value == true) {
                        composeView.findNavController()
                            .navigate(R.id.action_autopayLayoutFragment_to_autopayStatusFragment)
                    }
                })

                ModalBottomSheetLayout(
                    modifier = Modifier.fillMaxSize(),
                    sheetContent = {
                        BottomSheetHeader1(
                            BottomSheetHeader1Data(
                            "End Autopay",
                            R.drawable.ic_blue_stop), { scope.launch { sheetState.hide() } })

                        if (isMandateDataDeleted.value == true){
                            DeleteAutopayMandateHeadsUp(
                                onNavigation = ScreenNavigationListeners(gson,scope,composeView).navigationListener,
                                setNavigateStatus = { navigateToStatusScreen.value = true },
                                cta = (autopayControlsData.value as? UiState.Success)?.data?.ctaButton
                            )
                        }else{
                            // Shown whenever the flag is null or false, so the heads-up only
                            // appears once the view model reports true.
                            DeleteAutopayMandateHeadsUpShimmer()
                        }

                    },
                    sheetState = sheetState,
                    sheetBackgroundColor = gray8.copy(.02f),
                    scrimColor = gray8.copy(.5f)
                ) {

                    // Only the "My Autopay Mandates" analytics event is forwarded; any other event
                    // value sends nothing, but navigation still runs.
                    AutopayControlsScreenContent(layoutData=layoutData, onNavigationClick = {
                        when(it.analytics?.event){
                            "My Autopay Mandates"-> { Events.sendEvent(requireContext(),
                                it.analytics.event,it.analytics.action,hashMapOf()) }
                        }
                        NavigationListener(
                            requireContext(),
                            gson,
                            navigateToStatusScreenFromChild = {
                                composeView.findNavController()
                                    .navigate(R.id.action_autopayLayoutFragment_to_autopayStatusFragment)
                            })
                            .navigationListener(it.navigateTo, it.dataPayload)
                    }, onActionClick = object : OnActionClickListener {
                        override fun onActionClick(data: ActionData?, togglePosition: Int?) {
                            // Every action opens the sheet; the action data and toggle position
                            // are ignored here.
                            scope.launch {
                                sheetState.show()
                            }
                        }

                    }, navigateToManageDevices = {
                        Intent(requireContext(), ManageDevicesActivity::class.java).apply {
                            startActivity(this)
                            // Must follow startActivity so the slide animation applies to that
                            // transition.
                            requireActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left)
                        }
                    })

                }
            }
        }

        // Return the ComposeView
        return composeView
    }

}
