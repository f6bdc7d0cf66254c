/*
 * Builds the navigation graph for the KYC flow and keeps it in step with the route that
 * kycViewModel publishes. An effect subscribes to currentDestination and navigates the
 * NavHostController to each new route, switching to a fallback screen when the route cannot be
 * opened. Each destination composes a screen route that shares the same kycViewModel, and several
 * of their callbacks finish the hosting activity when it is a KycActivity. The identity
 * verification destination also sets up BelraBex before building its screen, and the under review,
 * succeeded and failed destinations all render ReviewRoute.
 */
package com.brabevex.android.dastavez

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.brabevex.android.dastavez.additional_docs.AdditionalDocsRoute
import com.brabevex.android.dastavez.contract.ContractRoute
import com.brabevex.android.dastavez.docsunderreview.ReviewRoute
import com.brabevex.android.dastavez.idverification.IdVerificationRoute
import com.brabevex.android.dastavez.occupation.OccupationRoute
import com.brabevex.android.dastavez.pan.PanVerificationRoute
import com.brabevex.android.dastavez.phoneemail.PhoneEmailVerificationRoute

/**
 * The destination argument only sets the graph's start route, so later moves come from the view
 * model's currentDestination. The controller is remembered by default so that the back stack
 * survives recomposition, while a caller can pass its own.
 */
@Composable
fun KycNavHost(
    activity: Context,
    controller: NavHostController = rememberNavController(),
    destination: KycDestination = KycDestination.ROUTE_PHONE_EMAIL_VERIFICATION,
    kycViewModel: KycViewModel,
    onGoHomeClicked: () -> Unit,
    onDeeplinkNav: (String) -> Unit,
) {
    // The observer is bound to this lifecycle owner, so LiveData delivers routes only while it is
    // at least started and removes the observer when it is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on activity, so the subscription is made once per activity rather than on every
    // recomposition.
    LaunchedEffect(activity) {
        // Follow route changes from the view model; unknown routes go to the fallback screen
        kycViewModel.currentDestination.observe(lifecycleOwner) { route ->
            if (route != null && controller.currentDestination?.route != route) {
                // The comparison with the current route skips navigation when LiveData re-delivers
                // the value already shown, for example after the owner restarts, so the same
                // screen is not pushed onto the back stack twice.
                try {
                    // NavController.navigate throws when the route string matches no destination
                    // in the graph, for example a value outside the composable entries below.
                    controller.navigate(route)
                } catch (e: Exception) {
                    // Navigation goes to the fallback route, which is registered in this graph, so
                    // this second navigate has a destination to open.
                    controller.navigate(KycDestination.ROUTE_FALLBACK.value)
                    e.printStackTrace()
                }
            }
        }
    }
    NavHost(navController = controller, startDestination = destination.value) {
        // Each of the screen routes below receives the same kycViewModel instance, so they share
        // one flow state.
        composable(KycDestination.ROUTE_PHONE_EMAIL_VERIFICATION.value) {
            PhoneEmailVerificationRoute(
                onNavigate = { _, _ ->

                },
                onBack = {

                },
                onCtaClick = {
                    if (activity is KycActivity) {
                        // The Context is checked because the composable accepts any Context; if it
                        // is not a KycActivity, the click has no effect here.
                        activity.finish()
                    }
                },
                kycViewModel = kycViewModel
            )
        }

        composable(KycDestination.ROUTE_PAN_VERIFICATION.value) {
            PanVerificationRoute(
                onNavigate = { _, _ ->

                },
                onBack = {

                },
                onCtaClick = {
                    if (activity is KycActivity) {
                        activity.finish()
                    }
                },
                kycViewModel = kycViewModel
            )
        }

        composable(KycDestination.ROUTE_E_CONTRACT.value) {
            ContractRoute(
                onNavigate = { _, _ ->

                },
                onBack = {

                },
                onCtaClick = {
                    if (activity is KycActivity) {
                        activity.finish()
                    }
                },
                kycViewModel = kycViewModel
            )
        }

        composable(KycDestination.ROUTE_OCCUPATION.value) {
            OccupationRoute(
                onNavigate = { _, _ ->

                },
                onBack = {

                },
                onCtaClick = {
                    if (activity is KycActivity) {
                        activity.finish()
                    }
                },
                kycViewModel = kycViewModel
            )
        }

        composable(KycDestination.ROUTE_IDENTITY_VERIFICATION.value) {
            // BelraBex is set up lazily, only when this destination is composed. The check keeps
            // recompositions from initialising it a second time, and it runs before
            // IdVerificationRoute is built.
            if (!Dastavez.isBelraBexInitialised) Dastavez.initialiseBelraBex()
            IdVerificationRoute(
                activity = activity,
                onNavigate = { _, _ ->

                },
                onBack = {

                },
                onCtaClick = {
                    if (activity is KycActivity) {
                        activity.finish()
                    }
                },
                kycViewModel = kycViewModel
            )
        }

        // The under review, succeeded and failed destinations pass identical arguments to
        // ReviewRoute, so nothing in this graph tells the three apart; request a call finishes the
        // activity, go home goes to the caller's onGoHomeClicked, and scheduling goes to
        // onDeeplinkNav.
        composable(KycDestination.ROUTE_UNDER_REVIEW.value) {
            ReviewRoute(
                onBack = {

                },
                onRequestACallClicked = {
                    if (activity is KycActivity) {
                        activity.finish()
                    }
                },
                onCtaClick = {

                },
                onGoHomeClicked = {
                    onGoHomeClicked()
                },
                onScheduleClick = onDeeplinkNav,
                kycViewModel = kycViewModel
            )
        }

        composable(KycDestination.ROUTE_KYC_SUCCEEDED.value) {
            ReviewRoute(
                onBack = {

                },
                onRequestACallClicked = {
                    if (activity is KycActivity) {
                        activity.finish()
                    }
                },
                onCtaClick = {

                },
                onGoHomeClicked = {
                    onGoHomeClicked()
                },
                onScheduleClick = onDeeplinkNav,
                kycViewModel = kycViewModel
            )
        }

        composable(KycDestination.ROUTE_KYC_FAILED.value) {
            ReviewRoute(
                onBack = {

                },
                onRequestACallClicked = {
                    if (activity is KycActivity) {
                        activity.finish()
                    }
                },
                onCtaClick = {

                },
                onGoHomeClicked = {
                    onGoHomeClicked()
                },
                onScheduleClick = onDeeplinkNav,
                kycViewModel = kycViewModel
            )
        }

        // Unlike the screens above, back from the additional documents screen is the path that
        // finishes a KycActivity.
        composable(KycDestination.ROUTE_ADDITIONAL_DOCS_REQUESTED.value) {
            AdditionalDocsRoute(
                onBack = {
                    if (activity is KycActivity) {
                        activity.finish()
                    }
                },
                kycViewModel = kycViewModel
            )
        }

        // This is where unknown or failing routes from the view model end up, through the catch
        // block in the effect above.
        composable(KycDestination.ROUTE_FALLBACK.value) {
            // The Box fills the screen with a white background and centres its Column, so the
            // message and button sit in the middle of the screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = BackgroundWhite),
                contentAlignment = Alignment.Center
            ) {
                Column(verticalArrangement = Arrangement.Center) {
                    Text(
                        text = "Indiana Jones has lost his way!\nGo home to proceed",
                        style = Bold16Display(TextBlack),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button takes 80% of the available width, with a 16 dp gap above it.
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(0.8f),
                        text = "Go back",
                        onClick = {}
                    )
                }
            }
        }
    }
}
