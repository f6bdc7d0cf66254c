/*
 * Binds SubscriptionActivity's six annotated views when ButterKnife.bind(this) runs in onCreate,
 * and clears them on unbind. The constructor looks up each id under the given source view and
 * stores it in the matching field. unbind clears the same fields and works only once.
 */
package com.brabevex.android.subscription;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so the
    // activity's fields are never left null after binding.
    target.subscriptionPause = Utils.findRequiredViewAsType(source, R.id.subscription_pause, "field 'subscriptionPause'", RelativeLayout.class);
    target.subscriptionSwap = Utils.findRequiredViewAsType(source, R.id.subscription_swap, "field 'subscriptionSwap'", RelativeLayout.class);
    target.subscriptionTerminate = Utils.findRequiredViewAsType(source, R.id.subscription_terminate, "field 'subscriptionTerminate'", RelativeLayout.class);
    target.subscriptionServicesView = Utils.findRequiredViewAsType(source, R.id.subscription_services, "field 'subscriptionServicesView'", CardView.class);
    target.subscriptionEmptyView = Utils.findRequiredViewAsType(source, R.id.subscription_empty_view, "field 'subscriptionEmptyView'", LinearLayout.class);
    target.mTerminationView = Utils.findRequiredViewAsType(source, R.id.termination_container, "field 'mTerminationView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SubscriptionActivity target = this.target;
    // A second unbind call throws, because the first call drops the reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionPause = null;
    target.subscriptionSwap = null;
    target.subscriptionTerminate = null;
    target.subscriptionServicesView = null;
    target.subscriptionEmptyView = null;
    target.mTerminationView = null;
  }
}
