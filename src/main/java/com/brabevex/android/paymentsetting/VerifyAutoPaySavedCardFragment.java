/*
 * Asks the user to re-enter the hidden middle digits and the CVV of a saved card before an AutoPay
 * payment starts. The caller supplies the card and the navigator through the setters, and
 * onViewCreated shows the card's first and last four digits and its issuer logo. Pressing proceed
 * rebuilds the full number from the saved ends plus the typed middle and checks it with
 * CardValidator; only after that does the Saripaar validator check the annotated fields. On
 * success the rebuilt number and the CVV are written into the same SavedCard object, which is then
 * handed to the navigator's startPayment.
 */
package com.brabevex.android.paymentsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brabevex.android.R;
import com.brabevex.android.listener.AddonEventListener;
import com.brabevex.android.model.SavedCard;
import com.brabevex.android.payment.PaymentActivity;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.CardBrandIcons;
import com.brabevex.android.util.CardValidator;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;

/**
 * Class representing fragment to collect the hidden card digits and CVV for a saved card in AutoPay flow
 */
public class VerifyAutoPaySavedCardFragment extends BaseFragment implements Validator.ValidationListener {

  @BindView(R.id.card_number)
  @NotEmpty(message = "Enter a valid card number") AppCompatEditText mCardNumber;

  /**
   * The regex allows only three or four digits: 123 and 1234 pass, while 12, 12345 and 12a fail.
   */
  @BindView(R.id.cvv)
  @Pattern(regex = "^[0-9]{3,4}$", message = "Enter a valid CVV") AppCompatEditText mCVV;

  @BindView(R.id.proceed)
  BrabevexButton mProceed;

  @BindView(R.id.first_four_number)
  BrabevexTextView mFirstFour;

  @BindView(R.id.last_four_number)
  BrabevexTextView mLastFour;

  @BindView(R.id.bank_logo)
  AppCompatImageView mBankLogo;

  /**
   * Must be set before the view is created, because onViewCreated reads its number and issuer
   * without a null check.
   */
  private SavedCard savedCard;

  /**
   * Must be set before validation can succeed, because onValidationSucceeded calls it without a
   * null check.
   */
  private AddonEventListener navigator;

  private Validator validator;

  private Unbinder unbinder;

  public void setSavedCard(SavedCard savedCard) {
    this.savedCard = savedCard;
  }

  public void setNavigator(AddonEventListener navigator) {
    this.navigator = navigator;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The validator reads this fragment's annotated fields and reports back through
    // onValidationSucceeded or onValidationFailed.
    validator = new Validator(this);
    validator.setValidationListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_verify_auto_pay, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The null check and the reset make a repeated onDestroyView harmless, since unbinding the
    // same Unbinder twice throws.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // substring needs a saved number of at least four characters, or these calls throw.
    mFirstFour.setText(savedCard.getCardNumber().substring(0, 4));
    mLastFour.setText(
        savedCard.getCardNumber().substring(savedCard.getCardNumber().length() - 4));
    mBankLogo.setBackgroundDrawable(
        ContextCompat.getDrawable(getContext(), CardBrandIcons.getIconResource(savedCard.getCardIssuer())));
  }

  @OnClick(R.id.proceed)
  public void onProceedClicked() {
    // The rebuilt number is checked first, and Saripaar only runs if it passes; Saripaar's result
    // arrives through the listener callbacks below.
    if (isCardNumberValid()) {
      validator.validate();
    } else {
      mCardNumber.setError("Enter valid card number");
    }
  }

  // Rebuilds the full number from the saved first/last four digits and the entered middle digits
  private boolean isCardNumberValid() {
    if (mCardNumber.getText() != null && !mCardNumber.getText()
        .toString()
        .equals("")) {
      // Example: for a 16-character saved number that starts 1234 and ends 5678, typing 00001111
      // gives 1234000011115678, with the last four taken from substring(12).
      String cardNumber =
          savedCard.getCardNumber().substring(0, 4) + mCardNumber.getText().toString() + savedCard.getCardNumber()
              .substring(savedCard.getCardNumber().length() - 4);
      CardValidator validator = new CardValidator();
      return validator.isValid(cardNumber);
    } else return false;
  }

  @Override public void onValidationSucceeded() {
    // Rebuilds the number the same way isCardNumberValid did, then overwrites the number and CVV
    // on the caller's SavedCard object itself.
    String cardNumber =
        savedCard.getCardNumber().substring(0, 4) + mCardNumber.getText().toString() + savedCard.getCardNumber()
            .substring(savedCard.getCardNumber().length() - 4);
    savedCard.setCardNumber(cardNumber);
    savedCard.setCvv(mCVV.getText().toString());
    // The second startPayment argument is true only when the host activity is a PaymentActivity;
    // the other arguments are the same in both calls.
    if (getActivity() instanceof PaymentActivity) {
      navigator.startPayment(savedCard, true, true, 0, true);
    } else {
      navigator.startPayment(savedCard, false, true, 0, true);
    }
  }

  @Override public void onValidationFailed(List<ValidationError> errors) {
    for (ValidationError error : errors) {
      View view = error.getView();
      // getCollatedErrorMessage joins the messages of every rule that failed for this view.
      String message = error.getCollatedErrorMessage(getActivity());

      // Text fields show the message inline as an error; any other view gets a long toast.
      if (view instanceof EditText) {
        ((EditText) view).setError(message);
      } else Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
  }
}
