package com.brabevex.android.rating

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.R
import com.brabevex.android.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class RatingTest {

    init {
        StandIn.server
    }

    /** The app's preferences outlive a test (Preferences keeps the first file it opened): start with none. */
    @org.junit.Before
    fun clearPreferences() {
        com.brabevex.android.util.Preferences.sharedPreferences?.edit()?.clear()?.commit()
    }

    @Test
    fun lowRatingFeedbackIsFiledAsATicket() {
        // as brabevex://rate?option=no starts it: three stars, the feedback field shown
        val intent = Intent(ApplicationProvider.getApplicationContext(), RatingActivity::class.java).putExtra("option", "no")
        val activity = Robolectric.buildActivity(RatingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("rating") as RatingDialogFragment).requireView()
        val feedback = dialog.findViewById<AppCompatEditText>(R.id.feedback)
        assertEquals(View.VISIBLE, feedback.visibility)

        feedback.setText("The bed creaks")
        dialog.findViewById<View>(R.id.submit_feedback).performClick()
        val ticket = StandIn.await { StandIn.server.ticketDescriptions().lastOrNull { it.startsWith("Feedback : The bed creaks") } }
        assertTrue(ticket.contains("Rating : 3.0"))
    }
}
