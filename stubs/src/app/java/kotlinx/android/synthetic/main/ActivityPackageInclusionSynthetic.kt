// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout activity_package_inclusion (the plugin no longer exists; the Kotlin compiler of this build has none).
package kotlinx.android.synthetic.main.activity_package_inclusion

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brabevex.android.R
import com.brabevex.android.ui.view.BrabevexTextView
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Each getter calls findViewById afresh on every read, whereas the plugin's generated accessors
 * kept the views they found in a per-activity cache.
 */
val Activity.itemDescription: TextView get() = findViewById(R.id.itemDescription)
val Activity.unitTextView: TextView get() = findViewById(R.id.unitTextView)
val Activity.nameTextView: TextView get() = findViewById(R.id.nameTextView)
val Activity.detail_toolbar: Toolbar get() = findViewById(R.id.detail_toolbar)
val Activity.groupContainer: View get() = findViewById(R.id.groupContainer)
val Activity.scrollContainer: NestedScrollView get() = findViewById(R.id.scrollContainer)
val Activity.headerTitle: BrabevexTextView get() = findViewById(R.id.headerTitle)
val Activity.packageImagePager: ViewPager get() = findViewById(R.id.packageImagePager)
val Activity.galleryIndicator: ScrollingPagerIndicator get() = findViewById(R.id.galleryIndicator)
val Activity.packageInclusionRecycler: RecyclerView get() = findViewById(R.id.packageInclusionRecycler)
