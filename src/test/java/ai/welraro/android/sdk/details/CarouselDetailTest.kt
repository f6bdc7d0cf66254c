/*
 * Drives CarouselDetailActivity under Robolectric in two steps. First a bare ComponentActivity
 * calls a launch helper, and the test reads the intent that call recorded through the shadow. Then
 * the test builds the detail activity from that intent and checks its views and the result it
 * sets. setUp fills the shared Common singleton before each test, so every test starts with the
 * application context, client id and Gson already set.
 */
package ai.welraro.android.sdk.details

import ai.welraro.android.sdk.R
import ai.welraro.android.sdk.common.Common
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload
import ai.welraro.android.sdk.data.local.models.Business
import ai.welraro.android.sdk.internal.WelraroUtils
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.StandIn
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric provides the Android framework, so activities are created and run through their
 * lifecycle on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class CarouselDetailTest {
    /**
     * Id 7 is the value the first test expects back in the business id extra of the result.
     */
    private val business = Business(7, "Acme", true, "acme")

    @Before
    fun setUp() {
        // This is read only for its side effect; the returned value is discarded.
        StandIn.server
        // The context is the application that Robolectric creates for the test.
        Common.getInstance().setApplicationContext(ApplicationProvider.getApplicationContext())
        // What the host's set-up gives the SDK: its client id (sent with every chat call) and the SDK's Gson.
        Common.getInstance().setClientId("brabevex")
        // The SDK's own Gson is set here, while the tests below parse their payloads with a plain
        // Gson().
        Common.getInstance().setGson(WelraroUtils.buildGson())
    }

    /** Opened as a carousel card opens it (launchWithPayload, request 114): shows the card; its CTA hands the question back. */
    @Test
    fun cardShowsAndItsCtaAnswersTheQuestion() {
        // The payload is a raw string, so the \n inside it is a JSON escape that Gson turns into a
        // real newline. That is why the description assertion further down expects two lines.
        val payload = Gson().fromJson("""{"title": "Sofa", "price": "499", "description": "Soft\nBlue",
            "cta": "Ask", "message": "Is the sofa available?", "images": ["https://img.example/1.jpg", "https://img.example/2.jpg"]}""",
            ShoppingDefaultPayload::class.java)
        // setup() takes the host through create, start and resume, so it is a live activity that
        // can start another activity for a result.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Position 2 goes in here and must come back unchanged in the carousel position extra.
        CarouselDetailActivity.launchWithPayload(host, payload, business, 2)
        // The shadow records the started intent instead of launching anything, so the test builds
        // the screen from that intent itself.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(114, started.requestCode)

        val screen = Robolectric.buildActivity(CarouselDetailActivity::class.java, started.intent).setup().get()
        assertEquals("Sofa", screen.findViewById<TextView>(R.id.carousel_content_title).text.toString())
        // The plain price 499 is expected with the rupee sign and a space in front of it.
        assertEquals("\u20b9 499", screen.findViewById<TextView>(R.id.carousel_content_price).text.toString())
        assertEquals("Soft\nBlue", screen.findViewById<TextView>(R.id.carousel_content_description).text.toString())
        // The payload carries two image urls, so the page indicator is expected to have two
        // children.
        assertEquals(2, screen.findViewById<android.widget.LinearLayout>(R.id.carousel_page_indicator_container).childCount)
        val cta = screen.findViewById<TextView>(R.id.carousel_content_cta)
        assertEquals("Ask", cta.text.toString())

        // performClick runs the CTA's listener synchronously, so the finish and the result can be
        // checked right after.
        cta.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals("Is the sofa available?", result.getStringExtra("intent_extra_key_question"))
        // The -1 defaults make a missing extra fail the assertion rather than pass by chance.
        assertEquals(2, result.getIntExtra("intent_extra_key_carousel_position", -1))
        assertEquals(7, result.getIntExtra("intent_extra_key_business_id", -1))
    }

    /** A card with a question but no CTA text and no actionables opens, and its CTA still hands the question back. */
    @Test
    fun cardWithoutCtaTextOpensAndItsCtaAnswersTheQuestion() {
        // The payload has no cta, price or description keys. The screen must still open with only
        // a title, a message and one image.
        val payload = Gson().fromJson("""{"title": "Lamp", "message": "Is the lamp available?",
            "images": ["https://img.example/3.jpg"]}""",
            ShoppingDefaultPayload::class.java)
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        CarouselDetailActivity.launchWithPayload(host, payload, business, 1)
        val screen = Robolectric.buildActivity(CarouselDetailActivity::class.java,
            shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Lamp", screen.findViewById<TextView>(R.id.carousel_content_title).text.toString())

        screen.findViewById<TextView>(R.id.carousel_content_cta).performClick()
        assertTrue(screen.isFinishing)
        assertEquals("Is the lamp available?", shadowOf(screen).resultIntent.getStringExtra("intent_extra_key_question"))
    }

    /** Opened with a card's url (launchWithUrl): loads the card from the chat server and shows it. */
    @Test
    fun cardLoadsFromItsUrl() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        CarouselDetailActivity.launchWithUrl(host, "carousel/9/", business)
        val screen = Robolectric.buildActivity(CarouselDetailActivity::class.java,
            shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        val title = screen.findViewById<TextView>(R.id.carousel_content_title)
        // The card arrives asynchronously, so the test waits until the title text is non-empty.
        // The lambda returns null while the title is still empty.
        StandIn.await { title.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Card 9", title.text.toString())
        // The content container must be visible once the loaded card is shown.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.carousel_content).visibility)
        assertEquals("Ask about it", screen.findViewById<TextView>(R.id.carousel_content_cta).text.toString())
    }
}
