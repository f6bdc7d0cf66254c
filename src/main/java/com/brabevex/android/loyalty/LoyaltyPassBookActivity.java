/*
 * Shows the loyalty passbook screen. onCreate builds the layout and toolbar, binds the views and
 * starts loadPassbook, which fetches the passbook asynchronously behind a progress dialog. On a
 * successful response, setupLedgerTabs splits the ledger entries into credit and debit lists and
 * builds three tab fragments, and populateSummary fills the summary text views. The pending
 * request is kept in a field so that onDestroy can cancel it and dismiss the dialog.
 */
package com.brabevex.android.loyalty;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.loyalty.data.LedgerEntry;
import com.brabevex.android.loyalty.data.LoyaltyPassBookResponse;
import com.brabevex.android.ui.activity.BrabevexAuthenticatedActivity;
import com.brabevex.android.ui.view.CustomResizingViewPager;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyaltyPassBookActivity extends BrabevexAuthenticatedActivity {

    @BindView(R.id.ledger_view_pager)
    CustomResizingViewPager mViewPager;
    @BindView(R.id.ledger_tabs)
    TabLayout mTabs;
    @BindView(R.id.fcash_amount)
    BrabevexTextView mFCashAmount;
    @BindView(R.id.active_tenure)
    BrabevexTextView mActiveTenure;
    @BindView(R.id.earned_fcash)
    BrabevexTextView mEarnedFCash;
    @BindView(R.id.redeemed_fcash)
    BrabevexTextView mRedeemedFCash;

    /**
     * The dialog is created lazily by showProgress and reused afterwards, so it stays null until
     * the first load.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the request that is in flight so onDestroy can cancel it. Each loadPassbook call
     * overwrites it.
     */
    private Call<LoyaltyPassBookResponse> passbookCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_passbook);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. It must also precede loadPassbook, whose callback writes to the bound fields.
        ButterKnife.bind(this);

        loadPassbook();
    }

    void loadPassbook() {
        showProgress();
        passbookCall = ApiClient.AuthApi.getService().getLoyaltyPassbook();
        // The request runs asynchronously. Retrofit on Android delivers callbacks on the main
        // thread, which lets them update views directly.
        passbookCall.enqueue(new Callback<LoyaltyPassBookResponse>() {
            @Override
            public void onResponse(Call<LoyaltyPassBookResponse> call, Response<LoyaltyPassBookResponse> response) {
                // The dialog is dismissed on every outcome, including responses that are not
                // successful.
                hideProgress();
                // A non-2xx response leaves the tabs and summary unpopulated and logs nothing.
                if (response.isSuccessful()) {
                    setupLedgerTabs(response.body());
                    populateSummary(response.body());
                }
            }

            @Override
            public void onFailure(Call<LoyaltyPassBookResponse> call, Throwable t) {
                hideProgress();
                // String.valueOf turns a null message into the text "null" so the log call
                // receives a string.
                Log.d(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    void populateSummary(LoyaltyPassBookResponse loyaltyPassBookResponse) {
        // Concatenating with "" turns the value into text, so the CharSequence overload of setText
        // is used rather than a resource-id one.
        mFCashAmount.setText("" + loyaltyPassBookResponse.getSummary().getFCashAmount());
        // Tenure is shown in days up to 31 and in months beyond that. The singular form is used
        // for values of 1 or less. For example, 1 gives "1 Day", 0 gives "0 Day", 15 gives "15
        // Days", and 45 active days shows getActiveMonths, such as "1 Month".
        if (loyaltyPassBookResponse.getSummary().getActiveDays() <= 31) {
            String s = loyaltyPassBookResponse.getSummary().getActiveDays() <= 1 ?
                    loyaltyPassBookResponse.getSummary().getActiveDays() + " Day" :
                    loyaltyPassBookResponse.getSummary().getActiveDays() + " Days";
            mActiveTenure.setText(s);
        } else {
            String s = loyaltyPassBookResponse.getSummary().getActiveMonths() <= 1 ?
                    loyaltyPassBookResponse.getSummary().getActiveMonths() + " Month" :
                    loyaltyPassBookResponse.getSummary().getActiveMonths() + " Months";
            mActiveTenure.setText(s);
        }

        mEarnedFCash.setText("" + loyaltyPassBookResponse.getSummary().getEarnedFCash());
        mRedeemedFCash.setText("" + loyaltyPassBookResponse.getSummary().getRedeemedFCash());
    }

    void setupLedgerTabs(LoyaltyPassBookResponse loyaltyPassBookResponse) {
        LedgerPagerAdapter adapter = new LedgerPagerAdapter(getSupportFragmentManager());
        LoyaltyLedgerFragment allLedgerFragment = new LoyaltyLedgerFragment();
        // The all-entries tab receives the response's own list, while the other two tabs receive
        // new lists.
        allLedgerFragment.setEntries(loyaltyPassBookResponse.getEntries());

        List<LedgerEntry> creditList = new ArrayList<>();
        List<LedgerEntry> debitList = new ArrayList<>();

        for (LedgerEntry entry : loyaltyPassBookResponse.getEntries()) {
            // Each entry lands in exactly one list, keeping its order, and zero counts as a
            // credit. For example, amounts 50, 0 and -20 give credits [50, 0] and debits [-20].
            if (entry.getAmount() >= 0)
                creditList.add(entry);
            else
                debitList.add(entry);
        }

        LoyaltyLedgerFragment creditLedgerFragment = new LoyaltyLedgerFragment();
        creditLedgerFragment.setEntries(creditList);

        LoyaltyLedgerFragment debitLedgerFragment = new LoyaltyLedgerFragment();
        debitLedgerFragment.setEntries(debitList);

        // Tab order: all entries, credits, debits
        List<LoyaltyLedgerFragment> ledgerFragments = new ArrayList<>();
        ledgerFragments.add(allLedgerFragment);
        ledgerFragments.add(creditLedgerFragment);
        ledgerFragments.add(debitLedgerFragment);

        // The order of this list fixes the tab positions that the listener below maps to analytics
        // events.
        adapter.setFragments(ledgerFragments);
        mViewPager.setAdapter(adapter);

        // Creates one tab per adapter page and keeps tab selection and pager swipes in sync.
        mTabs.setupWithViewPager(mViewPager);

        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 match the all, credit and debit fragments added above.
                // Reselecting the current tab does not reach this switch.
                switch (tab.getPosition()) {
                    case 0:
                        Analytics.trackLedgerAllTabSelected();
                        break;
                    case 1:
                        Analytics.trackLedgerCreditTabSelected();
                        break;
                    case 2:
                        Analytics.trackLedgerDebitTabSelected();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void showProgress() {
        // The dialog is built once per activity. A touch outside will not close it, but because it
        // stays cancelable, the back key still can.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please wait...");
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // The guard makes calls before showProgress, or repeated calls, do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callback from working with this activity's views after it is gone.
        // Retrofit reports a cancelled call through onFailure.
        if (passbookCall != null) {
            passbookCall.cancel();
        }
        hideProgress();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
