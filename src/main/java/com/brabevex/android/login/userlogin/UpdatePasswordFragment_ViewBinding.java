/*
 * Links the setPasswordLater view of an UpdatePasswordFragment to finishLogin through a debounced
 * click listener. unbind takes the listener off and clears the references, and it works once per
 * binding.
 */
package com.brabevex.android.login.userlogin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public final class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  private View setPasswordLaterView;

  @UiThread
  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no setPasswordLater view; the quoted text names finishLogin in that
    // error.
    view = Utils.findRequiredView(source, R.id.setPasswordLater, "method 'finishLogin'");
    setPasswordLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    // Null target means the binding was already released, so a repeat call throws rather than
    // touching the cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    setPasswordLaterView.setOnClickListener(null);
    setPasswordLaterView = null;
  }
}
