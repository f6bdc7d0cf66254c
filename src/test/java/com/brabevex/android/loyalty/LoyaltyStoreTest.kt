/*
 * Tests the loyalty store and the rewards home. PostOrderFixture gives the user an order so that
 * the account holds fCash, and LoyaltyActivity is then opened either with the package flag or with
 * a bare intent. The first test waits for the package list and takes package 101 from the
 * fragment's data. It passes that package to LoyaltyPackageConfirmationActivity in a bundle;
 * redeeming must start the success screen and leave the loyalty account at zero fCash. The second
 * test waits for the fCash amount text on the rewards home.
 */
package com.brabevex.android.loyalty

import android.content.Intent
import com.brabevex.android.util.SessionManager
import com.brabevex.android.model.City
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.myorders.PostOrderFixture
import com.brabevex.android.network.AccountApiClient
import com.brabevex.android.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoyaltyStoreTest {
    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @Test
    fun theStoreListsPackagesAndOneIsBoughtWithFCash() {
        SessionManager.getInstance().setCity(City(1, "Bengaluru")) // the older screens run in a chosen city
        PostOrderFixture.userWithOrder(app, 101, tenure = 3) // earns a month's rent, 1199, in fCash
        Preferences.setHasSelectedCity() // the redemption is ordered for the chosen city
        val intent = Intent(app, LoyaltyActivity::class.java).putExtra("show_loyalty_packages", true)
        val store = Robolectric.buildActivity(LoyaltyActivity::class.java, intent).setup().get()
        // The block gives null until the list exists and its adapter has at least one item, since
        // the packages load after the activity starts.
        val list = StandIn.await { store.findViewById<RecyclerView>(R.id.packages_list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val fragment = store.supportFragmentManager.findFragmentById(R.id.loyalty_container) as LoyaltyPackageFragment
        // single fails unless exactly one package has id 101, the package the fixture ordered.
        val bed = fragment.packageData.packages.single { it.id == 101 }
        // The adapter may hold more rows than the package data, so only a lower bound is checked.
        assertTrue(list.adapter!!.itemCount >= fragment.packageData.packages.size)

        // the package page's "redeem" opens the confirmation with the package, as the product page does
        val bundle = Bundle().apply { putParcelable("loyalty_package", bed) }
        // The package is wrapped in a bundle stored under the extra named bundle, which is the
        // shape this launch uses.
        val confirm = Robolectric.buildActivity(LoyaltyPackageConfirmationActivity::class.java,
            Intent(app, LoyaltyPackageConfirmationActivity::class.java).putExtra("bundle", bundle)).setup().get()
        confirm.findViewById<android.view.View>(R.id.redeem_now).performClick()
        // The intent the confirmation screen started after the redeem click.
        val next = StandIn.nextActivity(confirm)
        assertEquals(LoyaltySuccessConfirmationActivity::class.java.name, next.component?.className)
        assertEquals("Redeemed Successfully", next.getStringExtra("sub_title"))

        val account = AccountApiClient.AuthApi.getService().getLoyaltyAccount().execute().body()!!
        // The 1199 fCash the fixture earns is used up by this one redemption, so the balance read
        // back from the account API is zero.
        assertEquals(0.0, account.fcash, 0.0)
    }

    /** The product page opens the rewards home with a bare intent: it shows the account's fCash. */
    @Test
    fun theRewardsHomeOpenedWithoutExtrasShowsTheFCash() {
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        PostOrderFixture.userWithOrder(app, 101, tenure = 3) // earns a month's rent, 1199, in fCash
        val home = Robolectric.buildActivity(LoyaltyActivity::class.java, Intent(app, LoyaltyActivity::class.java)).setup().get()
        // The amount text is empty until the account loads, so the wait needs it to be non-empty.
        val amount = StandIn.await { home.findViewById<TextView>(R.id.fcash_amount)?.takeIf { it.text.isNotEmpty() } }
        // Matches the fCash the fixture earns, shown as a bare number without decimals.
        assertEquals("1199", amount.text.toString())
    }
}
