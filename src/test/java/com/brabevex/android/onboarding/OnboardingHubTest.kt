package com.brabevex.android.onboarding

import android.content.Intent
import com.brabevex.android.util.SessionManager
import com.brabevex.android.model.City
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.cia.CiaService
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.onboarding.onboardinghome.OnBoardingHomeActivity
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProcessItem
import com.brabevex.android.onboarding.onboardinghome.item.OnBoardingProgressItem
import com.brabevex.android.onboarding.survey.SurveyQuestionsActivity
import com.xwray.groupie.GroupAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingHubTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun logIn() {
        StandIn.server
        StandIn.network(app, online = true)
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        app.appState.updateUser(User(id = 7, sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
    }

    @After
    fun tearDown() {
        app.appState.updateUser(null)
    }

    /** The hub of a logged-in customer shows each step as the server's onboarding state has it. */
    @Test
    fun hubListsStepsFromServerState() {
        val activity = Robolectric.buildActivity(OnBoardingHomeActivity::class.java).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.onBoardingRecyclerView).adapter as GroupAdapter<*>
        fun step(title: String) = (0 until adapter.itemCount).map { adapter.getItem(it) }
            .filterIsInstance<OnBoardingProcessItem>().single { it.title == title }

        // registration started (the phone is verified), not yet submitted: the later steps stay locked
        val identity = StandIn.await { step("Register your subscription").takeIf { !it.viewState.isLoading && it.viewState.isPending } }
        assertEquals("Continue", identity.viewState.buttonText)
        assertTrue(step("Upload Address Proof").viewState.isLocked)
        assertTrue(step("Pay First Month Rent").viewState.isLocked)
        assertTrue(step("Additional Questions").viewState.isLocked)
        val progress = (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<OnBoardingProgressItem>().single()
        assertTrue(progress.progress > 0)
    }

    /** The survey, opened as the hub opens it, submits every answer; the survey step is then complete. */
    @Test
    fun surveySubmitsAnswers() {
        val cia = LegacyApi.create(CiaService::class.java)
        val onboarding = cia.getOnBoarding().blockingFirst()
        val intent = Intent(app, SurveyQuestionsActivity::class.java).putExtra("TYPE_ONBOARDING_PROCEED", onboarding)
        val controller = Robolectric.buildActivity(SurveyQuestionsActivity::class.java, intent).setup()
        val activity = controller.get()
        val submit = activity.findViewById<View>(R.id.submitSurveyQuestions)

        fun option(text: String): CompoundButton = StandIn.await {
            descendants(activity.findViewById<RecyclerView>(R.id.surveyRecyclerView))
                .filterIsInstance<CompoundButton>().firstOrNull { it.text.toString() == text }
        }
        option("Family").performClick()
        // one question still open: nothing to submit yet
        assertEquals(View.GONE, submit.visibility)
        option("Bedroom").performClick()
        option("Kitchen").performClick()
        assertEquals(View.VISIBLE, submit.visibility)
        submit.performClick()

        StandIn.await { activity.isFinishing.takeIf { it } }
        val survey = cia.getOnBoarding().blockingFirst().surveyStatus
        assertEquals("COMPLETE", survey.status)
    }

    private fun descendants(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else listOf(view)
}
