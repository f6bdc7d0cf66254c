/*
 * Wires the views of CardPaymentFragmentV2's layout into the fragment's fields and routes their
 * focus, text and click events to the fragment's handler methods. The constructor looks up each
 * view by id and fails at once if one is absent or of the wrong type. It keeps its own reference
 * to every view that got a listener, and to each text watcher. unbind may run only once: it clears
 * the fragment's fields and detaches those same listeners through the saved references, and a
 * second call throws.
 */
package com.brabevex.android.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevex.android.R;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.StickyScrollView;
import com.google.android.material.textfield.TextInputLayout;

public class CardPaymentFragmentV2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks this binding as already released.
   */
  private CardPaymentFragmentV2 target;

  /**
   * Views that received listeners are held here, apart from the fragment's fields, so unbind can
   * detach listeners even after it has nulled those fields.
   */
  private View cardDateView;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher cardDateTextWatcher;

  private View cardHolderNameView;

  private TextWatcher cardHolderNameTextWatcher;

  private View cvvNumberView;

  private TextWatcher cvvNumberTextWatcher;

  private View nextButtonView;

  private View learnMoreView;

  public CardPaymentFragmentV2_ViewBinding(final CardPaymentFragmentV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from source or the view is not an EditText, so a layout change fails at bind time rather
    // than as a later null.
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'mCardNumber'", EditText.class);
    // The card date view gets three bindings: a focus listener, plus the before and after
    // callbacks of one text watcher.
    view = Utils.findRequiredView(source, R.id.cardDate, "field 'cardDate', method 'onCardDateFocusChange', method 'onCardDateBeforeTextChanged', and method 'onCardDateAfterTextChanged'");
    target.cardDate = Utils.castView(view, R.id.cardDate, "field 'cardDate'", EditText.class);
    this.cardDateView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onCardDateFocusChange(hasFocus);
      }
    });
    // onTextChanged is left empty; for every edit beforeTextChanged forwards first with the old
    // text, then afterTextChanged with the new text.
    cardDateTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // beforeTextChanged only offers a CharSequence, so castParam converts it to the Editable
        // the handler takes, throwing IllegalStateException with both method names if the text is
        // not editable.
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
    view = Utils.findRequiredView(source, R.id.nameOnCardEC, "field 'mCardHolderName' and method 'onCardHolderNameTextChanged'");
    target.mCardHolderName = Utils.castView(view, R.id.nameOnCardEC, "field 'mCardHolderName'", AppCompatEditText.class);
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
        target.onCardHolderNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(cardHolderNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.cvv_number, "field 'mCVVNumber' and method 'onCVVTextChanged'");
    target.mCVVNumber = Utils.castView(view, R.id.cvv_number, "field 'mCVVNumber'", AppCompatEditText.class);
    this.cvvNumberView = view;
    cvvNumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCVVTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(cvvNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.card_next_button, "field 'mNextButton' and method 'onNextButtonClicked'");
    target.mNextButton = Utils.castView(view, R.id.card_next_button, "field 'mNextButton'", BrabevexTextView.class);
    this.nextButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a fast double tap calls onNextButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClicked();
      }
    });
    target.mShouldSaveCardCheckBox = Utils.findRequiredViewAsType(source, R.id.save_card_securely, "field 'mShouldSaveCardCheckBox'", CheckBox.class);
    target.mAutoPay = Utils.findRequiredViewAsType(source, R.id.chk_auto_pay, "field 'mAutoPay'", CheckBox.class);
    target.mAutoPayInfo = Utils.findRequiredViewAsType(source, R.id.auto_pay_info_view, "field 'mAutoPayInfo'", LinearLayout.class);
    target.cardHolderNameLayout = Utils.findRequiredViewAsType(source, R.id.card_holder_name_layout, "field 'cardHolderNameLayout'", TextInputLayout.class);
    target.cardDateLayout = Utils.findRequiredViewAsType(source, R.id.card_date_layout, "field 'cardDateLayout'", TextInputLayout.class);
    target.cardCvvLayout = Utils.findRequiredViewAsType(source, R.id.card_cvv_layout, "field 'cardCvvLayout'", TextInputLayout.class);
    target.mCardDetailTitle = Utils.findRequiredViewAsType(source, R.id.card_detail_title, "field 'mCardDetailTitle'", BrabevexTextView.class);
    target.mCardEligibleMessage = Utils.findRequiredViewAsType(source, R.id.card_eligible_message, "field 'mCardEligibleMessage'", BrabevexTextView.class);
    target.faqRecyclerView = Utils.findRequiredViewAsType(source, R.id.faqMainRecycler, "field 'faqRecyclerView'", RecyclerView.class);
    target.cardNumberLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'cardNumberLayout'", TextInputLayout.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", StickyScrollView.class);
    // This view is bound only for its click, so no fragment field receives it, but it is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.auto_pay_learn_more, "method 'showLearnMore'");
    this.learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLearnMore();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled so the statements below can still
    // clear its fields.
    CardPaymentFragmentV2 target = this.target;
    // A second unbind fails here rather than calling into views whose references were already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's hold on the view hierarchy.
    target.mCardNumber = null;
    target.cardDate = null;
    target.mCardHolderName = null;
    target.mCVVNumber = null;
    target.mNextButton = null;
    target.mShouldSaveCardCheckBox = null;
    target.mAutoPay = null;
    target.mAutoPayInfo = null;
    target.cardHolderNameLayout = null;
    target.cardDateLayout = null;
    target.cardCvvLayout = null;
    target.mCardDetailTitle = null;
    target.mCardEligibleMessage = null;
    target.faqRecyclerView = null;
    target.cardNumberLayout = null;
    target.scrollContainer = null;

    // Listeners are detached through the saved view and watcher references; each watcher is
    // removed before its field is nulled, since removal needs that instance.
    cardDateView.setOnFocusChangeListener(null);
    ((TextView) cardDateView).removeTextChangedListener(cardDateTextWatcher);
    cardDateTextWatcher = null;
    cardDateView = null;
    ((TextView) cardHolderNameView).removeTextChangedListener(cardHolderNameTextWatcher);
    cardHolderNameTextWatcher = null;
    cardHolderNameView = null;
    ((TextView) cvvNumberView).removeTextChangedListener(cvvNumberTextWatcher);
    cvvNumberTextWatcher = null;
    cvvNumberView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
  }
}
