/*
 * Attaches a debounced click listener to the backButton of a SetPasswordFragment view so that it
 * calls onBackPressed. unbind removes the listener and clears the stored references.
 */
package com.brabevex.android.login.userlogin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public final class SetPasswordFragment_ViewBinding implements Unbinder {
  private SetPasswordFragment target;

  private View backButtonView;

  @UiThread
  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // A missing backButton in source makes this throw, naming onBackPressed in the error text.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordFragment target = this.target;
    // A second unbind is refused here, since the first one already set target and backButtonView
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
