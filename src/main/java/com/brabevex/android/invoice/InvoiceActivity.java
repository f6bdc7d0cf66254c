/*
 * Decides once in onCreate, from the launching intent, which of two screens to show. With a
 * SOURCE_IS_ONBOARDING extra it shows an UpfrontFragment driven by an UpfrontPresenter and hides
 * the summary. Otherwise it shows the bill, and one getInvoice request fills both the summary and
 * a PaymentHistoryFragment. That request runs on the io scheduler, delivers on the main thread and
 * stays in disposables until onDestroy. showInvoice keeps the result in invoice, which the pay
 * button's handler reads later to start PaymentActivity.
 */
package com.brabevex.android.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brabevex.android.R;
import com.brabevex.android.invoice.data.InvoiceData;
import com.brabevex.android.model.User;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.payment.PaymentActivity;
import com.brabevex.android.upfrontpay.UpfrontFragment;
import com.brabevex.android.upfrontpay.UpfrontPresenter;
import com.brabevex.android.util.SessionManager;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's bill: what is outstanding (with a button to pay it) and the payments made
 * (PaymentHistoryFragment). Started with source_is_onboarding (the onboarding's advance rental),
 * it shows the upfront-payment offers (UpfrontFragment) instead. Needs a logged-in user.
 */
public class InvoiceActivity extends AppCompatActivity {

    public static final String SOURCE = "source";
    /**
     * Only whether this key is present chooses the upfront screen, and its string value is passed
     * on to the presenter.
     */
    public static final String SOURCE_IS_ONBOARDING = "source_is_onboarding";

    /**
     * Holds the invoice request so that onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This field is set only on the bill screen, which is the only path that calls loadInvoice.
     */
    private PaymentHistoryFragment historyFragment;
    /**
     * This is the last loaded invoice, and it stays null until a request succeeds.
     */
    private InvoiceData invoice;

    public static void start(Activity context, String source) {
        // start puts only SOURCE, so an activity opened through it always shows the bill rather
        // than the upfront offers.
        Intent intent = new Intent(context, InvoiceActivity.class);
        intent.putExtra(SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        Toolbar toolbar = findViewById(R.id.invoice_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        User user = SessionManager.getInstance().getUser();
        if (user == null) {
            Toast.makeText(this, R.string.older_pay_login_needed, Toast.LENGTH_SHORT).show();
            finish();
            // finish() does not end onCreate, so without this return the rest of the method would
            // run with a null user.
            return;
        }
        // An intent with no extras at all returns null from getExtras(), and that case counts as
        // the bill screen.
        boolean upfront = getIntent().getExtras() != null && getIntent().getExtras().containsKey(SOURCE_IS_ONBOARDING);
        if (upfront) {
            setTitle(R.string.older_pay_upfront_title);
            findViewById(R.id.invoice_summary).setVisibility(View.GONE);
            Fragment existing = getSupportFragmentManager().findFragmentById(R.id.invoice_container);
            // After a recreation, the fragment manager has already restored the UpfrontFragment,
            // so that instance is reused and only a newly made one gets added. A presenter is
            // created for it in either case.
            UpfrontFragment fragment = existing instanceof UpfrontFragment ? (UpfrontFragment) existing : UpfrontFragment.newInstance();
            new UpfrontPresenter(fragment, user.getUserIdentifier(), getIntent().getStringExtra(SOURCE_IS_ONBOARDING));
            if (fragment != existing) {
                getSupportFragmentManager().beginTransaction().replace(R.id.invoice_container, fragment).commit();
            }
        } else {
            setTitle(R.string.older_pay_invoice_title);
            historyFragment = PaymentHistoryFragment.newInstance();
            // commitNow runs the replace at once instead of queueing it, before loadInvoice starts
            // the request.
            getSupportFragmentManager().beginTransaction().replace(R.id.invoice_container, historyFragment).commitNow();
            findViewById(R.id.invoice_pay).setOnClickListener(this::onPayClicked);
            loadInvoice(user);
        }
    }

    private void loadInvoice(User user) {
        disposables.add(ApiClient.ApiServiceFactory.getService().getInvoice(user.getUserIdentifier())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showInvoice, e -> {
                    // On failure the user sees a toast, and the history is given an empty list, so
                    // it shows no payments.
                    Toast.makeText(this, R.string.older_pay_invoice_failed, Toast.LENGTH_SHORT).show();
                    historyFragment.showPaymentHistory(new java.util.ArrayList<>());
                }));
    }

    private void showInvoice(InvoiceData data) {
        invoice = data;
        // A missing summary or a missing amount shows as 0. %.0f rounds to whole rupees, so 1249.5
        // shows as 1250, and Locale.ENGLISH keeps the digits ASCII.
        Double due = data.getSummary() == null ? null : data.getSummary().getOutstandingAmount();
        TextView amount = findViewById(R.id.invoice_outstanding);
        amount.setText(getString(R.string.rs, String.format(Locale.ENGLISH, "%.0f", due == null ? 0d : due)));
        Button pay = findViewById(R.id.invoice_pay);
        // Only an amount due with a payment to settle it can be paid.
        pay.setVisibility(due != null && due > 0 && data.getSummary().getPaymentShortlink() != null ? View.VISIBLE : View.GONE);
        // getPayments returns an empty list when the response has no payments field.
        historyFragment.showPaymentHistory(data.getPayments());
    }

    /** The outstanding bill is paid as a monthly payment. */
    private void onPayClicked(View view) {
        // This does nothing until an invoice has loaded, for example after the request failed.
        if (invoice == null || invoice.getSummary() == null) return;
        InvoiceData.Summary summary = invoice.getSummary();
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("payment_shortlink", summary.getPaymentShortlink());
        // A missing payment id is sent as 0.
        intent.putExtra("payment_id", summary.getPaymentId() == null ? 0 : summary.getPaymentId());
        intent.putExtra("amount", String.format(Locale.ENGLISH, "%.0f", summary.getOutstandingAmount()));
        intent.putExtra("monthly_payment", true);
        intent.putExtra("source", "Invoice");
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button, and returning true consumes the
            // event.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing here keeps a late response from calling showInvoice or the error toast after
        // the activity is destroyed.
        disposables.dispose();
        super.onDestroy();
    }
}
