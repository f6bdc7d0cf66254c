/*
 * Composable entry for the activity section that fetches activities through the view model and
 * shows them as a list inside the themed scaffold. The view model's LiveData is observed as state,
 * so each emission recomposes the list. Fetching reruns when the current user value changes, and
 * an analytics event fires once per entry into composition. A remembered enum picks which screen
 * renders, and reschedule taps are passed straight up to the caller's callback.
 */
package com.brabevex.zenith.subscription.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.subscription.VisitsItemDto
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.subscription.SubscriptionDirection
import com.brabevex.zenith.subscription.SubscriptionViewModel
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold

@Composable
fun ActivityRoute(
    viewModel: SubscriptionViewModel,
    onNavigate: (SubscriptionDirection, Any?) -> Unit,
    onReschedule: (VisitsItemDto) -> Unit,
    onBack: () -> Unit
) {
    // Holds null until the LiveData first emits.
    val activities = viewModel.activities.observeAsState()
    // The remember calls keep these values across recompositions but not after the route leaves
    // composition.
    var currentScreen by remember { mutableStateOf(ActivityScreen.LIST) }
    var selectedVisit by remember { mutableStateOf<VisitsItemDto?>(null) }

    // Keyed on the user value read during composition, so the first composition fetches and any
    // later user change cancels and relaunches the fetch.
    LaunchedEffect(key1 = ZenState.zenithUser.value) {
        viewModel.getActivities(ZenithNetLink.subscriptionDataSource)
    }

    // A Unit key runs this only once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        EventHelper.activityListingPageOpened()
    }

    ZenithTheme {
        // The title shows the pincode as text, or an empty string when it is null, and the chat
        // icon is hidden.
        ZenithScaffold(
            listener = object : ScaffoldListener {
                override fun onBackClick() {
                    onBack()
                }

                override fun onChatClick() {
                }

                override fun onTitleClick() {
                }
            },
            currentCityName = ZenState.pincode.value?.toString() ?: "",
            shouldShowChatIcon = false

        ) { contentPadding ->

            when(currentScreen) {
                ActivityScreen.LIST -> {
                    // Nothing is drawn in the list branch until activities holds a value.
                    activities.value?.let { state ->
                        ActivityListScreen(
                            data = state,
                            onActivityClick = {},
                            onRescheduleClick = { visit ->

                                onReschedule(visit)
                            }
                        )
                    }
                }

                ActivityScreen.DETAILS -> {

                }
            }

        }
    }
}
