/*
 * Opens UpdatePinDialog with the flag extra "COMMON" and checks both outcomes of the update
 * button. A five-digit pin is refused with an error on the field itself. A six-digit pin goes to
 * the server and ends in a success toast.
 */
package com.brabevex.android.ui

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.ui.activity.UpdatePinDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdatePinDialogTest {

    /** A pin of fewer than six digits is refused; a served one is checked and reported as updated. */
    @Test
    fun checksThePinAgainstTheServer() {
        StandIn.server
        val app: AgoraApplication = ApplicationProvider.getApplicationContext()
        val dialog = Robolectric.buildActivity(UpdatePinDialog::class.java, Intent(app, UpdatePinDialog::class.java).putExtra("flag", "COMMON")).setup().get()
        val pin = dialog.findViewById<EditText>(R.id.pinEditText)

        pin.setText("56000")
        dialog.findViewById<Button>(R.id.updateButton).performClick()
        // The refusal is read from the EditText's error, not from a toast.
        assertEquals("PinCode Invalid", pin.error?.toString())

        pin.setText("560001")
        dialog.findViewById<Button>(R.id.updateButton).performClick()
        // The server's answer arrives asynchronously, so the test polls until a toast exists
        // before comparing its text.
        StandIn.await { ShadowToast.getTextOfLatestToast() }
        assertEquals("Successfully updated pincode to 560001", ShadowToast.getTextOfLatestToast())
    }
}
