/*
 * Fragment that shows the subscriptions list as Compose content inside a modal bottom sheet
 * layout, with data held in an activity-scoped SubscriptionsViewModel. Subscriptions are observed
 * from LiveData and requested through the network data source only when nothing is loaded yet. The
 * list and the sheet content both receive the same sheet state and coroutine scope, so either one
 * can open or close the sheet. A separate method sends a screen-opened analytics event with the
 * product count.
 */
package com.brabevex.android.subscriptions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.brabevex.android.AgoraAppState
import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.subscriptions.SubscriptionsResponseDto
import com.brabevex.android.subscriptions.viewmodel.SubscriptionsViewModel
import com.brabevex.android.util.AgoraTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope

/**
 * Top-level string constants whose values equal their names, visible to the whole package.
 */
const val CONTEXT = "CONTEXT"
const val RENT_TO_OWN = "RENT_TO_OWN"
const val RTO = "RTO"

class SubscriptionsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Scoped to the activity, so loaded subscriptions outlive this fragment's view and any
     * fragment of the same activity using activityViewModels gets the same instance.
     */
    internal val viewModel: SubscriptionsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val appState: AgoraAppState? = (activity?.application as? AgoraApplication)?.appState
        return ComposeView(requireContext()).apply {
            setContent {
                val subscriptions = viewModel.subscriptionsData.observeAsState()
                // Remembered when this content first composes, so the id is read from appState
                // once. It is null if appState or its user is missing.
                val userId = remember { mutableStateOf(appState?.user?.value?.id) }
                val subscriptionsState = viewModel.subscriptionsState.observeAsState()



                // Load subscriptions only when nothing has been fetched yet
                LaunchedEffect(subscriptions) {
                    // The effect key is the State object, which stays the same across
                    // recompositions, so this runs on entering composition. The null check skips
                    // the request when the activity-scoped view model already holds data, as after
                    // returning to this screen.
                    if (subscriptions.value == null) {
                        viewModel.getSubscriptions(
                            subscriptionsDataSource = Furlink.subscriptionsNetworkDataSource
                        )
                    }
                }
                val scope = rememberCoroutineScope()
                // The sheet starts hidden, and every requested state change is passed to
                // IsNotHalfExpanded, which must return true for the change to happen.
                val sheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmValueChange = IsNotHalfExpanded
                )
                AgoraTheme(ThemeType.GENERIC, false) {
                    // SubscriptionsSheetContent returns a function, which is invoked at once with
                    // the sheet's ColumnScope receiver.
                    ModalBottomSheetLayout(
                        sheetContent = { SubscriptionsSheetContent(appState, scope, sheetState, this@SubscriptionsFragment, this@apply)(this) },
                        sheetState = sheetState
                    ) {
                        SubscriptionsContent(
                            subscriptions,
                            fragment = this@SubscriptionsFragment,
                            scope,
                            sheetState,
                            view = this
                        )
                    }
                }
            }
        }
    }

    /**
     * number_of_products is the list size, or null when the response or its list is null.
     * requireContext throws if the fragment is not attached, so call this only while attached.
     */
    internal fun logScreenOpenEvent(subscriptionsResponseData: SubscriptionsResponseDto?) {
        Events.sendEvent(
            requireContext(), screenName = "My Subscriptions", eventName = "My Subscription Page Opened", attributes = hashMapOf(
                "number_of_products" to subscriptionsResponseData?.subscriptions?.size
            )
        )
    }
}
