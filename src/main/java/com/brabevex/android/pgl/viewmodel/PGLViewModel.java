/*
 * Backs a category's package listing and the wishlist toggle on it. loadSubCategories groups the
 * category's packages into one section per subcategory and publishes them, wrapped in a single
 * event, through subCategoryItems. toggleWishList changes WishlistStore at once and returns the
 * new id list. It then syncs the change with WishlistService in the background, and if that
 * request fails the error consumers revert the local change. Pending requests share one
 * CompositeDisposable, which is cleared when the ViewModel is.
 */
package com.brabevex.android.pgl.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.brabevex.android.data.store.FeatureFlags;
import com.brabevex.android.data.store.HeaderMapStore;
import com.brabevex.android.model.CI.CISubCategory;
import com.brabevex.android.model.CI.PackageGroup;
import com.brabevex.android.model.CI.SortedCategory;
import com.brabevex.android.pgl.model.PGLEvent;
import com.brabevex.android.pgl.model.PackageSection;
import com.brabevex.android.pgl.model.PackageSectionsResponse;
import com.brabevex.android.util.SharedPreferencesManager;
import com.brabevex.android.util.SingleLiveEvent;
import com.brabevex.android.util.WishlistStore;
import com.brabevex.android.wishlist.WishlistService;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PGLViewModel extends ViewModel {

  private SortedCategory sortedCategory;
  /**
   * Passed to every PackageSection built in loadSubCategories; toggleWishList never updates it and
   * reads WishlistStore instead.
   */
  private List<Integer> wishLists;

  public PGLViewModel(SortedCategory sortedCategory, List<Integer> wishLists) {
    this.sortedCategory = sortedCategory;
    this.wishLists = wishLists;
  }

  private HeaderMapStore repository = new FeatureFlags();

  /**
   * Receives one list per loadSubCategories call, and that list always holds exactly one
   * WishListClickEvent.
   */
  private MutableLiveData subCategoryItems = new MutableLiveData();

  public MutableLiveData getSubCategoryItems() {
    return this.subCategoryItems;
  }

  public final SingleLiveEvent getErrorLiveData() {
    return this.errorLiveData;
  }

  /**
   * toggleWishList sets this to 1 when getUser() returns null.
   */
  private SingleLiveEvent errorLiveData = new SingleLiveEvent();

  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  /**
   * Example: a subcategory with pgIds [3, 5] over packages with ids 3, 4 and 5 gets a section
   * holding packages 3 and 5. Package 4 appears in no section unless another subcategory lists it,
   * and a package listed by two subcategories appears in both.
   */
  public final void loadSubCategories(String categoryId) {
    List items = (List)(new ArrayList());
    List sections = (List)(new ArrayList());

    List<PackageGroup> packageGroups;
    // With a null category or a null subcategory list, no sections are built, but an event
    // wrapping an empty response is still published.
    if(sortedCategory!=null)
    if (sortedCategory.getSubCategories() != null) {
      for (CISubCategory subCategory : sortedCategory.getSubCategories()) {
        packageGroups = (List)(new ArrayList());
        // Packages inside a section follow the category's package order, not the order of ids in
        // getPgIds.
        for (PackageGroup packageGroup :sortedCategory.getPackagesInCategory() ) {
          if (subCategory.getPgIds().contains(packageGroup.getId())) {
            packageGroups.add(packageGroup);
          }
        }

        String name = subCategory.getName();
        String label = subCategory.getLabel();
        PackageSection section = new PackageSection(name, label, packageGroups, wishLists);
        sections.add(section);
      }
    }

    // Default-arguments constructor: mask 1 leaves the first argument at its default
    PackageSectionsResponse packageSectionsResponse = new PackageSectionsResponse(sections);
    items.add(new PGLEvent.WishListClickEvent(packageSectionsResponse, null));
    // LiveData.setValue throws when called off the main thread, so this method must be called on
    // the main thread.
    this.subCategoryItems.setValue(items);
  }

  /**
   * Returns a new LiveData for each call, already holding its value: an empty list when getUser()
   * is null, otherwise the wishlist ids just after the local change.
   */
  public final LiveData toggleWishList(PackageGroup packageGroup) {
    SingleLiveEvent result = new SingleLiveEvent();
    SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
    if (preferencesManager.getUser() == null) {
      this.errorLiveData.setValue(1);
      result.setValue(CollectionsKt.emptyList());
      return (LiveData)result;
    }

    // The local store decides the direction of the toggle: an id already listed is removed, and
    // any other id is added.
    boolean isWishListed = WishlistStore.isWishListed(packageGroup.getId());

    if (!isWishListed) {
        // The store changes before the request is sent so the returned list shows the new state at
        // once. AddErrorConsumer removes the id again if the request fails, and a success only
        // logs.
        WishlistStore.addWishList(packageGroup.getId());
        result.setValue(WishlistStore.getWishLists());
        io.reactivex.disposables.CompositeDisposable addDisposables = this.disposables;
        WishlistService service = WishlistService.Companion.getInstance();
        Integer id = packageGroup.getId();
        // The request runs on an io thread and reports on the main thread, and the subscription is
        // kept in disposables so onCleared can cancel it.
        addDisposables.add(service.addToWishList(id.intValue())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe((io.reactivex.functions.Consumer) AddedNoOpConsumer.INSTANCE, (io.reactivex.functions.Consumer) new AddErrorConsumer(packageGroup)));
    } else {
        // Mirrors the add path: RemoveErrorConsumer puts the id back if the request fails.
        WishlistStore.removeWishList(packageGroup.getId());
        result.setValue(WishlistStore.getWishLists());
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        WishlistService wishlistService = WishlistService.Companion.getInstance();
        Integer pgId = packageGroup.getId();
        compositeDisposable.add(wishlistService.removeFromWishList(pgId.intValue())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe((io.reactivex.functions.Consumer) RemovedNoOpConsumer.INSTANCE, (io.reactivex.functions.Consumer) new RemoveErrorConsumer(packageGroup)));
    }

    return (LiveData)result;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Disposing cancels pending wishlist requests; a cancelled request calls neither consumer, so
    // its local change stays.
    disposables.clear();
    Log.d("PGLV", "Cleared");
  }
}
