/*
 * Binds three buttons of a LoginFragment view to its methods: Google to googleLoginIntent,
 * Facebook to facebookLogin and skip to skipLogin. The constructor looks each one up in source,
 * and unbind reverses all three. Each listener is a debounced one, so a quick second tap on any
 * button does not start the same login twice.
 */
package com.brabevex.android.login.userlogin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public final class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View buttonGoogleView;

  private View buttonFbView;

  private View skipButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup; each view is also kept in its own field so that unbind
    // can reach it.
    View view;
    view = Utils.findRequiredView(source, R.id.buttonGoogle, "method 'googleLoginIntent'");
    buttonGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLoginIntent();
      }
    });
    // Each lookup throws if its id is missing from source, so all three buttons must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.buttonFb, "method 'facebookLogin'");
    buttonFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipButton, "method 'skipLogin'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is cleared first, and a repeat call fails here before any of the null view fields are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops that view's reference to the fragment the listener calls.
    buttonGoogleView.setOnClickListener(null);
    buttonGoogleView = null;
    buttonFbView.setOnClickListener(null);
    buttonFbView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
