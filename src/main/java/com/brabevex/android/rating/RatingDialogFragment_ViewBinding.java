/*
 * Wires the rating dialog's views and click handlers into RatingDialogFragment. The constructor
 * finds each required view by id in the inflated layout, casts it to its field type and stores it
 * in the fragment's field. For the three buttons it also attaches listeners that forward to
 * dismissDialog, rateOnPlayStore and submitFeedback. The button views are also kept in this
 * binding so that unbind can detach their listeners. unbind nulls the fragment's fields and the
 * listeners, and a second call throws.
 */
package com.brabevex.android.rating;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.CustomRatingBar;
import com.brabevex.android.ui.view.BrabevexTextView;

public class RatingDialogFragment_ViewBinding implements Unbinder {
  private RatingDialogFragment target;

  /**
   * Held only so that unbind can remove the click listeners these views still carry.
   */
  private View notSureButton;
  private View sureButton;
  private View submitButton;

  public RatingDialogFragment_ViewBinding(RatingDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message when the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.dismiss_rating_dialog, "field 'mNotSure' and method 'dismissDialog'");
    target.mNotSure = Utils.castView(view, R.id.dismiss_rating_dialog, "field 'mNotSure'", AppCompatButton.class);
    notSureButton = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable post runs
    // on the main thread, so a fast double tap calls dismissDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.dismissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_brabevex, "field 'mSure' and method 'rateOnPlayStore'");
    target.mSure = Utils.castView(view, R.id.rate_brabevex, "field 'mSure'", AppCompatButton.class);
    sureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.rateOnPlayStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_feedback, "field 'mSubmit' and method 'submitFeedback'");
    target.mSubmit = Utils.castView(view, R.id.submit_feedback, "field 'mSubmit'", AppCompatButton.class);
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.submitFeedback();
      }
    });
    // These four views have no click handlers, so each is found and cast in one call.
    target.mRatingMessage = Utils.findRequiredViewAsType(source, R.id.rating_message, "field 'mRatingMessage'", BrabevexTextView.class);
    target.mFeedBack = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'mFeedBack'", AppCompatEditText.class);
    target.mCustomRatingBar = Utils.findRequiredViewAsType(source, R.id.custom_rating_bar, "field 'mCustomRatingBar'", CustomRatingBar.class);
    target.mRatingQuestion = Utils.findRequiredViewAsType(source, R.id.rating_question, "field 'mRatingQuestion'", BrabevexTextView.class);
  }

  @Override
  public void unbind() {
    RatingDialogFragment target = this.target;
    // The target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotSure = null;
    target.mSure = null;
    target.mSubmit = null;
    target.mRatingMessage = null;
    target.mFeedBack = null;
    target.mCustomRatingBar = null;
    target.mRatingQuestion = null;

    // Detaching the listeners stops these views from calling methods on the released fragment.
    notSureButton.setOnClickListener(null);
    notSureButton = null;
    sureButton.setOnClickListener(null);
    sureButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
