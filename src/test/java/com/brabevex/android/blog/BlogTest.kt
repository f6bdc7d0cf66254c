/*
 * Checks that BlogActivity loads, in its WebView, the blog's base address joined with the
 * "permalink" extra.
 */
package com.brabevex.android.blog

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BlogTest {

    @Test
    fun aPostOpensAtTheBlogAddressWithItsPermalink() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val intent = Intent(app, BlogActivity::class.java).putExtra("permalink", "small-living-rooms")
        val activity = Robolectric.buildActivity(BlogActivity::class.java, intent).setup().get()

        val page = activity.findViewById<WebView>(R.id.activity_webview)
        // The shadow's lastLoadedUrl is the URL passed to loadUrl; no page is fetched.
        assertEquals("https://www.home-rentals.example/blog/small-living-rooms", shadowOf(page).lastLoadedUrl)
    }
}
