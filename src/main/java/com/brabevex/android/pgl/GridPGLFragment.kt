/*
 * Shows a category's package groups in a two-column Groupie grid, with a horizontal strip of
 * sub-category chips above it that follows the grid's scroll position. onViewCreated reads the
 * category argument and the stored wishlist ids, and builds the view model from them. It then sets
 * up the grid and its event observer, asks the view model to load sub-categories, and finally
 * builds the chip strip. View-model events append grid sections, lead items and image-place items.
 * Sections are indexed by name, so a chip tap can scroll the grid and grid scrolling can reselect
 * the nearest chip; taps on grid items open details, toggle wishlist state or open other screens.
 */
package com.brabevex.android.pgl

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.xwray.groupie.GroupAdapter as d
import com.xwray.groupie.Section as j
import com.xwray.groupie.ViewHolder as k
import com.brabevex.android.R
import com.brabevex.android.analytics.Analytics
import com.brabevex.android.kid.KidActivity
import com.brabevex.android.login.userlogin.LoginActivity
import com.brabevex.android.model.CI.PackageGroup
import com.brabevex.android.model.CI.SortedCategory
import com.brabevex.android.pdp.PackageGroupDetailsActivity
import com.brabevex.android.pgl.item.GridPackageItem
import com.brabevex.android.pgl.item.HeaderItem
import com.brabevex.android.pgl.item.ImagePlaceItem
import com.brabevex.android.pgl.item.LeadItem
import com.brabevex.android.pgl.item.SubCategoryItem
import com.brabevex.android.pgl.model.PGLEvent
import com.brabevex.android.pgl.model.PackageGroupsResponse
import com.brabevex.android.pgl.model.PackageSectionsResponse
import com.brabevex.android.pgl.viewmodel.PGLViewModel
import com.brabevex.android.pgl.viewmodel.PGLViewModelFactory
import com.brabevex.android.ui.fragment.LeadFragment
import com.brabevex.android.util.WishlistStore
import com.brabevex.android.util.archViewModelStore
import com.brabevex.android.util.observe
import kotlinx.android.synthetic.main.fragment_package_groups.*

class GridPGLFragment : Fragment() {


    // Created in onViewCreated before any observer is registered; onWishListClick also reads it
    // when an item is tapped.
    lateinit var viewModel: PGLViewModel

    private lateinit var category: SortedCategory
    // Wishlist ids handed to the view-model factory; onWishListClick replaces them with each
    // non-null list the toggle emits.
    private lateinit var wishLists: List<Int>

    // Assigned in setupPackageGroupsList, which must run before any chip listener or
    // syncSubCategorySelection reads it.
    private lateinit var groupLayoutManager : GridLayoutManager
    private lateinit var subCategoryLayoutManager : LinearLayoutManager

    private val subCategoryAdapter = d<k>()

    private val packageGroupAdapter = d<k>()

    // Maps a section name to the Groupie Section holding that section's header and items.
    // Insertion order matters, because syncSubCategorySelection breaks ties in favour of the later
    // entry.
    private val subCategoryHeaderIndex: HashMap<String, j> = LinkedHashMap()
    // Chip items keyed by sub-category name; this map stays empty when the category has only one
    // sub-category.
    private val subCategoryItems = LinkedHashMap<String, SubCategoryItem>()

    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    // Mirrors the last setUserVisibleHint value, so sub-category views are tracked only while the
    // page is shown.
    private var isUserVisible: Boolean = false
    // onViewCreated can run again on the same fragment instance, and these flags stop a second
    // observer from being registered with the fragment as owner.
    private var eventsObserved: Boolean = false
    private var errorObserved: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_package_groups, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: createViewModel needs both category and wishLists, and
        // setupSubCategoryList needs groupLayoutManager from setupPackageGroupsList.
        readCategoryArgument()
        loadWishLists()
        viewModel = createViewModel()
        setupPackageGroupsList()
        observeLoginRequest()
        // May be null when the hosting activity's intent has no such extra; the value is passed on
        // to loadSubCategories unchanged.
        val id = activity?.intent?.extras?.getString("arg_kids_category")
        viewModel.loadSubCategories(id)

        setupSubCategoryList()


    }

    private fun setupSubCategoryList() {
        sub_categories_list?.apply {
            subCategoryLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
            layoutManager = subCategoryLayoutManager
            adapter = subCategoryAdapter

            val items = j()
            // With a single sub-category no chips are added, so the strip stays empty;
            // syncSubCategorySelection returns early for the same case.
            if (category.subCategories.size == 1) return
            category.subCategories.forEachIndexed { index, it ->
                val subCategoryItem = SubCategoryItem(
                        value = it,
                        selected = index == 0,
                        listener = listener@{ headerId ->
                            val header = subCategoryHeaderIndex[headerId] ?: return@listener
                            // Groupie gives the adapter position where that section starts, which
                            // is its header when one was set.
                            val position = packageGroupAdapter.getAdapterPosition(header)

                            // When the target is already the first fully visible item, the
                            // selection is synced right away instead of waiting on the scroll
                            // listener.
                            if(position == groupLayoutManager.findFirstCompletelyVisibleItemPosition()){
                                syncSubCategorySelection()
                            }

                            smoothScroller!!.targetPosition = position
                            groupLayoutManager.startSmoothScroll(smoothScroller)
                        })
                items.add(subCategoryItem)

                // Keyed by the sub-category name, which syncSubCategorySelection matches against
                // section names from populateSections.
                subCategoryItems[it.name] = subCategoryItem
            }

            subCategoryAdapter!!.add(items)
        }
    }

    private fun readCategoryArgument() {

        // Throws if the fragment was not built through newInstance, because the parcelable must be
        // present.
        category = arguments?.getParcelable("package_group_list")!!
    }

    private fun loadWishLists() {
        wishLists = WishlistStore.getWishLists()
    }

    private fun createViewModel(): PGLViewModel {
        // archViewModelStore decides which store holds the model; if a PGLViewModel already exists
        // there, the factory is not called and the existing model keeps its original category and
        // wishlist.
        return ViewModelProvider(archViewModelStore(), PGLViewModelFactory(category, wishLists)).get(PGLViewModel::class.java)
    }

    private fun observeLoginRequest() {
        if (errorObserved) return
        errorObserved = true
        // Every emission, whatever its value, opens a login screen that cannot be skipped.
        viewModel.errorLiveData.observe(this, Observer {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("skippable", false)
            intent.putExtra("source", "PDP")
            startActivity(intent)
        })
    }

    @SuppressLint("RestrictedApi")
    private fun setupPackageGroupsList() {

        // This scroller drives the package groups list, with its vertical snap preference.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }

        package_groups_list?.apply {

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Both bars are marked selected whenever the grid can still scroll up, meaning
                    // it is not at the top.
                    pglAppBar?.isSelected = recyclerView?.canScrollVertically(-1)!!
                    sub_categories_list?.isSelected = recyclerView?.canScrollVertically(-1)!!

                    // Selection is resynced on every scroll step while the grid sits at the top or
                    // the bottom; in between it waits until the scroll goes idle.
                    if (!recyclerView!!.canScrollVertically(-1)) {
                        syncSubCategorySelection()
                    } else if (!recyclerView!!.canScrollVertically(1)) {
                        syncSubCategorySelection()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Only when the content is taller than the list; a grid that cannot scroll
                        // either way keeps its current chip.
                        if (recyclerView!!.canScrollVertically(-1) || recyclerView!!.canScrollVertically(
                                        1)) {
                            syncSubCategorySelection()
                        }
                    }
                }
            })
        }

        packageGroupAdapter.setSpanCount(2)
        // The grid takes its column count from the adapter, and the lookup lets each Groupie item
        // report its own span width.
        groupLayoutManager = GridLayoutManager(activity, packageGroupAdapter.getSpanCount()!!).apply {
            spanSizeLookup = packageGroupAdapter.getSpanSizeLookup()
        }

        package_groups_list.apply {
            layoutManager = groupLayoutManager
            adapter = packageGroupAdapter
        }

        if (eventsObserved) return
        eventsObserved = true
        (viewModel.subCategoryItems as android.arch.lifecycle.LiveData<List<PGLEvent>>).observe(this, Observer { events ->
            if(events != null && !events.isEmpty()) {
                for (event in events) {
                    when (event) {
                        is PGLEvent.PackageClickEvent -> {
                            populateGroups(event.response)
                        }
                        is PGLEvent.LeadClickEvent -> {
                            addLeadSection()
                        }
                        is PGLEvent.WishListClickEvent -> {
                            populateSections(event.response, event.position)
                        }
                        is PGLEvent.ImagePlaceClickEvent -> {
                            addImagePlaceItem(event.url)
                        }
                    }
                }
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
    }

    private fun syncSubCategorySelection() {

        if (category.subCategories.size == 1) return

        // A partly visible row does not count; the first row that fits completely is used as the
        // anchor.
        val firstVisibleItemPosition = groupLayoutManager.findFirstCompletelyVisibleItemPosition()

        // firstVisibleItemPosition == NO_POSITION
        if (firstVisibleItemPosition == -1) return

        var syncSubCategoryName = ""

        var minDistance = Int.MAX_VALUE

        subCategoryHeaderIndex.forEach { (name, header) ->
            val distance = Math.abs(firstVisibleItemPosition - packageGroupAdapter.getAdapterPosition(header))
            // Using <= makes the later header win a tie. With first visible 5 and headers at 0 and
            // 10, both are 5 away, so the header at 10 is chosen.
            if (distance <= minDistance) {
                syncSubCategoryName = name
                minDistance = distance
            }
        }
        // Every selected chip is cleared, then the chip whose name matches is selected; the
        // "UPDATE" payload lets the item rebind partially.
        subCategoryItems.forEach { (name, subCategoryItem) ->
            if (subCategoryItem.selected) {
                subCategoryItem.selected = false
                subCategoryItem.notifyChanged("UPDATE")
            }
            if (subCategoryItem.name == syncSubCategoryName) {
                if(isUserVisible) {
                    Analytics.trackSubCategoryView(syncSubCategoryName)
                }
                subCategoryItem.selected = true
                subCategoryItem.notifyChanged("UPDATE")
            }
        }


        // Returns here when no section name matched, for example before any sections exist; in
        // that case the chips are left all unselected.
        val subCategoryItem = subCategoryItems[syncSubCategoryName] ?: return
        val subCategoryPosition = subCategoryAdapter.getAdapterPosition(subCategoryItem)
        val subCategoryScroller = LinearSmoothScroller(context)
        subCategoryScroller.targetPosition = subCategoryPosition
        subCategoryLayoutManager.startSmoothScroll(subCategoryScroller)
    }

    // Nothing is added unless the code is 200 and the group list is non-empty. All groups go into
    // one headerless section that is not indexed, so chips cannot target it.
    private fun populateGroups(groupsResponse: PackageGroupsResponse) {
        if (groupsResponse.code == 200) {
            if (groupsResponse.groups != null) {
                val list = groupsResponse.groups

                if (!list!!.isEmpty()) {

                    val groupsList = groupsResponse.groups
                    val permalink = groupsResponse.permalinks

                    val items = j()
                    for (j in groupsList!!.indices) {
                        val item = GridPackageItem(
                                categoryIndex = j,
                                group = groupsList[j],
                                permalink = permalink,
                                detailsListener = ::onItemClick,
                                wishlistListener = ::onWishListClick
                        )
                        items.add(item)
                    }

                    packageGroupAdapter.add(items)
                }
            }
        }
    }

    // Each section becomes its own Groupie Section, appended after whatever the grid already
    // holds. Its items get the section's index as categoryIndex, so the first section's items get
    // 0 and the second's get 1.
    private fun populateSections(sectionsResponse: PackageSectionsResponse, scrollIndex: Int?) {
        if (sectionsResponse.code == 200) {

            if (sectionsResponse.sections != null) {
                val list = sectionsResponse.sections

                if (!list!!.isEmpty()) {

                    val sections =  sectionsResponse.sections

                    for (i in sections!!.indices) {
                        val title = sections[i].label
                        val packages = sections[i].packageGroups
                        val permalink = sections[i].wishLists

                        val headerItem = HeaderItem(title)

                        val subCategoryItemList = j()

                        Log.d("PGLF","header " + title +" package  size  " + packages.size )
                        // A header is set only when the section has packages; an empty section is
                        // still added and indexed, with no visible rows.
                        if (!packages.isEmpty()) {
                            subCategoryItemList.setHeader(headerItem)
                        }

                        for (j in packages.indices) {
                            Log.d("PGLF","package " + packages[j].name )
                            subCategoryItemList.add(
                                    GridPackageItem(
                                            categoryIndex = i,
                                            group = packages[j],
                                            permalink = permalink,
                                            detailsListener = ::onItemClick,
                                            wishlistListener = ::onWishListClick
                                    )
                            )
                        }
                        packageGroupAdapter.add(subCategoryItemList)
                        // Section names must be non-null, otherwise this throws; a repeated name
                        // overwrites the earlier entry, so chips reach only the last section with
                        // that name.
                        subCategoryHeaderIndex[sections[i].name!!] = subCategoryItemList
                    }

                    // Jumps without animation only when the index is at most the item count, so a
                    // null index leaves the scroll position unchanged.
                    if(scrollIndex != null && scrollIndex <= packageGroupAdapter.getItemCount()){
                        package_groups_list.scrollToPosition(scrollIndex)
                    }
                    runLayoutAnimation(package_groups_list)
                }
            }
        }
    }

    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_anim_slide_up)

        recyclerView.layoutAnimation = controller
        // Rebinding every item makes the whole visible list run the slide-up layout animation that
        // is scheduled next.
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    // Appends one section holding a single lead item, whose tap opens the lead dialog.
    private fun addLeadSection() {
        val adapter = j()
        adapter.add(LeadItem(::leadClick))
        packageGroupAdapter.add(adapter)
    }

    private fun addImagePlaceItem(url: String) {
        val adapter = j()
        adapter.add(
                ImagePlaceItem(
                        url = url,
                        imageListener = ::imagePlaceClick
                )
        )

        packageGroupAdapter!!.add(adapter)
    }

    private fun leadClick() {
        // The dialog is shown only while the host activity is alive and not finishing; the cast
        // assumes the context is that activity.
        if (context != null && !(context as Activity).isFinishing) {
            val fragmentManager = activity?.supportFragmentManager
            val leadFragment = LeadFragment.newInstance()
            leadFragment.show(fragmentManager!!, "lead")
        }
    }

    private fun imagePlaceClick() {
        val intent = Intent(activity, KidActivity::class.java)
        // An existing KidActivity in the task is brought forward instead of a new one being
        // stacked.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    private fun onWishListClick(packageGroup: PackageGroup, wishListPackages: GridPackageItem) {
        Log.d("PGLF","WIshList Clicked")
        (viewModel.toggleWishList(packageGroup) as android.arch.lifecycle.LiveData<List<Int>>).observe(this, Observer { wishlistStatus ->
            if (wishlistStatus != null) {
                Log.d("PGLF","Wishlist state updated " + wishlistStatus.toString())
                wishLists = wishlistStatus

                wishListPackages!!.updateWishList( wishlistStatus)
                // The "FAVORITE" payload lets the item rebind only its wishlist state, and the
                // options menu is rebuilt afterwards.
                wishListPackages.notifyChanged("FAVORITE")

                activity?.invalidateOptionsMenu()
            }
        })
    }


    @SuppressLint("WrongConstant")
    private fun onItemClick(packageGroup: PackageGroup) {

        // Analytics use only the first package's rental and variant; when packages is null, those
        // arguments are null.
        Analytics.trackProductClick(
                packageGroup.id,
                packageGroup.name,
                packageGroup.packages?.get(0)?.monthlyRental,
                packageGroup.packages?.get(0)?.variant,
                "PLP"
        )
        Analytics.trackProductView(
                packageGroup.id,
                packageGroup.name,
                packageGroup.packages?.get(0)?.monthlyRental,
                packageGroup.packages?.get(0)?.variant,
                "PLP"
        )

        // The first package's url must be non-null and at least 16 characters long, or this
        // throws. Whatever follows the dropped prefix is cut at the first "?", so a remainder such
        // as "abc?x=1" becomes "abc".
        var permalink = packageGroup.packages?.get(0)?.url!!.substring(16)
        // drop the query string, if any
        if (permalink.indexOf("?") != -1) {
            permalink = permalink.substring(0, permalink.indexOf("?"))
        }
        val intent = Intent(activity, PackageGroupDetailsActivity::class.java)
        intent.putExtra("source",
                "PLP")
        intent.putExtra("permalink", permalink)
        startActivity(intent)
    }

    companion object {

        @JvmStatic
        fun newInstance(sortedCategory: SortedCategory): GridPGLFragment {
            val fragment = GridPGLFragment()
            val args = Bundle()
            // Uses the same key that readCategoryArgument reads back.
            args.putParcelable("package_group_list", sortedCategory)
            fragment.arguments = args
            return fragment
        }

    }
}
