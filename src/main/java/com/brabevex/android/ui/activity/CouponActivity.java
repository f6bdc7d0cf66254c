/*
 * Lets the user redeem an offer or referral code, either typed into a field or picked from an
 * embedded code list fragment. Both paths end in redeemCoupon, which posts the code through
 * OfferService behind a progress dialog and logs analytics. On success it returns the code and a
 * message to the caller with result code 11 and finishes. Failures show a toast with the server's
 * error text when it can be parsed. A learn-more link opens the help center, with contact options
 * hidden for signed-out users.
 */
package com.brabevex.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.brabevex.android.R;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.listener.CodeSelectionListener;
import com.brabevex.android.network.OfferService;
import com.brabevex.android.ui.fragment.OfferCodeListFragment;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.UserSession;
import com.google.gson.JsonElement;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zendesk.support.UiConfig;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;

public class CouponActivity extends BrabevexBaseActivity implements View.OnClickListener,CodeSelectionListener {
    AppCompatEditText couponCodeInput;
    /**
     * Source label sent with the submit event; onOfferSelected switches it to the list value only
     * while it calls redeemCoupon.
     */
    String inputSource="user_input";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initViews();
        showOfferCodeList();

        // Screen-source tracking runs only when the launching intent carries a source extra.
        if(getIntent().getExtras().get("source")!=null){

            Analytics.trackScreenSource("Coupon",getIntent().getExtras().get("source").toString());
        }
    }

    protected void initViews() {
        couponCodeInput = (AppCompatEditText) findViewById(R.id.coupon_code_input);
        AppCompatButton couponCodeRedeemButton = (AppCompatButton) findViewById(R.id.coupon_code_redeem_button);
        Toolbar toolbar=(Toolbar)findViewById(R.id.coupon_toolbar);
        BrabevexTextView learnMore = (BrabevexTextView) findViewById(R.id.coupon_learn_more);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        couponCodeRedeemButton.setOnClickListener(this);
        learnMore.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.coupon_code_redeem_button) {
            // Codes shorter than five characters get an inline error and never reach the network.
            if (couponCodeInput.getText().length() >= 5)
                redeemCoupon();
            else
                couponCodeInput.setError(getString(R.string.ref_code_error));


        }
        if(view.getId() == R.id.coupon_learn_more){
            openHelpCenter();
            Analytics.trackCouponLearnMore();
        }
    }

    private void redeemCoupon() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait");
        progressDialog.show();

        HashMap<String, Object> offerInputMap = new HashMap<>();
        offerInputMap.put("offer_code", couponCodeInput.getText().toString());
        OfferService.Factory.getInstance().applyOfferCode(offerInputMap).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Success is logged only for status 200, while the branch below accepts any 2xx
                // response.
                Analytics.trackCouponApplied(couponCodeInput.getText().toString(),response.code()==200);

                String message = "";
                if (response.isSuccessful()) {
                    // If reading the body throws, no result is set and the activity stays open,
                    // but the toast below still shows whatever message had been reached.
                    try {
                        Intent returnIntent = new Intent();
                        // toString on the JSON element keeps the quotes of a string value, so
                        // contains is used rather than equality.
                        if(response.body().getAsJsonObject().get("promo_offer_type").toString().contains("ReferralCode")){
                            message="Referral code applied successfully";
                            returnIntent.putExtra("SUCCESS_MESSAGE",message);
                        }else {
                            message = response.body().getAsJsonObject().get("promo_offer").getAsJsonObject().get("success_text").getAsString();
                            // An empty success_text falls back to a generic message.
                            returnIntent.putExtra("SUCCESS_MESSAGE",message.isEmpty()?"Code applied successfully":message);
                        }
                        returnIntent.putExtra("COUPON_CODE",couponCodeInput.getText().toString());
                        // Result code 11 carries the SUCCESS_MESSAGE and COUPON_CODE extras back
                        // to the launching activity.
                        setResult(11, returnIntent);
                        finish();
                    } catch (Exception bn) {}

                }
                else {
                    message =  "Some error occurred";
                    try {
                        // The error body is expected to be JSON with an error field; if that field
                        // is missing or the body is not JSON, the generic text stays.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        message = jObjError.getString("error");
                    } catch (Exception e) { }
                }

                // Runs after both branches, so the dialog closes whichever way the response went.
                progressDialog.dismiss();
                Toast.makeText(CouponActivity.this,message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(CouponActivity.this, "Some error occured,Please Try Again.", Toast.LENGTH_LONG).show();
                try{
                    Analytics.trackCouponApplied(couponCodeInput.getText().toString(),false);
                }catch (Exception e){}

            }
        });
        try{
            // Runs right after enqueue, before any response arrives, so it reads inputSource while
            // onOfferSelected still has it set to the list value.
            Analytics.trackCouponSubmitted(couponCodeInput.getText().toString(), inputSource);

        }catch (Exception e){}
    }

    public void showOfferCodeList() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        OfferCodeListFragment fragment = OfferCodeListFragment.newInstance(false);
        // Picks from the list come back through onOfferSelected.
        fragment.setListener(this);
        fragmentTransaction.replace(R.id.offer_code_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onOfferSelected(String code) {
        // inputSource is set back to "user_input" once the picked code is submitted, so later typed
        // submissions are tracked as typed.
        inputSource="choose_from_list";
        couponCodeInput.setText(code);
        redeemCoupon();
        inputSource="user_input";

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // There is no break and this is the only case; true is returned for every menu
                // item, which consumes it.
                onBackPressed();
        }
        return true;
    }

    void openHelpCenter() {
        // Signed-in users get the default help center; everyone else gets it and its article
        // screens without contact-us, and without the conversations menu.
        if (UserSession.getInstance().getUser() != null) {
            HelpCenterActivity.builder().show(CouponActivity.this);
        } else {
            final UiConfig viewConfig;

            viewConfig = ViewArticleActivity.builder()
                    .withContactUsButtonVisible(false)
                    .config();

            HelpCenterActivity.builder()
                    .withContactUsButtonVisible(false)
                    .withShowConversationsMenuButton(false)
                    .show(CouponActivity.this, viewConfig);
        }
    }

}
