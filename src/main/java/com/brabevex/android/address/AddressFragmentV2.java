/*
 * Collects delivery and contact details at checkout and hands them to an address presenter before
 * payment starts. The fragment has two modes. In form mode, the address form is shown and the pay
 * button runs Saripaar validation, then submitAddress. In list mode, a saved address is picked
 * from a horizontal list and sent by id. Every keystroke in the form fields is copied into one
 * DeliveryAddress draft, which is saved to SessionManager. Focusing an empty name or phone field
 * opens the Play Services hint picker, whose result comes back through onActivityResult. Presenter
 * callbacks drive the progress dialog, the error banner and the move to PaymentActivity.
 */
package com.brabevex.android.address;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.AgoraApplication;
import com.brabevex.android.R;
import com.brabevex.android.address.data.ContactDetails;
import com.brabevex.android.address.data.DeliveryAddress;
import com.brabevex.android.cart.AddressListPresenter;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.service.LeadService;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.model.City;
import com.brabevex.android.model.User;
import com.brabevex.android.payment.PaymentActivity;
import com.brabevex.android.ui.activity.TransparentDialogActivity;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SessionManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

/**
 * Interface to accept Address Details from the User
 */
public class AddressFragmentV2 extends BaseFragment implements AddressRecyclerAdapter.OnAddAddressListener, AddressRecyclerAdapter.OnAddressSelectedListener, AddressContract.AddressContractView, Validator.ValidationListener {

    /**
     * True while the address form is shown, so the pay button runs the full annotation validator.
     * onDismiss sets it false for list mode, where only name and phone are checked and a selected
     * address is required; showAddressForm sets it true again.
     */
    boolean formMode = true;

    /**
     * The Saripaar annotations on these fields are read by validator.validate(). Name and address
     * must be non-empty, email must be an email and phone must match the pattern. The PIN field
     * gets its rule from a QuickRule added in onViewCreated instead.
     */
    @BindView(R.id.mName)
    @NotEmpty(message = "Enter a valid name")
    EditText mName;
    @BindView(R.id.mCity)
    EditText mCity;
    @BindView(R.id.mEmail)
    @Email(message = "Enter a valid email")
    EditText mEmail;
    @NotEmpty(message = "Enter a valid address")
    @BindView(R.id.mAddress)
    EditText mAddress;
    /**
     * Accepts a first digit of 9, 8, 7 or 6 followed by nine digits: "9876543210" passes,
     * "5876543210" fails.
     */
    @BindView(R.id.mPhone)
    @Pattern(regex = "^[9876]\\d{9}", message = "Enter a valid Phone Number")
    EditText mPhone;
    @BindView(R.id.mPIN)
    EditText mPIN;
    @BindView(R.id.mTotalAmount)
    TextView mTotalAmount;
    @BindView(R.id.mErrorMessage)
    BrabevexTextView mErrorMessage;
    @BindView(R.id.mPayButton)
    AppCompatButton mPayButton;
    @BindView(R.id.mAddressList)
    RecyclerView mAddressList;
    @BindView(R.id.mSelectAddress)
    BrabevexTextView mSelectAddress;
    @BindView(R.id.refundableText)
    TextView refundableText;
    @BindView(R.id.addressDetailCardView)
    RelativeLayout addressDetailCardView;
    @BindView(R.id.closeButton)
    AppCompatImageView closeButton;
    @BindView(R.id.addressLabel)
    TextInputLayout addressLabel;
    @BindView(R.id.pinLabel)
    TextInputLayout pinLabel;
    @BindView(R.id.cityLabel)
    TextInputLayout cityLabel;

    //Data
    DeliveryAddress deliveryAddress;
    /**
     * Read from the session and may be null. When null, populateFields fills from the address
     * draft and observeContactValidity subscribes nothing.
     */
    User user;
    /**
     * Supplies the list that isPincodeServiceable checks and the city id written into submitted
     * addresses.
     */
    City city;
    AddressContract.AddressContractPresenter presenter;
    AddressRecyclerAdapter adapter;
    boolean addressSelected;
    AppCompatActivity activity;
    /**
     * The card last chosen in the list; in list mode its id is what the pay button sends to the
     * presenter.
     */
    DeliveryAddress selectedAddress;
    private Validator validator;
    private String amount;
    private ProgressDialog progressDialog;
    /**
     * Built in onViewCreated before observeContactValidity runs, which combines both and needs
     * them non-null.
     */
    Flowable<CharSequence> emailObservable;
    Flowable<CharSequence> phoneObservable;
    /**
     * Created in observeFieldFocus and cleared in onDestroyView. onActivityResult removes a focus
     * subscription from it, and removing from a CompositeDisposable disposes that subscription, so
     * each hint picker is triggered only until its first result arrives.
     */
    private CompositeDisposable disposables;
    private Disposable nameDisposable;
    private Disposable phoneDisposable;
    /**
     * Set by the presenter through onFlagChanged; while true, proceedToPayment shows a message
     * instead of starting payment.
     */
    boolean reenterRequired = false;


    /**
     * The price travels as the "amount" argument, which onCreate reads back; creating the fragment
     * any other way leaves getArguments() null.
     */
    public static AddressFragmentV2 newInstance(String price) {
        Bundle args = new Bundle();
        args.putString("amount", price);
        AddressFragmentV2 fragment = new AddressFragmentV2();
        fragment.setArguments(args);
        // The presenter instance is not stored here; the fragment's presenter field is only
        // assigned through setAddressPresenter, which is why onCreate checks it for null.
        new AddressListPresenter(fragment);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //Initalize Activity from Context
        try {
            // If the host is not an AppCompatActivity, the cast fails, the error is logged and
            // activity stays null. That null is then passed to PaymentActivity.start and the
            // transparent dialog.
            activity = (AppCompatActivity) getActivity();
        } catch (ClassCastException e) {
            Log.d("AddressFragmentV2", "Error in getting activity");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        amount = getArguments().getString("amount");
        city = SessionManager.getInstance().getCity();

        //Initalize Address
        user = SessionManager.getInstance().getUser();
        // Reusing the session draft lets text-watcher edits continue the same address across
        // visits; a new empty one is made only when none was saved.
        deliveryAddress = SessionManager.getInstance().getDeliveryAddress();
        if (deliveryAddress == null) {
            deliveryAddress = new DeliveryAddress();
        }

        //Initialize Validator
        validator = new Validator(this);
        // Validation results arrive in onValidationSucceeded or onValidationFailed on this
        // fragment.
        validator.setValidationListener(this);

        if (presenter != null) {
            presenter.initialize(getContext(), null);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every @BindView field stays null until ButterKnife.bind runs here, so view work has to
        // wait for onViewCreated.
        View delivery_fragment = inflater.inflate(R.layout.fragment_delivery_info_v2, container, false);
        //Initialize Views
        ButterKnife.bind(this, delivery_fragment);
        return delivery_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A Scroller plus a vertical scrollbar lets a long multi-line address scroll inside the
        // field.
        mAddress.setScroller(new Scroller(getContext()));
        mAddress.setVerticalScrollBarEnabled(true);
        // The refundable note is shown only when the remote config flag for pre-tax pricing is on.
        refundableText.setVisibility(RemoteConfigService.isPreTaxEnabled() ? View.VISIBLE : View.GONE);
        // RxTextView emits the current text on subscription and then each change; LATEST keeps
        // only the newest value if the consumer falls behind.
        emailObservable = RxTextView.textChanges(mEmail).toFlowable(BackpressureStrategy.LATEST);
        // skip(2) drops the first two phone emissions (the value emitted at subscription and the
        // next change), so the contact check reacts only to later phone text.
        phoneObservable = RxTextView.textChanges(mPhone).skip(2L).toFlowable(BackpressureStrategy.LATEST);
        // The PIN is valid only when the city's pincode list contains the field text. Empty and
        // unlisted PINs get different messages from getMessage.
        validator.put(mPIN, new QuickRule() {
            @Override
            public boolean isValid(View view) {
                return isPinValid((EditText) view);
            }

            // The Object overload casts to EditText and applies the same check as the View
            // overload.
            @Override
            public boolean isValid(Object o) {
                return isPinValid((EditText) o);
            }

            public boolean isPinValid(EditText pin) {
                return isPincodeServiceable(pin.getText().toString());
            }

            @Override
            public String getMessage(Context context) {
                // An empty PIN yields the ZIP prompt; any other failing value yields the
                // not-delivered message.
                if (TextUtils.isEmpty(mPIN.getText())) {
                    return "Enter a valid ZIP code";
                }
                return "Sorry,We do not deliver to this PIN code";
            }
        });
        // Order matters: the flowables must exist before observeContactValidity. populateFields
        // runs before bindTextWatchers, so its initial setText calls neither overwrite the session
        // draft nor hide the error banner.
        observeContactValidity();
        populateFields();
        bindTextWatchers();
        observeFieldFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the focus subscriptions still held, so they do not outlive the view they
        // observe.
        if (disposables != null)
            disposables.clear();
    }

    /**
     * skipInitialValue ignores the focus state at subscription, and doOnNext logs every change.
     * The filter passes only a gain of focus while the field is empty: tapping an empty name emits
     * true and opens the email hint, while leaving it emits false and is dropped.
     */
    private void observeFieldFocus() {
        disposables = new CompositeDisposable();
        //Observe Name Field
        nameDisposable = RxView.focusChanges(mName)
                .skipInitialValue()
                .doOnNext(this::onNameFocused)
                .filter(this::isNameEmpty)
                .subscribe(this::onNameFocusLost);

        //Observe Phone Field
        phoneDisposable = RxView.focusChanges(mPhone)
                .skipInitialValue()
                .doOnNext(this::onPhoneFocused)
                .filter(this::isPhoneEmpty)
                .subscribe(this::onPhoneFocusLost);
        // Grouping both lets onDestroyView clear them together while onActivityResult can still
        // remove each one alone.
        disposables.addAll(nameDisposable,phoneDisposable);
    }

    private void onNameFocused(Boolean hasFocus) throws Exception {
        Log.d(this.getClass().getSimpleName(), "Name field in focus");
    }

    /**
     * True only when focus was gained (hasFocus true) and the trimmed-free name text is empty;
     * losing focus always returns false.
     */
    private boolean isNameEmpty(Boolean hasFocus) throws Exception {
        return hasFocus && TextUtils.isEmpty(mName.getText().toString());
    }

    private void onNameFocusLost(Boolean hasFocus) throws Exception {
        // Reached only after isNameEmpty passed, so it runs when the name field gains focus while
        // empty. The email hint is used because the returned credential can also carry a name.
        this.requestEmailHint();
    }

    private void onPhoneFocused(Boolean hasFocus) throws Exception {
        Log.d(this.getClass().getSimpleName(), "Phone field in focus");
    }

    private boolean isPhoneEmpty(Boolean hasFocus) throws Exception {
        // Same rule as isNameEmpty, applied to the phone field.
        return hasFocus && TextUtils.isEmpty(mPhone.getText().toString());
    }

    private void onPhoneFocusLost(Boolean hasFocus) throws Exception {
        this.requestPhoneHint();
    }

    /**
     * Request email hint using Googles smartlock for passwords
     */
    private void requestEmailHint() {
        try {
            // Asks the hint picker for email identifiers using the GoogleApiClient held by the
            // application's helper. Request code 3 routes the result to the email branch of
            // onActivityResult.
            HintRequest hintRequest = new HintRequest.Builder()
                    .setEmailAddressIdentifierSupported(true)
                    .build();

            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                    ((AgoraApplication) getActivity().getApplication()).getHelper().getApiClient(), hintRequest);

            startIntentSenderForResult(intent.getIntentSender(), 3, null, 0, 0, 0, null);
        } catch (Exception e) {
            // Any failure building or launching the picker is only logged, and the field keeps its
            // normal focus.
            Log.e("AddressFragmentV2", String.valueOf(e.getMessage()));
        }
    }


    private void requestPhoneHint() {
        try {
            // Phone version of requestEmailHint; request code 2 routes the result to the phone
            // branch.
            HintRequest hintRequest = new HintRequest.Builder()
                    .setPhoneNumberIdentifierSupported(true)
                    .build();

            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                    ((AgoraApplication) getActivity().getApplication()).getHelper().getApiClient(), hintRequest);

            startIntentSenderForResult(intent.getIntentSender(), 2, null, 0, 0, 0, null);
        } catch (Exception e) {
            Log.e("AddressFragmentV2", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent skips only the credential read for both hint codes; the field focus
        // and disposable handling below still run.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Email Returned
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                // A credential without an id counts as no answer and sends focus back to the name
                // field. With an id, the name is filled only if one was returned.
                if (credential != null && credential.getId() != null) {
                    if (credential.getName() != null) {
                        mName.setText(credential.getName());
                    }
                    // After the email fills, focus moves to the first blank field among phone,
                    // address and PIN in that order. If none are blank, focus stays where it is.
                    mEmail.setText(credential.getId());
                    //if email was autofilled then focus the next empty field
                    if (TextUtils.isEmpty(mPhone.getText().toString().trim()))
                        focusView(mPhone);
                    else if (TextUtils.isEmpty(mAddress.getText().toString().trim())) {
                        focusView(mAddress);
                    } else if (TextUtils.isEmpty(mPIN.getText().toString().trim()))
                        focusView(mPIN);
                } else {
                    focusView(mName);
                }
            } else if (resultCode == 1002 || resultCode == 1001) {
                focusView(mName);
            }
            // Disposes the name focus subscription, so later focus on an empty name no longer
            // reopens the picker.
            this.disposables.remove(nameDisposable);
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //Phone Returned
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null && credential.getId() != null) {
                    // The number is passed through formatPhoneNumber before display. Setting it
                    // fires the phone text watcher, which saves it into the draft, and
                    // phoneObservable.
                    mPhone.setText(DimensionUtils.formatPhoneNumber(credential.getId()));
                    //if phone was autofilled then focus the next empty field
                    if (TextUtils.isEmpty(mAddress.getText().toString().trim())) {
                        focusView(mAddress);
                    } else if (TextUtils.isEmpty(mPIN.getText().toString().trim())) {
                        focusView(mPIN);
                    }
                } else {
                    focusView(mPhone);
                }
            } else if (resultCode == 1002 || resultCode == 1001) {
                focusView(mPhone);
            }
            // Disposes the phone focus subscription for the same reason as the email branch.
            this.disposables.remove(phoneDisposable);
        } else if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            onLoadEnd();

        }
    }


    /**
     * The view is cast to EditText for the keyboard call, so only EditText fields may be passed.
     * The keyboard is shown only while the fragment has an activity.
     */
    private void focusView(View layout) {
        layout.requestFocus();
        if (getActivity() != null) {
            DimensionUtils.showKeyboard((EditText) layout, getActivity());
        }
    }


    /**
     * Begin Form Validation and Proceed to payment activity
     */
    @OnClick(R.id.mPayButton)
    void validate() {
        // Form mode hands off to the annotation validator, whose success path submits the address.
        // List mode checks name and phone itself and then needs a chosen card.
        if (formMode) {
            validator.validate();
        } else if (validateContactFields()) {
            if (selectedAddress != null) {
                presenter.selectAddress(selectedAddress.getId());
            } else {
                Toast.makeText(getContext(), "Please select address", Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean validateContactFields() {
        // Unlike isEmailAndPhoneValid, this requires the whole trimmed phone to be ten digits
        // starting with 6 to 9: "98765 43210" fails because of the space.
        java.util.regex.Pattern patternNr = java.util.regex.Pattern.compile("^[9876]\\d{9}$");
        //Validate name
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            mName.setError("Enter a valid Name");
            return false;
        }

        //Validate Phone number
        java.util.regex.Matcher matcherNr = patternNr.matcher(mPhone.getText().toString().trim());
        if (!matcherNr.matches()) {
            mPhone.setError("Enter a valid Phone Number");
            return false;
        }
        return true;
    }

    /**
     * Construct Address
     */
    void submitAddress() {
        // A local address built from the current field text, separate from the session draft
        // field. The state is fixed to "KA" and the city id comes from the session city.
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setAddress(mAddress.getText().toString());
        deliveryAddress.setCity(mCity.getText().toString());
        deliveryAddress.setEmailId(mEmail.getText().toString());
        deliveryAddress.setPincode(mPIN.getText().toString());
        deliveryAddress.setFirstName(mName.getText().toString());
        deliveryAddress.setState("KA");
        deliveryAddress.setCityId(city.getId());
        deliveryAddress.setContactNo(mPhone.getText().toString());
        // Logged-in users submit the address directly, and guests submit it with separate contact
        // details. In both paths the lead call runs on the io scheduler and its outcome is only
        // logged. Exceptions thrown while creating it are swallowed, so submission goes ahead
        // either way.
        if (((AgoraApplication) getActivity().getApplication()).isLoggedIn()) {
            try {
                LeadService.LeadRepository.createLead(mName.getText().toString(), mEmail.getText().toString(), mPhone.getText().toString(), mCity.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AddressFragmentV2::logLeadSuccess, AddressFragmentV2::logLeadError);
            } catch (Exception e) {
            }
            presenter.submitAddress(deliveryAddress);
            // Records the pincode as an analytics user property after handing the address to the
            // presenter.
            Analytics.setUserProperty("pincode", deliveryAddress.getPincode());
        } else {
            String bname = mName.getText().toString();
            // The first space-separated word becomes the first name and the rest of the string,
            // leading space included, becomes the last name. "Ann Lee Ray" gives "Ann" and " Lee
            // Ray"; a single word gives an empty last name.
            String[] split = bname.split(" ");
            String firstname = split[0];
            String lastname = split.length > 1 ? bname.substring(firstname.length()) : "";
            // The arguments are phone, email, first name, full name and last name, in that order.
            ContactDetails contactDetails = new ContactDetails(mPhone.getText().toString(), mEmail.getText().toString(), firstname, bname, lastname);
            try {
                LeadService.LeadRepository.createLead(mName.getText().toString(), mEmail.getText().toString(), mPhone.getText().toString(), mCity.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AddressFragmentV2::logLeadSuccessLegacy, AddressFragmentV2::logLeadErrorLegacy);
            } catch (Exception e) {
            }
            presenter.submitGuestAddress(deliveryAddress, contactDetails);
            // Guest checkouts tag analytics with the pincode, the guest method and the session
            // city name under two keys.
            HashMap<String, Object> analyticsPropertiesMap = new HashMap<>();
            analyticsPropertiesMap.put("pincode", deliveryAddress.getPincode());
            analyticsPropertiesMap.put("login_registration_method", "guest");
            analyticsPropertiesMap.put("city", SessionManager.getInstance().getCity().getName());
            analyticsPropertiesMap.put("city_selected", SessionManager.getInstance().getCity().getName());
            Analytics.setUserProperties(analyticsPropertiesMap);
        }
    }

    /**
     * Lead callbacks only log the Optional or error through Log.e; they do not touch the UI or the
     * submission.
     */
    private static void logLeadSuccess(Optional<?> optional) throws Exception {
        //lead added into lead service
        Log.e("LEADSERVICE", optional.toString());
    }
    private static void logLeadError(Throwable throwable) throws Exception {
        //error in adding into lead service
        Log.e("LEADSERVICE", throwable.toString());
    }
    /**
     * The guest path uses this success handler and the matching error handler below, which log the
     * same way.
     */
    private static void logLeadSuccessLegacy(Optional<?> optional) throws Exception {
        //lead added into lead service
        Log.e("LEADSERVICE", optional.toString());
    }
    private static void logLeadErrorLegacy(Throwable throwable) throws Exception {
        //error in adding into lead service
        Log.e("LEADSERVICE", throwable.toString());
    }

    /**
     * Populate Fields from Address or User
     */
    public void fillUserDetails(User user) {
        // The name falls back from the user's name to the first name on the user's delivery
        // address, then to an empty string.
        mName.setText(user.getName() == null ? (user.getDeliveryAddress() == null ? "" : user.getDeliveryAddress().getFirstName()) : user.getName());
        mEmail.setText(user.getEmail() == null ? "" : user.getEmail());
        mPhone.setText(user.getTelephoneNumber() == null ? "" : user.getTelephoneNumber());
        // The phone is taken from the draft only when the user had none, while address and PIN
        // always come from the draft.
        if (deliveryAddress != null) {
            if (TextUtils.isEmpty(mPhone.getText()))
                mPhone.setText(deliveryAddress.getContactNo() == null ? "" : deliveryAddress.getContactNo());
            mAddress.setText(deliveryAddress.getAddress() == null ? "" : deliveryAddress.getAddress());
            mPIN.setText(deliveryAddress.getPincode() == null ? "" : deliveryAddress.getPincode());
        }
    }

    /**
     * Used when there is no user: only phone, address and PIN are filled, and name and email stay
     * as they are.
     */
    public void fillAddressDetails(DeliveryAddress deliveryAddress) {
        mPhone.setText(deliveryAddress.getContactNo() == null ? "" : deliveryAddress.getContactNo());
        mAddress.setText(deliveryAddress.getAddress() == null ? "" : deliveryAddress.getAddress());
        mPIN.setText(deliveryAddress.getPincode() == null ? "" : deliveryAddress.getPincode());
    }


    @Override
    public void onFlagChanged(Boolean reenterRequired) {
        this.reenterRequired = reenterRequired;
    }

    /**
     * Lock Contact Fields for customer or if phone is verified
     */
    public void lockContactFields() {
        // Removing the key listener stops keyboard edits. Email is always locked for a known user,
        // and phone only when the user has a number and is a customer or verified.
        mEmail.setKeyListener(null);
        if (user.getTelephoneNumber() != null && ((user.isCustomer()) || (user.isPhoneVerified())))
            mPhone.setKeyListener(null);
    }

    @Override
    public void onDismiss(){
        // Switches to list mode by showing the saved addresses and hiding the detail card and the
        // address, PIN and city labels; formMode false changes what the pay button checks.
        this.formMode = false;
        mAddressList.setVisibility(View.VISIBLE);
        mSelectAddress.setVisibility(View.VISIBLE);
        addressDetailCardView.setVisibility(View.GONE);
        addressLabel.setVisibility(View.GONE);
        pinLabel.setVisibility(View.GONE);
        cityLabel.setVisibility(View.GONE);
    }

    /**
     * Inverse of onDismiss: back to form mode with the address inputs visible and the list hidden.
     */
    public void showAddressForm(){
        this.formMode = true;
        mAddressList.setVisibility(View.GONE);
        mSelectAddress.setVisibility(View.GONE);
        addressDetailCardView.setVisibility(View.VISIBLE);
        addressLabel.setVisibility(View.VISIBLE);
        pinLabel.setVisibility(View.VISIBLE);
        cityLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Only address and PIN are cleared, and the watchers write the empty values into the saved
     * draft. Contact fields and city keep their text.
     */
    public void clearAddressFields(){
        mAddress.setText("");
        mPIN.setText("");
    }

    /**
     * Disable Pay Button
     */
    public void disablePayButton() {
        mPayButton.setEnabled(false);
        // Half alpha shows the disabled state; enableContinue restores full alpha.
        mPayButton.setAlpha(0.5f);
    }

    @Override
    public void enableContinue() {
        mPayButton.setEnabled(true);
        mPayButton.setAlpha(1f);
    }

    public void observeContactValidity() {
        // Only a known user without a phone number is watched.
        if (user != null && user.getTelephoneNumber() == null) {
            //Observe Email and Phone
            Flowable.combineLatest(emailObservable, phoneObservable, AddressFragmentV2::isEmailAndPhoneValid)
                    .subscribe(new DisposableSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean isContactDetailsValid) {
                            onEmailAndPhoneValid(isContactDetailsValid);
                        }

                        public void onEmailAndPhoneValid(Boolean isContactDetailsValid) {
                            if (isContactDetailsValid) {
                                disablePayButton();
                                user.setTelephoneNumber(mPhone.getText().toString());
                                presenter.updateUser(user);
                            }
                        }

                        // Stream errors and completion are ignored, so a failure just stops the
                        // watch.
                        @Override
                        public void onError(Throwable th) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private static Boolean isEmailAndPhoneValid(CharSequence email, CharSequence phone) throws Exception {
        // Email uses Android's EMAIL_ADDRESS pattern. Phone only needs length 10, so "12345 6789"
        // passes here though the form validator would reject it.
        boolean isEmailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        boolean isPhoneValid = !TextUtils.isEmpty(phone) && phone.length() == 10;

        return isEmailValid && isPhoneValid;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showAddresses(List<DeliveryAddress> deliveryAddresses) {

        //Init Adapter
        adapter = new AddressRecyclerAdapter(deliveryAddresses);
        adapter.setAddressSelectListener(this);
        adapter.setAddAddressListener(this);
        //Hide Add Button if User is a Customer
        adapter.setHideAddAddress(user != null && user.isCustomer());

        //Init Layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mAddressList.setLayoutManager(mLayoutManager);
        mAddressList.setNestedScrollingEnabled(false);
        mAddressList.setAdapter(adapter);

        //Show Close Button
        closeButton.setVisibility(View.VISIBLE);

    }

    /*
     *Populate View with pre-populate info
     */
    void populateFields() {
        // The amount string is formatted into the R.string.rs template.
        mTotalAmount.setText(getResources().getString(R.string.rs, amount));
        if (city != null) {
            mCity.setText(city.getName());
        }
        if (user != null) {
            fillUserDetails(user);
            lockContactFields();
        } else {
            // With no user, only address fields come from the draft; contact fields are left
            // unlocked.
            fillAddressDetails(deliveryAddress);
        }
    }

    boolean isPincodeServiceable(String pincode) {
        // The lookup uses mPIN's current text and is an exact string match against the city list,
        // so "560001 " with a trailing space is not found even if "560001" is listed.
        return city.getPincodes().contains(mPIN.getText().toString());
    }

    public void bindTextWatchers() {
        // Each of the five watchers copies the field's whole text into the shared draft, saves the
        // draft to the session and hides the error banner. "" + s turns the CharSequence into a
        // String.
        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deliveryAddress.setAddress("" + s);
                saveDeliveryAddress(deliveryAddress);
                onCancel();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deliveryAddress.setFirstName("" + s);
                saveDeliveryAddress(deliveryAddress);
                onCancel();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deliveryAddress.setEmailId("" + s);
                saveDeliveryAddress(deliveryAddress);
                onCancel();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deliveryAddress.setContactNo("" + s);
                saveDeliveryAddress(deliveryAddress);
                onCancel();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPIN.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deliveryAddress.setPincode("" + s);
                saveDeliveryAddress(deliveryAddress);
                onCancel();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Save Delivery Address in the session
     */
    public void saveDeliveryAddress(DeliveryAddress deliveryAddress) {
        try {
            // A session save failure is only logged and does not stop typing.
            SessionManager.getInstance().saveDeliveryAddress(deliveryAddress);
        } catch (Exception e) {
            Log.e("Delivery Info Fragment", e.getMessage());
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only from form mode, after every annotated rule and the PIN rule pass.
        submitAddress();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed field shows the collated message inline when it is an AppCompatEditText; any
        // other view gets a long toast instead.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            if (view instanceof AppCompatEditText) {
                ((AppCompatEditText) view).setError(message);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void setAddressPresenter(AddressContract.AddressContractPresenter presenter) {
        // The only place the presenter field is assigned; presenter calls made before this run
        // against null.
        this.presenter = presenter;
    }

    /**
     * Start Pay Now Activity
     */
    @Override
    public void proceedToPayment() {

        // With a known user, payment is blocked while the presenter flags a re-entry or the user
        // still has no phone. Guests, with user null, go straight through.
        if (null != user && (reenterRequired || TextUtils.isEmpty(user.getTelephoneNumber()))) {
            onMessage("Please Re-enter user info.");
        } else {
            Analytics.trackProceedToPayment("v2");
            // Starts payment with the host activity captured in onAttach and the amount from the
            // arguments.
            PaymentActivity.start(activity, amount);
            // Payment-started tracking runs only when payment starts; its exceptions are dropped.
            try {
                Analytics.trackPaymentStarted(amount, RemoteConfigService.isNewSearch());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onMessage(String errorMessage) {
        // The banner stays until onCancel runs, which any text edit in the form triggers.
        mErrorMessage.setVisibility(View.VISIBLE);
        mErrorMessage.setText(errorMessage);
    }

    @Override
    public void onCancel() {
        mErrorMessage.setVisibility(View.GONE);
    }

    @Override
    public void onAddressSelected(DeliveryAddress address) {
        // Choosing a card records it and switches to list mode, so the next pay tap sends this
        // address's id.
        addressSelected = true;
        selectedAddress = address;
        onDismiss();
    }

    @Override
    public void onAddAddressClick() {
        // Opens an empty form for a new address while keeping the contact fields.
        showAddressForm();
        clearAddressFields();
    }

    @OnClick(R.id.closeButton)
    public void closeAddressDetail() {
        // Closing returns to list mode without changing the selected address.
        onDismiss();
    }

    @Override
    public void onLoadStart() {
        // The dialog is shown only while the fragment is added; each call creates a new one and
        // replaces the stored reference.
        if (isAdded()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }
    }

    @Override
    public void onLoadEnd() {
        // Dismisses but keeps the reference; onStop is what drops it.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onUpdateComplete(String message) {
        // Lets the presenter change the waiting text while the dialog is up.
        if (progressDialog != null)
            progressDialog.setMessage(message);
    }

    @Override
    public void showTransparentDialog(String message) {
        // Passes this fragment, the host activity, the amount and the message to the payment
        // dialog starter.
        TransparentDialogActivity.companion.startForPaymentDialog(this, activity, amount, message);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops presenter work first. Dismissing and nulling the dialog turns later onLoadEnd and
        // onUpdateComplete calls into no-ops until onLoadStart runs again.
        if (presenter != null) presenter.unsubscribe();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
