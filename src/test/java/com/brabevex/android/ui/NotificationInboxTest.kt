/*
 * Checks that the notification screen lists stored messages newest first and skips rows it cannot
 * read. A test ContentProvider serves rows from the companion's messages list. It is registered
 * under the app's provider authority before NotificationActivity starts, and the adapter is then
 * checked for count, first title and the hidden empty view.
 */
package com.brabevex.android.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.model.City
import com.brabevex.android.adapter.NotificationAdapter
import com.brabevex.android.ui.activity.NotificationActivity
import com.brabevex.android.util.SessionManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationInboxTest {

    /** The MoEngage inbox the screen reads: rows (_id, gtime, msg) sorted as asked. */
    class Inbox : ContentProvider() {
        /**
         * Reports success so the provider is usable once registered.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            // Sorts by time, newest first, only when asked for exactly "gtime DESC"; any other
            // sort order returns the list as stored. For example, times 1000, 2000 and 3000 come
            // back as 3000, 2000, 1000.
            val rows = messages.sortedByDescending { it.first }.takeIf { sortOrder == "gtime DESC" } ?: messages
            return MatrixCursor(arrayOf("_id", "gtime", "msg")).apply {
                // _id is the row's position after sorting, not a stable key.
                rows.forEachIndexed { i, (time, json) -> addRow(arrayOf<Any>(i, time, json)) }
            }
        }
        /**
         * The provider is read-only: inserts return null, and deletes and updates report zero
         * rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Each message is paired with its time, so the provider can sort it. The campaign id and alert
     * text are built from the time and title, e.g. "Sofa sale" at 1000 gives c-1000 and "Sofa sale
     * body".
     */
    private fun message(title: String, time: Long) = time to JSONObject()
        .put("gcm_campaign_id", "c-$time").put("gcm_alert", "$title body").put("gcm_title", title)
        .put("MOE_MSG_RECEIVED_TIME", time).toString()

    @Test
    fun inboxListsStoredMessagesNewestFirst() {
        val app: AgoraApplication = ApplicationProvider.getApplicationContext()
        StandIn.server
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        // Must be set before the provider is queried. The third row holds text that is not JSON.
        messages = listOf(message("Sofa sale", 1_000L), message("Your order shipped", 2_000L), 3_000L to "not json")
        // Robolectric creates the Inbox itself, which is why the rows come from the companion
        // rather than a constructor.
        Robolectric.setupContentProvider(Inbox::class.java, app.packageName + ".moengage.provider")

        val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.notification_list)
        // The unchecked cast gives access to the generic createViewHolder and bindViewHolder calls
        // below.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        assertTrue(list.adapter is NotificationAdapter)
        // Three rows are stored but two items are expected, so the row that is not JSON must be
        // left out.
        assertEquals(2, adapter.itemCount)
        // Creates and binds the first row directly, with view type 0, without laying out the list.
        val first = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        // The first item is the 2000 message: the 3000 row is newer but is the unreadable one.
        assertEquals("Your order shipped", first.itemView.findViewById<android.widget.TextView>(R.id.notification_title).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_notification).visibility)
    }

    companion object {
        /**
         * Shared static state read by Inbox.query. Nothing resets it, so a test must assign it
         * before registering the provider.
         */
        var messages: List<Pair<Long, String>> = emptyList()
    }
}
