/*
 * Confirmation screen for one loyalty-package action: renew, return, or add to subscription.
 * onCreate reads the package, action code and fCash balance from the intent, then calls
 * bindPackageDetails and setupActionButtons. That order matters, because both methods use those
 * fields. Each button handler calls requestRenewal, requestReturn or requestAddToSubscription and
 * records an Analytics event. Each request shows the shared progress dialog. On success it opens
 * LoyaltySuccessConfirmationActivity and finishes this screen; on an HTTP error or network failure
 * it shows a toast.
 */
package com.brabevex.android.subscription;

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
import com.brabevex.android.common.Analytics;
import com.brabevex.android.network.SubscriptionService;
import com.brabevex.android.loyalty.LoyaltySuccessConfirmationActivity;
import com.brabevex.android.subscription.data.SubscriptionPackage;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.ImageUrls;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyaltySubscriptionPackageActionActivity extends BrabevexBaseActivity {
    /**
     * Looked up by findViewById in onCreate rather than bound, and then used to set the title for
     * each action.
     */
    Toolbar toolbar;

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

    @BindView(R.id.subscription_message)
    BrabevexTextView mSubscriptionMessage;

    @BindView(R.id.confirm)
    BrabevexButton mConfirmButton;

    @BindView(R.id.cancel)
    BrabevexButton mCancelButton;

    SubscriptionPackage subscriptionPackage;
    /**
     * Compared against the offer amount only in the return action.
     */
    Double fcashBalance;
    /**
     * Stays -1 unless the intent carries "bundle", and -1 falls through to the default branch,
     * which wires no buttons.
     */
    int action = -1;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_package_action_confirmation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);

        // Extras are read only when "bundle" is present. bindPackageDetails dereferences
        // subscriptionPackage unconditionally, so callers must supply "bundle" with a
        // "loyalty_package" entry.
        if(getIntent().getExtras().containsKey("bundle")) {
            Bundle bundle = (Bundle) getIntent().getExtras().get("bundle");
            // Bundle.getInt returns 0 when the key is absent, which selects the renew action.
            // getDouble likewise defaults to 0.0.
            action = getIntent().getExtras().getInt("loyalty_action");
            fcashBalance = getIntent().getExtras().getDouble("loyalty_fcash");
            if(bundle != null && bundle.containsKey("loyalty_package")) {
                subscriptionPackage = (SubscriptionPackage) bundle.get("loyalty_package");
            }
        }
        bindPackageDetails();
        setupActionButtons();
    }

    private void bindPackageDetails() {

        // The image loads only when the first included item has a non-null first image. Otherwise
        // the image view keeps whatever the layout gives it.
        if(subscriptionPackage.getIncludedItems() != null && subscriptionPackage.getIncludedItems().size() > 0 &&
                subscriptionPackage.getIncludedItems().get(0).getImages() != null &&
                subscriptionPackage.getIncludedItems().get(0).getImages().size() > 0 &&
                subscriptionPackage.getIncludedItems().get(0).getImages().get(0) != null) {
            GlideApp.with(this).load(ImageUrls.getResizedUrl(subscriptionPackage.getIncludedItems().get(0).getImages().get(0).getUrl(), 480.0F)).into(mPackageImage);
        }

        mPackageTitle.setText(subscriptionPackage.getPackageName());
        mFCashDuration.setText(subscriptionPackage.getFcashOffer().getDuration() + " Months Fcash");
        // Concatenating with an empty string produces a String, so the text overload of setText is
        // used.
        mFCashAmount.setText(subscriptionPackage.getFcashOffer().getFcashAmount()+"");

        // With no offer end date, fixed fallback text is shown instead of a formatted date.
        if(subscriptionPackage.getFcashOffer().getEndDate() != null)
            mFCashTenure.setText(DimensionUtils.formatDisplayDate(subscriptionPackage.getFcashOffer().getEndDate()));
        else
            mFCashTenure.setText("3 Months from delivery");

    }

    private void setupActionButtons() {
        // Action 0 renews, 1 returns and 2 adds to the subscription. Each case sets the toolbar
        // title, the message, the button labels and the click handlers.
        switch (action) {
            case 0:
                toolbar.setTitle("Renew Package");
                mSubscriptionMessage.setText("You want to renew this package with your fCash balance?");
                mConfirmButton.setText("RENEW PACKAGE");
                mConfirmButton.setOnClickListener(v -> onRenewPackageClick(v));
                mCancelButton.setOnClickListener(v -> onRenewCancelClick(v));
                break;
            case 1:
                toolbar.setTitle("Return Package");
                // The offer amount is truncated to an int before the comparison. With an amount of
                // 500.9, it becomes 500, so a balance of 500.0 qualifies, while a balance of 499.5
                // falls to the add-to-subscription branch.
                if(fcashBalance >= subscriptionPackage.getFcashOffer().getFcashAmount().intValue()) {
                    mSubscriptionMessage.setText("You want to return this package? You have enough fCash to renew this package for free.");
                    mConfirmButton.setText("RENEW WITH FCASH");
                    mConfirmButton.setOnClickListener(v -> onRenewWithFcashClick(v));

                    // In this branch the cancel button becomes the return action, so both buttons
                    // send a request.
                    mCancelButton.setText("RETURN PACKAGE");
                    mCancelButton.setOnClickListener( v -> onReturnWithFcashClick(v));
                } else {
                    mSubscriptionMessage.setText(String.format(Locale.ENGLISH,"You want to return this package? Or you can add this package to your subscription for ₹%s per month from %s",subscriptionPackage.getPrice(), DimensionUtils.formatShortDate(subscriptionPackage.getFcashOffer().getEndDate())));
                    mConfirmButton.setText("ADD TO SUBSCRIPTION");
                    mConfirmButton.setOnClickListener(v -> onAddToSubscriptionClick(v));

                    mCancelButton.setText("RETURN PACKAGE");
                    mCancelButton.setOnClickListener(v -> onReturnPackageClick(v));
                }
                break;
            case 2:
                toolbar.setTitle("Add To Subscription");
                mSubscriptionMessage.setText(buildSubscriptionMessage(subscriptionPackage));
                mConfirmButton.setText("ADD TO SUBSCRIPTION");
                mConfirmButton.setOnClickListener(v -> onAddSubscriptionConfirm(v));
                mCancelButton.setOnClickListener(v -> onCancelClick(v));
                break;
            default:

                break;
        }
    }

    private void onRenewPackageClick(View v) {
        requestRenewal(subscriptionPackage.getFcashOffer().getId());
        // The amount is passed to Analytics by converting it to a string and parsing that string
        // as a double.
        Analytics.trackRenew((double) Double.parseDouble(subscriptionPackage.getFcashOffer().getFcashAmount().toString()), subscriptionPackage.getPackageName());
    }

    private void onRenewCancelClick(View v) {
        Analytics.trackRenewCancel((double) Double.parseDouble(subscriptionPackage.getFcashOffer().getFcashAmount().toString()), subscriptionPackage.getPackageName());
        // Cancel sends no request and leaves the screen.
        onBackPressed();
    }

    private void onRenewWithFcashClick(View v) {
        requestRenewal(subscriptionPackage.getFcashOffer().getId());
        Analytics.trackRenew((double) Double.parseDouble(subscriptionPackage.getFcashOffer().getFcashAmount().toString()), subscriptionPackage.getPackageName());
    }

    private void onReturnWithFcashClick(View v) {
        requestReturn(subscriptionPackage.getFcashOffer().getId());
        Analytics.trackReturn((double) Double.parseDouble(subscriptionPackage.getFcashOffer().getFcashAmount().toString()), subscriptionPackage.getPackageName());
    }

    private void onAddToSubscriptionClick(View v) {
        requestAddToSubscription(subscriptionPackage.getFcashOffer().getId());
        Analytics.trackAddToSubscription((double) Double.parseDouble(subscriptionPackage.getFcashOffer().getFcashAmount().toString()), subscriptionPackage.getPackageName());
    }

    private void onReturnPackageClick(View v) {
        requestReturn(subscriptionPackage.getFcashOffer().getId());
        Analytics.trackReturn((double) Double.parseDouble(subscriptionPackage.getFcashOffer().getFcashAmount().toString()), subscriptionPackage.getPackageName());
    }

    private void onAddSubscriptionConfirm(View v) {
        requestAddToSubscription(subscriptionPackage.getFcashOffer().getId());
        Analytics.trackAddToSubscription((double) Double.parseDouble(subscriptionPackage.getFcashOffer().getFcashAmount().toString()), subscriptionPackage.getPackageName());
    }

    private void onCancelClick(View v) {
        Analytics.trackCancel((double) Double.parseDouble(subscriptionPackage.getFcashOffer().getFcashAmount().toString()), subscriptionPackage.getPackageName());
        onBackPressed();
    }

    /**
     * The date falls back to "-" when the offer has no end date. The message then gets one bold
     * span.
     */
    SpannableString buildSubscriptionMessage(SubscriptionPackage sp) {
        String messageString = String.format(Locale.ENGLISH,
                "Your monthly rental amount for this package will be ₹%s from %s, Would you like to add this package to your subscription?",
                sp.getPrice(),
                sp.getFcashOffer().getEndDate() != null ? DimensionUtils.formatShortDate(sp.getFcashOffer().getEndDate()) : "-");

        // Bold the rupee sign and the characters following it
        SpannableString spannableString = new SpannableString(messageString);
        // The span covers the rupee sign plus the next five characters, whatever the price length.
        // A price of "1299" bolds "₹1299 ", and a price of "99" bolds "₹99 fr".
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                messageString.indexOf("₹"),
                messageString.indexOf("₹") + 6, 0);
        return spannableString;
    }

    /**
     * Shows progress before enqueueing, and both callback paths hide it, so the dialog never stays
     * up after a reply.
     */
    public void requestReturn(int fcashOptionId) {
        showProgress();
        SubscriptionService.Companion.getInstance().returnPackage(fcashOptionId).enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // On success this opens the confirmation screen and finishes this activity, so
                    // back does not return here.
                    openConfirmation("Thank You", "Return Request Submitted Successfully", "Our Customer Care will contact you to schedule the pick-up date.");
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
                hideProgress();
                showError();
            }
        });
    }

    /**
     * Same flow as requestReturn, but against the renew endpoint and with its own confirmation
     * text.
     */
    public void requestRenewal(int fcashOptionId) {
        showProgress();
        SubscriptionService.Companion.getInstance().renewPackage(fcashOptionId).enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    openConfirmation("Thank You", "Renewed Successfully", "");
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
                hideProgress();
                showError();
            }
        });
    }

    /**
     * Same flow as requestReturn, but against the add-to-subscription endpoint.
     */
    public void requestAddToSubscription(int fcashOptionId) {
        showProgress();
        SubscriptionService.Companion.getInstance().addToSubscription(fcashOptionId).enqueue(new Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    openConfirmation("Thank You", "", "Package added to your Subscription Successfully");
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
                hideProgress();
                showError();
            }
        });
    }

    public void showProgress() {
        // One dialog is created on first use and reused by every request.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please wait...");
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // The isShowing check makes a repeated call harmless.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The three strings travel as extras named title, sub_title and message, and finish removes
     * this screen from the back stack.
     */
    public void openConfirmation(String title, String subTitle, String message) {
        Intent i = new Intent(this, LoyaltySuccessConfirmationActivity.class);
        i.putExtra("title", title);
        i.putExtra("sub_title", subTitle);
        i.putExtra("message", message);
        this.startActivity(i);
        this.finish();
    }

    public void showError() {
        Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
