/*
 * Runs the checkout delivery-details screen. It collects name, email, phone, address and PIN, or
 * lets the user pick a saved address, before moving on to payment. onCreate reads the city, user
 * and in-progress delivery address from the UserSession singleton, and onViewCreated fills the
 * form and then mirrors every edit in five fields back into the session. The pay button runs
 * Saripaar validation in form mode, or a name/phone check in list mode, and passes the result to
 * the presenter set through setCallback. The presenter answers through the AddressView methods
 * below, and addressEntryMode, switched by showAddressList and showAddressForm, decides which
 * check the pay button runs.
 */
package com.brabevex.android.address;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.AgoraApplication;
import com.brabevex.android.R;
import com.brabevex.android.address.data.DeliveryAddress;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.model.City;
import com.brabevex.android.model.User;
import com.brabevex.android.payment.PaymentActivity;
import com.brabevex.android.ui.fragment.BrabevexFragment;
import com.brabevex.android.ui.view.BrabevexCompatEditText;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.UserSession;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.segment.analytics.Traits;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

public class AddressFragmentV1 extends BrabevexFragment implements AddressRecyclerAdapter.OnAddressClickListener, AddressRecyclerAdapter.OnAddressSelectedListener, AddressContract.AddressView, Validator.ValidationListener {
    /**
     * Saripaar reads these annotations when validator.validate() runs. mCity and mPIN carry none;
     * the PIN is checked by the QuickRule added in onViewCreated.
     */
    @NotEmpty(message = "Enter a valid address")
    @BindView(R.id.edt_customer_address)
    BrabevexCompatEditText mAddress;
    @BindView(R.id.edt_customer_city)
    BrabevexCompatEditText mCity;
    @BindView(R.id.edt_customer_pin)
    BrabevexCompatEditText mPIN;
    /**
     * Total read from the arguments bundle and passed on unparsed to the price label, the payment
     * screen and analytics.
     */
    private String amount;

    @NotEmpty(message = "Enter a valid name")
    @BindView(R.id.edt_customer_name)
    BrabevexCompatEditText mName;
    @Email(message = "Enter a valid email")
    @BindView(R.id.edt_customer_email)
    BrabevexCompatEditText mEmail;
    /**
     * Form mode only: ten digits whose first is 9, 8, 7 or 6, so 6123456789 passes and 5123456789
     * fails. validateNameAndPhone uses its own pattern in list mode.
     */
    @Pattern(regex = "^[9876]\\d{9}", message = "Enter a valid Phone Number")
    @BindView(R.id.edt_customer_phone)
    BrabevexCompatEditText mPhone;
    /**
     * Stays null until setCallback, and validate, submitAddress and observeFormValidity call
     * through it.
     */
    AddressContract.Presenter callback;
    @BindView(R.id.btn_pay)
    AppCompatButton mPayButton;
    /**
     * Built in onViewCreated and consumed only by observeFormValidity.
     */
    Flowable<CharSequence> phoneObservable;
    Flowable<CharSequence> emailObservable;
    @BindView(R.id.detail_page_total_amount)
    BrabevexTextView mTotalAmount;
    @BindView(R.id.address_list_view)
    RecyclerView mAddressList;
    @BindView(R.id.address_label)
    TextInputLayout addressLabel;
    @BindView(R.id.pin_label)
    TextInputLayout pinLabel;
    @BindView(R.id.city_label)
    TextInputLayout cityLabel;
    AddressRecyclerAdapter addressAdapter;
    @BindView(R.id.address_detail_card)
    RelativeLayout addressDetailCardView;
    @BindView(R.id.close_address_detail_card)
    AppCompatImageView closeButton;
    AppCompatActivity activity;
    @BindView(R.id.select_address)
    BrabevexTextView mSelectAddress;
    @BindView(R.id.address_error)
    BrabevexTextView mErrorMessage;

    DeliveryAddress deliveryAddress;
    City city;

    /**
     * True shows the entry form, false shows the saved-address list. validate() branches on it.
     */
    boolean addressEntryMode = true;
    boolean addressSelected;
    DeliveryAddress selectedAddress;
    User user;
    /**
     * Set by the presenter. While it is true, proceedToPayment shows an error for a logged-in user
     * instead of opening payment.
     */
    boolean needsReentry = false;
    private ProgressDialog progressDialog;
    private Validator validator;

    /**
     * The amount goes into the arguments so it survives fragment recreation. onCreate reads it
     * back, so the fragment must be built here or getArguments() is null.
     */
    public static AddressFragmentV1 newInstance(String amount) {
        Bundle args = new Bundle();
        args.putString("amount", amount);
        AddressFragmentV1 fragment = new AddressFragmentV1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not an AppCompatActivity the cast fails and activity stays null, and that
        // value is later handed to PaymentActivity.start.
        try {
            activity = (AppCompatActivity) getActivity();
        } catch (ClassCastException e) {
            Log.d("AddressFragment", "Error in getting activity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        amount = getArguments().getString("amount");
        this.city = UserSession.getInstance().getCity();
        this.user = UserSession.getInstance().getUser();
        this.deliveryAddress = UserSession.getInstance().getDeliveryAddress();
        // The text watchers write into this object on every keystroke, so it must exist even when
        // the session has none.
        if (deliveryAddress == null) {
            deliveryAddress = new DeliveryAddress();
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The presenter is started here only if setCallback ran before onCreate.
        if (this.callback != null) {
            this.callback.start(getContext(), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_info_v1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAddress.setScroller(new Scroller(getContext()));
        mAddress.setVerticalScrollBarEnabled(true);
        // RxTextView emits the current text on subscription. LATEST keeps only the newest text if
        // the consumer falls behind.
        emailObservable = RxTextView.textChanges(mEmail).toFlowable(BackpressureStrategy.LATEST);
        // skip(2L) drops the subscription emission and the next change, which the phone fill in
        // populateFields can supply, so the check runs on later edits.
        phoneObservable = RxTextView.textChanges(mPhone).skip(2L).toFlowable(BackpressureStrategy.LATEST);

        // Valid only when the city's pincode list holds the typed PIN. The message tells an empty
        // field apart from a PIN outside delivery.
        validator.put(mPIN, new QuickRule<BrabevexCompatEditText>() {
            public boolean isPinValid(BrabevexCompatEditText field) {
                return isPinDeliverable(field.getText().toString());
            }

            @Override
            public boolean isValid(BrabevexCompatEditText field) {
                return isPinValid(field);
            }

            @Override
            public String getMessage(Context context) {
                if (TextUtils.isEmpty(mPIN.getText())) {
                    return "Enter a valid ZIP code";
                }
                return "Sorry,We do not deliver to this PIN code";
            }
        });
        // Order matters. Subscribing before populateFields lets skip(2L) absorb the programmatic
        // fill, and attaching watchers last keeps that fill from being saved to the session.
        observeFormValidity();
        populateFields();
        attachTextWatchers();
    }

    /**
     * In form mode the result arrives via onValidationSucceeded or onValidationFailed. In list
     * mode only name and phone are checked before the chosen address id goes to the presenter.
     */
    @OnClick(R.id.btn_pay)
    void validate() {
        if (addressEntryMode) {
            validator.validate();
        } else {
            if (validateNameAndPhone()) {
                if (this.selectedAddress != null) {
                    callback.selectAddress(selectedAddress.getId());
                } else {
                    Toast.makeText(getContext(), "Please select address", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Stops at the first failure, so at most one field shows an error. The phone is trimmed and
     * must be ten digits starting 9, 8 or 7: " 9123456789 " passes, "6123456789" fails.
     */
    private boolean validateNameAndPhone() {
        java.util.regex.Pattern phonePattern = java.util.regex.Pattern.compile("^[987]\\d{9}$");
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            mName.setError("Enter a valid Name");
            return false;
        }
        if (!phonePattern.matcher(mPhone.getText().toString().trim()).matches()) {
            mPhone.setError("Enter a valid Phone Number");
            return false;
        }
        return true;
    }

    /**
     * Builds a new address from the current fields rather than reusing the session copy, with
     * state fixed to "KA". city must be non-null for setCityId. Logged-in users submit and guests
     * save, and Segment identify records the pincode, plus email, method and city for guests.
     */
    void submitAddress() {
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setAddress(mAddress.getText().toString());
        deliveryAddress.setCity(mCity.getText().toString());
        deliveryAddress.setEmail(mEmail.getText().toString());
        deliveryAddress.setPincode(mPIN.getText().toString());
        deliveryAddress.setName(mName.getText().toString());
        deliveryAddress.setState("KA");
        deliveryAddress.setCityId(this.city.getId());
        deliveryAddress.setPhone(mPhone.getText().toString());
        AgoraApplication app = (AgoraApplication) getActivity().getApplication();
        if (app.isLoggedIn()) {
            callback.submitAddress(deliveryAddress);
            com.segment.analytics.Analytics.with(getContext()).identify(new Traits().putValue("pincode", deliveryAddress.getPincode()));
        } else {
            callback.saveGuestAddress(deliveryAddress);
            com.segment.analytics.Analytics.with(getContext()).identify(new Traits().putEmail(deliveryAddress.getEmail()).putValue("pincode", deliveryAddress.getPincode()).putValue("login_registration_method", "guest").putValue("city_selected", UserSession.getInstance().getCity().getName()));
        }
    }

    /**
     * The name falls back to the user's delivery-address first name, then "". If the user has no
     * phone, the session address's phone fills the field.
     */
    public void fillFromUser(User user) {

        mName.setText(user.getName() != null ? user.getName() : user.getDeliveryAddress() == null ? "" : user.getDeliveryAddress().getFirstName());
        mEmail.setText(user.getEmail() != null ? user.getEmail() : "");
        mPhone.setText(user.getTelephoneNumber() != null ? user.getTelephoneNumber() : "");
        if(this.deliveryAddress != null && TextUtils.isEmpty(mPhone.getText())){
            mPhone.setText(this.deliveryAddress.getPhone() != null ? this.deliveryAddress.getPhone() : "");
        }
    }

    /**
     * Used when no user is loaded. It fills phone, address and PIN, and leaves name and email as
     * they are.
     */
    public void fillFromAddress(DeliveryAddress deliveryAddress) {
        mPhone.setText(deliveryAddress.getPhone() != null ? deliveryAddress.getPhone() : "");
        mAddress.setText(deliveryAddress.getAddress() != null ? deliveryAddress.getAddress() : "");
        mPIN.setText(deliveryAddress.getPincode() != null ? deliveryAddress.getPincode() : "");
    }

    @Override
    public void setNeedsReentry(Boolean needsReentry) {
        this.needsReentry = needsReentry;
    }

    /**
     * A null key listener makes a field read-only. Email is always locked, phone only when the
     * user has a number and is a customer or phone-verified.
     */
    public void lockContactFields() {
        mEmail.setKeyListener(null);
        if (user.getTelephoneNumber() != null) {
            if (user.isCustomer() || user.isPhoneVerified()) {
                mPhone.setKeyListener(null);
            }
        }
    }

    /**
     * Hides the address card and the address, PIN and city inputs. Name, email and phone stay
     * visible because list mode still validates them.
     */
    @Override
    public void showAddressList() {
        this.addressEntryMode = false;
        mAddressList.setVisibility(View.VISIBLE);
        mSelectAddress.setVisibility(View.VISIBLE);
        addressDetailCardView.setVisibility(View.GONE);
        addressLabel.setVisibility(View.GONE);
        pinLabel.setVisibility(View.GONE);
        cityLabel.setVisibility(View.GONE);
    }

    public void showAddressForm() {
        this.addressEntryMode = true;
        mAddressList.setVisibility(View.GONE);
        mSelectAddress.setVisibility(View.GONE);
        addressDetailCardView.setVisibility(View.VISIBLE);
        addressLabel.setVisibility(View.VISIBLE);
        pinLabel.setVisibility(View.VISIBLE);
        cityLabel.setVisibility(View.VISIBLE);
    }

    public void clearAddressFields() {
        mAddress.setText("");
        mPIN.setText("");
    }

    /**
     * Half alpha shows the disabled state. enablePayButton restores it.
     */
    public void disablePayButton() {
        mPayButton.setEnabled(false);
        mPayButton.setAlpha(0.5f);
    }

    @Override
    public void enablePayButton() {
        mPayButton.setEnabled(true);
        mPayButton.setAlpha(1.0f);
    }

    /**
     * Runs only for a loaded user with no phone number. Each email/phone pair that passes
     * isFormValid disables pay, stores the phone on the user and sends it through updateUser, so
     * every valid edit sends it again.
     */
    public void observeFormValidity() {
        if (user != null && user.getTelephoneNumber() == null) {
            Flowable.combineLatest(this.emailObservable, this.phoneObservable, (email, phone) ->
                AddressFragmentV1.isFormValid(email, phone)
            )
                .subscribe(new DisposableSubscriber<Boolean>() {

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(Boolean isValid) {
                        onFormValidityChanged(isValid);
                    }

                    @Override
                    public void onComplete() {
                    }


                    public void onFormValidityChanged(Boolean isValid) {
                        if (isValid) {
                            disablePayButton();
                            user.setTelephoneNumber(mPhone.getText().toString());
                            callback.updateUser(user);
                        }
                    }
                });
        }
    }

    /**
     * Email must match Android's EMAIL_ADDRESS pattern. Phone is checked only by length, so any
     * ten characters pass and nine or eleven fail.
     */
    private static Boolean isFormValid(CharSequence email, CharSequence phone) {

        Boolean isValidEmail = !TextUtils.isEmpty(email) &&
            Patterns.EMAIL_ADDRESS.matcher(email).matches();
        Boolean isValidPhone = !TextUtils.isEmpty(phone) &&
            phone.length() == 10;
        return isValidEmail && isValidPhone;
    }

    /**
     * A fresh adapter replaces any earlier list on each call, laid out horizontally and told
     * whether the user is a customer. The close button becomes visible here.
     */
    @Override
    public void showAddresses(List<DeliveryAddress> addresses) {
        this.addressAdapter = new AddressRecyclerAdapter(addresses);
        this.addressAdapter.setOnAddressSelectedListener(this);
        this.addressAdapter.setOnAddressClickListener(this);
        this.addressAdapter.setCustomer(this.user != null && this.user.isCustomer());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mAddressList.setLayoutManager(layoutManager);
        mAddressList.setNestedScrollingEnabled(false);
        mAddressList.setAdapter(addressAdapter);
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * The total is formatted through the R.string.rs resource with amount. A user fills and locks
     * the contact fields, and otherwise the session address is used.
     */
    void populateFields() {
        mTotalAmount.setText(getResources().getString(R.string.rs, amount));
        if (city != null) {
            mCity.setText(city.getName());
        }
        if (user != null) {
            fillFromUser(user);
            lockContactFields();
        } else {
            fillFromAddress(deliveryAddress);
        }
    }

    /**
     * Reads the PIN field's own text, which the QuickRule also passes in, and needs a non-null
     * city. The match is exact, so a PIN typed with a leading space is rejected.
     */
    boolean isPinDeliverable(String pin) {
        return city.getPincodes().contains(mPIN.getText().toString());
    }

    /**
     * Each watched field writes its text into the shared deliveryAddress and saves it to the
     * session on every change, so onCreate can restore partial input. The city field is not
     * watched.
     */
    public void attachTextWatchers() {
        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deliveryAddress.setAddress("" + s);
                saveAddressToSession(deliveryAddress);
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
                deliveryAddress.setName("" + s);
                saveAddressToSession(deliveryAddress);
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
                deliveryAddress.setEmail("" + s);
                saveAddressToSession(deliveryAddress);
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
                deliveryAddress.setPhone("" + s);
                saveAddressToSession(deliveryAddress);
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
                saveAddressToSession(deliveryAddress);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Save failures are logged rather than thrown, so a failing session write does not break
     * typing.
     */
    public void saveAddressToSession(DeliveryAddress deliveryAddress) {
        try {
            UserSession.getInstance().saveDeliveryAddress(deliveryAddress);
        } catch (Exception e) {
            Log.e("Delivery Info Fragment", e.getMessage());
        }
    }

    @Override
    public void onValidationSucceeded() {
        submitAddress();
    }

    /**
     * getCollatedErrorMessage joins the messages of all failed rules for one view. Edit texts show
     * them inline and any other view gets a toast.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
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
    public void setCallback(AddressContract.Presenter presenter) {
        this.callback = presenter;
    }

    /**
     * Guests (user null) always go to payment. A logged-in user marked for re-entry or lacking a
     * phone gets the error instead. The amount is tracked in both branches, and any tracking
     * exception is discarded.
     */
    @Override
    public void proceedToPayment() {
        if (user != null && (needsReentry || TextUtils.isEmpty(user.getTelephoneNumber()))) {
            showError("Please Re-enter user info.");
        } else {
            Analytics.trackCheckoutVersion("v1");
            PaymentActivity.start(this.activity, amount);
        }
        try {
            Analytics.trackCheckoutAmount(this.amount);
        } catch (Exception ignored) {}
    }


    @Override
    public void showError(String error) {
        mErrorMessage.setVisibility(View.VISIBLE);
        mErrorMessage.setText(error);
    }

    @Override
    public void hideError() {
        mErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Storing the choice and switching to list mode makes the next pay tap send this address's id.
     */
    @Override
    public void onAddressSelected(DeliveryAddress address) {
        this.addressSelected = true;
        this.selectedAddress = address;
        this.showAddressList();
    }

    /**
     * Clears only address and PIN; name, email and phone keep their values.
     */
    @Override
    public void resetAddressForm() {
        this.showAddressForm();
        this.clearAddressFields();
    }

    @OnClick(R.id.close_address_detail_card)
    public void closeAddressDetail() {
        this.showAddressList();
    }

    /**
     * Skipped when the fragment is detached. Each call makes a new dialog and overwrites the
     * earlier reference.
     */
    @Override
    public void showProgress() {
        if (isAdded()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Dismisses and drops the dialog so it is not left showing after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            this.progressDialog = null;
        }
    }

    @Override
    public void onAddressSaved() {}

}
