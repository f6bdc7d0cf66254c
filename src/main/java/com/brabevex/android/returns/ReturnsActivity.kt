/*
 * Hosts the returns screen, registered under the same path for app and web deep links; it inflates
 * its layout first and closes itself right after when remote config turns the screen off.
 */
package com.brabevex.android.returns

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink

/**
 * Both annotations use one path, so either kind of link opens this activity.
 */
@AppDeepLink("my/returns")
@WebDeepLink("my/returns")
public class ReturnsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_returns)
        // Close the screen only when remote config explicitly disables it
        if (RemoteConfig.getDiyEntryFlags()?.returnScreen == false) {
            finish()
        }
    }
}
