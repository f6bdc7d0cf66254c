/*
 * Hosts the subscriptions screen, which opens from an app or web deep link, and applies two remote
 * config flags in onCreate after the layout is set. One flag shows or hides a chat icon that opens
 * help chat, and the other can close the screen at once.
 */
package com.brabevex.android.subscriptions

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.help.WelraroHelper

const val VAS_STATE_PENDING = "PENDING"
const val VAS_STATE_ACTIVE = "ACTIVE"
const val VAS_STATE_CANCELLED = "CANCELLED"

@AppDeepLink("my/subscriptions")
@WebDeepLink("my/subscriptions")
class SubscriptionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_subscriptions)

        findViewById<ImageView>(R.id.chatSubIv).run {
            // The icon shows only when the flag is true; a null flag object or a null field hides
            // it.
            setVisibility(
                if (RemoteConfig.getChatIconFlags()?.mySubscriptions == true) View.VISIBLE else View.GONE
            )
            setOnClickListener {
                // The chat opens with a fixed screen name for this screen.
                WelraroHelper.loadWelraroChat(this@SubscriptionsActivity, screenName = "My Subscriptions")
            }
        }

        // Screen is closed when remote config explicitly disables the entry point
        RemoteConfig.getDiyEntryFlags()?.mySubscriptions?.let {
            // A missing flag object or field leaves the screen open, so only an explicit false
            // finishes it.
            if (!it) {
                finish()
            }
        }
    }
}
