/*
 * Rolls back an optimistic wishlist add when the add request fails: it casts the error to
 * Throwable and removes the package group's id from WishlistStore.
 */
package com.brabevex.android.pgl.viewmodel;

import com.brabevex.android.model.CI.PackageGroup;
import com.brabevex.android.util.WishlistStore;

import io.reactivex.functions.Consumer;

final class AddErrorConsumer<T> implements Consumer {
   final PackageGroup packageGroup;

   @Override
   public  void accept( Object value) {
      this.onError((Throwable)value);
   }

   public final void onError(Throwable throwable) {
      WishlistStore.removeWishList(this.packageGroup.getId());
   }

   AddErrorConsumer( PackageGroup packageGroup) {
      this.packageGroup = packageGroup;
   }


}
