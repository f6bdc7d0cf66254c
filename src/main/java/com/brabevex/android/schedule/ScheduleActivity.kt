/*
 * Opens the schedule screen from app or web deep links, styles the status bar, optionally shows a
 * chat shortcut and hosts a navigation graph that starts at the schedule listing. Deep-link query
 * values arrive as string intent extras, which onCreate turns into the start arguments handed over
 * with the graph. setContentView runs before the view and fragment lookups, and the start
 * destination is set before setGraph.
 */
package com.brabevex.android.schedule

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.help.WelraroHelper

@AppDeepLink("my/schedules?id={userActionId}&type={userActionType}&channel={channel}")
@WebDeepLink("my/schedules?id={userActionId}&type={userActionType}&channel={channel}")
class ScheduleActivity : AppCompatActivity() {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBarColor(window, this, R.color.white, R.color.minty_2)

        setContentView(R.layout.activity_schedule)

        findViewById<ImageView>(R.id.chatScheduleIv).apply {
            // The icon is visible only when the chat flag object exists and mySubscriptions is
            // true; a null flag object hides it.
            visibility = if (RemoteConfig.getChatIconFlags()?.mySubscriptions == true) View.VISIBLE else View.GONE
            setOnClickListener {
                WelraroHelper.loadWelraroChat(
                    this@ScheduleActivity,
                    screenName = "Schedules"
                )
            }
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.scheduleNavContainer) as NavHostFragment
        navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.schedule_nav_graph)
        // The listing becomes the start screen whatever start destination the inflated graph
        // declares.
        graph.setStartDestination(R.id.scheduleListingFragment)

        val bundle = Bundle()
        // A missing or non-numeric id becomes -1, for example "42" gives 42 and "abc" gives -1.
        val userActionId = intent.extras?.getString("id")?.toIntOrNull() ?: -1
        bundle.putInt("userActionId", userActionId)
        // Bundle.getString returns the default only when the key is absent, so a missing type
        // gives "" and a missing channel gives "APP"; with no extras at all, both are stored as
        // null.
        bundle.putString("userActionType", intent.extras?.getString("type", ""))
        bundle.putString("channel", intent.extras?.getString("channel", "APP"))

        // The bundle becomes the start destination's arguments.
        navController.setGraph(
            graph, bundle
        )
    }
}
