/*
 * Shows one discount pack, passed in the intent under "discount_pack", next to the user's current
 * invoice, and lets the user redeem it against the rental. onCreate starts two requests that run
 * at the same time: an Rx stream for the invoice and a Retrofit callback for the loyalty account.
 * Either may finish first, so each completion calls updateRedeemState, which reads the shared
 * fields invoice, loyaltyAccount and discountPack to either block redemption with a message or
 * enable it. Redeeming posts the pack id to applyPacks. On success it opens a confirmation screen
 * with the remaining outstanding amount and closes this one. One lazily built progress dialog is
 * shared by the invoice load and the apply request.
 */
package com.brabevex.android.loyalty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.network.SubscriptionService;
import com.brabevex.android.invoice.InvoiceActivity;
import com.brabevex.android.invoice.data.InvoiceData;
import com.brabevex.android.loyalty.data.DiscountPack;
import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountPackDetailsActivity extends BrabevexBaseActivity {

    @BindView(R.id.discount_amount_value)
    BrabevexTextView tvDiscountAmount;

    @BindView(R.id.avail_amount)
    BrabevexTextView tvAvailAmount;

    @BindView(R.id.cash_and_balance_description)
    BrabevexTextView tvCashAndBalanceDescription;

    @BindView(R.id.payment_due_date)
    BrabevexTextView tvPaymentDueDate;

    @BindView(R.id.outstanding_amount)
    BrabevexTextView tvOutstandingAmount;

    @BindView(R.id.rental_discount_label)
    BrabevexTextView tvRentalDiscountLabel;

    @BindView(R.id.rental_discount)
    BrabevexTextView tvRentalDiscount;

    @BindView(R.id.fcash_amount)
    BrabevexTextView tvFCashAmount;

    @BindView(R.id.redeem_now)
    BrabevexTextView tvRedeemNow;

    @BindView(R.id.defaulter_view)
    LinearLayout mDefaulterView;

    @BindView(R.id.defaulter_message)
    BrabevexTextView mDefaulterMessage;

    @BindView(R.id.pay_bill_button)
    BrabevexButton mPayNowButton;

    /**
     * Stays null when the intent lacks the extra; populateDetails then never runs, so the redeem
     * control never gets a click listener.
     */
    private DiscountPack discountPack;

    /**
     * Set only when a loaded invoice has a non-null outstanding amount; it is read by
     * updateRedeemState, applyDiscountPack and openInvoice.
     */
    private InvoiceData invoice;

    /**
     * Null until getLoyaltyAccount succeeds, and stays null when there is no auth token. Every
     * branch of updateRedeemState except the last needs it non-null, so while it is null the final
     * else enables redeem.
     */
    private LoyaltyAccount loyaltyAccount;

    /**
     * Created on first showProgress and reused, so the overlapping show and hide calls all act on
     * one dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Kept so onDestroy can cut the invoice subscription and stop onNext from touching views of a
     * destroyed activity.
     */
    private io.reactivex.disposables.Disposable invoiceDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_pack);
        ButterKnife.bind(this);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (getIntent().hasExtra("discount_pack")) {
            discountPack = getIntent().getExtras().getParcelable("discount_pack");
        }
        // Both loads run in parallel, and updateRedeemState is written to be called after either
        // one, in any order.
        loadLoyaltyAccount();
        loadInvoice();
    }

    /**
     * Requires data.getSummary().getDueDate() to be non-null, since it is unboxed with longValue.
     * This is also the only place the redeem listener is attached, so redeem has no effect until
     * an accepted invoice has arrived.
     */
    void populateDetails(InvoiceData data, DiscountPack discountPack) {
        // Concatenating with "" turns the numeric cash into a String for %s; the trailing spaces
        // are part of the displayed text.
        tvDiscountAmount.setText(String.format(Locale.ENGLISH, "₹%s    ", "" + discountPack.getCash()));
        tvAvailAmount.setText(String.format(Locale.ENGLISH, "Avail ₹%s off on rental now.", "" + discountPack.getCash()));

        tvCashAndBalanceDescription.setText(String.format(Locale.ENGLISH, "You can use %s fCash and avail a discount of ₹%s on your monthly rental.", "" + discountPack.getPoints(), "" + discountPack.getCash()));

        // The due date is used as epoch milliseconds for the Date constructor.
        tvPaymentDueDate.setText(DimensionUtils.formatDate(new Date(data.getSummary().getDueDate().longValue())));
        tvOutstandingAmount.setText("₹" + data.getSummary().getOutstandingAmount());
        tvRentalDiscountLabel.setText(String.format(Locale.ENGLISH, "Rental Discount availed (fCash %s)", "" + discountPack.getPoints()));
        tvRentalDiscount.setText("₹" + discountPack.getCash());
        tvFCashAmount.setText("" + discountPack.getPoints());

        tvRedeemNow.setOnClickListener(v -> redeemPack(discountPack, v));
    }

    /**
     * Starts the apply request and logs analytics right away, without waiting for the response.
     * The log reads the discountPack field, which is the same object populateDetails was given.
     * Points go through toString and parseDouble, so 500 becomes 500.0.
     */
    private void redeemPack(DiscountPack discountPack, View v) {
        applyDiscountPack(discountPack.getDiscountId().intValue());
        Analytics.logEvent("DiscountPackDetailsActivity", "discount", Double.parseDouble(DiscountPackDetailsActivity.this.discountPack.getPoints().toString()), DiscountPackDetailsActivity.this.discountPack.getTitle());
    }


    /**
     * The dialog is built once, does not close on an outside touch, and is shown again on every
     * call.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please wait...");
        }

        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never built or is already hidden, so every callback and
     * onDestroy can call it unconditionally.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void loadInvoice() {
        showProgress();
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // view updates below must run.
        invoiceDisposable = SubscriptionService.Companion.getService().getInvoice(null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers
                        .mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<InvoiceData>() {
            @Override
            public void onNext(InvoiceData invoiceData) {
                onInvoiceLoaded(invoiceData);
            }

            // Hides progress first on every delivery. An invoice without an outstanding amount is
            // dropped, yet updateRedeemState still runs so the redeem state reflects the latest
            // account data.
            public void onInvoiceLoaded(final InvoiceData data) {
                hideProgress();
                if (data != null && data.getSummary().getOutstandingAmount() != null) {
                    invoice = data;
                    if (discountPack != null) {
                        populateDetails(data, discountPack);
                    }
                }
                updateRedeemState();
            }

            @Override
            public void onError(Throwable th) {
                // On error only the dialog is dismissed; invoice stays as it was and the details
                // stay unfilled.
                hideProgress();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void applyDiscountPack(int discountId) {
        showProgress();
        // The body holds one key, "packs", mapped to a one-element array; for id 42 it carries
        // [42].
        HashMap<String, Object> filters = new HashMap<>();
        filters.put("packs", new Integer[]{discountId});
        AccountApiClient.AuthApi.getService().applyPacks(filters).enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    Intent intent = new Intent(DiscountPackDetailsActivity.this, LoyaltySuccessConfirmationActivity.class);
                    intent.putExtra("title", "Congratulations");
                    intent.putExtra("sub_title", String.format(Locale.ENGLISH, "₹%s Discount Applied Successfully", "" + discountPack.getCash()));
                    // Example: an outstanding amount of 1500.0 and pack cash of 200 give 1300.0,
                    // which is above zero, so has_outstanding is true and the message reads
                    // "₹1300.00". For 150 and 200 the result is -50, so has_outstanding is false
                    // and the message is empty.
                    double outstandingAmount = invoice.getSummary().getOutstandingAmount() - Double.parseDouble(discountPack.getCash().toString());
                    if (outstandingAmount > 0.0) {
                        intent.putExtra("has_outstanding", true);
                        intent.putExtra("message", String.format(Locale.ENGLISH, "Your outstanding rental amount is now  - ₹%.2f", invoice.getSummary().getOutstandingAmount() - Double.parseDouble(discountPack.getCash().toString())));
                    } else {
                        intent.putExtra("has_outstanding", false);
                        intent.putExtra("message", "");
                    }

                    // finish runs after launching the confirmation, so back from there does not
                    // return to this pack.
                    startActivity(intent);
                    Analytics.logEvent("discount", discountPack.getTitle(), Double.parseDouble(discountPack.getPoints().toString()));
                    finish();
                } else {
                    // Only a non-2xx response shows a toast; a transport failure in onFailure just
                    // hides the dialog.
                    Toast.makeText(DiscountPackDetailsActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
                hideProgress();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home acts as back, and the item is still passed on to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (invoiceDisposable != null) {
            invoiceDisposable.dispose();
        }
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        hideProgress();
        super.onDestroy();
    }

    public void loadLoyaltyAccount() {
        // With no auth token the request is skipped and loyaltyAccount keeps its null value.
        if (SessionManager.getInstance().getAuthToken() != null) {
            AccountApiClient.AuthApi.getService().getLoyaltyAccount().enqueue(new Callback<LoyaltyAccount>() {
                @Override
                public void onResponse(Call<LoyaltyAccount> call, Response<LoyaltyAccount> response) {
                    // Only a successful response with a body replaces the account; failures leave
                    // the previous state untouched.
                    if (response.body() != null && response.isSuccessful()) {
                        loyaltyAccount = response.body();
                        updateRedeemState();
                    }
                }

                @Override
                public void onFailure(Call<LoyaltyAccount> call, Throwable t) {

                }
            });
        }
    }

    // Either explains why the pack can't be redeemed yet or enables the redeem button.
    public void updateRedeemState() {
        // The first matching branch wins. This one covers a locked account whose unlock is 180
        // days or less away, including zero or negative day counts; a locked account further out
        // falls through to the fifth branch.
        if (loyaltyAccount != null && !loyaltyAccount.isUnlocked() && (loyaltyAccount.getDaysUntilUnlock() <= 180)) {
            mDefaulterView.setVisibility(View.VISIBLE);
            mPayNowButton.setVisibility(View.GONE);
            mDefaulterMessage.setText(String.format(Locale.ENGLISH, "Your Rewards will unlock on %s, till then have a sneak peek at the awesomeness that awaits you.", DimensionUtils.formatShortDate(loyaltyAccount.getUnlockDate())));
            tvRedeemNow.setEnabled(false);
        } else if (invoice != null && (loyaltyAccount != null && loyaltyAccount.isDefaulter())) {
            mDefaulterView.setVisibility(View.VISIBLE);
            mPayNowButton.setVisibility(View.VISIBLE);
            mDefaulterMessage.setText(String.format(Locale.ENGLISH, "Your Outstanding amount of ₹%f is due. Please pay to enjoy these benefits.", invoice.getSummary().getOutstandingAmount()));
            tvRedeemNow.setEnabled(false);
            mPayNowButton.setOnClickListener(v -> openInvoice(v));
        } else if (loyaltyAccount != null && discountPack != null && loyaltyAccount.getFCash() < discountPack.getPoints().intValue()) {
            // These two views are looked up directly rather than bound, so the layout must contain
            // both ids.
            findViewById(R.id.loyalty_message_view).setVisibility(View.VISIBLE);
            findViewById(R.id.earn_fcash_now).setOnClickListener(v -> openLoyalty(v));
            tvRedeemNow.setEnabled(false);
        } else if (loyaltyAccount != null && discountPack != null && loyaltyAccount.getAvailableCash() < discountPack.getCash().intValue()) {
            mDefaulterView.setVisibility(View.VISIBLE);
            mPayNowButton.setVisibility(View.GONE);
            mDefaulterMessage.setText("Your Reward will unlock soon");
            tvRedeemNow.setEnabled(false);
        } else if (loyaltyAccount != null && !loyaltyAccount.isUnlocked()) {
            mDefaulterView.setVisibility(View.VISIBLE);
            mPayNowButton.setVisibility(View.GONE);
            mDefaulterMessage.setText(loyaltyAccount.getDefaulterMessage());
            tvRedeemNow.setEnabled(false);
        } else {
            tvRedeemNow.setEnabled(true);
        }
    }

    /**
     * Reachable only from the defaulter branch, which requires invoice to be non-null.
     */
    private void openInvoice(View v) {
        startActivity(new Intent(DiscountPackDetailsActivity.this, InvoiceActivity.class));
        Analytics.logView("DiscountPackDetailsActivity", invoice.getSummary().getOutstandingAmount());
    }

    /**
     * Reachable only from the fCash branch, which requires discountPack to be non-null.
     */
    private void openLoyalty(View v) {
        startActivity(new Intent(DiscountPackDetailsActivity.this, LoyaltyActivity.class));
        Analytics.logClick("DiscountPackDetailsActivity", discountPack.getTitle());
    }
}
