/*
 * Connects the btnClose view of a LoginActivity to its closeLogin method through a debounced click
 * listener. unbind detaches that listener and may be called only once.
 */
package com.brabevex.android.login.userlogin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnCloseView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if source lacks btnClose, naming closeLogin in the
    // message.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeLogin'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Once target is null the bindings are gone, so repeating unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
