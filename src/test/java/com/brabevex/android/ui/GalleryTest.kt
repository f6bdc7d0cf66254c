/*
 * Checks that the picture gallery lists the pictures it receives and opens the zoomed pager at the
 * tapped picture. The list arrives as a parcelable extra, and the gallery's started intent is
 * rebuilt into GalleryZoomActivity. That shows the picture list and the tapped position travel
 * through that intent.
 */
package com.brabevex.android.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.model.MediaItem
import com.brabevex.android.ui.activity.GalleryImageActivity_V2
import com.brabevex.android.ui.activity.GalleryZoomActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    /**
     * Only imageUrl is set on each MediaItem.
     */
    private fun picture(url: String) = MediaItem().apply { imageUrl = url }

    /** The gallery lists the pictures; a tap opens the zoomed pager on that picture. */
    @Test
    fun tappingAPictureOpensTheZoomedGalleryThere() {
        val app: AgoraApplication = ApplicationProvider.getApplicationContext()
        // Three pictures, so both the list and the pager are expected to count 3.
        val pictures = arrayListOf(picture("https://images.example/a.png"), picture("https://images.example/b.png"), picture("https://images.example/c.png"))
        val intent = Intent(app, GalleryImageActivity_V2::class.java)
            .putParcelableArrayListExtra("imagelist", pictures).putExtra("SELECTED_NAME", "Oslo Queen Bed")
        val gallery = Robolectric.buildActivity(GalleryImageActivity_V2::class.java, intent).setup().get()

        val list = gallery.findViewById<RecyclerView>(R.id.imageList)
        assertEquals(3, list.adapter!!.itemCount)
        // The action bar title is built from the SELECTED_NAME extra: "Oslo Queen Bed" becomes
        // "Back to Oslo Queen Bed".
        assertEquals("Back to Oslo Queen Bed", gallery.supportActionBar!!.title)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // Layout creates the view holders that findViewHolderForAdapterPosition looks up.
        list.layout(0, 0, 1080, 4000)
        // Taps the second picture, at index 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Robolectric records the intent rather than starting the activity, so the zoom screen is
        // built by hand from it below.
        val zoomIntent = shadowOf(gallery).nextStartedActivity
        assertEquals(GalleryZoomActivity::class.java.name, zoomIntent.component?.className)
        val zoom = Robolectric.buildActivity(GalleryZoomActivity::class.java, zoomIntent).setup().get()
        val pager = zoom.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.count)
        // The pager opens at index 1, the tapped picture, showing that the position was carried in
        // the intent.
        assertEquals(1, pager.currentItem)
    }
}
