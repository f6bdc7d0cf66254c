/*
 * Builds the delivery-on-hold dialog activity and taps its register button. It checks that this
 * starts the onboarding hub with source "Home" and that the dialog finishes itself.
 */
package com.brabevex.android.onboarding

import android.widget.Button
import com.brabevex.android.R
import com.brabevex.android.onboarding.onboardinghome.OnBoardingHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The delivery-on-hold dialog sends the customer to complete the registration, as coming from home. */
@RunWith(RobolectricTestRunner::class)
class DeliveryOnHoldDialogTest {

    @Test
    fun completeRegistrationOpensTheHub() {
        val dialog = Robolectric.buildActivity(DeliveryOnHoldDialog::class.java).setup().get()
        // Only the container's direct children are searched, and the first Button among them is
        // taken as the register button.
        val register = dialog.findViewById<android.view.ViewGroup>(R.id.container).let { c ->
            (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<Button>().first()
        }
        register.performClick()
        val next = shadowOf(dialog).nextStartedActivity
        assertEquals(OnBoardingHomeActivity::class.java.name, next.component!!.className)
        assertEquals("Home", next.getStringExtra("source"))
        // The dialog closes itself after sending the customer on.
        assertTrue(dialog.isFinishing)
    }
}
