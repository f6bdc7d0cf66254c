/*
 * Chooses which review-status screen to show from the view model's current destination and renders
 * DocsUnderReview with that screen's data. It observes the destination and the user actions as
 * Compose state and asks the view model to fetch user actions once. On every recomposition it
 * works out the button mode from the loaded actions. The schedule callback builds a deeplink from
 * the first user action and hands it to the caller.
 */
package com.brabevex.android.dastavez.docsunderreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.brabevex.android.dastavez.KycDestination
import com.brabevex.android.dastavez.KycViewModel

@Composable
fun ReviewRoute(
    onCtaClick: (String) -> Unit,
    onBack: () -> Unit,
    onRequestACallClicked: () -> Unit,
    onGoHomeClicked: () -> Unit,
    onScheduleClick: (String) -> Unit,
    kycViewModel: KycViewModel,
) {

    val currentDest = kycViewModel.currentDestination.observeAsState()

    val userAction = kycViewModel.userActions.observeAsState()

    var onGuidedFlowWeb by remember { mutableStateOf("") }
    // The when block below overwrites this value on every recomposition, so the remembered value
    // never feeds into the next decision.
    var showButton by remember { mutableStateOf(ReviewButton.NONE) }
    // Pending user actions offer date selection; a loaded but empty list shows the footer instead
    showButton = when {
        userAction.value?.userActions?.isNotEmpty() == true -> {
            ReviewButton.SELECT_DATE
        }
        // A null userAction means no result has arrived yet, so NONE is shown until the fetch
        // posts a value.
        userAction.value != null -> {
            if (userAction.value?.userActions.isNullOrEmpty())
                ReviewButton.FOOTER
            else ReviewButton.NONE
        }
        else -> ReviewButton.NONE
    }
    // The Unit key runs the fetch once when this route enters composition, not again on
    // recompositions.
    LaunchedEffect(Unit) {
        kycViewModel.fetchUserActions()
    }
    // The key is the State holder itself, so the lambda reads userAction.value at click time and
    // sees the latest actions.
    val onReviewCtaClick = remember(key1 = onScheduleClick, key2 = userAction) {
        {
            // Only the first action is used; with an empty or missing list both id and type are
            // null.
            val userActionId = userAction.value?.userActions?.getOrNull(0)?.userActionId
            val userActionType = userAction.value?.userActions?.getOrNull(0)?.userActionType

            onScheduleClick(getRescheduleDeeplink(userActionId, userActionType))
        }
    }

    // Any other destination value matches no branch and renders nothing.
    when (currentDest.value) {
        KycDestination.ROUTE_UNDER_REVIEW.value -> {
            val screenDetails = kycViewModel.reviewData.value
            DocsUnderReview(
                data = screenDetails,
                showScheduleButton = showButton,
                currentScreen = KycDestination.ROUTE_UNDER_REVIEW.value,
                onGoHomeClicked = onGoHomeClicked,
                onRequestCallClicked = onRequestACallClicked,
                onBack = onBack,
                onScheduleClick = onReviewCtaClick,
            )
        }
        KycDestination.ROUTE_KYC_SUCCEEDED.value -> {
            val screenDetails = kycViewModel.kycSucceededData.value
            DocsUnderReview(
                data = screenDetails,
                showScheduleButton = showButton,
                currentScreen = KycDestination.ROUTE_KYC_SUCCEEDED.value,
                onGoHomeClicked = onGoHomeClicked,
                onRequestCallClicked = onRequestACallClicked,
                onBack = onBack,
                onScheduleClick = onReviewCtaClick,
            )
        }
        KycDestination.ROUTE_KYC_FAILED.value -> {
            val screenDetails = kycViewModel.kycFailed.value
            DocsUnderReview(
                data = screenDetails,
                showScheduleButton = showButton,
                currentScreen = KycDestination.ROUTE_KYC_FAILED.value,
                onGoHomeClicked = onGoHomeClicked,
                onRequestCallClicked = onRequestACallClicked,
                onBack = onBack,
                onScheduleClick = onReviewCtaClick,
            )
        }
    }
}
fun getRescheduleDeeplink(id: Int?, type: String?): String {
    return "brabevex://my/schedules?id=$id&type=$type"
}
