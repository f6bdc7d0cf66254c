/*
 * Shows the details of one package item picked by id from a list passed in the launching intent.
 * onCreate calls loadIntentData first, since the image pager, texts and section list all read the
 * item, media list and merged item list it fills. The section list is built with Groupie:
 * Measurements, Product Features, Specifications and other package items, each added only when its
 * data is present. Tapping another item restarts this activity with a shared-element transition,
 * and tapping an image opens the zoomable gallery.
 */
package com.brabevex.android.package_inclusion

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.ViewHolder
import com.brabevex.android.R
import com.brabevex.android.adapter.ImagePagerAdapter
import com.brabevex.android.common.Analytics
import com.brabevex.android.model.CI.CIItem
import com.brabevex.android.model.MediaItem
import com.brabevex.android.package_inclusion.sections.DetailSection
import com.brabevex.android.package_inclusion.sections.ItemsSection
import com.brabevex.android.ui.activity.BrabevexBaseActivity
import com.brabevex.android.ui.activity.GalleryZoomActivity
import com.brabevex.android.ui.view.BrabevexTextView
import com.brabevex.android.ui.view.SectionLayoutHelper
import com.brabevex.android.util.DimensionUtils
import com.brabevex.android.util.MediaItemUtils
import com.brabevex.android.util.SpannableBuilder
import kotlinx.android.synthetic.main.activity_package_inclusion.*

class PackageInclusionActivity : BrabevexBaseActivity(){
    companion object
    private var mediaItems : ArrayList<MediaItem>? = null
    private var item : CIItem?= null
    // Tracks whether the full description is shown; truncateDescription reads it when it decides
    // to collapse or restore the text.
    private var descriptionExpanded = false
    // Holds the list from the intent after duplicate ids are merged, so each id appears once.
    private var items = ArrayList<CIItem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_package_inclusion)
        // A status bar colour of 0 is fully transparent; the flag below also makes the window
        // fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = getWindow()
            window.setStatusBarColor(0)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        loadIntentData()
        setupImagePager()

        itemDescription.text = item?.description
        // Picks singular or plural from the quantity: 1 gives "1 unit" and 3 gives "3 units".
        unitTextView.text = item?.quantity?.let{q ->
           "$q${if(q > 1)" units" else " unit"}"
        }

        nameTextView.text = item?.name
        setupInclusionList()

        detail_toolbar.navigationIcon = (getDrawable(R.drawable.ic_close_circle))
        detail_toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        groupContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {

                // The listener removes itself, so this setup runs only on the first layout pass.
                groupContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    // The 280 dp offset is converted to pixels before it is passed to
                    // SectionLayoutHelper.
                    SectionLayoutHelper(scrollContainer, detail_toolbar, findViewById<BrabevexTextView>(R.id.headerTitle), findViewById<View>(R.id.fakeToolbar), DimensionUtils.toPx(280f,getApplicationContext()))



            }

        })
        truncateDescription()
        // The new listener fires on the next layout, after the flag below is toggled, so it sees
        // the new state; requestLayout forces that layout pass.
        itemDescription.setOnClickListener {
            truncateDescription()
            itemDescription.requestLayout()
            descriptionExpanded = !descriptionExpanded
        }
    }

    // Waits for a layout pass because lineCount and layout are only valid after the text has been
    // measured.
    private fun truncateDescription() {
        itemDescription.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                itemDescription.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                if (itemDescription.lineCount > 3 && !descriptionExpanded) {
                    // Line index 2 is the third line, so the cut falls at the end of the visible
                    // three lines.
                    val lineEnd =
                        itemDescription.layout.getLineEnd(2)
                    itemDescription.setText(
                        SpannableBuilder()
                            .append(itemDescription.text.subSequence(0, (lineEnd - 9 - 4).coerceAtLeast(0)))
                            .append("... ")
                            .pushSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        this@PackageInclusionActivity,
                                        R.color.tocColor
                                    )
                                )
                            )
                            .append("Know more")
                            .build()
                    )
                }
                // When expanded, the full description is restored, replacing any truncated text.
                if(descriptionExpanded) itemDescription.text = ( item?.description)
            }
        })
    }

    private fun setupImagePager() {
        val adapter = ImagePagerAdapter(mediaItems, true, false, true)
        packageImagePager.adapter = adapter
        adapter.setImagePageListener(object : ImagePageListener {
            override fun onPageSelected(position: Int) {
                openGallery(position)
            }
        })


        galleryIndicator.apply {
            // The page indicator is shown only when there is more than one media item; a null list
            // counts as zero.
            visibility = if ((mediaItems?.size ?: 0) > 1) View.VISIBLE else View.GONE
            attachToPager(packageImagePager)
        }
    }


    private fun setupInclusionList() {

        val groupAdapter = GroupAdapter<ViewHolder>()
        packageInclusionRecycler.adapter = groupAdapter
        packageInclusionRecycler.itemAnimator = DefaultItemAnimator()

        // Nothing is added when no item matched the id, so the list stays empty.
        item?.let { item ->
            val section = Section()
            headerTitle.text = item.name

            item.dimensions?.let {
                section.add(
                    DetailSection(
                        "Measurements", it, null, null, {}
                    )
                )
            }

            item.featureStoryList?.takeIf { it.isNotEmpty() }?.let {
                section.add(
                    DetailSection(
                        "Product Features", null, it, null,
                        { yValue ->
                            run {
                                // Adds the recycler's top offset to the y value from the section,
                                // then scrolls the outer scrollContainer.
                                scrollContainer.smoothScrollTo(0,yValue + packageInclusionRecycler.top)
                            }
                        }
                    )
                )
            }

            item.specList?.takeIf { it.isNotEmpty() }?.let {
                section.add(
                    DetailSection(
                        "Specifications", null, null, it, {}
                    )
                )
            }

            // Excludes every entry with the current item's id, so the item does not list itself.
            val otherItems = items.filter { otherItem -> otherItem.id != item.id }

            if (otherItems.isNotEmpty()) {
                section.add(
                    ItemsSection(
                        "Other Items in the Package", otherItems
                    ) { position, view: View ->
                        openImageTransition(position, view)
                    }
                )
            }
            groupAdapter.add(section)
        }
    }

    private fun openImageTransition(position: Int, view: View) {

        // Shares the tapped view under the name "imageTransition" with the activity being started.
        val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "imageTransition")
        // Reuses this activity's own intent, so the same screen is relaunched with a new item_id
        // and the reordered list.
        intent.putExtra("item_id", findItemById(position)?.id)
        intent.putParcelableArrayListExtra("itemList", buildItemList(items))
        startActivity(intent, transitionActivityOptions.toBundle())
        // Delays finish by 800 ms so this activity stays in place while the transition starts.
        Handler().postDelayed({finish()}, 800)

    }

    // Returns the list with the current item moved to the end; for [A, B, C] with B current, it
    // returns [A, C, B].
    private fun buildItemList(itemList : List<CIItem>): ArrayList<CIItem> {
        val orderedItems = ArrayList<CIItem>()
        orderedItems.addAll(itemList.filter { it.id != item?.id })
        item?.let { orderedItems.add(it) }
        return orderedItems
    }

    private fun loadIntentData(){
        val extras = intent?.extras
        val id = extras?.getInt("item_id")
        // Casts the extra to a non-null list, so a missing "itemList" extra throws here.
        val itemList = extras?.getParcelableArrayList<CIItem>("itemList") as ArrayList<CIItem>
        items = mergeDuplicateItems(itemList)
        // Runs after the merge, so it searches the merged list.
        item = findItemById(id)
        mediaItems = MediaItemUtils.toMediaItems(item)
    }

    // merge quantity of duplicate entries
    private fun mergeDuplicateItems(itemList: ArrayList<CIItem>) : ArrayList<CIItem> {
        val mergedItems = ArrayList<CIItem>()
        // Called from loadIntentData before item is assigned, so here item is still null when
        // buildItemList runs.
        val inputItems = buildItemList(itemList)
        inputItems.forEach{ item ->
            val foundItem = mergedItems.firstOrNull { it.id == item.id }
            if (foundItem != null) foundItem.quantity = foundItem.quantity!! + item.quantity!! else mergedItems.add(item)
        }
        return  mergedItems
    }


    // Returns the last entry whose id matches; a null id or no match gives null.
    private fun findItemById(id : Int?) : CIItem? { return items.findLast { item -> item.id == id  } }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        Analytics.trackBackPressed()
    }

    // Sends only the media items that have an image URL, and passes the page position unchanged as
    // the starting index.
    fun openGallery(position: Int) {
        startActivity(
            Intent(this, GalleryZoomActivity::class.java)
                .putParcelableArrayListExtra("LIST_IMPO",
                    mediaItems?.filter { it.imageUrl != null } as ArrayList<MediaItem>
                )
                .putExtra("POSITION", position)
                .putExtra("IS_PACKAGE_INCLUSION",true))
    }

    // Callback that the image pager adapter calls with the selected page position.
    interface ImagePageListener{
        fun onPageSelected(position: Int)
    }

}
