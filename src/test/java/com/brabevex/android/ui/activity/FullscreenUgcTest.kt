/*
 * Launches FullscreenUGCActivity with three reviews, a selected index of 1 and source "home". It
 * checks that the pager holds all three and starts on the second. It also checks that a tap on the
 * root view finishes with result code 1, the page that was showing.
 */
package com.brabevex.android.ui.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.pdp.ugc.ReviewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullscreenUgcTest {

    /** Opened at the tapped review, as the home's reviews open it; closing returns the page shown. */
    @Test
    fun opensAtTheTappedReviewAndReturnsThePageShown() {
        val app = ApplicationProvider.getApplicationContext<AgoraApplication>()
        // Builds reviews that differ only in author, so the test depends on the pager's count and
        // position, not on review content.
        fun review(author: String) = ReviewData(true, 3, "https://images.example/reviews/$author.png", "Lovely bed",
            "2024-01-10", false, author, "instagram", false, null, "10 Jan", true)
        val intent = Intent(app, FullscreenUGCActivity::class.java).putExtra("SELECTED_INDEX", 1).putExtra("source", "home")
            .putParcelableArrayListExtra("ugc", arrayListOf(review("Asha"), review("Ravi"), review("Meera")))

        val activity = Robolectric.buildActivity(FullscreenUGCActivity::class.java, intent).setup().get()

        val pager = activity.findViewById<ViewPager>(R.id.ugcPager)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        activity.findViewById<android.view.View>(R.id.root).performClick()
        assertEquals(1, shadowOf(activity).resultCode)
    }
}
