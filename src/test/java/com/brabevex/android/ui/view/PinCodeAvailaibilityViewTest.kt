/*
 * Builds PinCodeAvailaibilityView directly inside a bare ComponentActivity and binds it twice with
 * one ResumptionInfo, first as red and then as a green copy. It checks the pin-and-zone label, the
 * service message row's visibility, and that tapping "Change" runs the click action.
 */
package com.brabevex.android.ui.view

import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.brabevex.android.R
import com.brabevex.android.common.serviceresumption.model.PinCodeInfo
import com.brabevex.android.common.serviceresumption.model.ResumptionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinCodeAvailaibilityViewTest {

    /** A red zone shows its pincode with the zone name, the message row, and "Change" calls back. */
    @Test
    fun redZoneShowsPinZoneAndMessage() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val card = PinCodeAvailaibilityView(host, null)
        var clicked = false
        card.setClickAction { clicked = true; Unit }
        val zone = ResumptionInfo("red", null, null, null, zoneName = "North", pinCodeInfo = PinCodeInfo("560001"))

        card.bindZone(zone, true, "No deliveries this week")

        // The label joins the pin and the zone name with " - ": 560001 and North give "560001 -
        // North".
        assertEquals("560001 - North", card.findViewById<TextView>(R.id.pinCode).text.toString())
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.serviceMessageLayout).visibility)
        assertEquals("No deliveries this week", card.findViewById<TextView>(R.id.serviceMessage).text.toString())
        card.findViewById<View>(R.id.changeText).performClick()
        assertTrue(clicked)

        // A green zone hides the row when asked to, even with a message.
        card.bindZone(zone.copy(zoneColor = "green"), true, "All good")
        // The same card is rebound, so the row must go from VISIBLE to GONE. bindZone therefore
        // has to set visibility on every call, not only show the row.
        assertEquals(View.GONE, card.findViewById<View>(R.id.serviceMessageLayout).visibility)
    }
}
