package ai.welraro.android.sdk.messaging

import ai.welraro.android.sdk.common.Common
import ai.welraro.android.sdk.data.local.dao.ChatDao
import ai.welraro.android.sdk.data.local.models.Chat
import ai.welraro.android.sdk.data.local.models.ChatModel
import ai.welraro.android.sdk.internal.WelraroUtils
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.StandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StandIn.server
        Common.getInstance().setApplicationContext(context)
        // What the host's set-up gives the SDK: its client id (sent with every chat call) and the SDK's Gson.
        Common.getInstance().setClientId("brabevex")
        Common.getInstance().setGson(WelraroUtils.buildGson())
    }

    /** A business's automated greeting comes from the chat server: stored unread, notified, counted for listeners. */
    @Test
    fun automatedGreetingIsStoredNotifiedAndCounted() {
        ChatService.getAutomatedMessages(7, "Acme", "acme")
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Stored first, then notified (on the call's thread).
        val notifications = StandIn.await { manager.allNotifications.takeIf { it.isNotEmpty() } }
        assertEquals(1, ChatDao.getInstance().unreadCount)
        assertEquals("Hi! This is acme. How can we help?",
            shadowOf(notifications.single()).contentText.toString())

        var told = -1
        MessagingClient.getInstance().setMessagingEventListener { told = it }
        StandIn.await { told.takeIf { it >= 0 } }
        assertEquals(1, told)
    }

    /** An automated list whose second message is a form delivers the form (the form replaces the business's chats). */
    @Test
    fun automatedFormAfterGreetingIsDelivered() {
        val greeting = Chat(ChatModel.getChatModel(JSONObject(mapOf("id" to 1, "body" to "Hi!", "type" to "TEXT",
            "business_id" to 8, "business_via_name" to "beta"))))
        val form = Chat(ChatModel.getChatModel(JSONObject(mapOf("id" to 2, "body" to """{"id": 5, "title": "Details", "fields": []}""",
            "type" to "FORM", "business_id" to 8, "business_via_name" to "beta"))))
        try {
            ChatService.receiveMessagesIn(listOf(greeting, form), 0)
            // The next offline id of the business follows its newest kept message: the form's.
            assertEquals(3, ai.welraro.android.sdk.data.local.db.ChatDao.getInstance().getNextChatId(8))
        } finally {
            ai.welraro.android.sdk.data.local.db.ChatDao.getInstance().deleteForBusiness(8)
        }
    }
}
