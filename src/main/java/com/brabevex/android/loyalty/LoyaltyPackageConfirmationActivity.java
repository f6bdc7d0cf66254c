/*
 * Shows a confirmation screen for redeeming one loyalty package and sends the redemption request.
 * onCreate reads the package from the launching intent, starts an asynchronous delivery-address
 * lookup, and fills the views from the package's first loyalty config. Tapping the confirm control
 * builds a request from that same config, shows a blocking progress dialog and enqueues the
 * request. The response leads to onRedeemResult, which either opens the success screen and
 * finishes or shows a toast. onDestroy releases the address subscription, the dialog and any
 * request still in flight, whose callback then returns early on cancellation.
 */
package com.brabevex.android.loyalty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.address.AddressRepository;
import com.brabevex.android.address.data.DeliveryAddress;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.SessionManager;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyaltyPackageConfirmationActivity extends BrabevexBaseActivity {

    /**
     * Package being redeemed. It is set only in onCreate from the nested "bundle" extra and read
     * by every later step, so it must be present when the activity starts.
     */
    CIPackage loyaltyPackage;
    @BindView(R.id.item_image)
    AppCompatImageView mPackageImage;
    @BindView(R.id.item_title)
    BrabevexTextView mPackageTitle;
    @BindView(R.id.fcash_duration)
    BrabevexTextView mFCashDuration;
    @BindView(R.id.fcash_amount)
    BrabevexTextView mFCashAmount;
    @BindView(R.id.free_tenure_date)
    BrabevexTextView mFCashTenure;
    @BindView(R.id.address)
    BrabevexTextView mDeliveryAddress;
    @BindView(R.id.phone_label)
    BrabevexTextView mPhoneNumber;
    @BindView(R.id.subscription_message)
    BrabevexTextView mSubscriptionMessage;
    @BindView(R.id.fcash_amount_bottom)
    BrabevexTextView mFCashAmountBottom;
    @BindView(R.id.redeem_now)
    BrabevexTextView mConfirmButton;
    /**
     * Created lazily by showProgress and reused for every later request.
     */
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    Call<JsonObject> redeemCall;
    /**
     * Holds the address subscription so onDestroy can dispose it.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_package_confirmation);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);

        // Assumes the intent carries extras; the package sits inside a nested Bundle under
        // "bundle", not directly in the extras.
        if (getIntent().getExtras().containsKey("bundle")) {
            Bundle b = (Bundle) getIntent().getExtras().get("bundle");
            if (b != null && b.containsKey("loyalty_package")) {
                loyaltyPackage = ((CIPackage) b.get("loyalty_package"));
            }
        }

        // The address arrives asynchronously, so it may be set after populateViews has already
        // filled the other fields.
        loadDeliveryAddress();
        populateViews();
    }

    private void populateViews() {
        if (loyaltyPackage.getHeroImages() != null && loyaltyPackage.getHeroImages().size() > 0)
            GlideApp.with(this)
                    .load(loyaltyPackage.getHeroImages().get(0).getSources().get(0).getUrl())
                    .into(mPackageImage);

        mPackageTitle.setText(loyaltyPackage.getName());
        // Every value shown comes from the first loyalty config, so a package with an empty config
        // list throws here; a tenure of 6 shows "6 Months fCash".
        mFCashDuration.setText(loyaltyPackage.getLoyaltyConfigs().get(0).getTenureInMonths() + " Months fCash");
        mFCashAmount.setText("" + loyaltyPackage.getLoyaltyConfigs().get(0).getLoyaltyPoints());
        mFCashTenure.setText(loyaltyPackage.getLoyaltyConfigs().get(0).getTenureInMonths() + " Months from delivery");
        mPhoneNumber.setText("Phone : " + SessionManager.getInstance().getUser().getTelephoneNumber());
        mSubscriptionMessage.setText(buildSubscriptionMessage(loyaltyPackage));
        mFCashAmountBottom.setText("" + loyaltyPackage.getLoyaltyConfigs().get(0).getLoyaltyPoints());
        mConfirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        redeemPackage();
    }


    private void loadDeliveryAddress() {
        // Empty address lists are filtered out so showDeliveryAddress can safely read index 0. The
        // lookup runs on the io scheduler and the result is delivered on the main thread. Errors
        // are ignored, which leaves the address view as laid out.
        disposables.add(AddressRepository.Companion.getInstance().getDeliveryAddresses()
                .filter(addresses -> !addresses.isEmpty())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showDeliveryAddress, error -> { }));
    }

    /**
     * Only the first address of the list is shown.
     */
    private void showDeliveryAddress(List<DeliveryAddress> addresses) throws Exception {
        mDeliveryAddress.setText(addresses.get(0).getFullAddress());
    }

    private void redeemPackage() {

        // Request body: city_id and order_source at the top level, plus a "packages" list holding
        // exactly one entry built from the first loyalty config.
        HashMap<String, Object> params = new HashMap<>();
        params.put("city_id", SessionManager.getInstance().getCity().getId());
        params.put("order_source", "android");

        JsonObject redeemObj = new JsonObject();

        redeemObj.addProperty("package_id", loyaltyPackage.getLoyaltyConfigs().get(0).getPackageId());
        redeemObj.addProperty("points", loyaltyPackage.getLoyaltyConfigs().get(0).getLoyaltyPoints());
        redeemObj.addProperty("tenure", loyaltyPackage.getLoyaltyConfigs().get(0).getTenureInMonths());

        List<JsonObject> redeemsObj = new ArrayList<>();
        redeemsObj.add(redeemObj);

        params.put("packages", redeemsObj);

        // The dialog cannot be cancelled, so the user cannot start a second request until a
        // callback hides it.
        showProgress();

        redeemCall = AccountApiClient.AuthApi
                .getService()
                .redeemPackages(params);
        redeemCall.enqueue(new Callback<com.google.gson.JsonObject>() {
                    @Override
                    public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
                        // Any HTTP response ends the wait. Only a 2xx status counts as success;
                        // every other status reports failure.
                        hideProgress();
                        if (response.isSuccessful()) {
                            onRedeemResult(true);
                        } else {
                            onRedeemResult(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
                        // A cancelled call comes from onDestroy, which has already hidden the
                        // dialog, so nothing more is shown for a screen that is closing.
                        if (call.isCanceled()) return;
                        hideProgress();
                        onRedeemResult(false);
                    }
                });

    }

    /**
     * Builds the note shown below the package, with two bold runs.
     */
    SpannableString buildSubscriptionMessage(CIPackage loyaltyPackage) {
        // %d needs an integral rental value; a rental of 1299 gives "...subscription ₹1299 for
        // this package".
        String message = String.format(Locale.ENGLISH, "After your FREE tenure ends, you can extend it further with fCash or pay the monthly subscription \u20b9%d for this package", loyaltyPackage.getMonthlyRental());

        SpannableString spannableString = new SpannableString(message); // creating the spannableString
        // Offsets 11 to 16 cover "FREE" and the space after it in the fixed text, so they hold
        // only while the start of the sentence stays unchanged.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 11, 16, 0); // bold it
        // Bolds the rupee sign and the next four characters, so with a rental of 1299 the whole
        // run "₹1299" is bold.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf("\u20b9"), message.indexOf("\u20b9") + 5, 0); // bold it

        return spannableString;
    }

    /**
     * Called from the network callback for both success and failure.
     */
    public void onRedeemResult(boolean isSuccess) {

        if (isSuccess) {
            Intent intent = new Intent(this, LoyaltySuccessConfirmationActivity.class);
            intent.putExtra("title", "Thank You");
            intent.putExtra("sub_title", "Redeemed Successfully");
            intent.putExtra("message", "Your free subscription packages will be delivered to your address");
            startActivity(intent);

            // The points value goes through its string form into a double, so 500 is logged as
            // 500.0.
            double value = Double.parseDouble(loyaltyPackage.getLoyaltyConfigs().get(0).getLoyaltyPoints().toString());
            Analytics.logRedemption("furniture", loyaltyPackage.getName(), value);

            // Finishing removes this screen from the back stack, so pressing back on the success
            // screen does not return here.
            finish();

        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the up arrow) behaves like back. The method returns true for every item, so all
        // menu selections count as handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    public void showProgress() {
        // Built only once, with both touch-outside and back cancellation turned off.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // The guard lets this run when no dialog was ever created or it is already hidden, as in
        // onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is disposed first so a late address result is not applied to destroyed
        // views. Cancelling the call makes its onFailure return early.
        disposables.dispose();
        hideProgress();
        if (redeemCall != null) {
            redeemCall.cancel();
        }
    }
}
