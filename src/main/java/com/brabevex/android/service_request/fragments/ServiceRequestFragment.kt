/*
 * Hosts the Compose service request screen in a fragment and hands it the back, email, home and
 * raise-an-issue actions as callbacks. Remote config supplies both the screen content and the
 * choice of how an issue is raised: a web link through the deeplink handler or an in-app survey.
 * Each action, and the view being created, sends an analytics event under the same category. The
 * survey runs as a coroutine job kept in surveyJob, which is cancelled before a relaunch and when
 * the fragment stops.
 */
package com.brabevex.android.service_request.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.service_request.components.ServiceRequestScreen
import com.brabevex.android.sparrow.Survey
import com.brabevex.android.util.Util

import kotlinx.coroutines.Job

import java.util.HashMap

class ServiceRequestFragment : Fragment() {

    /**
     * Holds the running survey, so a second tap or onStop can cancel it.
     */
    var surveyJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Read once per view creation; later config changes show only when the view is recreated.
        val serviceRequestRc = RemoteConfig.serviceRequestContent

        return ComposeView(requireContext()).apply {
            setContent {
                ServiceRequestScreen(
                    ::onBackPressed,
                    ::onEmailClick,
                    ::navigateToHome,
                    ::onRaiseAnIssue,
                    email = "help@example.com",
                    data = serviceRequestRc,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvents()
    }

    private fun onEmailClick(emailId: String) {
        val requestContext = requireContext()
        Events.sendEvent(
            requestContext,
            "Service Request Offline comms",
            "Service Request Offline comms - Email ID Clicked ",
            HashMap()
        )
        Util.launchEmailClient(emailId, context = context)
    }

    private fun onRaiseAnIssue() {
        val requestContext = requireContext()
        Events.sendEvent(
            requestContext,
            "Service Request Offline comms",
            "Service Request - Raise an issue CTA clicked",
            HashMap()
        )
        val serviceRequestRc = RemoteConfig.serviceRequestContent
        // Comparing with true also sends a null config to the survey branch.
        if (serviceRequestRc?.shouldShowInWebView == true) {
            val surveyLink = serviceRequestRc.surveyLink
            context?.run {
                DeeplinkUtil.handleDeeplink("brabevex://web?link=$surveyLink", this)
            }
        } else {
            // Cancels any survey still running, so only one is active at a time.
            surveyJob?.cancel()
            surveyJob = Survey.launchSurvey(
                context,
                lifecycleScope,
                Survey.Trigger.SERVICE_REQUEST
            )
        }
    }

    private fun navigateToHome() {
        val intent = Intent(context, HomeActivity::class.java).apply {
            // Clearing the task makes the home screen the new root, so back does not return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context?.startActivity(intent)
    }

    private fun onBackPressed() {
        activity?.onBackPressed()
    }

    private fun logEvents() {
        val context = requireContext()
        Events.sendEvent(
            context,
            "Service Request Offline comms",
            "Service Request Offline Page Loaded",
            HashMap()
        )
    }

    override fun onStop() {
        super.onStop()
        // Stops an unfinished survey once the screen is no longer visible.
        surveyJob?.cancel()
    }

}
