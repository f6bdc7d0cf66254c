package com.brabevex.android.home

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.R
import com.brabevex.android.StandIn
import com.brabevex.android.model.CI.CIFeaturedPackages
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.City
import com.brabevex.android.model.Review
import com.brabevex.android.pdp.PackageGroupDetailsActivity
import com.brabevex.android.util.PackageCache
import com.brabevex.android.util.SessionManager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OlderHomeFragmentTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    private fun pkg(id: Int, name: String) = Gson().fromJson("""{"id":$id,"name":"$name","monthly_rental":999}""", CIPackage::class.java)

    /** The older home draws the sections its presenter hands it, recently viewed newest first, and a package tap opens the package. */
    @Test
    fun drawsSectionsAndOpensAPackage() {
        StandIn.server
        SessionManager.getInstance().setCity(City(1, "Bengaluru"))
        PackageCache.put(pkg(1, "Oslo Bed"))
        PackageCache.put(pkg(2, "Cloud Sofa"))
        val featured = CIFeaturedPackages().apply { packages = listOf(pkg(3, "Trend Desk"), pkg(4, "Trend Chair")) }
        val fragment = HomeFragment.newInstance()
        fragment.setPresenter(object : HomeContract.Presenter {
            override fun start() {}
            override fun setContext(context: Context) {}
            override fun loadHomeSections() {
                fragment.showTrendingPackages(featured)
                fragment.showReviews(listOf(Review("Asha", "Quick delivery")))
            }
            override fun loadRooms() {}
            override fun loadBlogPosts() {}
            override fun loadSubscription() {}
            override fun loadAddonOffer() {}
            override fun shareReferral() {}
            override fun clearCache() {}
            override fun reload() {}
            override fun openSpecialOffer() {}
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)

        val recent = root.findViewById<RecyclerView>(R.id.lst_recently_viewed_package_groups)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.recently_viewed_card).visibility)
        assertEquals(2, recent.adapter!!.itemCount)
        assertEquals(1, root.findViewById<RecyclerView>(R.id.lst_reviews).adapter!!.itemCount)
        val trending = root.findViewById<RecyclerView>(R.id.trending_recycler_view)
        trending.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = StandIn.nextActivity(activity)
        assertEquals(PackageGroupDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(4, opened.getParcelableExtra<CIPackage>("package")!!.id)
        recent.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(2, StandIn.nextActivity(activity).getParcelableExtra<CIPackage>("package")!!.id)
    }
}
