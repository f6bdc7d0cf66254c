/*
 * Checks FileUploadPreviewActivity the same way as the carousel test. A host activity calls
 * launch, the recorded intent builds the preview, and the test then reads the toolbar, the error
 * holder and the result after the upload button is tapped.
 */
package ai.welraro.android.sdk.details

import ai.welraro.android.sdk.R
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import com.brabevex.android.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileUploadPreviewTest {
    @Before
    fun setUp() {
        // This is read only for its side effect; the value is discarded.
        StandIn.server
    }

    /** Opened as the chat screen opens it (launch, request 138): shows the file it carries, and upload answers OK. */
    @Test
    fun previewShowsTheFileAndUploadAnswersOk() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The size 2.5 is expected in the toolbar subtitle with two decimals, as "2.50 Mb".
        FileUploadPreviewActivity.launch(host, "invoice.pdf", 2.5, "application/pdf", "/sdcard/invoice.pdf")
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(138, started.requestCode)

        val screen = Robolectric.buildActivity(FileUploadPreviewActivity::class.java, started.intent).setup().get()
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("invoice.pdf", toolbar.title.toString())
        assertEquals("2.50 Mb", toolbar.subtitle.toString())
        // For this PDF, the error holder with its message is shown and the full-screen image is
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.linearLayout_error_view_holder).visibility)
        assertEquals("Preview unavailable", screen.findViewById<TextView>(R.id.textView_imageLoading_error).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.fullscreen_image).visibility)

        // The upload tap must finish the screen with RESULT_OK; the result intent is not
        // inspected.
        screen.findViewById<View>(R.id.start_file_upload).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
