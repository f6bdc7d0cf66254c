/*
 * Shows packages in a two-column vertical staggered grid built from the item list a view model
 * emits, and sends taps to the detail, login, lead and category screens. The package list arrives
 * as a parcelable argument from newInstance and is combined with the stored wishlist to build the
 * view model. Each emitted list is turned item by item into sections appended to one adapter.
 * onViewCreated depends on its order: arguments and wishlist before the view model, the view model
 * before both observers, and filtering last. Wishlist taps go through the view model and refresh
 * only the tapped item.
 */
package com.brabevex.android.pgl

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.xwray.groupie.GroupAdapter as d
import com.xwray.groupie.Section as j
import com.xwray.groupie.ViewHolder as k
import com.brabevex.android.R
import com.brabevex.android.analytics.Analytics
import com.brabevex.android.kid.KidActivity
import com.brabevex.android.login.userlogin.LoginActivity
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.pdp.PackageGroupDetailsActivity
import com.brabevex.android.pgl.model.PglItem
import com.brabevex.android.pgl.model.ProductGrid
import com.brabevex.android.pgl.model.SectionList
import com.brabevex.android.pgl.item.GridPackageItemOld
import com.brabevex.android.pgl.item.HeaderItem
import com.brabevex.android.pgl.item.ImagePlaceItem
import com.brabevex.android.pgl.item.LeadItem
import com.brabevex.android.pgl.viewmodel.PGLViewModelOld
import com.brabevex.android.pgl.viewmodel.PGLViewModelOldFactory
import com.brabevex.android.ui.fragment.LeadFragment
import com.brabevex.android.util.WishlistStore
import com.brabevex.android.util.archViewModelStore
import com.brabevex.android.util.observe
import kotlinx.android.synthetic.main.fragment_package_groups_old.*

class GridPGLFragmentOld : Fragment() {

    /**
     * List of packages to be shown
     */
    private lateinit var ciPackages: List<CIPackage>

    /**
     * List of packages in user wishlist
     */
    private lateinit var wishLists: List<Int>

    /**
     * Adapter holding all the sections of the grid
     */
    private val adapter = d<k>()

    /**
     * [StaggeredGridLayoutManager] to layout the grid
     */
    private lateinit var groupLayoutManager: StaggeredGridLayoutManager

    /**
     * [PGLViewModelOld] instance
     */
    lateinit var viewModel: PGLViewModelOld

    companion object {
        @JvmStatic
        /**
         * Creates [GridPGLFragmentOld] with list of [ciPackages].
         */
        fun newInstance(ciPackages: List<CIPackage>): GridPGLFragmentOld {
            val newFragment = GridPGLFragmentOld()
            val bundle = Bundle()
            // The list is stored under the same key parseArguments reads back, so callers must
            // pass a list that is really an ArrayList for this cast to succeed.
            bundle.putParcelableArrayList("package_group_list", ciPackages as ArrayList<CIPackage>?)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_package_groups_old, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArguments()
        loadWishList()
        viewModel = createViewModel()
        setupRecyclerView()
        observeLoginRequest()
        // The category comes from the hosting activity's intent and may be null; it is passed to
        // filterItems unchanged.
        val category = activity?.intent?.extras?.getString("arg_kids_category")
        viewModel.filterItems(category)
    }

    private fun parseArguments() {
        val arguments = arguments
        // The fragment must be created through newInstance, because the non-null assertion throws
        // if the arguments or the list are missing.
        ciPackages = arguments?.getParcelableArrayList<CIPackage>("package_group_list")!!
    }

    private fun loadWishList() {
        // This is a snapshot taken when the view is created; onWishListClick later replaces it
        // with each toggle result.
        wishLists = WishlistStore.getWishLists()
    }

    private fun observeLoginRequest() {
        // Register login request observer
        viewModel.loginRequiredEvent.observe(this, Observer {
            val loginIntent = Intent(activity, LoginActivity::class.java)
            // The login screen is opened as not skippable and tagged with the "PDP" source.
            loginIntent.putExtra("skippable", false)
            loginIntent.putExtra("source", "PDP")
            startActivity(loginIntent)
        })
    }

    /**
     * Creates a [PGLViewModelOld] instance and return
     */
    private fun createViewModel(): PGLViewModelOld =
        ViewModelProvider(archViewModelStore(), PGLViewModelOldFactory(ciPackages, wishLists))[PGLViewModelOld::class.java]

    private fun setupRecyclerView() {
        // Initialize the RecyclerView
        adapter.setSpanCount(10)
        // Two vertical columns, so items fill side by side and rows take their own heights.
        groupLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        val packageGroupList = package_groups_list
        packageGroupList.layoutManager = groupLayoutManager
        packageGroupList.adapter = adapter

        // Null or empty emissions are ignored, and unknown item types are skipped. Sections are
        // appended in emission order and the adapter is not cleared here, only in onDestroyView.
        viewModel.items.observe(viewLifecycleOwner, Observer {
            if (it != null && it.isNotEmpty()) {
                for (pglItem in it) {
                    if (pglItem is PglItem.Banner) {
                        addImagePlaceItem(pglItem.url)
                    } else if (pglItem is PglItem.Footer) {
                        addLeadItem()
                    } else if (pglItem is PglItem.SectionListItem) {
                        showPackageGroups(pglItem.sectionList, pglItem.selected)
                    } else if (pglItem is PglItem.ProductGridItem) {
                        showPackages(pglItem.productGrid)
                    }
                }
            }
        })
    }

    private fun showPackages(pg: ProductGrid) {
        // A section is added only when the status is 200 and the package list is non-null and
        // non-empty; otherwise nothing is shown for this item.
        if(pg.status == 200 && pg.packages!=null && pg.packages!!.isNotEmpty()) {
            val packageSection = j()
            val wishList = pg.wishLists
            pg.packages!!.let {
                for (index in 0 until it.size) {
                    packageSection.add(
                        GridPackageItemOld(
                            index,
                            it[index],
                            wishList,
                            ::onItemClick,
                            ::onWishListClick))
                }

                adapter.add(packageSection)
            }
        }
    }

    private fun showPackageGroups(pg: SectionList, scrollPosition: Int?) {
        if (pg.status == 200 && pg.sections!=null&&pg.sections!!.isNotEmpty()) {
            pg.sections.let {
                // Each entry of the section list becomes its own section, with its own header and
                // its own wishlist.
                for (i in 0 until it!!.size) {
                    val title = it[i].header
                    val packages = it[i].packages
                    val wishlist = it[i].wishLists
                    val header = HeaderItem(title)
                    val section = j()
                    Log.d("PGLF", "header $title package  size  ${packages.size}")
                    // The header is attached only when the section has packages, but an empty
                    // section is still added to the adapter, with no header and no items.
                    if (packages.isNotEmpty()) {
                        section.setHeader(header)
                    }
                    for (k in 0 until packages.size) {
                        Log.d("PGLF", "package " + packages[k].name)
                        // The index passed is the section index i, not the package index; for
                        // example, every package in the third section gets 2.
                        section.add(GridPackageItemOld(i, packages[k], wishlist, ::onItemClick, ::onWishListClick))
                    }
                    adapter.add(section)
                }
                // itemCount counts every item across all sections, headers included. A selected
                // value of 12 scrolls when at least 12 items exist, and a value equal to itemCount
                // is still allowed.
                if (scrollPosition != null && scrollPosition <= adapter.itemCount) {
                    package_groups_list
                        .scrollToPosition(
                        scrollPosition
                    )
                }
            }
        }
    }

    private fun addLeadItem() {
        val leadSection = j()
        leadSection.add(LeadItem(::leadClick))
        adapter.add(leadSection)
    }

    private fun addImagePlaceItem(text: String) {
        val placeSection = j()
        placeSection.add(ImagePlaceItem(text, ::imagePlaceClick))
        adapter.add(placeSection)
    }


    private fun leadClick() {
        // The context is cast to Activity, and the dialog is shown only when the host is not
        // finishing.
        val isValid = context != null && !((context as Activity).isFinishing)
        if (isValid) {
            val ft = activity?.supportFragmentManager
            val dialog = LeadFragment.newInstance()
            // The dialog uses the activity's fragment manager under the "lead" tag.
            dialog.show(ft!!, "lead")
        }
    }

    private fun imagePlaceClick() {
        val categoryIntent = Intent(activity, KidActivity::class.java)
        // REORDER_TO_FRONT brings a KidActivity already in the task forward instead of starting a
        // new instance on top.
        categoryIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(categoryIntent)
    }

    private fun onWishListClick(cip: CIPackage, item: GridPackageItemOld) {
        Log.d("PGLF", "WIshList Clicked")
        // Each tap subscribes to a new result with the fragment as lifecycle owner. A non-null
        // result replaces the fragment's wishlist, updates the item, and rebinds only that item
        // with the "FAVORITE" payload.
        viewModel.toggleWishList(cip).observe(this, Observer {
            if (it != null) {
                Log.d("PGLF", "Wishlist state updated ${it.toString()}")
                wishLists = it
                item.setWishList(it)
                item.notifyChanged("FAVORITE")
                // The options menu is rebuilt so anything in it that depends on the wishlist is
                // shown again.
                activity?.invalidateOptionsMenu()
            }
        })
    }

    private fun onItemClick(cip: CIPackage) {
        // A click event and a view event are both recorded with the "PLP" source before the
        // details screen opens.
        Analytics.trackPackageClick(
            cip.id,
            cip.name,
            cip.monthlyRental,
            cip.variant,
            "PLP"
        )
        Analytics.trackPackageView(
            cip.id,
            cip.name,
            cip.monthlyRental,
            cip.variant,
            "PLP"
        )
        val intent = Intent(activity, PackageGroupDetailsActivity::class.java)
        intent.putExtra("source", "PLP")
        intent.putExtra("package", cip)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field, so it lives longer than the view. Clearing it stops sections
        // from an earlier view from showing again next to the ones a new view adds.
        adapter.clear()
    }
}
