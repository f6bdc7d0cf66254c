/*
 * Screen for rescheduling a visit, reached through an app or web deep link that carries a visit
 * id. On create it sets its layout, reads the visit id from the intent extras, and finishes at
 * once when the remote flag turns rescheduling off or no id arrived.
 */
package com.brabevex.android.reschedule

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink

@AppDeepLink("my/reschedule?visit_id={visitId}")
@WebDeepLink("my/reschedule?visit_id={visitId}")
class RescheduleActivity : AppCompatActivity() {
    var visitId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reschedule)

        // Missing extras or a missing key both leave visitId null.
        visitId = intent.extras?.getString("visit_id", null)

        // Close when rescheduling is switched off remotely or no visit was passed
        val flags = RemoteConfig.diyEntryFlags
        // When diyEntryFlags is null the comparison is false, so only a missing id closes the
        // screen.
        if (flags?.reschedule == false || visitId == null) {
            finish()
        }
    }
}
