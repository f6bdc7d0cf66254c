/*
 * Serves as the entry screen for the orders list, order details and order cancellation, reached by
 * app or web deep links. The link path chooses the navigation graph's start destination, and
 * order_id/order_type extras become graph arguments. Remote config flags decide whether the chat
 * icon shows and whether the screen stays open at all. Back presses pop the navigation stack
 * before leaving the activity. A survey result is handed to Survey when it returns.
 */
package com.brabevex.android.myorders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.brabevex.android.R
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.help.WelraroHelper
import com.brabevex.android.sparrow.Survey
import com.surveysparrow.ss_android_sdk.SurveySparrow

@AppDeepLink(
    value = ["my/orders", "my/order_details?order_id={id}&order_type={orderType}",
        "my/cancel_order?order_id={id}&order_type={orderType}"],
)
@WebDeepLink(
    value = ["my/orders", "my/order_details?order_id={id}&order_type={orderType}",
        "my/cancel_order?order_id={id}&order_type={orderType}"]
)
class MyOrdersActivity : AppCompatActivity() {
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_orders)
        setLightStatusBarColor(window, this, R.color.white, R.color.white)
        // Must run before anything uses the lateinit navController, including onBackPressed.
        setStartDestination()

        with(findViewById<ImageView>(R.id.chatOrderIv)) {
            // Comparing with true means missing remote config hides the icon.
            visibility = if (RemoteConfig.getChatIconFlags()?.myOrders == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener {
                WelraroHelper.loadWelraroChat(this@MyOrdersActivity, screenName = "My Orders")
            }
        }

        // Closes only when the flag is explicitly false, so null config keeps the screen open.
        if (RemoteConfig.getDiyEntryFlags()?.myOrders == false) {
            finish()
        }
    }

    override fun onBackPressed() {
        // No previous entry means the user is on the start destination, so the system back
        // behaviour closes the activity.
        if (navController.previousBackStackEntry == null) {
            super.onBackPressed()
        } else {
            navController.navigateUp()
        }
    }

    private fun setStartDestination() {
        val uri = intent.data
        val dataString = uri?.path
        navController = Navigation.findNavController(this, R.id.myordersNavContainer)
        val inflater = navController.navInflater
        val navGraph = inflater.inflate(R.navigation.myorders_nav_graph)

        // The checks run in order on substrings. For example, a path of "/my/order_details" starts
        // on the details fragment, and any other or missing path falls back to the orders list.
        if (dataString != null && dataString.contains("/order_details"))
            navGraph.setStartDestination(R.id.orderDetailsFragment)
        else if (dataString != null && dataString.contains("/cancel_order"))
            navGraph.setStartDestination(R.id.orderCancellationFragment)
        else
            navGraph.setStartDestination(R.id.myOrdersV2Fragment)

        val bundle = Bundle()
        // With no extras at all, null is stored under "id" and "orderType".
        bundle.putString("id", intent.extras?.getString("order_id", ""))
        bundle.putString("orderType", intent.extras?.getString("order_type", ""))
        navController.setGraph(navGraph, bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 911 with RESULT_OK is handled. The returned data URI's string is
        // converted with SurveySparrow.toJSON and passed on.
        if (requestCode == 911) {
            if (resultCode == RESULT_OK) {
                val jsonObject = SurveySparrow.toJSON(data!!.getData().toString())
                Survey.successfulSubmissionCallback(this, jsonObject)
            }
        }

    }
}
