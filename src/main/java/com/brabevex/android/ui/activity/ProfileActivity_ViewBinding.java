/*
 * Fills the activity's five profile view fields with required views looked up by ID. The logout
 * button is optional: when present, it gets a debouncing click listener that calls logoutUser.
 * unbind clears the fields and detaches that listener, and it can run only once.
 */
package com.brabevex.android.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Kept only so unbind can remove the click listener; null when the layout has no logout button.
   */
  private View logoutButton;

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.img_profile_picture, "field 'mProfileImage'", AppCompatImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mUsername'", BrabevexTextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_user_telephone, "field 'mPhoneNumber'", BrabevexTextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.txt_user_email, "field 'mEmail'", BrabevexTextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_user_address, "field 'mAddress'", BrabevexTextView.class);
    View view;
    // Plain findViewById instead of a required lookup, matching the @Optional on logoutUser, so a
    // missing button is not an error.
    view = source.findViewById(R.id.logout_btn);
    if (view != null) {
      logoutButton = view;
      // The debouncing listener ignores further clicks that arrive in quick succession, so one tap
      // starts one logout dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.logoutUser();
        }
      });
    }
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImage = null;
    target.mUsername = null;
    target.mPhoneNumber = null;
    target.mEmail = null;
    target.mAddress = null;

    // Detaching the listener releases its reference to the activity held through target.
    if (logoutButton != null) {
      logoutButton.setOnClickListener(null);
      logoutButton = null;
    }
  }
}
