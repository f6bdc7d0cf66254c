/*
 * Collects card number, holder name, expiry and CVV, checks them, and hands a CardDetails object
 * to the hosting activity through AddonEventListener. Views are bound in onCreateView and
 * configured in onViewCreated. The next button runs the Saripaar validator, whose success callback
 * runs the expiry, number and CVV checks before fillPaymentDetails and submitPayment. A card
 * number watcher reformats the input and, whenever the first seven digits change, asks the payment
 * service whether the card is eligible; the asynchronous answer is stored in cardEligible and
 * shown through updateAutoPayViews. The flags existingCard and autoPayEligible, set through public
 * setters, decide which save-card and auto-pay controls appear and which checks apply.
 */
package com.brabevex.android.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.listener.AddonEventListener;
import com.brabevex.android.listener.LearnMoreListener;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.paymentsetting.model.CardDetails;
import com.brabevex.android.paymentsetting.model.CardEligibilityResponse;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.CardBrandIcons;
import com.brabevex.android.util.CardValidator;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SessionManager;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import in.dortarix.godel.core.Card;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardPaymentFragmentV1 extends BaseFragment implements View.OnTouchListener,
        AdapterView.OnItemSelectedListener, Validator.ValidationListener {
    /**
     * When true, the save-card and auto-pay boxes are forced checked and hidden, and an ineligible
     * number is rejected. It is read in onViewCreated, so it shapes the initial views only if it
     * is set before then.
     */
    private boolean existingCard;
    @BindView(R.id.auto_pay_info_view)
    LinearLayout mAutoPayInfo;

    @BindView(R.id.card_eligible_message)
    BrabevexTextView mCardEligibleMessage;

    @BindView(R.id.etCardNumber)
    @NotEmpty
    AppCompatEditText mCardNumber;

    @BindView(R.id.expiryMonth)
    AppCompatSpinner mMonth;

    @BindView(R.id.expiryYear)
    AppCompatSpinner mYear;

    @BindView(R.id.nameOnCardEC)
    @NotEmpty
    AppCompatEditText mCardHolderName;

    @BindView(R.id.cvv_number)
    AppCompatEditText mCVVNumber;

    @BindView(R.id.card_next_button)
    BrabevexTextView mNextButton;

    @BindView(R.id.save_card_securely)
    CheckBox mShouldSaveCardCheckBox;

    @BindView(R.id.card_detail_title)
    BrabevexTextView mCardDetailTitle;

    @BindView(R.id.chk_auto_pay)
    CheckBox mAutoPay;

    /**
     * Rebuilt by fillPaymentDetails on each successful validation and passed to the host in
     * submitPayment.
     */
    private CardDetails paymentDetails;

    private AddonEventListener addonListener;
    private Validator validator;
    private LearnMoreListener learnMoreListener;
    /**
     * Card type last computed by the number watcher; it is logged on detach when the number field
     * was touched.
     */
    private String cardType;

    /**
     * Member Variables for Log Events
     */
    boolean nameOnCardTouched, cardNumberTouched, expiryMonthTouched, expiryYearTouched;
    /**
     * Stays false until an eligibility response with a body reports the card eligible, and is
     * reset to false when a call fails.
     */
    boolean cardEligible;
    /**
     * Gates both the network eligibility check and whether auto-pay can be shown at all.
     */
    boolean autoPayEligible;
    boolean anyFieldTouched;
    private CardValidator cardHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The validator checks this fragment's NotEmpty fields and reports through
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        cardHelper = new CardValidator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_card_v1, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    public void setAutoPayEligible(boolean autoPayEligible) {
        this.autoPayEligible = autoPayEligible;
    }

    public boolean getExistingCard() {
        return existingCard;
    }

    public void setExistingCard(boolean existingCard) {
        this.existingCard = existingCard;
    }

    public void setLearnMoreListener(LearnMoreListener learnMoreListener) {
        this.learnMoreListener = learnMoreListener;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupViews installs the adapters and listeners first, then the later
        // calls set visibility and checked state from existingCard, the session user and the
        // eligibility flags.
        setupViews();
        updateSaveCardCheckBox();
        updateAutoPayViews();
        configureSavedCardView();
    }

    public void setupViews() {


        // The CVV is blanked here and again in onResume, so an earlier entry does not reappear.
        mCVVNumber.setText("");

        // The 23-character cap applies to the formatted text, spaces included, because the watcher
        // inserts the spacing.
        mCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});

        mCardHolderName.setOnTouchListener(this);
        mCardNumber.setOnTouchListener(this);
        mYear.setOnTouchListener(this);
        mMonth.setOnTouchListener(this);

        CardNumberWatcher mWatcher = new CardNumberWatcher();
        mWatcher.setCardNumberField(mCardNumber);
        mCardNumber.addTextChangedListener(mWatcher);

        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                getActivity().getResources().getStringArray(R.array.months));
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMonth.setAdapter(monthAdapter);
        mMonth.setOnItemSelectedListener(this);

        // Year items are later compared with the current year and cut to their last two
        // characters.
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, DimensionUtils.getYearList());
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mYear.setAdapter(yearAdapter);
        mYear.setOnItemSelectedListener(this);
        mAutoPay.setOnCheckedChangeListener((v, b) -> onAutoPayChanged(v, b));

    }

    private void onAutoPayChanged(CompoundButton v, boolean b) {
        // While auto-pay is on, the save box is checked and locked. Turning auto-pay off only
        // unlocks the box and leaves it checked until the user changes it.
        if (b) {
            mShouldSaveCardCheckBox.setChecked(true);
            mShouldSaveCardCheckBox.setEnabled(false);
        } else
            mShouldSaveCardCheckBox.setEnabled(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        mCVVNumber.setText("");
    }

    @OnClick(R.id.auto_pay_learn_more)
    public void showLearnMore() {
        // setLearnMoreListener must have been called first; the listener is used without a null
        // check.
        learnMoreListener.onLearnMoreClicked(true);
    }

    private void configureSavedCardView() {
        if (getExistingCard()) {
            mNextButton.setVisibility(View.VISIBLE);
            mShouldSaveCardCheckBox.setVisibility(View.INVISIBLE);
            mShouldSaveCardCheckBox.setChecked(true);
            mCardDetailTitle.setText("Enter your Credit Card Details");
        }
    }

    @OnClick(R.id.card_next_button)
    public void onNextButtonClicked() {
        validateForm();
    }

    public void validateForm() {
        // This runs only the NotEmpty checks; the expiry, number and CVV checks run later from
        // onValidationSucceeded.
        validator.validate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement AddonEventListener; otherwise attaching fails with a
        // ClassCastException that names the activity.
        try {
            addonListener = (AddonEventListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement AddonEventListener");
        }
    }

    @Override
    public void onValidationSucceeded() {
        // All three checks run before the if, so each can set its own field error in one pass
        // instead of stopping at the first failure.
        Boolean isValidExpiry = validateExpiry();
        Boolean isCardNumberValid = validateCardNumber();
        Boolean isCVVValid = validateCvv();

        if (isValidExpiry && isCardNumberValid && isCVVValid) {
            // fillPaymentDetails must run first because submitPayment sends the object it builds.
            fillPaymentDetails();
            submitPayment();

            Analytics.logCardDetailsValid();
            Analytics.logCardPaymentInitiated();
        }
    }

    private void fillPaymentDetails() {
        paymentDetails = new CardDetails();
        // Spaces added by the watcher are stripped, e.g. "1234 5678" is stored as "12345678".
        paymentDetails.setCardNumber(mCardNumber.getText().toString().replaceAll("\\s", ""));
        paymentDetails.setNameOnCard(mCardHolderName.getText().toString());
        paymentDetails.setCvv(mCVVNumber.getText().toString());

        // Keeps the first two characters of the month item and the last two of the year item; for
        // a year item "2031" this gives "31", parsed below to 31.
        String selectedMonth = TextUtils.substring(mMonth.getSelectedItem().toString(), 0, 2);
        String selectedYear = mYear.getSelectedItem().toString().substring(mYear.getSelectedItem().toString().length() - 2);

        // Maestro cards may have no expiry, so fall back to defaults when none is selected
        if (cardHelper.getCardType(mCardNumber.getText().toString().replaceAll("\\s", "")).equals("MAESTRO")) {
            // For this card type, a spinner still on its "Month" or "Year" prompt is replaced by
            // the literal 12 or 49 before parsing. For other types, validateExpiry has already
            // rejected the prompts.
            paymentDetails.setExpiryMonth(Integer.valueOf(Integer.parseInt((mMonth.getSelectedItem().equals("Month")) ? "12" : selectedMonth)));
            paymentDetails.setExpiryYear(Integer.valueOf(Integer.parseInt((mYear.getSelectedItem().equals("Year")) ? "49" : selectedYear)));
        } else {
            paymentDetails.setExpiryMonth(Integer.valueOf(Integer.parseInt(selectedMonth)));
            paymentDetails.setExpiryYear(Integer.valueOf(Integer.parseInt(selectedYear)));
        }
        paymentDetails.setSaveCard(mShouldSaveCardCheckBox.isChecked());


        // Only a number of at least seven characters triggers another eligibility check on its
        // first seven digits. That result arrives asynchronously, so submitPayment, called right
        // after, sends the cardEligible value already stored.
        if (!(!TextUtils.isEmpty(mCardNumber.getText()) && mCardNumber.getText().toString().length() >= 7))
            return;
        String toString = mCardNumber.getText().toString().replaceAll("\\s", "").substring(0, 7);
        checkCardEligibility(toString);

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Inputs get an inline error; the message for any other view is shown as a long toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    void submitPayment() {
        // Passes the built details, the stored eligibility, the auto-pay box state and two fixed
        // arguments to the host.
        addonListener.onCardDetailsEntered(paymentDetails, cardEligible, mAutoPay.isChecked(), 1, true);
        // Any exception from the two logging calls is caught and dropped; the details have already
        // been handed over.
        try {
            Analytics.logCardPaymentSubmitted();
            Analytics.logSaveCardChoice(Boolean.valueOf(mShouldSaveCardCheckBox.isChecked()));
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Recolors the shown item of whichever spinner fired; the null check skips this when the
        // spinner has no child view yet.
        if (parent == mMonth) {
            TextView tv = (TextView) mMonth.getChildAt(0);
            if (tv != null) {
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.base_grey));
            }

        }
        if (parent == mYear) {
            TextView tv = (TextView) mYear.getChildAt(0);
            if (tv != null) {
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.base_grey));
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public boolean validateExpiry() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so one is added to compare with the month prefix; in May,
        // MONTH is 4 and month becomes 5.
        month += 1;
        // This card type skips all expiry checks, in line with the fallback values used in
        // fillPaymentDetails.
        if (cardHelper.getCardType(mCardNumber.getText().toString().replaceAll("\\s", "")).equals("MAESTRO"))
            return true;

        // The prompt items are rejected first, with the error set on the spinner's selected
        // TextView.
        if (TextUtils.equals(mMonth.getSelectedItem().toString(), "Month")) {
            TextView errorText = (TextView) mMonth.getSelectedView();
            errorText.setError("Please select a Month");
            return false;
        }

        if (TextUtils.equals(mYear.getSelectedItem().toString(), "Year")) {
            TextView errorText = (TextView) mYear.getSelectedView();
            errorText.setError("Please select a Year");
            return false;
        }

        // Only the current year is checked against the month. With month 5 and the current year
        // selected, an item starting "04" fails, while any later year passes whatever the month.
        if (mYear.getSelectedItem().toString().equals(String.valueOf(year)) &&
                Integer.parseInt(mMonth.getSelectedItem().toString().substring(0, 2)) < month) {

            TextView errorText = (TextView) mYear.getSelectedView();
            errorText.setError("Please select a valid Date");
            return false;
        }

        return true;

    }

    public boolean validateCardNumber() {
        // The eligibility message is shown only for an existing card that is not eligible, and is
        // hidden again on every other validation.
        if (getExistingCard() && !cardEligible)
            mCardEligibleMessage.setVisibility(View.VISIBLE);
        else mCardEligibleMessage.setVisibility(View.GONE);
        // An existing card or a checked auto-pay box needs an eligible card, and this check takes
        // priority over the general number check below.
        if ((getExistingCard() || mAutoPay.isChecked()) && !cardEligible) {
            mCardNumber.setError("Please Enter a Valid Credit Card Number");
            return false;
        }
        if (cardHelper.isValidCardNumber(mCardNumber.getText().toString().replaceAll("\\s", "")))
            return true;
        else {
            mCardNumber.setError("Please Enter a Valid Card Number");
            return false;
        }
    }

    public boolean validateCvv() {
        // This card type skips the CVV check; other types need at least three non-space
        // characters.
        if (cardHelper.getCardType(mCardNumber.getText().toString().replaceAll("\\s", "")).equals("MAESTRO"))
            return true;

        if (mCVVNumber.getText().toString().replaceAll("\\s", "").length() < 3) {
            mCVVNumber.setError("Please Enter a Valid CVV Number");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void updateSaveCardCheckBox() {
        // Both checks run in order, so with no user or no user identifier the box ends up hidden
        // and unchecked, even for an existing card.
        if (getExistingCard()) {
            mShouldSaveCardCheckBox.setVisibility(View.INVISIBLE);
            mShouldSaveCardCheckBox.setChecked(true);
        }
        if (SessionManager.getInstance().getUser() == null || SessionManager.getInstance().getUser().getUserIdentifier() == null) {
            mShouldSaveCardCheckBox.setVisibility(View.INVISIBLE);
            mShouldSaveCardCheckBox.setChecked(false);
        }
    }


    /**
     * Keeps the field formatted for the detected brand and requests eligibility once per distinct
     * seven-digit prefix.
     */
    public class CardNumberWatcher implements TextWatcher {

        private AppCompatEditText cardNumberField;
        /**
         * The last prefix sent for checking, so that edits past the seventh digit do not repeat
         * the same request.
         */
        private String lastCheckedBin;

        public void setCardNumberField(AppCompatEditText cardNumberField) {
            this.cardNumberField = cardNumberField;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The type and the field's brand icon are recomputed on every edit.
            cardType = cardHelper.getCardType(s.toString().replaceAll("\\s", ""));
            CardBrandIcons.setCardIcon(cardType, cardNumberField);
            String formatted = Card.CardBrand.forCardNumber(s.toString().replaceAll("\\s", "")).formatNumber(s.toString().replaceAll("\\s", ""));
            // Replacing the text fires afterTextChanged again. The second pass finds the text
            // already formatted and changes nothing, which ends the recursion.
            if (!s.toString().equals(formatted)) {
                s.clear();
                s.insert(0, formatted);
            }
            // The first seven digits, without formatting spaces, are checked whenever they change.
            String digits = s.toString().replaceAll("\\s", "");
            if (digits.length() >= 7 && !digits.substring(0, 7).equals(lastCheckedBin)) {
                lastCheckedBin = digits.substring(0, 7);
                checkCardEligibility(lastCheckedBin);
            }

        }
    }

    void checkCardEligibility(String cardbin) {
        // Without auto-pay eligibility no request is made and the views are only refreshed,
        // leaving cardEligible unchanged.
        if (autoPayEligible) {
            Call<CardEligibilityResponse> api_call = ApiClient.ApiServiceFactory.getPaymentService().checkCardEligibility(cardbin);
            Callback<CardEligibilityResponse> api_callback = new Callback<CardEligibilityResponse>() {
                @Override
                public void onResponse(Call<CardEligibilityResponse> call, Response<CardEligibilityResponse> response) {
                    // A response without a body, like a failed call, counts as not eligible.
                    cardEligible = response.body() != null && response.body().isEligible();
                    updateAutoPayViews();
                }

                @Override
                public void onFailure(Call<CardEligibilityResponse> call, Throwable t) {
                    cardEligible = false;
                    updateAutoPayViews();
                }
            };
            api_call.enqueue(api_callback);
        } else updateAutoPayViews();
    }

    public void updateAutoPayViews() {
        // An existing card forces auto-pay on and hides its controls, ignoring both eligibility
        // flags.
        if (getExistingCard()) {
            mAutoPay.setChecked(true);
            mAutoPay.setVisibility(View.INVISIBLE);
            mAutoPayInfo.setVisibility(View.INVISIBLE);
            return;
        }
        if (autoPayEligible && cardEligible) {
            mAutoPay.setVisibility(View.VISIBLE);
            mAutoPayInfo.setVisibility(View.VISIBLE);
        } else {
            // Unchecking auto-pay here fires onAutoPayChanged, which unlocks the save box.
            mAutoPay.setVisibility(View.GONE);
            mAutoPay.setChecked(false);
            mAutoPayInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        //Capturing TouchEvent for Field nameOnCard
        if (v.getId() == R.id.nameOnCardEC) {
            nameOnCardTouched = true;
            anyFieldTouched = true;
        }

        //Capturing TouchEvent for Field cardNumber
        if (v.getId() == R.id.etCardNumber) {
            cardNumberTouched = true;
            anyFieldTouched = true;
        }

        //Capturing TouchEvent for Field expiry month
        if (v.getId() == R.id.expiryMonth) {
            expiryMonthTouched = true;
            anyFieldTouched = true;
            // Touching either spinner hides the soft keyboard.
            DimensionUtils.hideKeyboard(v, getContext());
        }

        //Capturing TouchEvent for Field expiry year
        if (v.getId() == R.id.expiryYear) {
            expiryYearTouched = true;
            anyFieldTouched = true;
            DimensionUtils.hideKeyboard(v, getContext());
        }

        // Returning false leaves the event unconsumed, so fields still take focus and the spinners
        // still open.
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        //Log Analytics events for the fields the user touched
        if (anyFieldTouched) {
            Analytics.logCardFormAbandoned();

            if (nameOnCardTouched) Analytics.logNameOnCardTouched(nameOnCardTouched);
            if (cardNumberTouched) {
                Analytics.logCardNumberTouched(cardNumberTouched);
                Analytics.logCardType(cardType);
            }
            if (expiryMonthTouched) Analytics.logExpiryMonthTouched(expiryMonthTouched);
            if (expiryYearTouched) Analytics.logExpiryYearTouched(expiryYearTouched);
        }
    }

}
