/*
 * Takes a photo in CameraActivity under Robolectric and checks what the activity hands back to its
 * caller. The DOCTYPE and FORM_ELEMENT_ID extras go in with the start intent and must come back
 * unchanged. They return alongside a MIMETYPE and a FILEPATH that points at a non-empty jpeg file.
 */
package com.brabevex.android.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    /** As the registration screens open it: the photo taken and saved comes back with its file and type. */
    @Test
    fun photoComesBackWithPathAndType() {
        // The permission is granted before launch, so the activity does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric reports no cameras by default; registering camera id 0 gives the activity
        // one to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val intent = Intent(app, CameraActivity::class.java)
            .putExtra("DOCTYPE", "TYPE_ALTERNATE_FIELD").putExtra("FORM_ELEMENT_ID", "1_2")
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.button_capture).performClick()
        // Idling the main looper runs the work the capture button posted, before the confirm
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.button_ok_question).performClick()
        // takeIf yields null while isFinishing is false, so this waits for the activity to finish
        // once the photo is saved.
        StandIn.await { activity.isFinishing.takeIf { it } }

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("image/jpeg", result.getStringExtra("MIMETYPE"))
        assertEquals("TYPE_ALTERNATE_FIELD", result.getStringExtra("DOCTYPE"))
        assertEquals("1_2", result.getStringExtra("FORM_ELEMENT_ID"))
        // FILEPATH comes back as a Serializable File, not as a path string.
        val file = result.getSerializableExtra("FILEPATH") as File
        assertTrue(file.name.endsWith(".jpeg") && file.length() > 0)
    }
}
