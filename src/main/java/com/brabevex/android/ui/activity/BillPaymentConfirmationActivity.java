/*
 * Shows the bill payment confirmation screen: a toolbar with a white back arrow, an animated tick
 * and, when a user is signed in, a referral offer built from the remote config value
 * referral_bonus. onCreate inflates the layout and binds the views before it touches any of them.
 * It fills the referral views only for a non-null user, and the up button returns to HomeActivity.
 */
package com.brabevex.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.AgoraApplication;
import com.brabevex.android.R;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.model.User;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ShareWidget;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

public class BillPaymentConfirmationActivity extends BrabevexBaseActivity {

    @BindView(R.id.referral_amount)
    BrabevexTextView mReferralAmount;
    @BindView(R.id.referral_message)
    BrabevexTextView mReferralMessage;
    @BindView(R.id.order_confirmation_tick)
    AppCompatImageView mTickImage;
    @BindView(R.id.refer_toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_payment);
        ButterKnife.bind(this);

        // The arrow is wrapped and tinted white through DrawableCompat. If the drawable can't be
        // loaded, the untinted resource id is set instead, so the toolbar still gets a navigation
        // icon.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_blue);
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, Color.WHITE);
            mToolbar.setNavigationIcon(drawable);
        } else {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue);
        }
        setSupportActionBar(mToolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // With no user in the application object, the referral views keep whatever the layout
        // gives them and this code does not make the share widget visible.
        User user = ((AgoraApplication) getApplication()).getUser();
        if (user != null) {
            bindReferralDetails(user);
        }
        ((Animatable) mTickImage.getDrawable()).start();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // CLEAR_TOP brings an existing home instance forward and finishes the activities
                // above it in the task, this one included.
                Intent intent = new Intent(BillPaymentConfirmationActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Home is still passed to the superclass, so the value returned for every item is whatever
        // the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The share text puts the referral code in twice and formats the bonus as a double under
     * Locale.ENGLISH, so the number keeps a dot as its decimal separator whatever the device
     * locale.
     */
    void bindReferralDetails(User user) {
        mReferralAmount.setText(String.format(getString(R.string.save_upto), FirebaseRemoteConfig.getInstance().getString("referral_bonus")));
        mReferralMessage.setText(getString(R.string.refer_your_friends));
        ((ShareWidget) findViewById(R.id.share_widget)).setVisibility(View.VISIBLE);
        ((ShareWidget) findViewById(R.id.share_widget)).setShareText(String.format(Locale.ENGLISH, getString(R.string.referral_message), user.getReferralCode(), user.getReferralCode(), FirebaseRemoteConfig.getInstance().getDouble("referral_bonus")));
    }
}
