/*
 * Undoes an optimistic wishlist removal when the remove request fails: it casts the error to
 * Throwable and adds the package group's id back to WishlistStore.
 */
package com.brabevex.android.pgl.viewmodel;

import com.brabevex.android.model.CI.PackageGroup;
import com.brabevex.android.util.WishlistStore;

import io.reactivex.functions.Consumer;

final class RemoveErrorConsumer<T> implements Consumer {
   final PackageGroup packageGroup;

   @Override
   public void accept( Object value) {
      this.onError((Throwable)value);
   }

   public final void onError( Throwable throwable) {
      WishlistStore.addWishList(this.packageGroup.getId());
   }

   RemoveErrorConsumer( PackageGroup packageGroup) {
      this.packageGroup = packageGroup;
   }


}
