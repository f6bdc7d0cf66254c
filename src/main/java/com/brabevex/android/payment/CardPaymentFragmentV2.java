/*
 * Collects a card number, holder name, expiry and CVV, formats them as the user types, and passes
 * a CardDetails request to the host activity's AddonEventListener. Typing drives the flow:
 * watchers reformat fields, move focus and call updateNextButton, which shows the next button only
 * when silent checks pass. Tapping it runs the annotation validator, then the expiry, number and
 * CVV checks with errors shown, then builds and submits the request. Typed card-number prefixes go
 * to a card-info service whose reply sets cardVerified, toggles the auto-pay option and a retry
 * header above the supported-banks list loaded with the view. The locked and autoPayAllowed
 * setters refresh nothing themselves; their values are read in onViewCreated and later refreshes.
 */
package com.brabevex.android.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.xwray.groupie.Section;
import com.brabevex.android.R;
import com.brabevex.android.listener.AddonEventListener;
import com.brabevex.android.listener.LearnMoreListener;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.model.supportedBanks.SupportedBanksResponse;
import com.brabevex.android.paymentsetting.model.CardDetails;
import com.brabevex.android.paymentsetting.model.CardInfo;
import com.brabevex.android.payment.adapter.BanksAdapter;
import com.brabevex.android.payment.adapter.BanksHeaderAdapter;
import com.brabevex.android.payment.adapter.RetryHeader;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.StickyScrollView;
import com.brabevex.android.util.CardBrandIcons;
import com.brabevex.android.util.CardValidator;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SessionManager;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import in.dortarix.godel.core.Card;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

public class CardPaymentFragmentV2 extends BaseFragment implements View.OnTouchListener, AdapterView.OnItemSelectedListener, Validator.ValidationListener {


    /**
     * Passed as the title of the BanksAdapter built when the supported-banks response arrives.
     */
    public static String supportedCardsTitle = "Supported Cards";

    public static String faqTitle = "Frequently Asked Questions";
    /**
     * Created only after a successful, non-empty supported-banks response, so it stays null until
     * then and onCardRetryClicked checks for that.
     */
    BanksAdapter banksAdapter;
    @BindView(R.id.etCardNumber)
    @NotEmpty
    EditText mCardNumber;
    @BindView(R.id.cardNumberLayout)
    TextInputLayout cardNumberLayout;
    @BindView(R.id.nameOnCardEC)
    @NotEmpty
    AppCompatEditText mCardHolderName;
    @BindView(R.id.nameOnCardLayout)
    TextInputLayout cardHolderNameLayout;
    @BindView(R.id.etCardExpiry)
    EditText cardDate;
    @BindView(R.id.etCardExpiryLayout)
    TextInputLayout cardDateLayout;

    @BindView(R.id.etCvv)
    AppCompatEditText mCVVNumber;
    @BindView(R.id.cardCvvLayout)
    TextInputLayout cardCvvLayout;


    @BindView(R.id.cardDetailTitle)
    BrabevexTextView mCardDetailTitle;

    @BindView(R.id.shouldSaveCardCheckBox)
    CheckBox mShouldSaveCardCheckBox;

    @BindView(R.id.autoPay)
    CheckBox mAutoPay;

    @BindView(R.id.autoPayInfo)
    LinearLayout mAutoPayInfo;

    @BindView(R.id.nextButton)
    com.brabevex.android.ui.view.BrabevexTextView mNextButton;

    @BindView(R.id.faqRecyclerView)
    RecyclerView faqRecyclerView;

    /**
     * Set in onTouch when the user touches each field, and read only in onDetach to decide which
     * analytics events to send.
     */
    boolean anyFieldTouched, cardNumberTouched, nameTouched, cvvTouched, expiryTouched;


    @BindView(R.id.cardEligibleMesage)
    BrabevexTextView mCardEligibleMessage;
    private LearnMoreListener learnMoreListener;
    /**
     * Groupie section that holds the banks header and list; the card-number watcher and card-info
     * callbacks set or remove the retry header on it.
     */
    private Section concatAdapter;
    private com.xwray.groupie.GroupAdapter faqAdapter;
    private AddonEventListener listener;
    /**
     * When true, the save-card box is hidden and forced on, auto-pay is hidden and forced on, and
     * validateCardNumber demands a verified card.
     */
    private boolean locked;
    private CardDetails paymentRequest;
    private Validator validator;
    /**
     * Gates the card-info lookup: without it fetchCardInfo sends no request and cardVerified is
     * never set true.
     */
    boolean autoPayAllowed;
    /**
     * Result of the last card-info lookup; true only when the service reported the card supported
     * while autoPayAllowed was set, false after an unsupported reply or an error.
     */
    boolean cardVerified;

    private CardValidator cardValidator;
    /**
     * Brand from the last card-number change, used for the field icon and reported in onDetach.
     */
    private String cardBrand;


    @BindView(R.id.scrollContainer)
    StickyScrollView scrollContainer;
    private CompositeDisposable disposables;
    /**
     * Expiry text captured before each change, so the after-change handler can tell deletion from
     * insertion by comparing lengths.
     */
    private String previousDateText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        // The Saripaar validator reads the @NotEmpty annotations on this object's fields and
        // reports to onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        cardValidator = new CardValidator();
    }

    private void setupFocusListeners() {

        // Leaving the card-number or CVV field runs its check with errors shown; the expiry field
        // gets the same through the @OnFocusChange binding below.
        mCardNumber.setOnFocusChangeListener((v, hasFocus) -> {
            handleCardNumberFocus(v, hasFocus);
        });
        mCardHolderName.setOnFocusChangeListener((v, hasFocus) -> {
            handleHolderNameFocus(v, hasFocus);
        });
        mCVVNumber.setOnFocusChangeListener((v, hasFocus) -> {
            handleCvvFocus(v, hasFocus);
        });
    }


    private void handleCardNumberFocus(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateCardNumber(true);
        }
    }

    /**
     * Shows an error only when the field is left empty, and clears it whenever the field gains
     * focus so the user is not shown a stale error while typing.
     */
    private void handleHolderNameFocus(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (mCardHolderName.getText().toString().isEmpty()) {
                cardHolderNameLayout.setError("Enter your name");
            } else {
                cardHolderNameLayout.setError(null);
            }
        } else {
            cardHolderNameLayout.setError(null);
        }
    }

    private void handleCvvFocus(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateCvv(true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInsantceState) {
        View root = inflater.inflate(R.layout.fragment_card_v2, container, false);
        // Binding must happen before setupFocusListeners and onViewCreated, which use the bound
        // views.
        ButterKnife.bind(this, root);
        Analytics.trackCardScreenOpened();
        setupFocusListeners();
        return root;
    }


    public void setAutoPayAllowed(boolean autoPayAllowed) {
        this.autoPayAllowed = autoPayAllowed;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLearnMoreListener(LearnMoreListener listener) {
        this.learnMoreListener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupCardFields installs the auto-pay listener before
        // updateAutoPayVisibility may check the box, so a locked screen also ticks and disables
        // the save-card box through onAutoPayToggled.
        setupCardFields();
        updateSaveCardVisibility();
        updateAutoPayVisibility();
        applyLockedState();
        setupFaqList();
    }

    public void setupCardFields() {

        // Setting text fires the CVV change callback, which hides the next button until the form
        // is refilled.
        mCVVNumber.setText("");

        // The cap counts every character, including the spaces the watcher inserts; the watcher
        // moves focus to the name field when this length is reached.
        mCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        mCardHolderName.setOnTouchListener(this);
        mCardNumber.setOnTouchListener(this);
        cardDate.setOnTouchListener(this);
        // onTouch returns false, so these listeners only record touches and leave focus and cursor
        // handling to the fields.
        mCVVNumber.setOnTouchListener(this);

        // Setup number grouping
        CardNumberWatcher watcher = new CardNumberWatcher();
        watcher.setTargetField(mCardNumber);
        mCardNumber.addTextChangedListener(watcher);
        mAutoPay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAutoPayToggled(buttonView, isChecked);
        });
        mCardNumber.requestFocus();
        // Without an attached activity there is no window to show the keyboard in, so the request
        // is skipped.
        if (getActivity() != null)
            DimensionUtils.showKeyboard(mCardNumber, getActivity());
    }


    /**
     * Auto-pay requires a saved card, so checking it ticks and locks the save-card box; unchecking
     * only unlocks it and leaves the tick as it is.
     */
    private void onAutoPayToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mShouldSaveCardCheckBox.setChecked(true);
            mShouldSaveCardCheckBox.setEnabled(false);
        } else {
            mShouldSaveCardCheckBox.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The CVV is cleared on every resume, so a user returning to the screen must type it
        // again.
        mCVVNumber.setText("");
    }

    @OnClick(R.id.eventLearnMore)
    public void showLearnMore() {
        learnMoreListener.onLearnMoreClicked(true);
    }

    private void applyLockedState() {
        // Repeats the save-card handling of updateSaveCardVisibility and also swaps the heading
        // text.
        if (isLocked()) {
            mShouldSaveCardCheckBox.setVisibility(View.GONE);
            mShouldSaveCardCheckBox.setChecked(true);
            mCardDetailTitle.setText("Enter your Credit Card Details");
        }
    }

    @OnClick(R.id.nextButton)
    public void onNextButtonClicked() {
        Analytics.trackNextButtonClicked();
        validateForm();

    }


    /**
     * Runs the annotation based validation; the result arrives in the
     * ValidationListener callbacks.
     */
    public void validateForm() {
        // Only the @NotEmpty fields are checked here; expiry, number format and CVV are checked
        // afterwards in onValidationSucceeded.
        validator.validate();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement AddonEventListener; a failed cast is rethrown with
            // a message naming the activity.
            listener = (AddonEventListener) getActivity();
        } catch (ClassCastException ex) {
            throw new ClassCastException(getActivity().toString() + " must implement AddonEventListener");
        }
    }

    @SuppressWarnings("unused")
    @OnTextChanged(value = R.id.etCardExpiry, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    protected void onCardDateBeforeTextChanged(Editable text) {
        previousDateText = text.toString();
    }


    @SuppressWarnings("unused ")
    @OnTextChanged(value = R.id.etCardExpiry, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onCardDateAfterTextChanged(Editable text) {
        // enable next button when expiry  is filled

        updateNextButton();

        // Any non-empty text clears the expiry error; an empty field keeps it until validateExpiry
        // runs again.
        if (text.length() > 0) {
            cardDateLayout.setError(null);
        }

        // Backspace over the auto-inserted slash also removes the month's second digit: "12/"
        // becomes "12", which is then cut to "1". The replace fires the callbacks again; that pass
        // sees a previous length of 2, skips this branch and accepts "1".
        if (previousDateText.length() > text.length() && previousDateText.length() == 3 && text.length() > 0) {
            text.replace(0, text.length(), text.toString().substring(0, text.toString().length() - 1));
            return;
        }

        // Invalid text is rebuilt from its first four digits. Typing "12" after "1" fails the
        // slash check at index 1, so it is rewritten to "12/"; a pasted "0827" becomes "08/27".
        if (!isDateFormatValid(text)) {
            text.replace(0, text.length(), formatExpiry(extractDigits(text)));

        }
        // Shift focus if field is full
        if (text.length() == 5) {
            mCVVNumber.requestFocus();
        }

    }


    @OnTextChanged(value = R.id.etCvv, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onCVVTextChanged(Editable text) {
        updateNextButton();
    }

    @OnTextChanged(value = R.id.nameOnCardEC, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onCardHolderNameTextChanged(Editable text) {
        updateNextButton();
    }

    @SuppressWarnings("unused ")
    @OnFocusChange(R.id.etCardExpiry)
    protected void onCardDateFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            validateExpiry(true);
        }
    }


    /**
     * Returns false for text over five characters or with non-digits outside index 2. When the
     * text grew, index 1 also requires a slash at index 2, which is how a freshly typed second
     * month digit triggers slash insertion.
     */
    private boolean isDateFormatValid(Editable text) {
        // only allow digits for month and year, and special case for shifting slash in

        boolean isValid = text.length() <= 5;

        for (int i = 0; i < text.length(); i++) {

            if (i > 0 && i == 1 && text.toString().length() > previousDateText.length()) {
                // special slash shift case
                isValid &= text.length() > 2 && '/' == text.charAt(2);

            } else if (i == 2) {
                // matched slash pos
            } else {
                // general numeric input case
                isValid &= Character.isDigit(text.charAt(i));
            }
        }

        return isValid;
    }

    /**
     * Unfilled slots keep the char default of zero, which formatExpiry treats as absent.
     */
    private char[] extractDigits(Editable text) {
        // filter only digits  and max length 4
        char[] chars = new char[4];

        int found = 0;
        for (int i = 0; i < text.length() && found < 4; i++) {
            char key = text.charAt(i);
            if (Character.isDigit(key)) {
                chars[found++] = key;
            }
        }
        return chars;
    }

    /**
     * Appends each present digit and a slash right after the second one: {'0','8','2','7'} gives
     * "08/27", and {'1','2',0,0} gives "12/".
     */
    private String formatExpiry(char[] digits) {

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            if (digits[i] != Character.MIN_VALUE) {
                builder.append(digits[i]);
                if (i > 0 && i < digits.length - 1) {
                    if (i == 1) builder.append('/');
                }
            }
        }
        return builder.toString();
    }


    @Override
    public void onValidationSucceeded() {

        // All three checks run before the combined test so that each field shows its own error,
        // instead of stopping at the first failure.
        Boolean validateDate = validateExpiry(true);
        Boolean validateCard = validateCardNumber(true);
        Boolean validateCvv = validateCvv(true);


        if (validateDate && validateCard && validateCvv) {
            // The request must be filled before submitPayment, which passes paymentRequest to the
            // listener.
            fillPaymentRequest();
            submitPayment();
            Analytics.trackCardDetailsValidated();
            Analytics.trackPaymentInitiated();
        }
    }

    private void fillPaymentRequest() {
        paymentRequest = new CardDetails();
        // Spaces added by the watcher are removed so only digits are sent.
        paymentRequest.setCardNumber(mCardNumber.getText().toString().replaceAll("\\s", ""));
        paymentRequest.setNameOnCard(mCardHolderName.getText().toString());
        paymentRequest.setCvv(mCVVNumber.getText().toString());

        // Used when the expiry text does not parse as a two-digit month from 1 to 12 and a
        // two-digit year, which can happen for MAESTRO cards because validateExpiry skips them.
        String yearString = "49";
        String monthString = "12";
        String[] date = cardDate.getText().toString().trim().split("/");
        // For "08/27", date is ["08", "27"], month 8 passes the range test, and the month and year
        // strings are taken as they are.
        if (date.length == 2 && date[0].length() == 2 && Integer.parseInt(date[0]) <= 12 && Integer.parseInt(date[0]) > 0 && date[1].length() == 2) {
            monthString = date[0];
            yearString = date[1];
        }

        if (cardValidator.getCardBrand(mCardNumber.getText().toString().replaceAll("\\s", "")).equals("MAESTRO")) {
            paymentRequest.setExpiryMonth(Integer.valueOf(monthString));
            paymentRequest.setExpiryYear(Integer.valueOf(yearString));

        } else {
            paymentRequest.setExpiryMonth((Integer.valueOf(monthString)));
            paymentRequest.setExpiryYear(Integer.valueOf(yearString));
        }

        paymentRequest.setSaveCard(mShouldSaveCardCheckBox.isChecked());

        // Starts a fresh lookup with the first seven digits; its reply arrives after submitPayment
        // has already read cardVerified.
        if (!TextUtils.isEmpty(mCardNumber.getText()) && mCardNumber.getText().toString().length() >= 7) {
            String cardInfo = mCardNumber.getText().toString().replaceAll("\\s", "").substring(0, 7);
            fetchCardInfo(cardInfo);
        }
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Views that are EditTexts show the message inline; any other view falls back to a long
        // toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    void submitPayment() {
        // Auto-pay state and cardVerified are read at submission time; the two trailing literals
        // are passed through unchanged.
        listener.onPaymentSubmitted(paymentRequest, cardVerified, mAutoPay.isChecked(), 1, true);
        // The listener call comes first, so a failure in the analytics calls is caught and cannot
        // stop the submission.
        try {
            Analytics.trackPaymentSubmitted();
            Analytics.trackSaveCardChoice(Boolean.valueOf(mShouldSaveCardCheckBox.isChecked()));
        } catch (Exception e) {
        }

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Recolors the text of the first child of the selecting AdapterView, when that child
        // exists.
        TextView spinnerText = (TextView) parent.getChildAt(0);

        if (spinnerText != null) {
            spinnerText.setTextColor(ContextCompat.getColor(getContext(), R.color.base_grey));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * With notify false no error is set, but a valid date still clears an existing error. MAESTRO
     * cards skip the check entirely and count as valid.
     */
    public boolean validateExpiry(boolean notify) {
        boolean status = true;

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;

        if (cardValidator.getCardBrand(mCardNumber.getText().toString().replaceAll("\\s", "")).equals("MAESTRO")) {

            return true;
        }
        String[] date = cardDate.getText().toString().trim().split("/");


        if (date.length < 2) {
            status = false;
            if (notify) {
                cardDateLayout.setError("Invalid expiry date");
            }
        } else if (date[0].length() == 2 && date[1].length() == 2) {
            int cardMonth = Integer.parseInt(date[0]);
            if (cardMonth >= 1 && cardMonth <= 12) {
                int cardYear = Integer.parseInt(date[1]);
                // Compares two-digit years: in 2025 checkedYear is 25, so "24" fails, "25" passes
                // only from the current month on, and "26" passes.
                int checkedYear = year % 2000;
                if (checkedYear > cardYear) {
                    status = false;
                    if (notify) {
                        cardDateLayout.setError("Invalid expiry date");
                    }
                } else if (checkedYear == cardYear && cardMonth < month) {
                    status = false;
                    if (notify) {
                        cardDateLayout.setError("Invalid expiry date");
                    }
                } else if (Integer.parseInt(date[1]) > 69) {
                    status = false;
                    if (notify) {
                        cardDateLayout.setError("Invalid expiry date");
                    }
                } else {
                    status = true;
                    cardDateLayout.setError(null);
                }
            } else {
                status = false;
                if (notify) {
                    cardDateLayout.setError("Invalid expiry date");
                }
            }

        } else {
            status = false;
            if (notify) {
                cardDateLayout.setError("Invalid expiry date");
            }
        }

        return status;
    }


    public boolean validateCardNumber(boolean notify) {

        boolean status = true;

        // In locked or auto-pay mode a number that passes the format check still fails until a
        // card-info lookup has set cardVerified.
        if (isLocked() || mAutoPay.isChecked()) {
            if (!cardVerified) {
                if (notify) {
                    cardNumberLayout.setError("Enter a valid card number");
                }
                return false;
            }
        }


        // This failure sets an error, but success does not clear one; the card-number watcher
        // clears the error on each edit instead.
        if (!cardValidator.isValidCardNumber(mCardNumber.getText().toString().replaceAll("\\s", ""))) {
            status = false;
            if (notify) {
                cardNumberLayout.setError("Enter a valid card number");
            }
        }

        return status;
    }

    public boolean validateCvv(boolean notify) {
        boolean status = true;

        // MAESTRO cards skip the CVV check, so an empty CVV is accepted for them.
        if (cardValidator.getCardBrand(mCardNumber.getText().toString().replaceAll("\\s", "")).equals("MAESTRO")) {

            return true;
        }

        // Only a minimum of three non-space characters is checked; the error is cleared on success
        // even when notify is false.
        if (mCVVNumber.getText().toString().replaceAll("\\s", "").length() < 3) {
            status = false;
            if (notify) {
                cardCvvLayout.setError("Invalid CVV number");
            }
        } else {
            cardCvvLayout.setError(null);
        }

        return status;
    }

    public void updateSaveCardVisibility() {
        // If in locked mode  save should always be enabled
        if (isLocked()) {
            mShouldSaveCardCheckBox.setVisibility(View.GONE);
            mShouldSaveCardCheckBox.setChecked(true);
        }

        // If user is guest remove field
        if (SessionManager.getInstance().getUser() == null || SessionManager.getInstance().getUser().getUserIdentifier() == null) {
            mShouldSaveCardCheckBox.setVisibility(View.GONE);
            mShouldSaveCardCheckBox.setChecked(false);
        }
    }

    private void setupFaqList() {
        // Both adapters exist from here on; the section is added to faqAdapter only once banks
        // load.
        concatAdapter = new Section();
        faqAdapter = new com.xwray.groupie.GroupAdapter<>();
        faqRecyclerView.setAdapter(faqAdapter);
        loadSupportedBanks();
    }


    private void loadSupportedBanks() {
        disposables.add(
                ApiClient.ApiServiceFactory.getService()
                        .getSupportedBanks()
                        .subscribeOn(Schedulers.io())
                        .filter((Predicate<SupportedBanksResponse>) supportedBanksResponse -> hasSupportedBanks(supportedBanksResponse))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<SupportedBanksResponse>) supportedBanksResponse -> onBanksLoaded(supportedBanksResponse), (Consumer<Throwable>) error -> {
                        })
        );

    }

    private static boolean hasSupportedBanks(SupportedBanksResponse supportedBanksResponse) throws Exception {
        return supportedBanksResponse.getSuccess() && !supportedBanksResponse.getData().getSupportedBanks().isEmpty();
    }


    private void onBanksLoaded(SupportedBanksResponse supportedBanksResponse) {
        // The callback runs when the bank list is opened, and returns Unit to match the Kotlin
        // function type it is passed as.
        banksAdapter = new BanksAdapter(supportedCardsTitle, supportedBanksResponse.getData().getSupportedBanks(), () -> onBankSelectionOpened());
        // The header goes in before the list so it renders above it.
        concatAdapter.add(new BanksHeaderAdapter());
        concatAdapter.add(banksAdapter);
        faqAdapter.add(concatAdapter);
    }

    private Unit onBankSelectionOpened() {
        DimensionUtils.hideKeyboard(getActivity());
        // The 400 ms delay lets the keyboard close before the scroll target is measured.
        new Handler().postDelayed(() -> scrollToBankList(), 400);
        return Unit.INSTANCE;
    }

    private void scrollToBankList() {
        scrollContainer.smoothScrollTo(0, banksAdapter.containerView.getBottom());

    }

    /**
     * Reformats the number on each change, which re-enters afterTextChanged once; the second pass
     * already matches the formatted text and makes no change.
     */
    public class CardNumberWatcher implements TextWatcher {
        /**
         * First six digits last sent for lookup, so further typing only triggers a new request
         * when those digits change.
         */
        String lastPrefix;
        private EditText targetField;

        public void setTargetField(EditText targetField) {
            this.targetField = targetField;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An emptied field returns here, so the error, next button and retry header are left
            // as they were.
            if (s.length() == 0) {
                return;
            }
            String numbers = stripSpaces(s);

            cardNumberLayout.setError(null);
            updateNextButton();

            cardBrand = cardValidator.getCardBrand(numbers);
            CardBrandIcons.setBrandIcon(cardBrand, targetField);

            String formatedNumber = Card.CardBrand.forCardNumber(numbers).formatNumber(numbers);


            // if not already formatted, replace with the formatted number
            if (!s.toString().equals(formatedNumber)) {
                s.clear();
                s.insert(0, formatedNumber);
            }

            // Card data fetch logic
            if (s.length() == 7) {
                // first six digits entered, fetch the card info
                lastPrefix = numbers;
                fetchCardInfo(numbers);
            } else if (s.length() > 7) {
                if (!numbers.substring(0, 6).equals(lastPrefix)) {
                    lastPrefix = numbers.substring(0, 6);
                    fetchCardInfo(lastPrefix);
                }
            } else if (s.length() < 7) {
                // Shorter numbers remove any retry header left by a previous unsupported card.
                concatAdapter.removeHeader();
            }

            // Twenty-three characters is the LengthFilter cap, so a full field moves focus to the
            // name.
            if (s.length() == 23) {
                mCardHolderName.requestFocus();
            }
        }
    }

    void fetchCardInfo(String binPrefix) {

        // Without auto-pay permission no request is made; refreshing visibility then hides
        // auto-pay unless locked.
        if (!autoPayAllowed) {
            updateAutoPayVisibility();
            return;
        }

        disposables.add(
                ApiClient.ApiServiceFactory.getService()
                        .getCardInfo(binPrefix)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<CardInfo>) cardInfo -> onCardInfoLoaded(cardInfo), (Consumer<Throwable>) error -> {
                            onCardInfoError(error);
                        })
        );
    }

    private void onCardInfoError(Throwable error) throws Exception {
        // A failed lookup counts as unverified, which hides auto-pay and makes validateCardNumber
        // fail in locked or auto-pay mode.
        cardVerified = false;
        updateAutoPayVisibility();
    }

    private void onCardInfoLoaded(CardInfo cardInfo) {
        // A supported card removes the retry header. An unsupported reply with an error message
        // shows it, but only while the field holds more than six characters. Any other reply
        // leaves state unchanged.
        if (cardInfo.getData() != null && cardInfo.getData().getIsSupported() != null && cardInfo.getData().getIsSupported()) {
            // Supported bank
            cardVerified = autoPayAllowed;
            concatAdapter.removeHeader();
            updateAutoPayVisibility();
        } else if (cardInfo.getSuccess() != null && cardInfo.getError() != null && !cardInfo.getSuccess() && cardInfo.getError().getMessage() != null && mCardNumber.getText().length() > 6) {
            // Unsupported bank
            cardVerified = false;
            updateAutoPayVisibility();
            Analytics.trackUnsupportedCardShown();
            concatAdapter.setHeader(new RetryHeader(cardInfo.getError().getMessage(), () -> onCardRetryClicked()));
        }
        // Called for every reply so header changes on the section are redrawn.
        faqAdapter.notifyDataSetChanged();
    }

    private Unit onCardRetryClicked() {
        Analytics.trackSupportedBanksOpened();
        DimensionUtils.hideKeyboard(getActivity());
        // Before the bank list has loaded there is nothing to expand or scroll to, so only the
        // keyboard is hidden.
        if (banksAdapter == null) {
            return Unit.INSTANCE;
        }
        banksAdapter.expand();
        new Handler().postDelayed(() -> scrollAfterRetry(), 400);
        return Unit.INSTANCE;
    }

    private void scrollAfterRetry() {
        scrollContainer.smoothScrollTo(0, banksAdapter.containerView.getBottom());
    }

    public void updateAutoPayVisibility() {
        // Unchecking in the last branch fires onAutoPayToggled, which re-enables the save-card
        // box; checking in the locked branch ticks and disables it.
        if (isLocked()) {
            mAutoPay.setChecked(true);
            mAutoPay.setVisibility(View.GONE);
            mAutoPayInfo.setVisibility(View.GONE);
        } else if (autoPayAllowed && cardVerified) {
            mAutoPay.setVisibility(View.VISIBLE);
            mAutoPayInfo.setVisibility(View.VISIBLE);
        } else {
            mAutoPay.setVisibility(View.GONE);
            mAutoPay.setChecked(false);
            mAutoPayInfo.setVisibility(View.GONE);
        }
    }

    private String stripSpaces(Editable editable) {
        return editable.toString().replaceAll("\\s", "");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int id = v.getId();

        if (id == R.id.nameOnCardEC) {
            nameTouched = true;
            anyFieldTouched = true;
        }
        if (id == R.id.etCardNumber) {
            cardNumberTouched = true;
            anyFieldTouched = true;

        }
        // Expiry and CVV are matched by view identity, while name and number are matched by ID;
        // either way each touched field sets its own flag.
        if (v == cardDate) {
            expiryTouched = true;
            anyFieldTouched = true;
        }
        if (v == mCVVNumber) {
            cvvTouched = true;
            anyFieldTouched = true;
        }
        // Returning false leaves the touch to the field's own handling.
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Nothing is reported unless at least one field was touched; the brand sent is whatever
        // the watcher last detected, which may be null.
        if (anyFieldTouched) {
            Analytics.trackCardFormLeft();

            if (nameTouched)
                Analytics.trackNameFieldTouched(nameTouched);

            if (cardNumberTouched) {
                Analytics.trackCardNumberFieldTouched(cardNumberTouched);
                Analytics.trackCardBrand(cardBrand);
            }

            if (expiryTouched)
                Analytics.trackExpiryFieldTouched(expiryTouched);

            if (cvvTouched)
                Analytics.trackCvvFieldTouched(cvvTouched);
        }
    }

    private void updateNextButton() {



        // A cheap length gate runs first: sixteen characters of the formatted number, three of CVV
        // and any expiry text. Only then do the checks run, with notify false so nothing is
        // flagged while typing.
        if(mCardNumber.getText().length()>=16 && mCVVNumber.getText().length()>=3 && cardDate.getText().length()!=0){

            boolean isExpiryValid = validateExpiry(false);
            boolean isCardNumberValid = validateCardNumber(false);
            boolean isCvvValid = validateCvv(false);

            if (isExpiryValid && isCardNumberValid && isCvvValid && !mCardHolderName.getText().toString().isEmpty()) {
                mNextButton.setVisibility(View.VISIBLE);
            } else {
                mNextButton.setVisibility(View.GONE);
            }

        }

        else {
            mNextButton.setVisibility(View.GONE);
        }

    }
    @Override
    public void onDestroy() {
        // Disposing cancels pending bank and card-info requests so their callbacks do not run
        // after the fragment is gone.
        disposables.dispose();
        super.onDestroy();
    }
}
