/*
 * Runs a checkout screen whose intent extras pick a cart order, a monthly bill or an onboarding
 * charge, with amount, shortlink and payment options loaded from the order API and presenter.
 * Dortarix choices become an AbstractPayment. fetchDortarixOrder then gets an order id, which an
 * EventBus event hands to resumeDortarixPayment, and that opens the browser on a worker thread
 * reporting to browserCallback. UPI app and autopay card payments go to Razorpay instead and are
 * confirmed by a capture call or a web view. startPayment stores shared fields such as
 * selectedMethod, paymentMode and paymentPending that processSelectedPayment reads, and
 * resetPaymentState clears them after a failure sheet closes without a retry.
 */
package com.brabevex.android.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brabevex.android.R;
import com.brabevex.android.address.data.DeliveryAddress;
import com.brabevex.android.listener.AddonEventListener;
import com.brabevex.android.listener.LearnMoreListener;
import com.brabevex.android.cart.data.model.CartSummary;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.home.ApiRepository;
import com.brabevex.android.home.offer.OfferBottomSheet;
import com.brabevex.android.login.userlogin.LoginActivity;
import com.brabevex.android.model.DortaRixOrder;
import com.brabevex.android.model.OfferValidation;
import com.brabevex.android.model.OrderPrimaryWrapper;
import com.brabevex.android.model.SavedCard;
import com.brabevex.android.model.User;
import com.brabevex.android.model.VPA;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.error.ErrorMapper;
import com.brabevex.android.payment.items.SavedCardItem;
import com.brabevex.android.payment.items.UpiAppItem;
import com.brabevex.android.payment.items.VpaItem;
import com.brabevex.android.payment.model.CaptureResponse;
import com.brabevex.android.paymentsetting.LearnMoreDialog;
import com.brabevex.android.paymentsetting.VerifyAutoPaySavedCardFragment;
import com.brabevex.android.paymentsetting.model.CardBinResponse;
import com.brabevex.android.paymentsetting.model.CardDetails;
import com.brabevex.android.paymentsetting.model.NetBankingPaymentMethod;
import com.brabevex.android.paymentsetting.model.PaymentMethod;
import com.brabevex.android.paymentsetting.model.PaymentRequest;
import com.brabevex.android.ui.activity.BillPaymentConfirmationActivity;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.activity.OrderConfirmationActivity;
import com.brabevex.android.util.CardBrandIcons;
import com.brabevex.android.util.CardValidator;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.razorpay.ApplicationDetails;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;
import com.razorpay.ValidateVpaCallback;

import in.dortarix.ec.sdk.api.ExpressCheckoutService;
import in.dortarix.ec.sdk.api.core.AbstractPayment;
import in.dortarix.ec.sdk.api.core.CardPayment;
import in.dortarix.ec.sdk.netutils.DortarixHttpResponse;
import in.dortarix.ec.sdk.netutils.NetUtils;
import in.dortarix.godel.core.Card;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.juspaysafe.BrowserCallback;
import in.dortarix.juspaysafe.BrowserParams;
import in.dortarix.juspaysafe.DortarixSafeBrowser;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checkout screen for regular orders, monthly bills and onboarding payments. Saved cards, new
 * cards, net banking and UPI collect go through Dortarix, while UPI apps and autopay card charges go
 * through Razorpay.
 */
public class PaymentActivity extends BrabevexBaseActivity implements LearnMoreListener, AddonEventListener, PaymentContract.PaymentContractView
{
    /**
     * Result of the last card BIN lookup. updateAutoPayVisibility, validateCardNumber and the
     * new-card path of the validation listener read it, and a failed lookup sets it to false.
     */
    boolean            autoPayEligible;
    /**
     * Created in onCreate right after the user is resolved and detached in onDestroy; setPresenter
     * never replaces it.
     */
    PaymentContract.Presenter presenter;

    @BindView(R.id.card_date) EditText                   cardDate;
    @BindView(R.id.card_date_layout) TextInputLayout     cardDateLayout;
    @BindView(R.id.card_cvv) EditText                    cardCVV;
    @BindView(R.id.card_cvv_layout) TextInputLayout      cardCvvLayout;
    @BindView(R.id.card_holder_name) @NotEmpty(message="Card holder name is required") EditText cardHolderName;
    @BindView(R.id.card_holder_name_layout) TextInputLayout            cardHolderNameLayout;
    @BindView(R.id.card_number) @NotEmpty(message = "Card number is required") EditText        cardNumber;
    @BindView(R.id.card_number_layout) TextInputLayout                  cardNumberLayout;
    @BindView(R.id.scroll_container) ScrollView          scrollContainer;
    @BindView(R.id.upi_app_list) RecyclerView            upiAppList;
    @BindView(R.id.preferred_payment_list) RecyclerView  preferredPaymentRV;
    @BindView(R.id.save_card) CheckBox                   saveCard;
    @BindView(R.id.auto_pay) CheckBox                    autoPay;
    @BindView(R.id.auto_pay_learn_more) TextView         autoPayLearnMore;
    /**
     * Razorpay is given this view for its pages. It is made visible only around the autopay card
     * charge and hidden again in both of that charge's result callbacks.
     */
    @BindView(R.id.webview_payment) WebView              mWebView;
    @BindView(R.id.merchant_snackbar_layout) CoordinatorLayout paymentSnackbarLayout;
    @BindView(R.id.offer_ends_in) TextView               offerEndsInText;
    @BindView(R.id.pay_now) Button                       payNow;
    @BindView(R.id.browse_more_banks) TextView           browseMoreBanks;
    @BindView(R.id.expand_button) Button                 expandButton;
    @BindView(R.id.upi_id_edit_text) EditText            upiIdEditText;
    @BindView(R.id.cards_loader) View                    progressBarF;

    /**
     * Built by createPaymentFor before any order id exists. resumeDortarixPayment starts the
     * browser only once this and dortarixOrderId are both non-null, and resetPaymentState nulls
     * it.
     */
    private AbstractPayment                         activePayment;
    private String cardBrand;
    private BottomSheetDialog failureSheet;
    private Validator validator;
    private CardValidator cardUtils;
    /**
     * Set only through onDortaRixOrderIdSubscribed. While it is non-null, fetchDortarixOrder
     * reuses it instead of creating another order.
     */
    private String                                  dortarixOrderId;
    /**
     * Rupee amount as text: first the intent extra, then replaced by the loaded order and by each
     * Dortarix order response. Razorpay payloads turn it into paise, so "249.5" becomes 24950.
     */
    private String                                  amount;
    /**
     * Filled from the Dortarix order response and turned into the browser's end-URL pattern by
     * DortarixPaymentTask.
     */
    private String                                  returnUrl;
    private String                                  paymentShortlink;
    /**
     * Backend payment id from the intent or the loaded order. It is sent in Razorpay notes, in the
     * capture request and in the confirmation intent.
     */
    private int                                     paymentId;
    private ProgressDialog                          progressDialog;
    private NetBankingFragment netBankingFragment;
    private List<SavedCardItem> preferredItems = new ArrayList<>();
    private RemoteConfigService remoteConfig   = RemoteConfigService.INSTANCE;
    private CountDownTimer                          offerTimer;
    private CardNumberWatcher                       cardNumberWatcher;
    private User user;

    private List<ApplicationDetails> upiApps = new ArrayList<>();
    /**
     * Expiry text as it was before the current edit. The before-change handler captures it so the
     * after-change handler can tell typing from deleting.
     */
    private String                                  previousCardDate = "";
    private boolean autoPayEnabled;
    private boolean autoPayChecked;
    /**
     * Gate for the new card, net banking and UPI collect cases of processSelectedPayment. A
     * selection made while it is false only records the method. Back presses and opening the bank
     * list clear it.
     */
    private boolean                                 paymentPending;
    private boolean savedUpiCollect;
    /**
     * True from the moment a DortarixPaymentTask thread starts until a browser callback or an init
     * error clears it, so a second order id event cannot start a parallel payment.
     */
    private boolean dortarixInProgress;
    private String                                  upiAppPackage;
    private String                                  upiAppName;
    Razorpay razorpay;
    private CardDetails                             cardDetails;
    private boolean                                 transactionAborted;
    private boolean                                 monthlyPayment;
    private boolean                                 fromOnboarding;
    private boolean                                 resultMode;
    private PaymentMethod                           selectedMethod;
    /**
     * Drives processSelectedPayment, where -1 means nothing is chosen. The codes used by
     * selectPaymentMode only switch visible sections and never touch this field.
     */
    private int                                     paymentMode = -1;
    io.reactivex.disposables.CompositeDisposable disposables;

    VerifyAutoPaySavedCardFragment autoPayFragment;
    /**
     * Once the expand button is used, showPreferredPayments lists every method instead of only the
     * first two.
     */
    boolean showAllPayments = false;

    /**
     * Receives the Dortarix browser outcome. Both paths close the browser and clear
     * dortarixInProgress.
     */
    BrowserCallback browserCallback = new BrowserCallback() {
        @Override
        public void endUrlReached(WebView wv, JSONObject jsonObject) {
            DortarixSafeBrowser.exit();
            Map<String, String> urlData = new HashMap<>();
            try
            {
                // Status, payment id and bank error come from the query string of the end URL. If
                // the url field is missing or not a URL, the exception is swallowed and the empty
                // map makes every lookup null, which falls through to the failure sheet.
                urlData = DimensionUtils.parseQuery(new URL(jsonObject.get("url").toString()).getQuery());
            } catch(Exception e)
            {
                e.printStackTrace();
            }
            dortarixInProgress = false;
            // Only a CHARGED cart order goes straight to order confirmation, using the payment_id
            // from the URL. A CHARGED monthly or onboarding payment goes through completePayment.
            // Any other status, including null, counts as failed.
            if(!monthlyPayment && "CHARGED".equals(urlData.get("status")))
            {
                openOrderConfirmationAfterPayment(urlData.get("payment_id"));
            } else
            {
                if("CHARGED".equals(urlData.get("status")))
                {
                    completePayment(amount);
                } else
                {
                    sendPaymentAnalytics("Dortarix", false, urlData.get("bank_error_msg"));
                    showPaymentFailedSheet();
                }
            }
            // Sent for every end URL, so a parse failure is tracked with a null status.
            Analytics.trackDortarixStatus(urlData.get("status"),"not available");
        }

        @Override
        public void onTransactionAborted(JSONObject jsonObject) {
            DortarixSafeBrowser.exit();
            // Flag set so later order-status analytics report the attempt as aborted.
            transactionAborted = true;
            dortarixInProgress = false;
            sendPaymentAnalytics("Dortarix", false, "Payment Aborted");
            showPaymentFailedSheet();
            Log.d("Payment Status", jsonObject.toString());
        }
    };

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar; on API 23 and later the light-status-bar flag switches its
        // icons to dark so they stay visible.
        getWindow().setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // Screen tracking must never stop the screen from opening, so any exception here is
        // ignored.
        try
        {
            Analytics.trackScreenView("Payments", getIntent().getStringExtra("source"));
        } catch(Exception e)
        {
            //Don't bother
        }
        // Counted only on a fresh start; a recreation after a configuration change brings a saved
        // state and skips it.
        if(savedInstanceState == null)
        {
            Analytics.trackPaymentPageViewed();
        }
        // The loader stays visible until an order load or a shortlink start hides it.
        progressBarF.setVisibility(View.VISIBLE);
        findViewById(R.id.preferred_payment_title).setVisibility(View.GONE);
        // Every Rx subscription made by this screen goes into this container, which onDestroy
        // disposes.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        setupToolbar();
        DortarixBrowserFragment.openDortarixConnection(this);

        // A logged-out buyer gets a User assembled from the saved delivery address, so the
        // presenter and the Razorpay payloads still have a name, email and phone.
        if(SessionManager.getInstance().getUser() != null)
        {
            user = SessionManager.getInstance().getUser();
        } else
        {
            DeliveryAddress address = SessionManager.getInstance().getDeliveryAddress();
            user = new User();
            user.setName(address.getFirstName());
            user.setEmail(address.getEmailId());
            user.setTelephoneNumber(address.getContactNo());
            user.setDeliveryAddress(address);
            user.setDeliveryPinCode(address.getPincode());
        }
        // The presenter is created before readIntentExtras, and initPresenter right after asks it
        // for the preferred payment methods.
        presenter = new PaymentPresenter(this, user);
        // readIntentExtras sets monthlyPayment, fromOnboarding and the shortlink, and every branch
        // below depends on those values.
        readIntentExtras();
        initPresenter();

        // Remote config flag 1 controls the row of installed UPI apps and flag 2 controls the UPI
        // id field. The shared title and divider show when either flag is on.
        if(RemoteConfigService.isUpiEnabled(1))
        {
            findViewById(R.id.upi_app_subtitle).setVisibility(View.VISIBLE);
            findViewById(R.id.upi_app_list).setVisibility(View.VISIBLE);
            setupUpiApps();
        } else
        {
            findViewById(R.id.upi_app_subtitle).setVisibility(View.GONE);
            findViewById(R.id.upi_app_list).setVisibility(View.GONE);
        }

        if(RemoteConfigService.isUpiEnabled(2))
        {
            findViewById(R.id.upi_id_subtitle).setVisibility(View.VISIBLE);
            findViewById(R.id.upi_id_edit_text).setVisibility(View.VISIBLE);
        } else
        {
            findViewById(R.id.upi_id_subtitle).setVisibility(View.GONE);
            findViewById(R.id.upi_id_edit_text).setVisibility(View.GONE);
        }

        if(!RemoteConfigService.isUpiEnabled(1) &&
                !RemoteConfigService.isUpiEnabled(2))
        {
            findViewById(R.id.upi_title).setVisibility(View.GONE);
            findViewById(R.id.divider2).setVisibility(View.GONE);
        } else
        {
            findViewById(R.id.upi_title).setVisibility(View.VISIBLE);
            findViewById(R.id.divider2).setVisibility(View.VISIBLE);
        }

        netBankingFragment = new NetBankingFragment();

        // Only a logged-in monthly payment asks the presenter for its details. Every other flow
        // reports autopay as unavailable, which also updates any saved-card items.
        if (user != null && monthlyPayment) {
            presenter.loadMonthlyPayment(paymentShortlink);
        } else {
            onAutoPayAvailabilityChanged(false);
        }

        // Cart and offers load only for a regular order, because the coupon and summary views are
        // hidden otherwise.
        if (!monthlyPayment && !fromOnboarding) {
            presenter.loadCart();
            loadSiteWideOffers();
        }

        // Starts either the shortlink flow or the order load, depending on the intent extras.
        initPaymentFlow();
        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // All three custom checks run before the && test, so every faulty field shows its
                // own error at once. A passing card starts as mode 1, with autoPayEligible passed
                // as the verified flag and the autopay box as the user's choice.
                boolean isDateValid = validateExpiry();
                boolean isCardValid = validateCardNumber();
                boolean isCvvValid = validateCvv();

                if (isDateValid && isCardValid && isCvvValid) {
                    fillCardDetails();
                    startPayment(cardDetails, autoPayEligible, autoPay.isChecked(), 1, true);
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Errors on the two annotated fields go under their input layouts; an error on any
                // other view falls back to a toast.
                for (ValidationError error : errors) {
                    View view = error.getView();
                    String message = error.getCollatedErrorMessage(getApplicationContext());

                    // Display error messages
                    if (view.getId() == R.id.card_number) {
                        cardNumberLayout.setError(message);
                    } else if (view.getId() == R.id.card_holder_name) {
                        cardHolderNameLayout.setError(message);
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Card type and validity helper, used by the card watcher and by the expiry, number and
        // CVV checks.
        cardUtils = new CardValidator();
    }

    private void loadSiteWideOffers()
    {
        // The relay emits the site-wide offer list. Only its size reaches the main thread, and the
        // subscription lives until onDestroy disposes it.
        disposables.add(ApiRepository.getInstance().siteWideOfferRelay
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(List::size)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::updateOffersVisibility));
    }

    private void updateOffersVisibility(Integer size)
    {
        // The offers link appears only while at least one site-wide offer exists.
        findViewById(R.id.available_offers_text).setVisibility(size > 0? View.VISIBLE : View.GONE);
    }

    private void setupUpiApps()
    {
        // Razorpay lists the installed apps that handle UPI. The result is kept so onResume can
        // detect installs or removals.
        upiApps = Razorpay.getAppsWhichSupportUpi(getApplicationContext());
        if(!upiApps.isEmpty())
        {
            findViewById(R.id.upi_app_list).setVisibility(View.VISIBLE);
            findViewById(R.id.upi_app_subtitle).setVisibility(View.VISIBLE);

            com.xwray.groupie.GroupAdapter fastAdapter = new com.xwray.groupie.GroupAdapter<>();
            upiAppList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            upiAppList.setAdapter(fastAdapter);

            // Up to five apps fill five equal columns. More than five use 5.3, so a slice of the
            // next icon shows that the row scrolls. With a 1080-pixel dimension, items get 216 or
            // 203 pixels.
            float viewCount = upiApps.size() <= 5? 5f : 5.3f;

            int itemWidth = (int) (DimensionUtils.getScreenDimension(this, 1) / viewCount);
            com.xwray.groupie.Section itemAdapter = new com.xwray.groupie.Section();
            // The LinkedHashMap keeps the order in which a key first appears, even when a later
            // put replaces its value. Sort-list packages go in first as not shown. Installed apps
            // then mark themselves shown or are appended. Blacklisted packages are forced back to
            // not shown. With sort [A, B], installed [C, A] and blacklist [C], the row shows only
            // A.
            LinkedHashMap<String, Pair<ApplicationDetails, Boolean>> packageMap = new LinkedHashMap<>();
            List<String> sortList = new ArrayList<>(RemoteConfigService.getUPISort());
            List<String> blackList = new ArrayList<>(RemoteConfigService.getUPIBlackList());

            for(int i = 0; i < sortList.size(); i++)
            {
                packageMap.put(sortList.get(i), Pair.create(null, false));
            }
            for(ApplicationDetails applicationDetails : upiApps)
            {
                packageMap.put(applicationDetails.getPackageName(), Pair.create(applicationDetails, true));
            }
            for(int i = 0; i < blackList.size(); i++)
            {
                packageMap.put(blackList.get(i), Pair.create(null, false));
            }
            // Only entries marked true carry an ApplicationDetails, so only installed apps that
            // are not blacklisted become items.
            for(Map.Entry<String, Pair<ApplicationDetails, Boolean>> entry : packageMap.entrySet())
            {
                Pair<ApplicationDetails, Boolean> pair = entry.getValue();
                if(pair.second)
                {
                    final ApplicationDetails app = pair.first;
                    itemAdapter.add(new UpiAppItem(app, itemWidth, this::onUpiAppSelected));
                }
            }

            fastAdapter.add(itemAdapter);
        } else
        {
            findViewById(R.id.upi_app_list).setVisibility(View.GONE);
            findViewById(R.id.upi_app_subtitle).setVisibility(View.GONE);
        }
    }

    /**
     * Returns Unit because the item's callback is a Kotlin function. The UPI intent case of
     * processSelectedPayment does not check paymentPending, so the app opens as soon as it is
     * tapped.
     */
    private Unit onUpiAppSelected(String name, String pkg)
    {
        upiAppPackage = pkg;
        upiAppName = name;
        paymentMode = 4;
        processSelectedPayment();

        return Unit.INSTANCE;
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.payment_toolbar);
        setSupportActionBar(toolbar);
        View view = toolbar.findViewById(R.id.back);
        view.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v){
        onBackPressed();
    }

    public void showProgress()
    {
        // Posted to the UI thread so network callbacks and the Dortarix flow can call it from any
        // thread.
        runOnUiThread(this::showProgressDialog);
    }

    private void showProgressDialog() {
        // One dialog is created lazily and reused, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        } else if (!progressDialog.isShowing())
            progressDialog.show();

    }

    public void hideProgress()
    {
        runOnUiThread(this::hideProgressDialog);
    }

    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @OnTextChanged(R.id.upi_id_edit_text)
    void onUpiIdTextChange(Editable editable)
    {
        // Typing a UPI id switches the screen to the UPI collect section, which hides the card
        // form and deselects saved cards. The null check covers layouts without the UPI pay
        // button.
        if(!TextUtils.isEmpty(editable.toString()) && findViewById(R.id.pay_now_upi) != null)
        {
            selectPaymentMode(2, null);
        }
    }

    private void setUpiSectionVisible(boolean isVisible)
    {
        // Showing the section hides a stale error from an earlier attempt; hiding it also clears
        // the typed id and its error.
        findViewById(R.id.pay_now_upi).setVisibility(isVisible? View.VISIBLE : View.GONE);
        if(isVisible && findViewById(R.id.upi_id_error).getVisibility() == View.VISIBLE)
        {
            findViewById(R.id.upi_id_error).setVisibility(View.GONE);
        }
        if(!isVisible)
        {
            ((EditText)findViewById(R.id.upi_id_edit_text)).setText(null);
            findViewById(R.id.upi_id_error).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.pay_now_upi)
    void onUpiCollectFlowPayNow(Button v)
    {
        // A Razorpay instance is created here only to check the UPI id, and the loader covers the
        // asynchronous check.
        razorpay = new Razorpay(this, "RAZORPAY_KEY_ID");
        setProgressVisible(true);
        razorpay.isValidVpa(upiIdEditText.getText().toString(), new ValidateVpaCallback() {
            @Override
            public void onResponse(boolean isValidNumber) {
                setProgressVisible(false);
                // A valid id becomes an unsaved VPA holding just the typed address. It is charged
                // as UPI collect (mode 5), marked verified and pending. An invalid id and a failed
                // check both show the same inline error.
                if(isValidNumber)
                {
                    findViewById(R.id.upi_id_error).setVisibility(View.GONE);
                    VPA vpa = new VPA(null, null, null, upiIdEditText.getText().toString());
                    savedUpiCollect = false;
                    startPayment(vpa, false, false, 5, true);
                } else if(findViewById(R.id.upi_id_error) != null)
                {
                    findViewById(R.id.upi_id_error).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {
                setProgressVisible(false);
                if(findViewById(R.id.upi_id_error) != null)
                {
                    findViewById(R.id.upi_id_error).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    protected void readIntentExtras() {
        // Only the presence of these keys matters, so a monthly_payment extra set to false still
        // marks a monthly payment.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("monthly_payment")) {
            monthlyPayment = true;
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("source_is_onboarding")) {
            fromOnboarding = true;
        }

        // When true, completePayment returns RESULT_OK to the caller instead of opening the bill
        // confirmation screen.
        resultMode = getIntent().getExtras().getBoolean("result_mode", false);

        if (getIntent().getExtras().containsKey("payment_shortlink")) {
            paymentShortlink = getIntent().getExtras().getString("payment_shortlink");
        }

        try {
            // The amount extra is what the footer shows until an order or a Dortarix order
            // replaces it.
            amount = getIntent().getExtras().getString("amount");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Bills and onboarding charges have no coupons or price breakup, so those views are hidden
        // and the footer amount is centred.
        if (monthlyPayment || fromOnboarding) {
            findViewById(R.id.coupon_group).setVisibility(View.GONE);
            findViewById(R.id.coupon_applied_group).setVisibility(View.GONE);
            findViewById(R.id.available_offers_text).setVisibility(View.GONE);
            findViewById(R.id.payment_summary_label).setVisibility(View.GONE);
            findViewById(R.id.payment_summary_layout).setVisibility(View.GONE);
            findViewById(R.id.empty_space).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_breakup).setVisibility(View.GONE);
            updateFooterLayout(true);
        } else {
            findViewById(R.id.coupon_group).setVisibility(View.VISIBLE);
            findViewById(R.id.available_offers_text).setVisibility(View.VISIBLE);
            findViewById(R.id.payment_summary_label).setVisibility(View.VISIBLE);
            findViewById(R.id.payment_summary_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.empty_space).setVisibility(View.VISIBLE);
            findViewById(R.id.view_breakup).setVisibility(View.VISIBLE);
            updateFooterLayout(false);
        }
        // The learn-more link opens the autopay dialog in its informational form.
        autoPayLearnMore.setOnClickListener(this::onAutoPayLearnMoreClicked);
        ((TextView) findViewById(R.id.footer_amount)).setText(getString(R.string.rs, this.amount));
        ((TextView)findViewById(R.id.satisfied_customers)).setText("More than " + RemoteConfigService.getCustomerCount() + " satisfied customers");
    }

    private void onAutoPayLearnMoreClicked(View v)
    {
        onLearnMoreClicked(true);
    }

    private void updateFooterLayout(boolean centered)
    {
        // Centred mode drops the title's start margin and pins the amount's end to the footer's
        // end. The other mode adds a 16dp margin and removes that end constraint. ConstraintSet
        // copies the footer's current constraints, changes one, and writes them back.
        ConstraintLayout footer = findViewById(R.id.footer);
        TextView title = findViewById(R.id.footer_amount_title);
        TextView value = findViewById(R.id.footer_amount);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        layoutParams.setMarginStart(centered? 0 : (int) DimensionUtils.dpToPx(16.0F, this));
        title.setLayoutParams(layoutParams);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(footer);
        if(centered)
        {
            constraintSet.connect(value.getId(), ConstraintSet.END, footer.getId(), ConstraintSet.END);
        } else
        {
            constraintSet.clear(value.getId(), ConstraintSet.END);
        }
        constraintSet.applyTo(footer);
    }


    @Override
    public void onCartUpdated(final CartSummary cartSummary) {
        // Bills and onboarding ignore cart updates because their coupon and summary views are
        // hidden. A coupon type of ReferralCode marks a referral coupon.
        if (cartSummary == null || monthlyPayment || fromOnboarding) return;

        final boolean isReferralCouponApplied = "ReferralCode".equals(cartSummary.getCouponType());
        onVoucherChanged(cartSummary.getVoucher(), isReferralCouponApplied);
        updatePriceSummary(cartSummary);
    }

    @Override
    public void onVoucherChanged(final Voucher voucher, boolean isReferral) {
        // With no voucher, the code input is editable and pressing Enter applies the typed code.
        // The listener returns false so the keyboard's own handling still runs. An IME action that
        // arrives without a KeyEvent applies nothing.
        if(voucher == null) {
            final EditText offerEdit = findViewById(R.id.offer_code_edit_text);
            offerEdit.setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.available_offers_text)).setText("Offers");
            findViewById(R.id.coupon_applied_group).setVisibility(View.GONE);
            offerEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
                if(keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    final Editable text = offerEdit.getText();
                    if (text != null) {
                        Analytics.trackCouponEntered(offerEdit.getText().toString(), "user_input");
                        presenter.applyCoupon(offerEdit.getText().toString());
                    }
                }
                return false;
            });
        } else {
            // With a voucher, the input becomes invisible rather than gone, which keeps its space
            // for the applied-coupon row. Referral coupons and vouchers without an end time get no
            // countdown label.
            findViewById(R.id.offer_code_edit_text).setVisibility(View.INVISIBLE);

            if (isReferral || voucher.getEndTime() == null) {
                offerEndsInText.setText("");
            } else {
                offerEndsInText.setText("Offer Ends In");
            }

            findViewById(R.id.available_offers_text).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.available_offers_text)).setText("Edit");
            findViewById(R.id.coupon_applied_group).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.coupon_code)).setText(voucher.getCode());
            // The time left until the voucher's end time drives showOfferTimer.
            showOfferTimer(DimensionUtils.getTimeLeft(voucher.getEndTime()));
        }
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        progressBarF.setVisibility(isVisible? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOfferValidated(OfferValidation validation) {
        try {
            // The offer sheet needs all of these values, so a validation missing any of them is
            // dropped silently. Exceptions from building or showing the sheet are swallowed too.
            if (validation.getError() == null || validation.getVouchers() == null || validation.getMessage() == null || validation.getAppliedVoucher() == null || validation.getAppliedVoucher().getCode() == null) {
                return;
            }
            OfferBottomSheet offerSheet = OfferBottomSheet.newInstance(validation.getError(), new ArrayList<>(validation.getVouchers()), validation.getMessage(), validation.getAppliedVoucher().getCode());
            // A code picked in the sheet is applied through the presenter.
            offerSheet.couponChangeListener = this::onCouponChanged;
            offerSheet.show(this.getSupportFragmentManager(), null);
        } catch (Exception e) {
        }
    }

    private void onCouponChanged(String code)
    {
        // An empty code from the sheet is ignored.
        if (!code.equals("")) {
            presenter.applyCoupon(code);
        }
    }

    @Override
    public void showSnackbar(String message, String type)
    {
        try {
            Snackbar snackbar = Snackbar.make(paymentSnackbarLayout, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            // Only "success" and "warn" recolour the bar; any other type keeps the default look. A
            // null type makes the string switch throw, and the catch absorbs that along with any
            // failure to find the snackbar view.
            switch (type) {
                case "success":
                    textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.bright_green));
                    break;
                case "warn":
                    textView.setTextColor(ContextCompat.getColor(this, R.color.black));
                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.invalid_offer_info));
                    break;
            }
            snackbar.show();
        } catch (Exception e) {/*Do nothing*/}
    }

    private void showOfferTimer(final long millisInFuture) {
        TextView offerEndsTime = findViewById(R.id.offer_ends_time);

        // A voucher that has already ended clears the time and hides the "Offer Ends In" label.
        if(millisInFuture <= 0) {
            offerEndsTime.setText("");
            offerEndsInText.setVisibility(View.GONE);
            return;
        }
        // A day is 86,400,000 ms. Anything of a day or more shows a fixed "N days" text and starts
        // no timer.
        int days = (int) (millisInFuture / (1000 * 60 * 60 * 24));
        if (days != 0) {
            offerEndsTime.setText(days + " days");
        } else {
            // Any earlier countdown is cancelled so only one timer writes to the label.
            if (offerTimer != null) offerTimer.cancel();
            offerTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // In this branch days is zero, so the day terms subtract nothing. Example:
                    // 10,925,000 ms left gives 3 hours, 2 minutes and 5 seconds, shown as 03h :
                    // 02m : 05s.
                    int hours = (int) ((millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
                    int minutes = (int) (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    int seconds = (int) (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
                    if (hours < 0 || minutes < 0 || seconds < 0) {
                        offerEndsTime.setText("Expired");
                    } else if (hours > 5) {
                        offerEndsTime.setText(hours + " hours");
                        offerTimer.cancel();
                    } else {
                        final StringBuilder timerBuilder = new StringBuilder();
                        timerBuilder.append(String.format(Locale.getDefault(), "%02d", hours));
                        timerBuilder.append("h : ");
                        timerBuilder.append(String.format(Locale.getDefault(), "%02d", minutes));
                        timerBuilder.append("m : ");
                        timerBuilder.append(String.format(Locale.getDefault(), "%02d", seconds));
                        timerBuilder.append("s");
                        offerEndsTime.setText(timerBuilder.toString());
                    }
                }

                @Override
                public void onFinish() {
                    // Not needed
                }
            };
            offerTimer.start();
        }
    }

    private void updatePriceSummary(final CartSummary cartSummary) {
        // When the new cart is enabled, the summary and breakup are hidden and the footer amount
        // is centred, as for bills.
        if(RemoteConfigService.isNewCart()) {
            findViewById(R.id.payment_summary_group).setVisibility(View.GONE);
            findViewById(R.id.view_breakup).setVisibility(View.GONE);
            findViewById(R.id.empty_space).setVisibility(View.INVISIBLE);
            updateFooterLayout(true);
        } else
        {
            findViewById(R.id.payment_summary_group).setVisibility(View.VISIBLE);
            final TextView numPackText = findViewById(R.id.num_packages);
            // The package count is pluralised: 1 gives "1 package" and 3 gives "3 packages".
            numPackText.setText(cartSummary.getPackageCount() + (cartSummary.getPackageCount() > 1 ? " packages" : " package"));
            float amount = 0;
            float discount = 0;
            for (CartSummary.CartItem item : cartSummary.getItems()) {
                Float sellPrice = Float.parseFloat(item.getSellPrice());
                Float listPrice = Float.parseFloat(item.getListPrice());
                int quantity = item.getQuantity();
                // Each item counts at list price when one is set and non-zero, otherwise at sell
                // price, and only list-priced items add to the discount. An item listed at 120,
                // sold at 100, quantity 2, adds 240 to the amount and 40 to the discount.
                float price = listPrice != null && listPrice != 0? listPrice : sellPrice;
                amount += price * quantity;
                if (listPrice != null && listPrice != 0) {
                    discount += (listPrice - sellPrice) * quantity;
                }
            }

            // The discount row appears only for a non-zero discount. %.0f rounds, so 39.6 shows as
            // 40.
            if (discount != 0) {
                findViewById(R.id.discount_group).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.price_discount_amount)).setText("- " + getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", discount)));
            } else {
                findViewById(R.id.discount_group).setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.security_deposit_amount)).setText(getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", amount)));
            ((TextView) findViewById(R.id.total_amount)).setText(getString(R.string.rs, String.format(Locale.ENGLISH, "%d", cartSummary.getTotal())));
        }
    }

    @OnClick(R.id.apply_button)
    public void applyCoupon() {
        presenter.showOffers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 11 with a result reloads the cart.
        if(requestCode == 11 && data != null)
        {
            presenter.loadCart();
        }
        try
        {
            // Every result is then handed to the latest Razorpay instance; any exception from it
            // is ignored.
            if(razorpay != null)
            {
                razorpay.onActivityResult(requestCode, resultCode, data);
            }
        } catch(Exception e)
        {
            //Something went wrong
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initPresenter() {
        // Preferred methods arrive later through showPreferredPayments.
        presenter.loadPreferredPayments(getApplicationContext());
    }

    /**
     * Init preferred payments RecyclerView...
     *
     * @param preferredMethods list of preferred payments.
     */
    @Override
    public void showPreferredPayments(List<PaymentMethod> preferredMethods) {
        // An empty list hides the section; its title stays hidden from onCreate.
        if (!preferredMethods.isEmpty()) {
            findViewById(R.id.preferred_payment_title).setVisibility(View.VISIBLE);
            preferredPaymentRV.setVisibility(View.VISIBLE);
            findViewById(R.id.divider1).setVisibility(View.VISIBLE);

            final com.xwray.groupie.Section itemAdapter = new com.xwray.groupie.Section();
            final com.xwray.groupie.GroupAdapter fastAdapter = new com.xwray.groupie.GroupAdapter<>();

            // preferredItems is rebuilt on every call, so selection, autopay and refresh updates
            // reach only the items currently on screen.
            preferredItems.clear();
            preferredPaymentRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            preferredPaymentRV.setItemAnimator(null);

            preferredPaymentRV.setAdapter(fastAdapter);

            List<PaymentMethod> itemsToShow;
            String remainingLabel = "";
            // A collapsed list shows the first two methods and labels the rest, so five methods
            // show two items and a "3 more" button.
            if(showAllPayments || preferredMethods.size() <= 2)
            {
                itemsToShow = preferredMethods;
            } else
            {
                itemsToShow = preferredMethods.subList(0, 2);
                remainingLabel = (preferredMethods.size() - 2) + " more";
            }

            for (final PaymentMethod paymentMethod : itemsToShow) {
                if (paymentMethod instanceof SavedCard) {
                    final SavedCard savedCard = (SavedCard) paymentMethod;
                    // Each saved card item gets three callbacks: one for selecting it, one for
                    // opening the autopay explanation, and one for paying with its autopay choice
                    // and pay-now flag. autoPayEnabled is read now; later changes reach the item
                    // through updatePreferredEnabled.
                    final SavedCardItem savedCardItem = new SavedCardItem(savedCard, autoPayEnabled, () -> onSavedCardSelected(savedCard), this::onLearnMoreRequested, (isAutoPayChecked, isPayNow) -> onSavedCardPay(savedCard, isAutoPayChecked, isPayNow));
                    itemAdapter.add(savedCardItem);
                    preferredItems.add(savedCardItem);
                } else if(paymentMethod instanceof VPA) {
                    // Saved UPI ids show only when the UPI id option is enabled. They are not
                    // added to preferredItems, so selection resets skip them. Any other method
                    // type is not shown.
                    if(RemoteConfigService.isUpiEnabled(2))
                    {
                        VPA vpa = (VPA) paymentMethod;
                        VpaItem item = new VpaItem(vpa, (vpa1) -> onVpaSelected(vpa, vpa1));
                        itemAdapter.add(item);
                    }
                }
            }
            if(!showAllPayments && preferredMethods.size() > 2)
            {
                expandButton.setText(remainingLabel);
                expandButton.setVisibility(View.VISIBLE);
                // Expanding sets showAllPayments and rebuilds the list with every method.
                expandButton.setOnClickListener((v) -> onExpandClicked(preferredMethods, v));
            }
            fastAdapter.add(itemAdapter);
        } else {
            preferredPaymentRV.setVisibility(View.GONE);
            findViewById(R.id.divider1).setVisibility(View.GONE);
        }
    }

    private Unit onSavedCardSelected(SavedCard savedCard)
    {
        // Selecting a card only changes which items look selected; nothing is charged until the
        // item's pay callback runs.
        selectPaymentMode(1, savedCard);
        return Unit.INSTANCE;
    }

    private Unit onLearnMoreRequested()
    {
        onLearnMoreClicked(true);
        return Unit.INSTANCE;
    }

    private Unit onSavedCardPay(SavedCard savedCard, Boolean isAutoPayChecked, Boolean isPayNow)
    {
        // Saved cards use mode 0 and are never pre-verified, so choosing autopay on an eligible
        // monthly card goes through showAutoPayVerification first. When the item reports no
        // pay-now, startPayment clears the card's CVV instead of charging.
        startPayment(savedCard, false, isAutoPayChecked, 0, isPayNow);
        return Unit.INSTANCE;
    }

    private Unit onVpaSelected(VPA vpa, String vpaCode)
    {
        // A saved UPI id is charged at once as UPI collect. savedUpiCollect makes analytics and
        // the confirmation label say saved_upi_collect.
        paymentMode = 5;
        savedUpiCollect = true;
        startPayment(vpa, true, false, 5, true);
        return Unit.INSTANCE;
    }

    private void onExpandClicked(List<PaymentMethod> preferredMethods, View v)
    {
        showAllPayments = true;
        expandButton.setVisibility(View.GONE);
        showPreferredPayments(preferredMethods);
    }

    // 1: saved card, 2: UPI collect, 3: new card
    private void selectPaymentMode(int mode, SavedCard card)
    {
        // Mode 2 shows only the UPI pay section, mode 3 shows only the card form, and mode 1 hides
        // both.
        setUpiSectionVisible(mode == 2);
        setAddCardVisible(mode == 3);
        try
        {
            // Deselection is posted to the list's queue so item changes run after any layout in
            // progress.
            preferredPaymentRV.post(() -> applySelection(mode, card));
        }
        catch(Exception e)
        {
        }
    }

    private void applySelection(int mode, SavedCard card)
    {
        for(SavedCardItem item : preferredItems)
        {
            // Mode 1 clears every item except the chosen card, compared with equals; any other
            // mode clears all of them.
            if(mode == 1 && !item.getSavedCard().equals(card))
            {
                item.setSelected(false);
            } else if(mode != 1)
            {
                item.setSelected(false);
            }
        }
    }

    @OnClick(R.id.add_new_card_button)
    void showCardSection()
    {
        // The scroll is posted so it runs after the newly shown card form has been laid out. It
        // targets the bottom of the UPI id subtitle.
        selectPaymentMode(3, null);
        scrollContainer.post(this::scrollToCardSection);
        setupCardFields();
        // Autopay controls are re-evaluated with whatever eligibility the last BIN lookup left.
        updateAutoPayVisibility();
    }

    private void scrollToCardSection()
    {
        scrollContainer.smoothScrollTo(0, findViewById(R.id.upi_id_subtitle).getBottom());
    }

    private void setAddCardVisible(boolean isVisible)
    {
        findViewById(R.id.add_new_card_button).setVisibility(isVisible? View.GONE : View.VISIBLE);
        findViewById(R.id.card_details_group).setVisibility(isVisible? View.VISIBLE : View.GONE);
    }

    private void setupCardFields()
    {
        // The CVV is cleared every time the form opens, so an old value is never reused.
        cardCVV.setText("");
        // 23 characters fits the longest formatted number: 19 digits in groups of four plus four
        // spaces.
        InputFilter inputFilter = new InputFilter.LengthFilter(23);
        cardNumber.setFilters(new InputFilter[]{inputFilter});
        // The watcher is added only once; adding it on every opening would format each keystroke
        // several times.
        if (cardNumberWatcher == null) {
            cardNumberWatcher = new CardNumberWatcher(cardNumber);
            cardNumber.addTextChangedListener(cardNumberWatcher);
        }
        // setOnCheckedChangeListener replaces any earlier listener, so reopening the form adds
        // nothing.
        autoPay.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoPayToggled(buttonView, isChecked));
        cardNumber.requestFocus();
        DimensionUtils.showKeyboard(cardNumber, this);
        // Saving a card needs a logged-in user with an identifier.
        if (SessionManager.getInstance().getUser() != null && SessionManager.getInstance().getUser().getUserIdentifier() != null) {
            saveCard.setVisibility(View.VISIBLE);
        } else {
            saveCard.setVisibility(View.GONE);
        }
    }

    private void onAutoPayToggled(CompoundButton buttonView, boolean isChecked)
    {
        // Autopay needs a saved card, so ticking it also ticks save-card and locks that box.
        // Unticking autopay unlocks the box but leaves it ticked.
        saveCard.setChecked(isChecked);
        saveCard.setEnabled(!isChecked);
    }

    @OnClick(R.id.pay_now_card)
    public void startCardPayment(View v)
    {
        // Runs the Saripaar checks; the listener set in onCreate then moves on to the custom
        // checks and the payment.
        validator.validate();
    }

    @OnTextChanged(R.id.card_holder_name)
    protected void onCardHolderNameChanged(Editable s)
    {
        if (s.length() > 0) {
            cardHolderNameLayout.setError(null);
        }
    }

    @OnTextChanged(value = R.id.card_date, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    protected void onCardDateBeforeTextChanged(Editable s)
    {
        // Runs before each change, giving the after-change handler the previous text.
        previousCardDate = s.toString();
    }

    @OnTextChanged(R.id.card_date)
    protected void onCardDateAfterTextChanged(Editable s)
    {
        if (s.length() > 0) {
            cardDateLayout.setError(null);
        }

        // Deleting from three characters, such as "12/" to "12", also removes the month's last
        // digit and leaves "1". Backspace over the slash therefore removes the digit before it
        // too.
        if ((previousCardDate.length() > s.length()) && (previousCardDate.length() == 3) && (s.length() > 0)) {
            s.replace(0, s.length(), s.toString().substring(0, s.toString().length() - 1));
        } else if (!isDateInputValid(s)) {
            char[] digits = extractDigits(s);
            s.replace(0, s.length(), formatDigitsAsDate(digits));
        }
        // A complete MM/YY moves focus to the CVV.
        if (s.length() == 5) cardCVV.requestFocus();
    }

    @OnFocusChange(R.id.card_date)
    protected void onCardDateFocusChange(boolean hasFocus)
    {
        if(!hasFocus)
        {
            // Leaving the field shows any expiry error at once.
            validateExpiry();
        }
    }

    private boolean isDateInputValid(Editable s)
    {
        // Five characters is the longest text allowed.
        boolean isValid = s.length() <= 5;

        for (int i = 0; i < s.length(); i++) {
            boolean isCharValid;
            if (i == 1 && s.toString().length() > previousCardDate.length()) {
                // While typing, the month must already be followed by the slash
                isCharValid = s.length() > 2 && s.charAt(2) == '/';
            } else {
                // Position 2 holds the slash and is not checked as a digit. While deleting,
                // position 1 is checked as a digit like the rest.
                if (i == 2) continue;
                isCharValid = Character.isDigit(s.charAt(i));
            }
            isValid &= isCharValid;
        }

        return isValid;
    }

    private char[] extractDigits(Editable s)
    {
        // At most the first four digits are kept. Unused slots stay as the zero char, which
        // formatDigitsAsDate skips.
        char[] digits = new char[4];
        int count = 0;
        for (int i = 0; i < s.length() && count < 4; i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                digits[count] = c;
                count++;
            }
        }
        return digits;
    }

    private String formatDigitsAsDate(char[] digits)
    {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            if (digits[i] == 0) continue;
            formatted.append(digits[i]);
            // Only index 1 passes this test, so the slash always follows the second digit.
            // '1','2','3','4' gives "12/34", while a lone '1' stays "1" because the empty slot at
            // index 1 is skipped first.
            if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % 2) == 0)) {
                formatted.append('/');
            }
        }
        return formatted.toString();
    }

    private String getCardNumberDigits(Editable s)
    {
        // Removes all whitespace, so "4111 1111" becomes "41111111". It is also used to measure
        // the CVV.
        return s.toString().replaceAll("\\s", "");
    }

    public boolean validateExpiry()
    {
        Calendar calendar = Calendar.getInstance();
        int year = (calendar.get(Calendar.YEAR));
        int month = calendar.get(Calendar.MONTH) + 1;
        // Maestro cards skip the expiry check entirely.
        String cardBrand = cardUtils.getCardType(getCardNumberDigits(cardNumber.getText()));
        if (cardBrand.equals("MAESTRO")) {
            return true;
        }

        // Text such as "12/34" splits into ["12", "34"]; anything without a slash fails as not
        // being in MM/YY form.
        String[] expiry = cardDate.getText().toString().trim().split("/");
        if (expiry.length >= 2) {
            if ((expiry[0].length() == 2) && (expiry[1].length() == 2)) {
                if (Integer.parseInt(expiry[0]) >= 1 && Integer.parseInt(expiry[0]) <= 12) {
                    // year % 2000 turns a four-digit year from 2000 to 2099 into the two digits
                    // typed on the card. A card is expired when its year is earlier, or when it is
                    // this year and its month is before the current month; the current month
                    // itself still passes. Years above 69 count as invalid.
                    if (((year % 2000) > (Integer.parseInt(expiry[1])))) {
                        cardDateLayout.setError("Card expired");
                        return false;
                    } else if (((year % 2000) == (Integer.parseInt(expiry[1]))) && (Integer.parseInt(expiry[0]) < (month))) {
                        cardDateLayout.setError("Card expired");
                        return false;
                    } else if (Integer.parseInt(expiry[1]) > 69) {
                        cardDateLayout.setError("Enter a valid year");
                        return false;
                    } else {
                        cardDateLayout.setError(null);
                        return true;
                    }
                } else {
                    cardDateLayout.setError("Not a valid month");
                    return false;
                }
            } else {
                cardDateLayout.setError("Not in MM/YY format");
                return false;
            }
        } else {
            cardDateLayout.setError("Not in MM/YY format");
            return false;
        }
    }

    public boolean validateCardNumber()
    {
        // Autopay ticked on a card that the BIN lookup did not mark eligible fails before the
        // number itself is checked.
        if(autoPay.isChecked() && !autoPayEligible)
        {
            cardNumberLayout.setError("Please Enter a Valid Credit Card Number");
            return false;
        }
        String cardNum = getCardNumberDigits(cardNumber.getText());
        // CardValidator decides validity from the digits alone.
        boolean valid = cardUtils.isValid(cardNum);
        if (valid) {
            cardNumberLayout.setError(null);
        } else {
            cardNumberLayout.setError("Please Enter a Valid Card Number");
        }
        return valid;
    }

    public boolean validateCvv()
    {
        String cardBrand = cardUtils.getCardType(getCardNumberDigits(cardNumber.getText()));
        // The CVV is optional for Maestro. Otherwise at least three characters are needed after
        // removing whitespace, and there is no upper length check here.
        if (cardBrand.equals("MAESTRO")) {
            cardCvvLayout.setError(null);
            return true;
        }
        int length = getCardNumberDigits(cardCVV.getText()).length();
        if (length < 3) {
            cardCvvLayout.setError("Invalid CVV");
            return false;
        }
        return true;
    }

    private void fillCardDetails()
    {
        final String year, month;
        // A new CardDetails replaces the previous one on every payment attempt.
        cardDetails = new CardDetails();
        cardDetails.setCardNumber(getCardNumberDigits(cardNumber.getText()));
        cardDetails.setNameOnCard(cardHolderName.getText().toString());
        cardDetails.setCvv(cardCVV.getText().toString());
        String[] expiry = cardDate.getText().toString().trim().split("/");
        // Well-formed MM/YY text with a month from 1 to 12 is used as is. Anything else becomes
        // 12/49, such as a blank Maestro expiry that validateExpiry let through.
        if ((expiry.length == 2) && (expiry[0].length() == 2) && (Integer.parseInt(expiry[0]) <= 12) && (Integer.parseInt(expiry[0]) > 0)
                && (expiry[1].length() == 2)) {
            month = expiry[0];
            year = expiry[1];
        } else {
            month = "12";
            year = "49";
        }

        String cardBrand = cardUtils.getCardType(getCardNumberDigits(cardNumber.getText()));
        if (cardBrand.equals("MAESTRO")) {
            cardDetails.setExpiryMonth(Integer.parseInt(month));
            cardDetails.setExpiryYear(Integer.parseInt(year));
        } else {
            cardDetails.setExpiryMonth(Integer.parseInt(month));
            cardDetails.setExpiryYear(Integer.parseInt(year));
        }

        // The save flag comes from the checkbox, which the autopay box forces on.
        cardDetails.setSaveCard(saveCard.isChecked());
        // With at least seven formatted characters, the first six digits go to the BIN lookup. The
        // lookup is asynchronous, so the startPayment call that follows still reads the
        // autoPayEligible value left by earlier lookups.
        if (!TextUtils.isEmpty(cardNumber.getText()) && cardNumber.getText().toString().length() >= 7)
        {
            String bin = getCardNumberDigits(cardNumber.getText()).substring(0, 6);
            checkAutoPayEligibility(bin);
        }
    }

    /**
     * Starts a Dortarix payment for one order on a background thread. Results come back through
     * browserCallback and txnListener.
     */
    class DortarixPaymentTask implements Runnable
    {
        /**
         * The payment and order id are fixed when the task is built, so resetPaymentState nulling
         * the fields does not affect a task already queued.
         */
        AbstractPayment payment;
        String orderId;

        private DortarixPaymentTask(AbstractPayment payment, String orderId)
        {
            this.payment = payment;
            this.orderId = orderId;
        }

        ExpressCheckoutService.TxnInitListener txnListener = new ExpressCheckoutService.TxnInitListener()
        {
            @Override
            public void onTxnInitResponse(ExpressCheckoutService.ExpressCheckoutResponse expressCheckoutResponse) {
                // Success is only logged; the outcome arrives through browserCallback.
                Log.d("PaymentActivity", "Successful dortarix response");
            }

            @Override
            public void initError(Exception e, ExpressCheckoutService.ExpressCheckoutResponse expressCheckoutResponse) {
                // Clearing the flag lets a later order id start another attempt. The sheet is
                // shown on the UI thread because this callback may run on the SDK's thread.
                dortarixInProgress = false;
                runOnUiThread(this::showDortarixError);
                Log.d("PaymentActivity", "Something went wrong with dortarix payment initialization");
            }

            @Override
            public void beforeInit() {

            }

            private void showDortarixError()
            {
                sendPaymentAnalytics("Dortarix", false, "Dortarix initialization error");
                try
                {
                    showPaymentFailedSheet();
                } catch (Exception e)
                {
                }
            }
        };

        @Override
        public void run() {
            try {
                // ".*" is appended to the return URL as a pattern, so the browser stops at any URL
                // starting with it. The query of that URL then feeds browserCallback.
                JSONObject returnUrlJSON = new JSONObject();
                try {
                    returnUrlJSON.put("url", returnUrl);
                } catch (JSONException ignored) {
                }
                payment.setOrderId(orderId);
                payment.setEndUrlRegexes(new String[]{returnUrlJSON.getString("url") + ".*"});
                // The browser is launched on this activity with default BrowserParams, and any
                // exception is only printed.
                payment.startPayment(PaymentActivity.this, new BrowserParams(), browserCallback, txnListener);
                Log.d("PaymentActivity", "Dortarix payment run method called");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void checkAutoPayEligibility(String bin)
    {
        // The BIN lookup runs only when autopay is offered for this payment. Replies without an
        // eligibility value are filtered out and leave the state unchanged. When autopay is off,
        // visibility is only refreshed, which hides the controls.
        if(autoPayEnabled)
        {
            disposables.add(ApiClient.ApiServiceFactory.paymentService().getCardBinInfo(bin)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .filter((cardBinResponse) -> cardBinResponse.getAutoPayEligible() != null)
                    .map(CardBinResponse::getAutoPayEligible)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onEligibilityChecked, this::onEligibilityError));
        } else
        {
            updateAutoPayVisibility();
        }
    }

    private void onEligibilityChecked(Boolean eligible) throws Exception
    {
        autoPayEligible = eligible;
        // A reply that arrives after the number was shortened to six characters or fewer leaves
        // the controls hidden, as the watcher already set them.
        if (cardNumber.getText().length() > 6)
        {
            updateAutoPayVisibility();
        }
    }

    private void onEligibilityError(Throwable e) throws Exception
    {
        // A failed lookup counts as not eligible.
        autoPayEligible = false;
        updateAutoPayVisibility();
    }

    public void updateAutoPayVisibility()
    {
        // The controls show only when autopay is enabled, the card is eligible and this is a
        // monthly payment. Otherwise they are hidden and unticked, so a hidden box cannot request
        // autopay.
        if (autoPayEnabled && autoPayEligible && monthlyPayment)
        {
            autoPay.setVisibility(View.VISIBLE);
            autoPayLearnMore.setVisibility(View.VISIBLE);
        } else {
            autoPay.setVisibility(View.GONE);
            autoPay.setChecked(false);
            autoPayLearnMore.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.hdfc, R.id.icici, R.id.sbi, R.id.axis})
    void startNetBankingPaymentForPopularBanks(View v)
    {
        // Each popular-bank button maps to a fixed bank code and is charged at once as net banking
        // (mode 2). The null check skips any unmapped view.
        NetBankingPaymentMethod paymentMethod = new NetBankingPaymentMethod();
        switch (v.getId()) {
            case R.id.hdfc:
                paymentMethod.setBankCode("NB_HDFC");
                break;
            case R.id.icici:
                paymentMethod.setBankCode("NB_ICICI");
                break;
            case R.id.sbi:
                paymentMethod.setBankCode("NB_SBI");
                break;
            case R.id.axis:
                paymentMethod.setBankCode("NB_AXIS");
                break;
        }

        if (paymentMethod.getBankCode() != null) {
            startPayment(paymentMethod, true, false, 2, true);
        }
    }

    @OnClick(R.id.browse_more_banks)
    void showNetBankingFragment()
    {
        // Mode 2 is set but the pending flag is cleared, so nothing is charged until startPayment
        // is called again with a bank and pending set. The fragment joins the back stack, which
        // processSelectedPayment pops after the bank is charged.
        paymentMode = 2;
        paymentPending = false;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack("net_banking");
        transaction.setCustomAnimations(R.anim.slide_right_in_full,R.anim.slide_right_out_full);
        transaction.replace(R.id.payment_method_fragment, netBankingFragment);
        transaction.commit();
    }

    @OnClick(R.id.footer)
    void scrollToBottom(View v)
    {
        // Tapping the footer scrolls to the bottom of the form.
        scrollContainer.fullScroll(View.FOCUS_DOWN);
    }

    public void showAutoPayVerification(SavedCard savedCard)
    {
        // The verification fragment gets this activity as its navigator, along with the card.
        // processSelectedPayment pops it from the back stack before registering autopay.
        DimensionUtils.hideKeyboard(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().addToBackStack("auto_pay_card");
        fragmentTransaction.setCustomAnimations(R.anim.slide_right_in_full,R.anim.slide_right_out_full);
        autoPayFragment = new VerifyAutoPaySavedCardFragment();
        autoPayFragment.setNavigator(this);
        autoPayFragment.setSavedCard(savedCard);
        fragmentTransaction.replace(R.id.payment_method_fragment, autoPayFragment);
        fragmentTransaction.commit();
    }

    private void initPaymentFlow() {
        // A shortlink extra means the caller already has a payment, so its id and shortlink come
        // from the intent and the options load directly; getInt yields 0 if the id is absent.
        // Otherwise loadOrder fetches the amount, shortlink and id.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("payment_shortlink")) {
            paymentId = getIntent().getExtras().getInt("payment_id");
            paymentShortlink = getIntent().getExtras().getString("payment_shortlink");
            progressBarF.setVisibility(View.GONE);
            presenter.loadPaymentOptions(paymentShortlink);
        } else {
            loadOrder();
        }
    }

    @Override
    public void startPayment(PaymentMethod selectedMethod, Boolean isCardVerified, Boolean autoPayChecked, int paymentMode, boolean isPaymentPending)
    {
        // Stored first because processSelectedPayment, the autopay dialog's result handler and the
        // retry path all read these fields rather than the arguments.
        this.selectedMethod = selectedMethod;
        this.autoPayChecked = autoPayChecked;
        this.paymentMode = paymentMode;
        this.paymentPending = isPaymentPending;
        if(this.selectedMethod instanceof NetBankingPaymentMethod)
        {
            if(isPaymentPending)
            {
                processSelectedPayment();
            }
        } else if(selectedMethod instanceof CardDetails)
        {
            // On an eligible monthly card payment without autopay chosen, the explanation dialog
            // opens as a prompt. Its answer sets autoPayChecked and then calls
            // processSelectedPayment.
            if (autoPayEnabled && autoPayEligible && monthlyPayment && !this.autoPayChecked && isPaymentPending)
            {
                onLearnMoreClicked(false);
            } else if(isPaymentPending)
            {
                processSelectedPayment();
            }
        } else if(this.selectedMethod instanceof SavedCard)
        {
            // Example: a monthly bill paid with an eligible saved card and autopay unticked opens
            // the dialog. Accepting clears the CVV, so case 0 stops. Paying again from the card
            // item with autopay ticked then leads to verification.
            if (autoPayEnabled && ((SavedCard) this.selectedMethod).isEligibleForAutoPay() && monthlyPayment && !this.autoPayChecked && isPaymentPending)
            {
                onLearnMoreClicked(false);
            } else if (autoPayEnabled && ((SavedCard) this.selectedMethod).isEligibleForAutoPay() && monthlyPayment && this.autoPayChecked && isPaymentPending && !isCardVerified)
            {
                // Choosing autopay on a saved card that has not been verified opens the
                // verification fragment instead of charging.
                showAutoPayVerification((SavedCard) this.selectedMethod);
            } else if(isPaymentPending)
            {
                processSelectedPayment();
            } else
            {
                ((SavedCard) this.selectedMethod).setCvv(null);
            }
        } else if(this.selectedMethod instanceof VPA)
        {
            if(isPaymentPending)
            {
                processSelectedPayment();
            }
        }
    }

    // Modes: 0 saved card, 1 new card, 2 net banking, 4 UPI intent, 5 UPI collect
    public void processSelectedPayment()
    {
        switch (paymentMode)
        {
            case -1:
                // No mode is chosen, for example after resetPaymentState.
                Toast.makeText(this, "Please select a payment method", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                // startPayment and the autopay dialog clear the CVV, so such a call stops here
                // until a CVV is set again.
                if (((SavedCard) selectedMethod).getCvv() == null) break;
                if (autoPayChecked)
                {
                    // The verification fragment, if it is still showing, is popped before autopay
                    // registration.
                    if (autoPayFragment != null && autoPayFragment.isAdded() && autoPayFragment.isVisible())
                    {
                        onBackPressed();
                    }
                    Analytics.trackPaymentInitiated("SavedCard", "na", amount, monthlyPayment, "Razorpay", true, "na");
                    startAutoPayRegistration(selectedMethod);
                } else
                {
                    // Dortarix payments build the payment object first. It starts only after
                    // fetchDortarixOrder supplies an order id and resumeDortarixPayment sees both.
                    activePayment = createPaymentFor(selectedMethod);
                    Analytics.trackPaymentInitiated("SavedCard", "na", amount, monthlyPayment, "Dortarix", false, "na");
                    fetchDortarixOrder(paymentShortlink);
                }
                break;
            case 1:
                // New cards are charged only when the selection was marked pending. Autopay goes
                // to Razorpay registration and everything else goes through Dortarix.
                if (paymentPending)
                {
                    if (autoPayChecked)
                    {
                        Analytics.trackPaymentInitiated("Card", "na", amount, monthlyPayment, "Autopay", true, "na");
                        startAutoPayRegistration(selectedMethod);
                    } else
                    {
                        activePayment = createPaymentFor(selectedMethod);
                        Analytics.trackPaymentInitiated("Card", "na", amount, monthlyPayment, "Dortarix", false, "na");
                        fetchDortarixOrder(paymentShortlink);
                    }
                }
                break;
            case 2:
                if (paymentPending)
                {
                    activePayment = createPaymentFor(selectedMethod);
                    Analytics.trackPaymentInitiated("Netbanking", ((NetBankingPaymentMethod) selectedMethod).getBankCode(), amount, monthlyPayment, "Dortarix", false, "na");
                    fetchDortarixOrder(paymentShortlink);
                    // The bank list fragment is popped after the order request starts, returning
                    // the user to the main screen.
                    if(netBankingFragment.isAdded() && netBankingFragment.isVisible())
                    {
                        onBackPressed();
                    }
                }
                break;
            case 4:
                // UPI app payments skip the pending check and go straight to Razorpay.
                Analytics.trackPaymentInitiated("upi_intent", "na", amount, monthlyPayment, "Razorpay", false, upiAppName);
                startUpiIntentPayment();
                break;
            case 5:
                if (paymentPending)
                {
                    activePayment = createPaymentFor(selectedMethod);
                    Analytics.trackPaymentInitiated(savedUpiCollect? "saved_upi_collect" : "upi_collect", "na", amount, monthlyPayment,"Dortarix", false, "na");
                    fetchDortarixOrder(paymentShortlink);
                    // Clearing the flag stops a repeated call from building another payment object
                    // for the same attempt.
                    paymentPending = false;
                }
                break;
        }
    }

    public AbstractPayment createPaymentFor(PaymentMethod method)
    {
        // A new factory for each call carries the method into the matching Dortarix payment type.
        PaymentFactory paymentFactory = new PaymentFactory();
        paymentFactory.setPaymentMethod(method);
        if (method instanceof CardDetails) {
            return paymentFactory.createCardPayment();
        } else if (method instanceof NetBankingPaymentMethod) {
            return paymentFactory.createNetBankingPayment();
        }else if (method instanceof SavedCard) {
            return paymentFactory.createSavedCardPayment();
        }else if (method instanceof VPA) {
            return paymentFactory.createUpiPayment();
        }
        // Any other method yields null, which keeps resumeDortarixPayment from starting a payment.
        return null;
    }

    @Override
    public void onAutoPayAvailabilityChanged(boolean enabled)
    {
        // The flag is stored at once for items built later; existing items are updated after a
        // post to the list's queue.
        this.autoPayEnabled = enabled;
        try
        {

            preferredPaymentRV.post(() -> updatePreferredEnabled(enabled));
        } catch(Exception e)
        {
        }
    }

    private void updatePreferredEnabled(boolean enabled)
    {
        if(preferredItems != null && preferredItems.size() > 0)
        {
            for(SavedCardItem savedCardItem : preferredItems)
            {
                savedCardItem.setAutoPayEnabled(enabled);
                savedCardItem.notifyChanged();
            }
        }
    }

    void startUpiIntentPayment()
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            // Converts rupees to paise with rounding, so "499.99" becomes 49999.
            int payableAmount = (int) Math.round(Double.parseDouble(this.amount) * 100);
            jsonObject.put("amount", payableAmount);
            jsonObject.put("currency", "INR");
            jsonObject.put("email", user.getEmail());
            jsonObject.put("contact", user.getTelephoneNumber());
            jsonObject.put("method", "upi");
            // The intent flow names the package of the app the user tapped.
            jsonObject.put("_[flow]", "intent");
            jsonObject.put("upi_app_package_name", upiAppPackage);
            JSONObject notes = new JSONObject();
            // The notes carry the backend payment id and device details.
            notes.put("payment_id", paymentId);
            notes.put("is_debug", false);
            notes.put("Moriarty", "android-7.06");
            notes.put("brand", Build.BRAND);
            notes.put("model", Build.MODEL);
            notes.put("sdk", Build.VERSION.SDK_INT);
            jsonObject.put("notes", notes);
            razorpay = new Razorpay(this, "RAZORPAY_KEY_ID");
            razorpay.setWebView(mWebView);
            setProgressVisible(true);
            razorpay.submit(jsonObject, new PaymentResultListener()
            {
                @Override
                public void onPaymentSuccess(String s)
                {
                    Analytics.trackUpiIntentSuccess();
                    setProgressVisible(false);
                    // Success here is not final. verifyPayment asks the backend to capture the
                    // Razorpay payment, and only a captured result completes the order.
                    verifyPayment(s, String.valueOf(paymentId));
                    Log.d("PaymentActivity", "Payment was successful Id:" + s);
                }

                @Override
                public void onPaymentError(int i, String s)
                {
                    // Errors are handled only while a UPI app is still recorded, so a callback
                    // that arrives after resetPaymentState cleared it is ignored.
                    if(upiAppPackage != null)
                    {
                        setProgressVisible(false);
                        showPaymentFailedSheet();
                        Log.e("PaymentActivity", "Payment was unsuccessful Code:" + i + " Description:" + s);
                        Analytics.trackPaymentFailed("upi_intent", "na", monthlyPayment, "Razorpay", s, false, upiAppName);
                    }
                }
            });
        } catch(Exception e)
        {
            // Any exception while building or submitting, such as an amount that does not parse,
            // is only logged.
            Log.e("PaymentActivity", "Error making razor pay payment details", e);
        }
    }

    void startCardAutoPayment(PaymentRequest paymentRequest, PaymentMethod paymentMethod) {
        try {
            JSONObject jsonObject = new JSONObject();
            try
            {
                // Card fields use Razorpay's bracketed keys and come from either a new card or a
                // saved card; other method types add no card fields.
                if (paymentMethod instanceof CardDetails)
                {
                    jsonObject.put("card[name]", ((CardDetails) paymentMethod).getNameOnCard());
                    jsonObject.put("card[number]", ((CardDetails) paymentMethod).getCardNumber());
                    jsonObject.put("card[expiry_month]", ((CardDetails) paymentMethod).getExpiryMonth());
                    jsonObject.put("card[expiry_year]", ((CardDetails) paymentMethod).getExpiryYear());
                    jsonObject.put("card[cvv]", ((CardDetails) paymentMethod).getCvv());

                } else if (paymentMethod instanceof SavedCard)
                {
                    jsonObject.put("card[name]", ((SavedCard) paymentMethod).getNameOnCard());
                    jsonObject.put("card[number]", ((SavedCard) paymentMethod).getCardNumber());
                    jsonObject.put("card[expiry_month]", ((SavedCard) paymentMethod).getCardExpMonth());
                    jsonObject.put("card[expiry_year]", ((SavedCard) paymentMethod).getCardExpYear());
                    jsonObject.put("card[cvv]", ((SavedCard) paymentMethod).getCvv());
                }
                // The amount comes from the registration response, not from the screen's amount
                // field; 249.5 becomes 24950 paise.
                int payableAmount = (int) Math.round(paymentRequest.getAmount() * 100);
                jsonObject.put("amount", payableAmount);
                jsonObject.put("customer_id", paymentRequest.getCustomerId());
                jsonObject.put("currency", "INR");
                jsonObject.put("email", paymentRequest.getEmail());
                jsonObject.put("contact", paymentRequest.getContact());
                jsonObject.put("method", "card");
                jsonObject.put("recurring", 1);
                JSONObject notes = new JSONObject();
                notes.put("payment_id", paymentRequest.getPaymentId());
                notes.put("Moriarty", "android-7.06");
                notes.put("brand", Build.BRAND);
                notes.put("model", Build.MODEL);
                notes.put("sdk", Build.VERSION.SDK_INT);
                jsonObject.put("notes", notes);
            } catch(Exception e)
            {
                Log.e("PaymentActivity", "Error fetching razorpay payment details", e);
            }
            // Autopay uses its own Razorpay key and draws its pages into mWebView, which is shown
            // only for this charge.
            razorpay = new Razorpay(this, "RAZORPAY_AUTOPAY_KEY_ID");
            razorpay.setWebView(mWebView);
            mWebView.setVisibility(View.VISIBLE);
            razorpay.submit(jsonObject, new PaymentResultListener()
            {
                @Override
                public void onPaymentSuccess(String s)
                {
                    mWebView.setVisibility(View.GONE);
                    cardCVV.setText(null);
                    // Monthly bills finish right away. Cart orders first post the result to the
                    // backend in a web view, which completes the order when it reaches the
                    // callback URL.
                    if(monthlyPayment)
                    {
                        completePayment(amount);
                    } else
                    {
                        loadAutoDebitWebView(s, paymentRequest);
                    }
                    // Only a newly typed card is tokenized and saved afterwards, on a worker
                    // thread; saved cards skip this step.
                    if(paymentMethod instanceof CardDetails)
                        startAutoPayThread(paymentRequest, paymentMethod);
                    Analytics.trackAutoPaySuccess("Autopay-Cart");
                    Log.d("PaymentActivity", "Payment was successful Id:" + s);
                }

                @Override
                public void onPaymentError(int i, String s)
                {
                    mWebView.setVisibility(View.GONE);
                    // The CVV is cleared after either outcome.
                    cardCVV.setText(null);
                    showPaymentFailedSheet();
                    sendPaymentAnalytics("Razorpay", true, s);
                    Analytics.trackAutoPayFailure("Autopay-Cart");
                    Log.e("PaymentActivity", "Payment was unsuccessful Code:" + i + " Description:" + s);
                }
            });
        } catch(Exception e)
        {
            Log.e("PaymentActivity", "Error making razor pay payment details", e);
        }
    }

    private void verifyPayment(String razorpayPaymentId, String paymentId)
    {
        setProgressVisible(true);
        // The capture request pairs the Razorpay payment id with the backend payment id. The
        // backend id is also what onCaptureResponse receives as its receipt number.
        Map<String, String> data = new HashMap<>();
        data.put("razorpay_payment_id", razorpayPaymentId);
        data.put("payment_id", paymentId);
        disposables.add(ApiClient.ApiServiceFactory.orderService()
                .capturePayment(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> onCaptureResponse(paymentId, response), (e) -> onCaptureError(e)));
    }

    private void onCaptureResponse(String response, CaptureResponse captureResponse) throws Exception
    {
        setProgressVisible(false);
        String type = "";
        // Only an explicit success flag with captured data counts as success. A false or missing
        // flag, missing data or an uncaptured payment shows the failure sheet.
        if(captureResponse.getSuccess() != null && captureResponse.getSuccess() && captureResponse.getData() != null && captureResponse.getData().isCaptured())
        {
            showPaymentSuccess(response);
            type = "payment_completed";
        } else
        {
            Analytics.trackPaymentFailed("upi_intent", "na", monthlyPayment, "Gringotts", "Gringotts failed to capture payment", false, upiAppName);
            showPaymentFailedSheet();
            type = "payment_issues";
        }
        try
        {
            // Order status analytics apply to cart orders only, and any failure while sending them
            // is swallowed.
            if (!monthlyPayment)
            {
                Analytics.trackOrderStatus(type, null, response, Double.parseDouble(amount), transactionAborted);
            }
        } catch (Exception e)
        {
            Log.d("PaymentActivity", "Error while sending order status analytics");
        }
    }

    private void onCaptureError(Throwable e) throws Exception
    {
        setProgressVisible(false);
        Analytics.trackPaymentFailed("upi_intent", "na", monthlyPayment, "Gringotts", "Gringotts api called failed due to exception", false, upiAppName);
        showPaymentFailedSheet();
    }

    public void loadAutoDebitWebView(String razorPayPaymentId, PaymentRequest paymentRequest)
    {
        // A second web view posts the Razorpay payment id to the backend and watches the redirects
        // that follow.
        WebView webviewGringotts = findViewById(R.id.webview_gringotts);
        webviewGringotts.setVisibility(View.VISIBLE);
        webviewGringotts.getSettings().setJavaScriptEnabled(true);
        webviewGringotts.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("PaymentActivity", "gringotts onPage started() URL : " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("PaymentActivity", "gringotts onPageFinished() URL : " + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("PaymentActivity", "gringotts onPageFinished() URL : " + error.getDescription());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("PaymentActivity", "gringotts shouldOverrideUrlLoading() URL : " + url);
                return handleGringottsUrl(url);
            }

            // Both overloads route through handleGringottsUrl, so devices calling either form
            // behave the same.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleGringottsUrl(request.getUrl().toString());
            }

            private boolean handleGringottsUrl(String url)
            {
                Log.d("PaymentActivity", "gringotts shouldOverrideUrlLoading() URL : " + url);
                try
                {
                    // Only the callback URL is intercepted. A parameter whose name contains status
                    // hides the view, and a value containing charged, in any letter case,
                    // completes the payment. A missing status or any other value shows the failure
                    // sheet. Returning true keeps the WebView from loading the callback URL
                    // itself.
                    if(url.contains(paymentRequest.getCallbackUrl()))
                    {
                        String query = new URI(url).getQuery();
                        String[] qP = query == null ? new String[0] : query.split("&");
                        for(String params : qP)
                        {
                            String[] kV = params.split("=");
                            // Example: a query with status=CHARGED lowercases to charged and calls
                            // onPaymentCompleted.
                            if(kV[0].toLowerCase().contains("status"))
                            {
                                webviewGringotts.setVisibility(View.GONE);
                                if(kV.length > 1 && kV[1].toLowerCase().contains("charged"))
                                {
                                    onPaymentCompleted();
                                    return true;
                                }
                            }
                        }
                        sendPaymentAnalytics("Gringotts", true, "Gringotts failed to complete payment");
                        showPaymentFailedSheet();
                        webviewGringotts.setVisibility(View.GONE);
                        return true;
                    }
                } catch (URISyntaxException e)
                {
                    Log.d("PaymentActivity", "URI parse exception");
                    webviewGringotts.setVisibility(View.GONE);
                }
                // Other URLs, and a callback URL that fails to parse, load normally.
                return false;
            }
        });
        try {
            // The body is the Razorpay payment id as a form field, posted with the backend payment
            // id in the query.
            String postData = "razorpay_payment_id=" + razorPayPaymentId;
            webviewGringotts.postUrl("https://gringotts.example/auto-debit/registration-response?payment_id=" + paymentRequest.getPaymentId(), EncodingUtils.getBytes(postData, "BASE64"));
        } catch (Exception e) {
            webviewGringotts.setVisibility(View.GONE);
            Log.d("PaymentActivity", e.getMessage());
        }
    }

    void startAutoPayThread(final PaymentRequest paymentRequest, PaymentMethod paymentMethod)
    {
        // Tokenizing is blocking network work, so it runs on a plain thread and nothing it does
        // reaches the UI.
        Thread thread = new Thread(() -> tokenizeAndSaveCard(paymentMethod, paymentRequest));
        thread.start();
    }

    private void tokenizeAndSaveCard(PaymentMethod paymentMethod, PaymentRequest paymentRequest)
    {
        NetUtils netUtils = new NetUtils(1000 , 2000);
        // For a CardDetails, createPaymentFor returns the Dortarix card payment that tokenize
        // needs.
        CardPayment cardPayment = (CardPayment) createPaymentFor(paymentMethod);
        try {
            final DortarixHttpResponse result = ExpressCheckoutService.tokenize(cardPayment, netUtils);
            JSONObject jsonPayload = new JSONObject(result.responsePayload);

            final int responseCode = result.responseCode;
            // The token is read before the status check, so a reply without one ends in the
            // JSONException catch.
            final String token = jsonPayload.getString("token");
            final Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("dortarix_card_token", token);
            paramsMap.put("payment_id", paymentRequest.getPaymentId() + "");
            // Only a 2xx tokenize reply saves the token against the user and payment id, and the
            // save result is only logged.
            if (responseCode >= 200 && responseCode < 300) {
                Call<JsonObject> saveCardCall = ApiClient.ApiServiceFactory.paymentService()
                        .saveAutoPayCard(user.getUserIdentifier(), paramsMap);

                saveCardCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("Payment Setting", "Auto pay card saved");
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                    }
                });
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called whenever an order id arrives. It starts the Dortarix browser only when both the order
     * id and the payment object exist and no payment is running.
     */
    void resumeDortarixPayment()
    {
        // Example: a payment object plus a newly delivered order id starts the task. The same id
        // delivered again while the task runs passes through the else branch without effect, and
        // an id with no payment object does nothing.
        if(dortarixOrderId != null && activePayment != null && !dortarixInProgress)
        {
            // Any progress dialog left over from the order request is hidden before the browser
            // opens.
            if(progressDialog != null && progressDialog.isShowing())
            {
                hideProgress();
            }
            // The task runs on its own thread. dortarixInProgress blocks a second start until a
            // browser callback or an init error clears it.
            Thread dortarixThread = new Thread(new DortarixPaymentTask(activePayment, dortarixOrderId));
            dortarixInProgress = true;
            dortarixThread.start();
        } else if(dortarixOrderId == null || dortarixInProgress || activePayment != null)
        {
            // A payment waiting only for its order id shows the progress dialog. Otherwise a
            // missing order id is requested again.
            if(activePayment != null && dortarixOrderId == null && !dortarixInProgress)
            {
                showProgress();
            } else if(dortarixOrderId == null)
            {
                fetchDortarixOrder(paymentShortlink);
                Analytics.trackDortarixOrderFetched(true);
            }
        }
    }

    /**
     * Launches the cart flow. With no shortlink or monthly extras, the new screen loads its order
     * through loadOrder.
     */
    public static void start(final AppCompatActivity context, final String amount)
    {
        final Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("source", "DeliveryDetails");
        Analytics.trackPaymentStarted("DeliveryDetails");
        context.startActivity(intent);
    }

    @Override
    public void onLearnMoreClicked(boolean isOnClick)
    {
        // isOnClick is true for the learn-more links and false when the dialog prompts before a
        // payment. The result goes to onLearnMoreResult either way.
        LearnMoreDialog learnMoreDialog = new LearnMoreDialog(this, isOnClick);
        learnMoreDialog.setOnResultListener(this::onLearnMoreResult);
        learnMoreDialog.show();
        Analytics.trackAutoPayLearnMoreShown("Autopay-Cart");
    }

    private void onLearnMoreResult(boolean accepted)
    {
        // The answer becomes the autopay choice. Accepting on a saved card clears its CVV, so case
        // 0 stops until the card is paid again, and the selected item gets its autopay box ticked.
        // On a new card the checkbox is ticked, which also forces save-card.
        // processSelectedPayment then runs: a decline continues through Dortarix, and an accepted
        // new card goes to autopay registration.
        autoPayChecked = accepted;
        if(selectedMethod instanceof SavedCard && accepted)
        {
            ((SavedCard) selectedMethod).setCvv(null);
        }
        if(paymentMode == 0 && accepted && preferredItems != null && !preferredItems.isEmpty())
        {
            try {
                preferredPaymentRV.post(this::selectDefaultPaymentItem);
            } catch (Exception e) {
            }
        }
        if(this.paymentMode == 1 && accepted)
        {
            autoPay.setChecked(true);
        }
        processSelectedPayment();
    }

    private void selectDefaultPaymentItem()
    {
        // Only the first selected item is changed.
        for(final SavedCardItem item : preferredItems)
        {
            if(item.isSelected())
            {
                item.setAutoPayChecked(true);
                break;
            }
        }
    }

    /**
     * Required by the implemented interfaces; this screen has nothing to do here.
     */
    @Override
    public void onCountChanged(int count) {
        // Do nothing
    }

    /**
     * The presenter is created in onCreate, so one passed here is ignored.
     */
    @Override
    public void setPresenter(PaymentContract.Presenter presenter) {
        // Do nothing
    }

    @Override
    public void onPageChanged(int page) {
        // Do nothing
    }

    @Override
    public void onDataRefreshed() {
        // Do nothing
    }

    @Override
    public void onEmptyState() {
        // Do nothing
    }

    public void onPaymentCompleted()
    {
        // Reached when the backend registration page reports a charge. Bills complete, and cart
        // orders open confirmation with the backend payment id.
        if (monthlyPayment)
        {
            completePayment(amount + "");
        } else {
            openOrderConfirmationAfterPayment(paymentId + "");
        }
    }

    public void showPaymentSuccess(String receiptNumber)
    {
        // Reached after a successful capture. For cart orders the cart count is reset before
        // confirmation opens, and CLEAR_TOP plus finish remove the checkout from the stack.
        if(monthlyPayment)
        {
            completePayment(amount +"");
        } else
        {
            resetCartCount();
            try {
                Analytics.trackOrderCompleted(receiptNumber, Double.parseDouble(amount));
            } catch (Exception e) {
                Log.d("PaymentActivity", "Error while sending order complete analytics");
            }
            Intent intent = new Intent(PaymentActivity.this, OrderConfirmationActivity.class);
            intent.putExtra("payment_mode", getPaymentModeLabel());
            intent.putExtra("amount", amount);
            intent.putExtra("payment_id", paymentId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("source", "Payment");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home item acts as back.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    void loadOrder() {
        Map<String, String> params = new HashMap<>();
        // Orders are fetched per city. Without a city in the session the method returns and the
        // loader from onCreate stays visible.
        Integer cityId = -1;
        if (SessionManager.getInstance().getCity() != null) {
            cityId = SessionManager.getInstance().getCity().getId();
        }

        if (cityId != -1) {
            params.put("city", cityId.toString());
        } else {
            return;
        }
        // Responses that fail isOrderValid are dropped without any message; a failed request shows
        // a dialog that closes the screen.
        disposables.add(ApiClient.ApiServiceFactory.orderService().getOrder(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(PaymentActivity::isOrderValid)
                .subscribe(this::applyOrderData, this::onOrderLoadError));
    }

    private static boolean isOrderValid(OrderPrimaryWrapper orderPrimaryWrapper) throws Exception {
        // Every field that applyOrderData reads must be present, including the offer error and its
        // voucher list even when no offer error occurred.
        return orderPrimaryWrapper != null
                && orderPrimaryWrapper.getData() != null
                && orderPrimaryWrapper.getData().getOrder() != null
                && orderPrimaryWrapper.getData().getOrder().getAmount() != null
                && orderPrimaryWrapper.getData().getOfferError() != null
                && orderPrimaryWrapper.getData().getOfferError().getError() != null
                && orderPrimaryWrapper.getData().getOrder().getPaymentShortlink() != null
                && orderPrimaryWrapper.getData().getOfferError().getVouchers() != null;
    }

    private void applyOrderData(OrderPrimaryWrapper orderPrimaryWrapper) throws Exception {
        amount = orderPrimaryWrapper.getData().getOrder().getAmount();
        paymentShortlink = orderPrimaryWrapper.getData().getOrder().getPaymentShortlink();
        paymentId = orderPrimaryWrapper.getData().getOrder().getPaymentId();
        // An offer error hands the vouchers to the presenter and opens the offer sheet so the user
        // can pick another coupon.
        if (orderPrimaryWrapper.getData().getOfferError().getError()) {
            presenter.setOfferError(true);
            presenter.setVouchers(orderPrimaryWrapper.getData().getOfferError().getVouchers());
            onOfferValidated(orderPrimaryWrapper.getData().getOfferError());
            Analytics.trackOfferError();
        }
        progressBarF.setVisibility(View.GONE);
        // Payment options load only after the amount, shortlink and id are set.
        presenter.loadPaymentOptions(paymentShortlink);
    }

    private void onOrderLoadError(Throwable t) throws Exception {
        showOrderFailDialog(ErrorMapper.ErrorMessageHelper.getErrorMessage(t, null));
    }

    private void showOrderFailDialog(String message) {
        final MaterialDialog dialog = new MaterialDialog.Builder(PaymentActivity.this)
                .theme(Theme.LIGHT)
                .customView(R.layout.order_fail_dialog, false)
                .show();

        android.widget.Button dismiss = (android.widget.Button) dialog.getCustomView().findViewById(R.id.dismissButton);
        TextView tv = dialog.getCustomView().findViewById(R.id.dgTxtMsg);
        tv.setText(message);
        // Closing the dialog in any way finishes the screen, since there is no order to pay.
        dialog.setOnDismissListener(this::onFailDialogDismissed);
        dismiss.setOnClickListener(this::onFailDismissClicked);
    }

    private void onFailDialogDismissed(DialogInterface dialog)
    {
        finish();
    }

    private void onFailDismissClicked(View view) {
        finish();
    }

    public void fetchDortarixOrder(final String shortlink)
    {
        // The Dortarix order is created once and reused for retries until resetPaymentState clears
        // dortarixOrderId.
        if(dortarixOrderId == null)
        {
            showProgress();
            ApiClient.ApiServiceFactory.paymentService().createDortarixOrder(shortlink, "true").enqueue(new Callback<DortaRixOrder>()
            {
                @Override
                public void onResponse(Call<DortaRixOrder> call, Response<DortaRixOrder> response)
                {
                    hideProgress();
                    if (response.isSuccessful())
                    {
                        if(!monthlyPayment)
                        {
                            // Cart orders replace the return URL from the response with a fixed
                            // completion URL, so the browser stops there; bills keep the server's
                            // URL.
                            response.body().setReturnUrl("https://cia.example/api/v2/cms/orders/complete");
                        }
                        // The order's amount replaces the screen's amount before the payment
                        // starts.
                        amount = response.body().getAmount();
                        PaymentActivity.this.returnUrl = response.body().getReturnUrl();
                        // The order id is wrapped in a DortaRixOrderIdEvent. Its handler,
                        // onDortaRixOrderIdSubscribed, stores the id and resumes the payment.
                        EventBus.getDefault().post(new PaymentEvents.DortaRixOrderIdEvent(response.body().getOrderId()));
                    } else
                    {
                        // A failed request is only tracked and no sheet appears. activePayment
                        // stays set, so the next order id can still start it.
                        sendPaymentAnalytics("Gringotts", false, "Dortarix order creation error");
                    }
                }

                @Override
                public void onFailure(Call<DortaRixOrder> call, Throwable t) {
                    hideProgress();
                    Log.d("PaymentActivity", t.getMessage());
                    sendPaymentAnalytics("Gringotts", false, "Dortarix order creation error");
                }
            });
        } else {
            //Dortarix order id is there
            EventBus.getDefault().post(new PaymentEvents.DortaRixOrderIdEvent(dortarixOrderId));
        }
    }

    private void sendPaymentAnalytics(String source, boolean shouldSendPaymentComplete, String orderStatus)
    {
        // The label and bank code come from the type of selectedMethod. UPI app payments have no
        // method and report na.
        String payMode = "na";
        String cardBrand = "na";
        if(selectedMethod instanceof  SavedCard)
        {
            payMode = "SavedCard";
        } else if(selectedMethod instanceof CardDetails)
        {
            payMode = "Card";
        } else if(selectedMethod instanceof NetBankingPaymentMethod)
        {
            payMode = "Netbanking";
            cardBrand = ((NetBankingPaymentMethod) selectedMethod).getBankCode();
        } else if(selectedMethod instanceof VPA)
        {
            payMode = "upi_collect";
        }
        Analytics.trackPaymentFailed(payMode, cardBrand, monthlyPayment, source, orderStatus, shouldSendPaymentComplete, "na");
    }

    private String getPaymentModeLabel()
    {
        // upi_intent is reported only when no method type matched and a UPI app package is
        // recorded.
        String payMode = "na";
        if(selectedMethod instanceof  SavedCard)
        {
            payMode = "SavedCard";
        } else if(selectedMethod instanceof CardDetails)
        {
            payMode = "Card";
        } else if(selectedMethod instanceof NetBankingPaymentMethod)
        {
            payMode = "Netbanking";
        } else if(selectedMethod instanceof VPA && savedUpiCollect)
        {
            payMode = "saved_upi_collect";
        } else if(selectedMethod instanceof VPA)
        {
            payMode = "upi_collect";
        } else if(upiAppPackage != null)
        {
            payMode = "upi_intent";
        }
        return payMode;
    }

    private void sendPaymentResultAnalytics(String source, boolean shouldSendPaymentComplete, String orderStatus)
    {
        // Retry analytics. The UPI app retry passes the app name as orderStatus, which is how a
        // status other than na marks upi_intent.
        String payMode = "na";
        String cardBrand = "na";

        if(selectedMethod instanceof NetBankingPaymentMethod)
        {
            payMode = "Netbanking";
            cardBrand = ((NetBankingPaymentMethod) selectedMethod).getBankCode();
        } else if(selectedMethod instanceof VPA && savedUpiCollect)
        {
            payMode = "saved_upi_collect";
        } else if(selectedMethod instanceof VPA)
        {
            payMode = "upi_collect";
        } else if(!"na".equals(orderStatus))
        {
            payMode = "upi_intent";
        }
        Analytics.trackPaymentRetried(payMode, cardBrand, monthlyPayment, source, shouldSendPaymentComplete, orderStatus);
    }

    public void startAutoPayRegistration(PaymentMethod paymentMethod) {
        // Registration sends the shortlink for this user. It returns the PaymentRequest with
        // amount, customer and callback URL that the Razorpay charge then uses.
        showProgress();
        Analytics.trackAutoPayRegistrationStarted("Autopay-Cart");
        Map<String, String> data = new HashMap<>();
        data.put("payment_identifier", paymentShortlink);
        disposables.add(ApiClient.ApiServiceFactory.autoPayService().registerAutoPay(user.getUserIdentifier(), data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((paymentRequest) -> onAutoPayTokenReady(paymentMethod, paymentRequest), this::onAutoPayRegistrationError));
    }

    private void onAutoPayTokenReady(PaymentMethod selectedMethod, PaymentRequest paymentRequest) throws Exception
    {
        hideProgress();
        startCardAutoPayment(paymentRequest, selectedMethod);
    }

    private void onAutoPayRegistrationError(Throwable e) throws Exception
    {
        hideProgress();
        sendPaymentAnalytics("Gringotts", true, "Autopay registration error");
        // A registration failure is tracked and shown as a toast but opens no failure sheet, so
        // the selection stays as it was.
        Toast.makeText(PaymentActivity.this, "Something went wrong!!!", Toast.LENGTH_SHORT).show();
    }

    private void openOrderConfirmationAfterPayment(String response)
    {
        // response is the payment id from the Dortarix end URL and feeds only the order-completed
        // event; the intent carries the backend paymentId.
        try {
            Analytics.trackOrderCompleted(response, Double.parseDouble(amount));
        } catch (Exception e) {
            Log.d("PaymentActivity", "Error while sending order complete analytics");
        }
        Intent intent = new Intent(PaymentActivity.this, OrderConfirmationActivity.class);
        intent.putExtra("payment_mode", getPaymentModeLabel());
        intent.putExtra("payment_id", paymentId);
        intent.putExtra("amount", amount);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("source", "Payment");
        startActivity(intent);
        // The cart count is reset after confirmation starts and before finish.
        resetCartCount();
        finish();
    }

    void resetCartCount() {
        SessionManager.getInstance().setCartCount(0);
    }

    public void showPaymentFailedSheet() {
        // At most one sheet is shown, and none once the screen is finishing.
        if (failureSheet != null && failureSheet.isShowing()) return;
        if (isFinishing()) return;
        View view =  getLayoutInflater().inflate(R.layout.payment_failed_sheet, null);
        failureSheet = new BottomSheetDialog(this, R.style.BrabevexTheme_BottomSheet);
        failureSheet.setOnDismissListener(this::onFailureSheetDismissed);
        // Net banking and both UPI modes offer retry and try-another; card modes get a single Okay
        // button.
        if(paymentMode == 4 || paymentMode == 5 || paymentMode == 2)
        {
            view.findViewById(R.id.retry_button).setOnClickListener(this::onRetryClicked);
            view.findViewById(R.id.try_another).setOnClickListener(this::onTryAnotherClicked);
        } else
        {
            Button retryButton = view.findViewById(R.id.retry_button);
            retryButton.setText("Okay");
            view.findViewById(R.id.retry_button).setOnClickListener(this::onOkClicked);
            view.findViewById(R.id.try_another).setVisibility(View.GONE);
        }
        failureSheet.setContentView(view);
        failureSheet.show();
    }

    private void onFailureSheetDismissed(DialogInterface dialog)
    {
        // Any dismissal except a retry resets the payment state. A retry only consumes its flag,
        // so the next dismissal resets again.
        if(!retryClicked)
            resetPaymentState();
        else
            retryClicked = false;
    }

    boolean retryClicked;
    private void onRetryClicked(View view)
    {
        // The retry runs before the sheet closes and before any reset, so dortarixOrderId is still
        // set and fetchDortarixOrder reuses the existing order. UPI app payments resubmit
        // directly; other modes go back through startPayment as unverified and pending, without
        // autopay.
        if (paymentMode == 4)
        {
            sendPaymentResultAnalytics("Razorpay", false, upiAppName);
            processSelectedPayment();
        } else
        {
            sendPaymentResultAnalytics("Dortarix", false, "na");
            startPayment(selectedMethod, false, false, paymentMode, true);
        }
        // Set before dismiss so the dismiss listener sees it.
        retryClicked = true;
        failureSheet.dismiss();
    }

    private void onTryAnotherClicked(View view)
    {
        failureSheet.dismiss();
    }

    private void onOkClicked(View view) {
        failureSheet.dismiss();
    }

    /**
     * Returns the screen to "nothing selected". dortarixOrderId is cleared, so the next payment
     * creates a new Dortarix order.
     */
    public void resetPaymentState()
    {
        // Also marks the transaction as aborted for later order-status analytics.
        transactionAborted = true;
        paymentMode = -1;
        dortarixOrderId = null;
        activePayment = null;
        selectedMethod = null;
        paymentPending = false;
        savedUpiCollect = false;
        upiAppPackage = null;
        upiAppName = null;
        cardDetails = null;
        if(upiIdEditText != null)
        {
            upiIdEditText.setText(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The CVV is cleared whenever the screen returns, for example after the user leaves for a
        // UPI app.
        cardCVV.setText("");
        try
        {
            preferredPaymentRV.post(this::refreshPreferredItems);
        } catch(Exception e)
        {
            //Something went wrong
        }
        // The UPI app list is rebuilt when the installed set differs by equals from the one shown,
        // such as after an app was installed while the user was away.
        if(!upiApps.equals(Razorpay.getAppsWhichSupportUpi(getApplicationContext())) && RemoteConfigService.isUpiEnabled(1))
        {
            findViewById(R.id.upi_app_subtitle).setVisibility(View.VISIBLE);
            findViewById(R.id.upi_app_list).setVisibility(View.VISIBLE);
            setupUpiApps();
        } else if(!RemoteConfigService.isUpiEnabled(1))
        {
            findViewById(R.id.upi_app_subtitle).setVisibility(View.GONE);
            findViewById(R.id.upi_app_list).setVisibility(View.GONE);
        }
    }

    private void refreshPreferredItems()
    {
        if(preferredItems != null && !preferredItems.isEmpty())
        {
            for(SavedCardItem item : preferredItems)
            {
                item.notifyChanged();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // removeAllStickyEvents clears sticky events for the whole default bus, not only this
        // screen's.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    protected void onDestroy() {
        // Releases the subscriptions, the presenter, the offer timer and the progress dialog; the
        // dialog is hidden so no window is left attached to a destroyed activity.
        setResult(Activity.RESULT_CANCELED);
        disposables.dispose();
        presenter.detach();
        if (offerTimer != null) offerTimer.cancel();
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, pending is cleared so no later call charges without a
        // fresh selection, and Razorpay is told about the back press.
        super.onBackPressed();
        paymentPending = false;
        if(razorpay != null)
        {
            try
            {
                razorpay.onBackPressed();
            } catch(Exception e)
            {
            }
        }
    }

    public void completePayment(String amount)
    {
        // Onboarding charges and callers in result mode get RESULT_OK and the screen finishes.
        // Other payments track the bill and open the bill confirmation screen. The amount
        // parameter shadows the field.
        if(fromOnboarding && !monthlyPayment)
        {
            Analytics.trackOnboardingPaymentCompleted();
            Toast.makeText(this, "Payment Successful", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else if(resultMode)
        {
            Toast.makeText(this, "Payment Successful", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else
        {
            Analytics.trackBillPaid(amount, getPaymentModeLabel());
            Intent intent = new Intent(PaymentActivity.this, BillPaymentConfirmationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(final PaymentEvents.AddressAddedEvent event) {
        Log.d("PaymentActivity", "Address added");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(final PaymentEvents.PaymentErrorEvent event) {
        // A payment error finishes this screen and sends the user to login with the error text.
        Log.d("PaymentActivity", event.getMessage());
        finish();
        navigateToLogin(event.getMessage());
    }

    public void navigateToLogin(String infoMsg) {
        final Intent intent = new Intent(PaymentActivity.this, LoginActivity.class);
        intent.putExtra("source", "Payment");
        intent.putExtra("info_msg", infoMsg);
        startActivityForResult(intent, 4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDortaRixOrderIdSubscribed(final PaymentEvents.DortaRixOrderIdEvent event) {
        // Delivered on the main thread, so the order id and the resume logic run on the UI thread
        // whichever thread posted the event.
        dortarixOrderId = event.getOrderId();
        resumeDortarixPayment();
    }

    public class CardNumberWatcher implements TextWatcher
    {
        private EditText editText;
        /**
         * First six digits last sent to the BIN lookup, so the same prefix is not looked up twice.
         */
        private String binPrefix;
        CardNumberWatcher(EditText editText) {
            this.editText = editText;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field returns here and leaves any earlier autopay state untouched.
            if (s.length() == 0) return;
            if (s.length() > 0) {
                cardNumberLayout.setError(null);
            }
            final String cardNumber = getCardNumberDigits(s);
            // Brand and icon follow the digits, and the number is then reformatted with the
            // brand's grouping. Writing the formatted text fires this watcher again, which finds
            // the text unchanged and stops.
            cardBrand = cardUtils.getCardType(cardNumber);
            CardBrandIcons.setCardIcon(cardBrand, editText);
            Card.CardBrand brand = Card.CardBrand.forCardNumber(cardNumber);
            String formatted = brand.formatNumber(cardNumber);
            if (!s.toString().equals(formatted)) {
                s.clear();
                s.insert(0, formatted);
            }
            // Seven formatted characters, such as "4111 11", hold the first six digits, so the BIN
            // lookup starts. Longer input looks up again only when those six digits change, as
            // after a paste. Shorter input hides and unticks autopay.
            if (s.length() == 7) {
                binPrefix = cardNumber;
                checkAutoPayEligibility(cardNumber);
            } else if (s.length() > 7)
            {
                String newPrefix = cardNumber.substring(0, 6);
                if (!newPrefix.equals(binPrefix))
                {
                    binPrefix = newPrefix;
                    checkAutoPayEligibility(newPrefix);
                }
            } else if (s.length() < 7)
            {
                autoPay.setVisibility(View.GONE);
                autoPay.setChecked(false);
                autoPayLearnMore.setVisibility(View.GONE);
            }
            // 23 characters is the filter's maximum, so a full number moves focus to the name
            // field.
            if (s.length() == 23) cardHolderName.requestFocus();
        }
    }
}
