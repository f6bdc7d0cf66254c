/*
 * Fills PaymentSettingsActivity's two bound view fields from the layout by id, failing when a view
 * is missing or of the wrong type, and clears them again on unbind.
 */
package com.brabevex.android.paymentsetting;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class PaymentSettingsActivity_ViewBinding implements Unbinder {
  private PaymentSettingsActivity target;

  public PaymentSettingsActivity_ViewBinding(PaymentSettingsActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_razorpay, "field 'mWebView'", WebView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.payment_settings_container, "field 'mContainer'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSettingsActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mWebView = null;
    target.mContainer = null;
  }
}
