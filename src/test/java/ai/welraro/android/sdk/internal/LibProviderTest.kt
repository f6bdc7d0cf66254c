package ai.welraro.android.sdk.internal

import ai.welraro.android.sdk.common.Common
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibProviderTest {
    /** Started at process start after an app update from chat database 30: sets the SDK's Gson and upgrades the database. */
    @Test
    fun upgradeFromAnOlderDatabase() {
        val context: Context = ApplicationProvider.getApplicationContext()
        Common.getInstance().setApplicationContext(context)
        val prefs = context.getSharedPreferences("WELRARO_PREFERENCES", Context.MODE_PRIVATE)
        prefs.edit().putInt("db_version", 30).commit()
        Robolectric.setupContentProvider(LibProvider::class.java)
        StandIn.await { prefs.getInt("db_version", -1).takeIf { it == 38 } }
        assertEquals(38, prefs.getInt("db_version", -1))
        // The SDK's Gson reads a smart action as the model of its type.
        val carousel = ActionListUtils.parseSmartAction("""{"type": "CAROUSEL", "data": {"items": [{}, {}]}}""")
        assertEquals(2, ActionListUtils.getActions(carousel).size)
    }
}
