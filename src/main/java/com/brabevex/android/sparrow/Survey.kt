/*
 * Picks and opens a SurveySparrow survey for a given app trigger and reports survey analytics
 * events. launchSurvey reads the trigger's survey list from RemoteConfig and picks the first
 * active entry whose segment matches the user. It waits that entry's delay, then passes it to
 * showSurvey. showSurvey adds user or ghost-user identity params and starts the SDK with
 * REQUEST_CODE. The shared lastLaunchedSurveyToken, set just before each launch, tags the "opened"
 * and "submitted" events with that survey's type and name.
 */
package com.brabevex.android.sparrow

import android.app.Activity
import android.content.Context
import com.brabevex.android.AgoraApplication
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.remoteconfig.model.SurveyDto
import com.brabevex.android.events.Events
import com.surveysparrow.ss_android_sdk.SsSurvey
import com.surveysparrow.ss_android_sdk.SurveySparrow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Survey {

    private const val EMAIL = "email"
    private const val ID = "customer_id"
    private const val MEDIUM = "medium"
    private const val SERVICE_ID = "service_id"
    private const val EMAIL_ADDRESS = "emailaddress"
    private const val EMAIL_ID = "email_id"
    private const val TRIGGER_POINT = "trigger_point"
    private const val SURVEY_NAME = "survey_name"
    private const val SEGMENT_TYPE = "segment_type"
    private const val FUR_IDENTIFIER = "identifier"
    /**
     * Passed to startSurvey, so a caller handling activity results can match the survey's result
     * by this code.
     */
    const val REQUEST_CODE = 911
    /**
     * Used only when the remote config supplies no domain.
     */
    private const val DOMAIN = "company.surveysparrow.example"

    /**
     * Builds day and month plus four random digits, e.g. 15 March with 4821 gives "15034821"; two
     * calls can return the same value.
     */
    fun generateCodeWithDateAndRandomDigits(): String {
        val dateFormat = SimpleDateFormat("ddMM", Locale.getDefault())
        val dateStr = dateFormat.format(Date())
        val randomNum = (1000..9999).random()
        return "$dateStr$randomNum"
    }

    fun showSurvey(
        context: Context?,
        domain: String,
        token: String,
        customParams: Array<SsSurvey.CustomParam> = arrayOf()
    ) {
        val applicationContext = context?.applicationContext
        val appState = (applicationContext as? AgoraApplication)?.appState
        val customParameters = arrayListOf<SsSurvey.CustomParam>()
        try {
            // A failure here only drops the service_id param; the survey still opens.
            val id = generateCodeWithDateAndRandomDigits()
            customParameters.add(SsSurvey.CustomParam(SERVICE_ID, id))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A signed-in user supplies id, derived emails and emailId; with no user, the ghost user's
        // id fills id and both email fields.
        appState?.user?.value?.let {
            customParameters.add(SsSurvey.CustomParam(ID, appState.user.value?.id.toString()))
            val email = appState.user.value?.identifier + "@company.example"
            customParameters.add(SsSurvey.CustomParam(EMAIL, email))
            customParameters.add(SsSurvey.CustomParam(EMAIL_ADDRESS, email))
            customParameters.add(SsSurvey.CustomParam(EMAIL_ID, appState.user.value?.emailId))
        } ?: run {
            val id = appState?.ghostUser?.value?.id.toString()
            customParameters.add(SsSurvey.CustomParam(ID, id))
            customParameters.add(SsSurvey.CustomParam(EMAIL, "FUR_$id@company.example"))
            customParameters.add(SsSurvey.CustomParam(EMAIL_ADDRESS, "FUR_$id@company.example"))
        }

        // Caller params are appended after the identity params built above.
        customParameters.addAll(customParams)
        val survey = SsSurvey(domain, token, customParameters.toTypedArray())
        // A non-Activity context is passed as null.
        val surveySparrow = SurveySparrow(context as? Activity, survey)
        // The "opened" event fires only when the SDK's validation JSON reports the survey as
        // active.
        surveySparrow.setValidateSurveyListener {
            val isSurveyActive = it.getBoolean("active")
            if (isSurveyActive) sendEvent(context, "Survey Form Opened")
        }
        surveySparrow.startSurvey(REQUEST_CODE)
    }

    /**
     * Shared across calls and overwritten on each launch, so later events describe the most
     * recently launched survey.
     */
    var lastLaunchedSurveyToken: SurveyDto? = null

    /**
     * Sends nothing when context is null.
     */
    private fun sendEvent(context: Context?, eventName: String) {
        context?.let {
            Events.sendEvent(
                context = context,
                screenName = "Global Home Page",
                eventName = eventName,
                attributes = hashMapOf(
                    "survey_type" to lastLaunchedSurveyToken?.surveyType,
                    "survey_name" to lastLaunchedSurveyToken?.surveyName
                )
            )
        }
    }

    fun launchSurvey(
        context: Context?,
        lifecycleScope: CoroutineScope,
        trigger: Trigger,
        customParams: MutableList<SsSurvey.CustomParam> = arrayListOf()
    ): Job {
        val applicationContext = context?.applicationContext
        val appState = (applicationContext as? AgoraApplication)?.appState
        // Segments are read once, before the coroutine starts, so changes made during the delay
        // are not seen.
        val userSegments = appState?.userSegment?.value

        return lifecycleScope.launch(Dispatchers.Main) {
            val remoteSurveyInfo = RemoteConfig.surveyInfo

            val surveys = when (trigger) {
                Trigger.GLOBAL_HOME -> remoteSurveyInfo?.globalHome
                Trigger.POST_ORDER -> remoteSurveyInfo?.postOrder
                Trigger.POST_TERMINATION -> remoteSurveyInfo?.postTermination
                Trigger.POST_RENEWAL -> remoteSurveyInfo?.postRenewal
                Trigger.POST_CANCELLATION -> remoteSurveyInfo?.postCancellation
                Trigger.UNLMTD_HOME -> remoteSurveyInfo?.unlmtdHome
                Trigger.SERVICE_REQUEST -> remoteSurveyInfo?.serviceRequest
            }

            // Only launches one survey and fetch the latest survey token
            var isAnySurveyLaunched = false
            // return@forEach only moves to the next element, so isAnySurveyLaunched is what stops
            // a second survey from being shown. A null segment matches every user.
            surveys?.forEach {
                if (
                    (!isAnySurveyLaunched) &&
                    ((it?.isActive == true) && (userSegments?.contains(it.segment) == true || it.segment == null)) &&
                    it.token != null
                ) {
                    // Defaults to 5 seconds, e.g. delay 3 waits 3000 ms. Cancelling the returned
                    // Job or the scope here means no survey is shown.
                    delay((it.delay ?: 5) * 1000L)
                    isAnySurveyLaunched = true  // Assume we are launching survey
                    // Gives cancellation one more check before lastLaunchedSurveyToken and the
                    // params are changed.
                    yield()
                    lastLaunchedSurveyToken = it
                    // Mutates the caller's list in place, so the caller sees these additions.
                    customParams.apply {
                        add(SsSurvey.CustomParam(TRIGGER_POINT, trigger.toString()))
                        add(SsSurvey.CustomParam(SEGMENT_TYPE, it.segment))
                        add(SsSurvey.CustomParam(SURVEY_NAME, it.surveyName))
                        add(SsSurvey.CustomParam(MEDIUM, "android"))
                        add(SsSurvey.CustomParam(FUR_IDENTIFIER, appState?.user?.value?.identifier))
                    }
                    // The token was checked for null in the condition above, so the non-null
                    // assertion holds.
                    showSurvey(context, remoteSurveyInfo?.domain ?: DOMAIN, it.token!!, customParams.toTypedArray())
                    return@forEach
                }
            }
        }
    }

    /**
     * Records a submission event tagged with the last launched survey; the responses are not read.
     */
    fun successfulSubmissionCallback(context: Context?, responses: JSONObject) {
        sendEvent(context, "Survey Submitted")
    }

    enum class Trigger(private val camelCase: String) {
        GLOBAL_HOME("globalHome"),
        POST_ORDER("postOrder"),
        POST_RENEWAL("postRenewal"),
        POST_TERMINATION("postTermination"),
        POST_CANCELLATION("postCancellation"),
        UNLMTD_HOME("unlmtdHome"),
        SERVICE_REQUEST("serviceRequest");

        /**
         * The camelCase key becomes the trigger_point param value, e.g. POST_ORDER gives
         * "postOrder".
         */
        override fun toString(): String {
            return camelCase
        }
    }
}
