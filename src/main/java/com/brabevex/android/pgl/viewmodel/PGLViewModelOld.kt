/*
 * Builds the list of items a product screen shows, and adds or removes packages from a wishlist.
 * filterItems picks a layout from the first package's categories and publishes the result through
 * items. For "kids_room" the layout is a banner, sections grouped by header tags and a footer;
 * otherwise it is a single product grid. toggleWishList changes WishlistStore at once, sends the
 * change to the wishlist API in the background and undoes the local change if the call fails.
 * Pending calls are held in one CompositeDisposable, which onCleared clears.
 */
package com.brabevex.android.pgl.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import android.util.Log
import com.brabevex.android.data.header.FeatureFlags
import com.brabevex.android.data.header.HeaderMapStore
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.pgl.model.PglItem
import com.brabevex.android.pgl.model.ProductGrid
import com.brabevex.android.pgl.model.Section
import com.brabevex.android.pgl.model.SectionList
import com.brabevex.android.util.SharedPreferencesManager
import com.brabevex.android.util.SingleLiveEvent
import com.brabevex.android.util.WishlistStore
import com.brabevex.android.wishlist.WishlistApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * packages may be null; wishLists is passed unchanged into every Section and ProductGrid built
 * here.
 */
class PGLViewModelOld(private val packages: List<CIPackage>?, private val wishLists: List<Int>) : ViewModel() {

    private val headerStore: HeaderMapStore = FeatureFlags()

    val items = MutableLiveData<List<PglItem>>()
    val loginRequiredEvent = SingleLiveEvent<Int>()

    private val disposables = CompositeDisposable()

    /**
     * Only the first package decides the layout; if packages is null or empty, neither branch runs
     * and items is set to an empty list.
     */
    fun filterItems(category: String?) {
        val newItems: MutableList<PglItem> = ArrayList()

        //Handling category filter for type Section list
        if (packages?.firstOrNull()?.categories?.contains("kids_room") == true) {

            newItems.add(PglItem.Banner("https://assets.example/mobile/images/kids/kids_plp_banner.jpg"))

            val headerMap = headerStore.headerMap!!

            // Move the selected category's header to the end so it is listed first
            if (!TextUtils.isEmpty(category) && headerMap.containsKey(category)) {
                // Removing and re-adding the key moves it to the end, provided the map keeps
                // insertion order; the map is changed in place, so the new order carries into
                // later calls.
                val removedValue = headerMap.remove(category)
                headerMap[category!!] = removedValue!!
            }
            val keys = ArrayList(headerMap.keys)
            val sectionList: MutableList<Section> = ArrayList()

            // Walking the keys backwards lists the last key first: keys [a, b, c] give sections c,
            // b, a.
            for (i in keys.indices.reversed()) {
                val headerText = headerMap[keys[i]]
                val categoriesWithin: MutableList<CIPackage> = ArrayList()
                // A package whose tags hold several keys appears in each of those sections; a key
                // with no matching package still yields an empty section.
                for (pack in packages!!) {
                    if (pack.tags.contains(keys[i])) {
                        categoriesWithin.add(pack)
                    }
                }
                sectionList.add(Section(headerText!!, categoriesWithin, wishLists))
            }

            // The second argument is null when no category is given and 1 otherwise.
            newItems.add(PglItem.SectionListItem(SectionList(sections = sectionList), if (TextUtils.isEmpty(category)) null else 1))

            newItems.add(PglItem.Footer)

        } else if (packages?.firstOrNull()?.categories?.contains("kids_room") == false) {
            //Handling category filter for type Product grid

            newItems.add(PglItem.ProductGridItem(ProductGrid(packages = packages, wishLists = wishLists)))
        }

        items.value = newItems
    }

    /**
     * Returns a fresh event carrying the wishlist ids right after the local change, before the API
     * answers.
     */
    fun toggleWishList(packake: CIPackage): LiveData<List<Int>> {
        val liveData = SingleLiveEvent<List<Int>>()
        // With no user id, only the login event fires and the returned list is empty; the store is
        // left untouched.
        if (SharedPreferencesManager.getInstance().userId == null) {
            loginRequiredEvent.value = 1
            liveData.value = emptyList()
            return liveData
        }
        if (WishlistStore.contains(packake.id)) {
            //Remove id
            WishlistStore.remove(packake.id)
            liveData.value = WishlistStore.ids
            disposables.add(WishlistApi.WishlistApiHolder.getInstance()
                    .removeFromWishlist(packake.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _ -> Log.d("PGLV", "Removed") }, {
                        //Restore the removed item if api fails
                        WishlistStore.add(packake.id)
                    }))
        } else {
            WishlistStore.add(packake.id)
            liveData.value = WishlistStore.ids
            disposables.add(WishlistApi.WishlistApiHolder.getInstance()
                    .addToWishlist(packake.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _ -> Log.d("PGLV", "Added") }, {
                        //Delete the added item if api fails
                        WishlistStore.remove(packake.id)
                    }))
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending wishlist calls, so their success or rollback callbacks no
        // longer run.
        disposables.clear()
        Log.d("PGLV", "Cleared")
    }
}
