/*
 * Runs the autopay payment-settings screen by swapping fragments in one container. The user moves
 * from the settings list through method selection, card entry or saved-card verification, and
 * amount verification. The current choice is held in selectedPayment and selectedOption:
 * onPaymentOptionSelected sets them, and resetSelection clears them after screen changes and
 * payment results. A chosen PaymentRequest becomes Razorpay card options and is submitted through
 * one WebView. On success a second WebView posts the Razorpay payment id to a registration page
 * and reads the status from the redirect to the request's return URL. A CardDetails card is also
 * tokenized on a background thread and saved to the account after a 2xx tokenize response.
 */
package com.brabevex.android.paymentsetting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.listener.AddonEventListener;
import com.brabevex.android.listener.LearnMoreListener;
import com.brabevex.android.model.SavedCard;
import com.brabevex.android.model.User;
import com.brabevex.android.payment.CardPaymentFragmentV1;
import com.brabevex.android.payment.CardPaymentFragmentV2;
import com.brabevex.android.paymentsetting.model.CardDetails;
import com.brabevex.android.paymentsetting.model.PaymentCard;
import com.brabevex.android.paymentsetting.model.PaymentFlowListener;
import com.brabevex.android.paymentsetting.model.PaymentRequest;
import com.brabevex.android.ui.activity.BrabevexAuthenticatedActivity;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SessionManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.razorpay.PaymentResultListener;
import com.razorpay.Razorpay;

import in.dortarix.ec.sdk.api.ExpressCheckoutService;
import in.dortarix.ec.sdk.api.core.CardPayment;
import in.dortarix.ec.sdk.netutils.DortarixHttpResponse;
import in.dortarix.ec.sdk.netutils.NetUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentSettingsActivity extends BrabevexAuthenticatedActivity implements LearnMoreListener, AddonEventListener, PaymentSettingsListener {

    @BindView(R.id.webview_razorpay)
    WebView mWebView;
    @BindView(R.id.payment_settings_container)
    LinearLayoutCompat mContainer;
    FragmentManager fragmentManager;
    Razorpay razorpay;
    /**
     * Set through setFlowListener and handed to each VerifyAutoPayPaymentAmountFragment; if it was
     * never set, that fragment receives null.
     */
    PaymentFlowListener flowListener;
    /**
     * Created only by showPaymentMethodSelection; selectOption reaches into its radio button and
     * saved-card list, so it throws NullPointerException before that screen has been shown.
     */
    PaymentMethodSelectionFragment methodSelectionFragment;
    private PaymentCard selectedPayment;
    /**
     * Holds the isPartOfCompositeProject flag from the last option selection; onProceed reads it
     * as this.isRecurring because its own parameter has the same name.
     */
    private boolean isRecurring;
    private User mUser;
    /**
     * -1 means nothing is chosen; onProceed acts only on 0 and 1.
     */
    private int selectedOption = -1;

    RemoteConfigService remoteConfigService = RemoteConfigService.INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_settings);
        // Binding must follow setContentView so the view fields exist before setWebView below uses
        // mWebView.
        ButterKnife.bind(this);
        Toolbar mToolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        razorpay = new Razorpay(this, "YOUR_RAZORPAY_KEY_ID");
        razorpay.setWebView(mWebView);
        mUser = SessionManager.getInstance().getCurrentUser();
        ApiClient mCoreApi = ApiClient.Factory.getInstance();
        AccountApiClient mRetrofitApi2 = AccountApiClient.Companion.getAuthClient();
        fragmentManager = getSupportFragmentManager();
        // The settings list is committed without a back-stack entry, so it is the base that later
        // back-stack entries pop back toward.
        PaymentSettingsFragment paymentSettingsFragment = PaymentSettingsFragment.newInstance();
        paymentSettingsFragment.setListener(this);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.payment_settings_fragment_container, paymentSettingsFragment);
        fragmentTransaction.commit();
        // The presenter is given the API clients, user and fragment, and the activity keeps no
        // reference to it.
        new PaymentSettingsPresenter(mCoreApi, mRetrofitApi2, mUser, paymentSettingsFragment);
    }

    /**
     * Pops the top back-stack entry at once, then detaches and reattaches the fragment left in the
     * container so its view is rebuilt; it expects a fragment to be there, otherwise the log call
     * throws NullPointerException.
     */
    private void refreshFragment() {
        getSupportFragmentManager().popBackStackImmediate();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.payment_settings_fragment_container);
        Log.i("CurrentFragment", currentFragment.toString());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.detach(currentFragment);
        fragmentTransaction.attach(currentFragment);
        fragmentTransaction.commit();
    }

    /**
     * Replaces the container without a back-stack entry; setFlowListener should be called first or
     * the fragment receives a null instrument.
     */
    public void showVerifyAmountFragment() {
        VerifyAutoPayPaymentAmountFragment fragment = new VerifyAutoPayPaymentAmountFragment();
        fragment.setListener(this);
        fragment.setLoadOnCreate(true);
        fragment.setPaymentInstrument(flowListener);
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.payment_settings_fragment_container, fragment);
        fragmentTransaction.commit();
    }

    public void setFlowListener(PaymentFlowListener paymentFlowListener) {
        this.flowListener = paymentFlowListener;
    }

    @Override
    public void onPaymentMethodChosen(PaymentRequest paymentRequest) {
        if (paymentRequest != null) {
            submitPayment(selectedPayment, paymentRequest);
        }
    }

    @Override
    public void showPaymentMethodSelection() {
        methodSelectionFragment = new PaymentMethodSelectionFragment();
        methodSelectionFragment.setPaymentListener(this);
        // The named back-stack entry lets back return from method selection to the screen it
        // replaced; any earlier choice is cleared once the new screen is committed.
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction()
                        .addToBackStack("payment_method");
        fragmentTransaction.replace(R.id.payment_settings_fragment_container, methodSelectionFragment);
        fragmentTransaction.commit();
        resetSelection();
        Analytics.trackAutopayOpened("Autopay-SM");
    }

    public void showCardPayment() {
        // The remote-config flag picks the card form: V1 replaces the container with no back-stack
        // entry, while V2 is pushed onto the back stack so back returns from it.
        if (!RemoteConfigService.isNewPaymentFlow()) {
            CardPaymentFragmentV1 newCardPayment = new CardPaymentFragmentV1();
            newCardPayment.setLearnMoreListener(this);
            newCardPayment.setAutoPayEligible(true);
            newCardPayment.setExistingCard(true);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.payment_settings_fragment_container, newCardPayment);
            fragmentTransaction.commit();
        } else {
            CardPaymentFragmentV2 newCardPayment = new CardPaymentFragmentV2();
            newCardPayment.setLearnMoreListener(this);
            newCardPayment.setAutoPayAllowed(true);
            newCardPayment.setLocked(true);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.payment_settings_fragment_container, newCardPayment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Slides in saved-card verification on the back stack, then clears the selection that led
     * here.
     */
    public void showVerifySavedCard(SavedCard savedCard) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_right_in_full, R.anim.slide_right_out);
        VerifyAutoPaySavedCardFragment fragment = new VerifyAutoPaySavedCardFragment();
        fragment.setSavedCard(savedCard);
        fragment.setNavigator(this);
        fragmentTransaction.replace(R.id.payment_settings_fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        resetSelection();
    }

    /**
     * Shows the Razorpay WebView and submits the card options; every outcome closes that WebView
     * and clears the selection. Only a CardDetails card is tokenized after success. The catch
     * covers exceptions from submit and the steps before it and handles them like onPaymentError.
     */
    public void submitPayment(PaymentCard paymentCard, PaymentRequest paymentRequest) {
        Analytics.trackPaymentStarted("Autopay-SM");

        try {
            JSONObject paymentJson = buildPaymentJson(paymentRequest, paymentCard);
            mWebView.setVisibility(View.VISIBLE);
            razorpay.submit(paymentJson, new PaymentResultListener() {
                @Override
                public void onPaymentSuccess(String s) {
                    closeWebView();
                    loadGringottsPage(s, paymentRequest);
                    if (paymentCard instanceof CardDetails)
                        startTokenizeThread(paymentRequest, paymentCard);
                    resetSelection();
                }

                @Override
                public void onPaymentError(int i, String s) {
                    closeWebView();
                    resetSelection();
                    // This pops a second entry after closeWebView's back press, then rebuilds
                    // whichever fragment remains.
                    refreshFragment();
                    showSnackbar("Payment was unsuccessfull");
                }
            });
        } catch (Exception e) {
            closeWebView();
            resetSelection();
            refreshFragment();
            showSnackbar("Payment was unsuccessfull");
        }
    }

    /**
     * onBackPressed pops the top back-stack entry, or finishes the activity when the stack is
     * empty.
     */
    public void closeWebView() {
        mWebView.setVisibility(View.GONE);
        onBackPressed();
    }

    public void resetSelection() {
        selectedOption = -1;
        selectedPayment = null;
    }

    /**
     * Card fields are added only for CardDetails or SavedCard; any other card type yields options
     * without card data. An exception is logged and the partly filled object is still returned.
     */
    private JSONObject buildPaymentJson(PaymentRequest paymentRequest, PaymentCard paymentCard) {
        JSONObject options = new JSONObject();
        try {
            if (paymentCard instanceof CardDetails) {
                options.put("card[name]", ((CardDetails) paymentCard).getName());
                options.put("card[number]", ((CardDetails) paymentCard).getNumber());
                options.put("card[expiry_month]", ((CardDetails) paymentCard).getExpiryMonth());
                options.put("card[expiry_year]", ((CardDetails) paymentCard).getExpiryYear());
                options.put("card[cvv]", ((CardDetails) paymentCard).getCvv());
            } else if (paymentCard instanceof SavedCard) {
                options.put("card[name]", ((SavedCard) paymentCard).getNameOnCard());
                options.put("card[number]", ((SavedCard) paymentCard).getCardNumber());
                options.put("card[expiry_month]", ((SavedCard) paymentCard).getCardExpMonth());
                options.put("card[expiry_year]", ((SavedCard) paymentCard).getCardExpYear());
                options.put("card[cvv]", ((SavedCard) paymentCard).getCvv());
            }
            // Amount goes out as whole paise: 499.99 * 100.0 is just under 49999 in floating
            // point, and Math.round lifts it to 49999 where truncation would give 49998.
            options.put("amount", (int) Math.round(paymentRequest.getAmount() * 100.0));
            options.put("customer_id", paymentRequest.getCustomerId());
            options.put("currency", "INR");
            options.put("email", paymentRequest.getEmail());
            options.put("contact", paymentRequest.getContact());
            options.put("method", "card");
            options.put("recurring", 1);
            JSONObject notes = new JSONObject();
            notes.put("payment_id", paymentRequest.getPaymentId());
            options.put("notes", notes);
        } catch (Exception e) {
            Log.e(TAG, "Error fetching razorpay payment details", e);
        }
        return options;
    }

    @Override
    public void onPaymentOptionSelected(PaymentCard paymentCard, Boolean isExistingCard, Boolean isPartOfCompositeProject, int option, boolean isEnabled) {
        selectedPayment = paymentCard;
        isRecurring = isPartOfCompositeProject;
        selectedOption = option;
        try {
            selectOption(option);
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().log("Exception in Payment Method Selection Fragment");
        }
        onProceed(isEnabled, true);
    }

    // 0 = saved card, 1 = new card
    public void selectOption(int option) {
        selectedOption = option;
        // Choosing one option clears the other: a saved card unchecks the new-card radio button,
        // and a new card clears the saved-card list selection; other values only set
        // selectedOption.
        switch (option) {
            case 0:
                methodSelectionFragment.mCardRadioButton.setChecked(false);
                break;
            case 1:
                methodSelectionFragment.savedCardFragment.clearSelection();
                break;
        }
    }

    @Override
    public void onProceed(boolean isEnabled, boolean isRecurring) {
        if (selectedOption != 0) {
            switch (selectedOption) {
                case 1:
                    if (isEnabled && this.isRecurring && selectedPayment instanceof CardDetails && isRecurring) {
                        showVerifyAmountFragment();
                        Analytics.trackVerifyAmount("Autopay-SM");
                    } else {
                        showCardPayment();
                    }
                    break;
            }
        } else if (isEnabled) {
            if (((SavedCard) selectedPayment).getCvv() == null)
                showVerifySavedCard((SavedCard) selectedPayment);
            else if (((SavedCard) selectedPayment).getCvv() != null) {
                showVerifyAmountFragment();
                Analytics.trackVerifySuccess("Autopay-SM");
            }
        }
    }

    /**
     * Tokenizing makes blocking network calls, so it runs on a new plain thread that nothing waits
     * for or cancels.
     */
    void startTokenizeThread(PaymentRequest paymentRequest, PaymentCard card) {
        new Thread(() -> {
            tokenizeAndSaveCard(card, paymentRequest);
        }).start();
    }

    private void tokenizeAndSaveCard(PaymentCard card, PaymentRequest paymentRequest) {
        NetUtils netUtils = new NetUtils(1000 * 1, 1000 * 2);
        // toCardPayment returns null for anything but CardDetails; submitPayment starts this
        // thread only for CardDetails.
        CardPayment cardPayment = toCardPayment(card);
        try {
            DortarixHttpResponse response = ExpressCheckoutService.tokenize(cardPayment, netUtils);
            JSONObject jsonObject = new JSONObject(response.responsePayload);
            int responseCode = response.responseCode;
            // A missing token throws and is logged, so nothing is saved. The card is saved only
            // for a 2xx tokenize response.
            String token = jsonObject.getString("token");
            Map<String, String> mapRequest = new HashMap<>();
            mapRequest.put("dortarix_card_token", token);
            mapRequest.put("payment_id", paymentRequest.getPaymentId());
            if (responseCode >= 200 && responseCode < 300) {
                // onResponse logs for any HTTP status, and onFailure does nothing.
                ApiClient.Factory.getAuthApi().saveCard(mUser.getUserIdentifier(), mapRequest).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("Payment Setting", "Auto pay card saved");
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
            }

        } catch (Exception e) {
            Log.e(TAG, "Error tokenizing autopay card", e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            View view = this.getCurrentFocus();
            if (view != null)
                DimensionUtils.hideKeyboard(view, view.getContext());
        } catch (Exception ignore) {
        }
    }

    /**
     * Copies a CardDetails into the tokenizer's CardPayment and turns expiry month and year into
     * strings, so both must be non-null; any other card type gives null.
     */
    CardPayment toCardPayment(PaymentCard paymentCard) {
        if (paymentCard instanceof CardDetails) {
            CardPayment cardPayment = new CardPayment();
            CardDetails cardDetails = (CardDetails) paymentCard;
            cardPayment.setCardNumber(cardDetails.getNumber());
            cardPayment.setCardSecurityCode(cardDetails.getCvv());
            cardPayment.setCardExpMonth(cardDetails.getExpiryMonth().toString());
            cardPayment.setCardExpYear(cardDetails.getExpiryYear().toString());
            cardPayment.setNameOnCard(cardDetails.getName());
            return cardPayment;
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showSnackbar(String message) {
        Snackbar.make(mContainer, message, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Shows the second WebView with JavaScript on and posts the Razorpay payment id for this
     * request; handleRedirect decides the outcome once navigation reaches the request's return
     * URL.
     */
    public void loadGringottsPage(String razorpayPaymentId, PaymentRequest paymentRequest) {
        WebView webviewGringotts = findViewById(R.id.webview_gringotts);
        webviewGringotts.setVisibility(View.VISIBLE);
        WebSettings settings = webviewGringotts.getSettings();
        settings.setJavaScriptEnabled(true);
        webviewGringotts.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "gringotts onPage started() URL : " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "gringotts onPageFinished() URL : " + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d(TAG, "gringotts onPageFinished() URL : " + error.getDescription());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "gringotts shouldOverrideUrlLoading() URL : " + url);
                return handleRedirect(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleRedirect(request.getUrl().toString());
            }

            // Reads the registration status from the return URL's query once it is reached.
            private boolean handleRedirect(String url) {
                Log.d(TAG, "gringotts shouldOverrideUrlLoading() URL : " + url);
                try {
                    String returnUrl = paymentRequest.getReturnUrl();
                    // A URL outside the return URL, or a missing return URL, returns false so the
                    // WebView loads it normally.
                    if (returnUrl == null || returnUrl.isEmpty() || !url.startsWith(returnUrl))
                        return false;
                    URI exampleURI = new URI(url);
                    String query = exampleURI.getQuery();
                    // A URL with no query yields no params and falls through to the failure
                    // branch.
                    String[] params = query == null ? new String[0] : query.split("&");
                    for (String param : params) {
                        String[] items = param.split("=");
                        // The first name containing "status" hides the page, and a value
                        // containing "charged" in any case means success. For example,
                        // ?order=7&status=CHARGED succeeds, while status=PENDING keeps scanning
                        // and fails if no charged status follows.
                        if (items[0].toLowerCase().contains("status")) {
                            webviewGringotts.setVisibility(View.GONE);
                            if (items.length > 1 && items[1].toLowerCase().contains("charged")) {
                                showSnackbar("Congratulations! Auto Pay is Turned ON.");
                                refreshFragment();
                                Analytics.trackPaymentSuccess("Autopay-SM");
                                return true;
                            }
                        }
                    }
                    // Reached when the return URL carries no charged status; returning true keeps
                    // the WebView from loading it.
                    showSnackbar("Payment was unsuccessfull");
                    Analytics.trackPaymentFailure("Autopay-SM");
                    webviewGringotts.setVisibility(View.GONE);
                    refreshFragment();
                    return true;

                } catch (URISyntaxException e) {
                    // An unparsable return URL only hides the page and shows no message; false
                    // lets the WebView load it.
                    Log.d(TAG, "URI parse exception");
                    webviewGringotts.setVisibility(View.GONE);
                }
                return false;
            }
        });


        try {

            // The body is the form pair razorpay_payment_id=<id>, turned to bytes with the charset
            // name passed, while the request's payment id goes in the query string.
            String storedValue = "razorpay_payment_id=" + razorpayPaymentId;
            webviewGringotts.postUrl("https://payments.example/auto-debit/registration-response?payment_id=" + paymentRequest.getPaymentId(), EncodingUtils.getBytes(storedValue, "BASE64"));
        } catch (Exception e) {
            // If posting throws, the page is hidden and the user sees no message.
            webviewGringotts.setVisibility(View.GONE);
            Log.d(TAG, e.getMessage());
        }

    }
    @Override
    public void onLearnMoreClicked(boolean isLocked) {
        LearnMoreDialog dialog = new LearnMoreDialog(this, isLocked);
        dialog.show();
    }
}
