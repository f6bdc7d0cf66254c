/*
 * Binds PaymentActivity's layout views to the activity's fields and forwards their text, focus and
 * click events to activity methods such as onUpiIdTextChange, startCardPayment and applyCoupon.
 * The constructor resolves each view by id, throwing if one is missing or of the wrong type. It
 * records every view given a listener, together with its text watcher. Four views share one click
 * handler, which receives the tapped view as its argument. unbind detaches all those listeners
 * through the saved references; it works once and throws if called again.
 */
package com.brabevex.android.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.google.android.material.textfield.TextInputLayout;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it, and a null value makes further unbind calls throw.
   */
  private PaymentActivity target;

  /**
   * Each view that got a listener is stored so unbind can detach it; views bound only into
   * activity fields are not kept here.
   */
  private View upiIdEditTextView;

  /**
   * Kept so the same watcher instance can be passed to removeTextChangedListener.
   */
  private TextWatcher upiIdTextWatcher;

  private View browseMoreBanksView;

  private View cardHolderNameView;

  private TextWatcher cardHolderNameTextWatcher;

  private View cardDateView;

  private TextWatcher cardDateTextWatcher;

  private View payNowButtonView;

  private View payNowUpiView;

  private View availableOffersView;

  private View addNewCardButtonView;

  /**
   * The four bank views each need their own reference, because unbind clears each listener
   * separately even though they share a handler.
   */
  private View iciciView;

  private View hdfcView;

  private View sbiView;

  private View axisView;

  private View viewBreakupView;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.payment_web_view, "field 'mWebView'", WebView.class);
    target.paymentSnackbarLayout = Utils.findRequiredViewAsType(source, R.id.payment_snackbar_layout, "field 'paymentSnackbarLayout'", CoordinatorLayout.class);
    // progressBarF is bound as a plain View with no type check, so any view class at that id is
    // accepted.
    target.progressBarF = Utils.findRequiredView(source, R.id.progressBarF, "field 'progressBarF'");
    view = Utils.findRequiredView(source, R.id.upi_id_edit_text, "field 'upiIdEditText' and method 'onUpiIdTextChange'");
    target.upiIdEditText = Utils.castView(view, R.id.upi_id_edit_text, "field 'upiIdEditText'", EditText.class);
    this.upiIdEditTextView = view;
    // Only afterTextChanged forwards, so onUpiIdTextChange gets the text after each edit has been
    // applied.
    upiIdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onUpiIdTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(upiIdTextWatcher);
    target.preferredPaymentRV = Utils.findRequiredViewAsType(source, R.id.preferred_payment_rv, "field 'preferredPaymentRV'", RecyclerView.class);
    target.expandButton = Utils.findRequiredViewAsType(source, R.id.expand_saved_items, "field 'expandButton'", Button.class);
    target.upiAppList = Utils.findRequiredViewAsType(source, R.id.upi_app_list, "field 'upiAppList'", RecyclerView.class);
    // browseMoreBanks is stored in an activity field and also given a click handler, so its view
    // is kept as well for unbind.
    view = Utils.findRequiredView(source, R.id.browse_more_banks, "field 'browseMoreBanks' and method 'showNetBankingFragment'");
    target.browseMoreBanks = Utils.castView(view, R.id.browse_more_banks, "field 'browseMoreBanks'", TextView.class);
    this.browseMoreBanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNetBankingFragment();
      }
    });
    target.cardNumberLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'cardNumberLayout'", TextInputLayout.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", EditText.class);
    target.cardHolderNameLayout = Utils.findRequiredViewAsType(source, R.id.card_holder_name_layout, "field 'cardHolderNameLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.card_holder_name, "field 'cardHolderName' and method 'onCardHolderNameChanged'");
    target.cardHolderName = Utils.castView(view, R.id.card_holder_name, "field 'cardHolderName'", EditText.class);
    this.cardHolderNameView = view;
    cardHolderNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCardHolderNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(cardHolderNameTextWatcher);
    target.cardDateLayout = Utils.findRequiredViewAsType(source, R.id.card_date_layout, "field 'cardDateLayout'", TextInputLayout.class);
    // The card date view gets a focus listener and a watcher whose before and after callbacks both
    // forward to the activity.
    view = Utils.findRequiredView(source, R.id.card_date, "field 'cardDate', method 'onCardDateFocusChange', method 'onCardDateBeforeTextChanged', and method 'onCardDateAfterTextChanged'");
    target.cardDate = Utils.castView(view, R.id.card_date, "field 'cardDate'", EditText.class);
    this.cardDateView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onCardDateFocusChange(hasFocus);
      }
    });
    cardDateTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // castParam turns the CharSequence into the Editable the handler takes, throwing
        // IllegalStateException naming both methods if it is not editable.
        target.onCardDateBeforeTextChanged(Utils.castParam(s, "beforeTextChanged", 0, "onCardDateBeforeTextChanged", 0, Editable.class));
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCardDateAfterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(cardDateTextWatcher);
    target.cardCvvLayout = Utils.findRequiredViewAsType(source, R.id.card_cvv_layout, "field 'cardCvvLayout'", TextInputLayout.class);
    target.cardCVV = Utils.findRequiredViewAsType(source, R.id.card_cvv, "field 'cardCVV'", EditText.class);
    target.autoPay = Utils.findRequiredViewAsType(source, R.id.autopay_checkbox, "field 'autoPay'", CheckBox.class);
    // auto_pay_learn_more is only stored in a field; no click handler is attached to it here.
    target.autoPayLearnMore = Utils.findRequiredViewAsType(source, R.id.auto_pay_learn_more, "field 'autoPayLearnMore'", TextView.class);
    target.saveCard = Utils.findRequiredViewAsType(source, R.id.save_card_checkbox, "field 'saveCard'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pay_now_button, "field 'payNow' and method 'startCardPayment'");
    target.payNow = Utils.castView(view, R.id.pay_now_button, "field 'payNow'", Button.class);
    this.payNowButtonView = view;
    // The debouncing listener drops a repeat tap that comes before the first is handled, so one
    // double tap starts a single card payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startCardPayment(v);
      }
    });
    target.offerEndsInText = Utils.findRequiredViewAsType(source, R.id.offer_ends_text, "field 'offerEndsInText'", TextView.class);
    // pay_now_upi has no activity field; its click handler is its only binding.
    view = Utils.findRequiredView(source, R.id.pay_now_upi, "method 'onUpiCollectFlowPayNow'");
    this.payNowUpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam turns the clicked View into a Button and throws IllegalStateException if the
        // view at pay_now_upi is another type; that type is checked only when clicked, not at bind
        // time.
        target.onUpiCollectFlowPayNow(Utils.castParam(v, "doClick", 0, "onUpiCollectFlowPayNow", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.available_offers_text, "method 'applyCoupon'");
    this.availableOffersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_card_button, "method 'showCardSection'");
    this.addNewCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCardSection();
      }
    });
    // icici, hdfc, sbi and axis all call startNetBankingPaymentForPopularBanks with the clicked
    // view v as the argument.
    view = Utils.findRequiredView(source, R.id.icici, "method 'startNetBankingPaymentForPopularBanks'");
    this.iciciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startNetBankingPaymentForPopularBanks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hdfc, "method 'startNetBankingPaymentForPopularBanks'");
    this.hdfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startNetBankingPaymentForPopularBanks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbi, "method 'startNetBankingPaymentForPopularBanks'");
    this.sbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startNetBankingPaymentForPopularBanks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.axis, "method 'startNetBankingPaymentForPopularBanks'");
    this.axisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startNetBankingPaymentForPopularBanks(v);
      }
    });
    // scrollToBottom receives the clicked view_breakup view.
    view = Utils.findRequiredView(source, R.id.view_breakup, "method 'scrollToBottom'");
    this.viewBreakupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scrollToBottom(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only listeners and this binding's own view references are released; the activity's bound
    // fields, such as scrollContainer and cardNumber, keep their views.
    target = null;

    ((TextView) upiIdEditTextView).removeTextChangedListener(upiIdTextWatcher);
    upiIdTextWatcher = null;
    upiIdEditTextView = null;
    browseMoreBanksView.setOnClickListener(null);
    browseMoreBanksView = null;
    ((TextView) cardHolderNameView).removeTextChangedListener(cardHolderNameTextWatcher);
    cardHolderNameTextWatcher = null;
    cardHolderNameView = null;
    // The card date view had both a focus listener and a watcher, so both are detached.
    cardDateView.setOnFocusChangeListener(null);
    ((TextView) cardDateView).removeTextChangedListener(cardDateTextWatcher);
    cardDateTextWatcher = null;
    cardDateView = null;
    payNowButtonView.setOnClickListener(null);
    payNowButtonView = null;
    payNowUpiView.setOnClickListener(null);
    payNowUpiView = null;
    availableOffersView.setOnClickListener(null);
    availableOffersView = null;
    addNewCardButtonView.setOnClickListener(null);
    addNewCardButtonView = null;
    iciciView.setOnClickListener(null);
    iciciView = null;
    hdfcView.setOnClickListener(null);
    hdfcView = null;
    sbiView.setOnClickListener(null);
    sbiView = null;
    axisView.setOnClickListener(null);
    axisView = null;
    viewBreakupView.setOnClickListener(null);
    viewBreakupView = null;
  }
}
