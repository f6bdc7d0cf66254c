/*
 * Hosts the home screen in Compose and turns the navigation callbacks of ZenithMainNavHost into
 * activity launches, toasts or listener calls. The same ZenithViewModel is shared with the nav
 * host, and its logout result is observed here and passed to the Unlmtd state listener as a
 * SessionToken. Shared ZenState user data decides the routing: a "customer" user state redirects
 * to SubscriptionActivity, the plan-dependent routes need a last selected plan id, and LOGIN
 * either requests a login or logs out.
 */
package com.brabevex.zenith.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutActivity
import com.brabevex.zenith.cityselection.CitySelectionActivity
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.plp.CatalogueActivity
import com.brabevex.zenith.routing.WebViewActivity
import com.brabevex.zenith.subscription.SubscriptionActivity
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.util.Util

internal class HomeActivity : AppCompatActivity() {
    private val viewModel: ZenithViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Util.setStatusBarColor(window, this)

        // Observed for the activity's lifecycle, so each later change of the user state is checked
        // too; on "customer" the subscription screen replaces this one and this activity finishes.
        ZenState.zenithUser.observe(this) {
            it?.userState?.let { userState ->
                if (userState == "customer") {
                   startActivity(Intent(this@HomeActivity, SubscriptionActivity::class.java))
                   finish()
                }
            }
        }

        viewModel.logout.observe(this) { res ->
            when(res){
                is UiState.Success -> {
                    val user= res.data
                    // Built from the returned user's fields with an empty expiry; a null user
                    // still produces a token, with medium, cityId and token all null.
                    val session= SessionToken(
                        expiry = "",
                        medium = user?.medium,
                        cityId = user?.cityId,
                        token = user?.ghostIdentifier
                    )
                    Unlmtd.unlmtdStateListener?.onLogout(session)
                }
                is UiState.Error -> {
                    Toast.makeText(this,res.message,Toast.LENGTH_LONG).show()
                }
                else -> {

                }
            }
        }
        setContent {
            ZenithTheme {
                ZenithMainNavHost(
                    activity = this,
                    viewModel = viewModel
                ) { direction, data ->
                    when (direction) {
                        HomeDirection.RENTAL -> {
                            this@HomeActivity.finish()
                        }

                        HomeDirection.PLP -> {
                            // Passes when a plan was selected before or when data is exactly true;
                            // in the second case the String cast yields null, so the catalogue
                            // opens with no category name.
                            if (ZenState.zenithUser?.value?.unlmtd?.lastSelectedPlanId != null || data== true)
                                navigateToPlp(data as? String)
                            else
                                Toast.makeText(this@HomeActivity, "Please select a plan first", Toast.LENGTH_LONG).show()
                        }

                        HomeDirection.LOGIN -> {
                            // Not signed in: ask the host app to log in, otherwise log out
                            if (ZenState.user?.value == null) {
                                // Login is handed to the host app with a deep link back to home,
                                // and this activity finishes right after the request.
                                Unlmtd.unlmtdEventListener?.onLoginRequest(Uri.parse("brabevex://unlmtd/home"))
                                this@HomeActivity.finish()
                            } else {
                                // The outcome arrives through the logout observer registered
                                // above, not through this call.
                                viewModel.logOutUser(ZenithNetLink.homeDataSource)
                            }

                        }

                        HomeDirection.WEB_VIEW -> {
                            WebViewActivity.open(
                                data as? String ?: "",this)
                        }

                        HomeDirection.CITY_SELECTION -> {
                            startActivity(Intent(this@HomeActivity, CitySelectionActivity::class.java))
                        }

                        HomeDirection.CART ->  {

                            if(ZenState.zenithUser?.value?.unlmtd?.lastSelectedPlanId != null){
                                val intent=Intent(this@HomeActivity,CatalogueActivity::class.java).apply {
                                    // Same catalogue screen as PLP, but it is given a route extra
                                    // instead of a category name.
                                    putExtra("route","cart")
                                }
                                startActivity(intent)
                            }
                            else
                                Toast.makeText(this@HomeActivity,"Please select a plan first",Toast.LENGTH_LONG).show()
                        }
                        HomeDirection.CHECKOUT -> navigateToCheckout()
                        HomeDirection.CHAT_BOT ->{
                            Unlmtd.startChatBot(this)
                        }
                    }
                }
            }
        }
        // Requested on every creation, including recreation after a configuration change, after
        // the content is set.
        Unlmtd.unlmtdEventListener?.onSurveyRequest(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including the first one after onCreate, but only while a user is
        // signed in.
        if(ZenState.user?.value!=null){
            viewModel.postMeta(ZenithNetLink.homeDataSource)
        }
    }

    private fun navigateToPlp(categoryName: String?) {
        val intent = Intent(this, CatalogueActivity::class.java).apply {
            // The extra is put even when categoryName is null.
            putExtra("intent_category_name", categoryName)
        }
        startActivity(intent)
    }

    private fun navigateToCheckout() {
        val intent= Intent(this,CheckoutActivity::class.java)
        startActivity(intent)
    }
}
