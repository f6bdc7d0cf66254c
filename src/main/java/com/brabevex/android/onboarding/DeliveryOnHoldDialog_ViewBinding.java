/*
 * Binds the container field of DeliveryOnHoldDialog to the view with id container, and clears it
 * again on unbind.
 */
package com.brabevex.android.onboarding;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class DeliveryOnHoldDialog_ViewBinding implements Unbinder {
  private DeliveryOnHoldDialog target;

  public DeliveryOnHoldDialog_ViewBinding(DeliveryOnHoldDialog target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryOnHoldDialog_ViewBinding(DeliveryOnHoldDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not a ViewGroup.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DeliveryOnHoldDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
