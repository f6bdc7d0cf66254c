/*
 * Hosts the visits screen, opened by app and web deep links on my/visits. onCreate styles the
 * status bar and shows a chat shortcut only when remote config allows it. It then starts the
 * nested navigation graph at the visit list.
 */
package com.brabevex.android.visit

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.setLightStatusBarColor
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.help.WelraroHelper

@AppDeepLink(value = ["my/visits"])
@WebDeepLink(value = ["my/visits"])
class VisitsActivity : AppCompatActivity() {
    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLightStatusBarColor(window, this, R.color.white, R.color.minty_2)
        setContentView(R.layout.activity_visits)

        val chatVisitsIv = findViewById<ImageView>(R.id.chatVisitsIv)
        val chatIconFlags = RemoteConfig.getChatIconFlags()
        // Only an exact true shows the icon, so null flags or a null flag hide it.
        chatVisitsIv.isVisible = chatIconFlags?.mySubscriptions == true

        chatVisitsIv.setOnClickListener {
            WelraroHelper.loadWelraroChat(this, screenName = "Visits")
        }

        // The unchecked cast needs a NavHostFragment at visitNavContainer.
        navController = (supportFragmentManager.findFragmentById(R.id.visitNavContainer)
                as NavHostFragment).navController
        navController?.let {
            val graph = it.navInflater.inflate(R.navigation.visits_nav_graph)
            // Set on the inflated graph before setGraph so navigation opens at the visit list, and
            // the empty bundle passes it no arguments.
            graph.setStartDestination(R.id.visitListFragment)
            val bundle = Bundle()
            it.setGraph(graph, bundle)
        }

    }
}
