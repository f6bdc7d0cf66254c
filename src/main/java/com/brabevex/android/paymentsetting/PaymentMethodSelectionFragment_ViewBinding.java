/*
 * Connects PaymentMethodSelectionFragment to its layout. The card_label view is stored in
 * mCardRadioButton and calls onCardClicked when tapped, and the proceed view calls
 * onProceedClicked. Both use ButterKnife's debouncing listener, which ignores a second click
 * arriving before the first has been handled. unbind detaches both listeners, clears the field and
 * the view references, and throws if run twice.
 */
package com.brabevex.android.paymentsetting;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;

public class PaymentMethodSelectionFragment_ViewBinding implements Unbinder {
    private PaymentMethodSelectionFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View cardLabelView;
    private View proceedView;


    public PaymentMethodSelectionFragment_ViewBinding(PaymentMethodSelectionFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.card_label, "field 'mCardRadioButton' and method 'onCardClicked'");
        // Throws if the view with this id is not an AppCompatRadioButton.
        target.mCardRadioButton = Utils.castView(view, R.id.card_label, "field 'mCardRadioButton'", AppCompatRadioButton.class);
        cardLabelView = view;
        cardLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCardClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.proceed, "method 'onProceedClicked'");
        proceedView = view;
        proceedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProceedClicked();
            }
        });
    }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    PaymentMethodSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardRadioButton = null;

    cardLabelView.setOnClickListener(null);
    cardLabelView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
