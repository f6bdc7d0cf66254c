/*
 * Connects RequestFragment to its inflated view. The constructor looks up each annotated view by
 * id, checks its type and assigns the fragment's field, and wires the confirm and cancel buttons
 * to confirmRequest and cancelRequest. unbind reverses this by nulling the fields and detaching
 * both click listeners, and it may run only once.
 */
package com.brabevex.android.subscription;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

public class RequestFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private RequestFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View confirmView;

  private View cancelView;

  /**
   * source must contain every id looked up here; the lookup helpers throw IllegalStateException
   * with the quoted field description when a view is missing or has the wrong type.
   */
  public RequestFragment_ViewBinding(final RequestFragment target, View source) {
    this.target = target;

    View view;
    target.mRequestDescription = Utils.findRequiredViewAsType(source, R.id.request_description, "field 'mRequestDescription'", BrabevexTextView.class);
    target.mRequestActionTitle = Utils.findRequiredViewAsType(source, R.id.request_action_title, "field 'mRequestActionTitle'", BrabevexTextView.class);
    target.mRequestReasonTitle = Utils.findRequiredViewAsType(source, R.id.request_reason_title, "field 'mRequestReasonTitle'", BrabevexTextView.class);
    target.mRequestReason = Utils.findRequiredViewAsType(source, R.id.request_reason, "field 'mRequestReason'", AppCompatEditText.class);
    target.mRequestBottomMesssage = Utils.findRequiredViewAsType(source, R.id.request_pickup_message, "field 'mRequestBottomMesssage'", BrabevexTextView.class);
    target.mSwapReasonView = Utils.findRequiredViewAsType(source, R.id.swap_reason, "field 'mSwapReasonView'", LinearLayout.class);
    target.mRequestDate = Utils.findRequiredViewAsType(source, R.id.request_date, "field 'mRequestDate'", AppCompatEditText.class);
    target.mRequestMonth = Utils.findRequiredViewAsType(source, R.id.request_month, "field 'mRequestMonth'", AppCompatEditText.class);
    target.mRequestYear = Utils.findRequiredViewAsType(source, R.id.request_year, "field 'mRequestYear'", AppCompatEditText.class);
    // The confirm view is looked up once and used twice: cast for the mConfirm field and given the
    // click handler.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'confirmRequest'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", BrabevexButton.class);
    confirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not submit
    // the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmRequest();
      }
    });
    target.mTerminationView = Utils.findRequiredViewAsType(source, R.id.termination_reason, "field 'mTerminationView'", LinearLayout.class);
    target.mPackageList = Utils.findRequiredViewAsType(source, R.id.packages_swap_list, "field 'mPackageList'", AppCompatSpinner.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'mDateView'", LinearLayout.class);
    target.mSwapReasonOne = Utils.findRequiredViewAsType(source, R.id.swap_reason_one, "field 'mSwapReasonOne'", CheckBox.class);
    target.mSwapReasonTwo = Utils.findRequiredViewAsType(source, R.id.swap_reason_two, "field 'mSwapReasonTwo'", CheckBox.class);
    target.mSwapReasonThree = Utils.findRequiredViewAsType(source, R.id.swap_reason_three, "field 'mSwapReasonThree'", CheckBox.class);
    target.mSwapReasonFour = Utils.findRequiredViewAsType(source, R.id.swap_reason_four, "field 'mSwapReasonFour'", CheckBox.class);
    // alertView is stored as a plain View, so no type cast is checked for it.
    target.alertView = Utils.findRequiredView(source, R.id.alert_view, "field 'alertView'");
    target.alertIcon = Utils.findRequiredViewAsType(source, R.id.warning, "field 'alertIcon'", ImageView.class);
    target.alertText = Utils.findRequiredViewAsType(source, R.id.alertText, "field 'alertText'", TextView.class);
    target.subtextTitle = Utils.findRequiredViewAsType(source, R.id.subtextTitle, "field 'subtextTitle'", TextView.class);
    target.subtextBody = Utils.findRequiredViewAsType(source, R.id.subtextBody, "field 'subtextBody'", TextView.class);
    // Cancel has no field; its view is needed only for the click handler.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelRequest'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelRequest();
      }
    });
  }

  @Override
  public void unbind() {
    RequestFragment target = this.target;
    // A second call throws instead of running again on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.mRequestDescription = null;
    target.mRequestActionTitle = null;
    target.mRequestReasonTitle = null;
    target.mRequestReason = null;
    target.mRequestBottomMesssage = null;
    target.mSwapReasonView = null;
    target.mRequestDate = null;
    target.mRequestMonth = null;
    target.mRequestYear = null;
    target.mConfirm = null;
    target.mTerminationView = null;
    target.mPackageList = null;
    target.mDateView = null;
    target.mSwapReasonOne = null;
    target.mSwapReasonTwo = null;
    target.mSwapReasonThree = null;
    target.mSwapReasonFour = null;
    target.alertView = null;
    target.alertIcon = null;
    target.alertText = null;
    target.subtextTitle = null;
    target.subtextBody = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // click handlers.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
