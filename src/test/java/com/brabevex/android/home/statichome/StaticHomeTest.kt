/*
 * Drives the static home fragment through HomeControllerFragment inside a HomeActivity reached by
 * routing. After the controller is added, the test sets the activity view model's homeController
 * value to the static-home constant. It then waits for the child fragment with that tag to have a
 * view. Next it waits for the safety box to show with its title, calls
 * ServiceResumption.checkPinCode with an unserved pincode, and checks that the pincode card and
 * the edit-pin view appear.
 */
package com.brabevex.android.home.statichome

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.common.serviceresumption.ServiceResumption
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.home.HomeActivityViewModel
import com.brabevex.android.home.HomeControllerFragment
import com.brabevex.android.model.City
import com.brabevex.android.splash.RoutingActivity
import com.brabevex.android.util.Preferences
import com.brabevex.android.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The static home (shown by the home controller when the dynamic home is not there): its safety box and the pincode card of an unserved pincode. */
@RunWith(RobolectricTestRunner::class)
class StaticHomeTest {
    private val app: AgoraApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun showsTheSafetyBoxAndTheCardOfAnUnservedPincode() {
        StandIn.server
        StandIn.network(app, online = true)
        Preferences.sharedPreferences?.edit()?.clear()?.commit()
        Preferences.setUserOnBoarded()
        Preferences.setHasSelectedCity()
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, StandIn.nextActivity(routing)).setup().get()
        val controller = HomeControllerFragment.newInstance()
        // commitNow attaches the controller synchronously, so its child fragment manager exists
        // before the view model value changes.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, controller).commitNow()
        // The view model is scoped to the activity, so this is the instance shared with the
        // controller; the fragment tag looked up below is the same constant.
        ViewModelProvider(home)[HomeActivityViewModel::class.java].homeController.value = HomeControllerFragment.FRAGMENT_STATIC_HOME
        val fragment = StandIn.await { controller.childFragmentManager.findFragmentByTag(HomeControllerFragment.FRAGMENT_STATIC_HOME)?.view }

        // The safety box is not visible at first, so the block yields null until it is.
        StandIn.await { fragment.findViewById<View>(R.id.homeSafetyBoxView).takeIf { it.visibility == View.VISIBLE } }
        assertEquals("How we keep your home safe", fragment.findViewById<TextView>(R.id.mainTitle).text.toString())

        // The card appears as a result of this call, and its pincode text is expected to start
        // with 999999.
        ServiceResumption.checkPinCode(999999, true)
        val card = StandIn.await { fragment.findViewById<View>(R.id.pcav).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(card.findViewById<TextView>(R.id.pinCode).text.startsWith("999999"))
        assertEquals(View.VISIBLE, fragment.findViewById<View>(R.id.editPinDialogView).visibility)
    }
}
