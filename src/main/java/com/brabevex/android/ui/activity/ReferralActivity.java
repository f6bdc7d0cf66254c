/*
 * Shows the signed-in user's referral code and a share message built from it. onCreate binds the
 * views, and onResume reads the session user every time the screen comes back. If there is no user
 * or no code, a login screen is opened for a result. onActivityResult closes this screen unless
 * login returned RESULT_OK; after a successful login, onResume runs again and fills in the code.
 * Tapping the code copies it to the clipboard.
 */
package com.brabevex.android.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.login.userlogin.LoginActivity;
import com.brabevex.android.model.User;
import com.brabevex.android.ui.view.ShareWidget;
import com.brabevex.android.util.SessionManager;

import java.util.Locale;

public class ReferralActivity extends BrabevexBaseActivity {

    @BindView(R.id.txt_ref_code)
    AppCompatTextView mRefCode;
    @BindView(R.id.referral_desc_text)
    TextView referralDescText;
    User user;
    /**
     * Request code handed to startActivityForResult when the login screen is launched.
     */
    final int loginRequestCode = 4431;


    RemoteConfigService remoteConfig=RemoteConfigService.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);

        // Both a missing extras bundle and a missing source value throw on this line. The catch
        // lets the screen open anyway, and in that case no screen view is logged.
        try {
            Analytics.logScreenView("Share with friends", getIntent().getExtras().get("source").toString());

        } catch (Exception e) {

        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume so that a login finished while this screen was in the background
        // is picked up here.
        user = SessionManager.getInstance().getUser();

        // Read before the branch, but it is only used when a referral code exists.
        double amount = RemoteConfigService.getReferralAmount();


        if (user == null || user.getReferralCode() == null) {
            // This screen stays open behind the login screen, and onActivityResult decides whether
            // it remains.
            launchLogin();
        } else {
            referralDescText.setText(RemoteConfigService.getReferralText());
            // The share text below fills the referral message with the code twice and then the
            // amount. Locale.ENGLISH keeps the number formatting the same whatever the device
            // locale is.
            mRefCode.setText(user.getReferralCode());
            ((ShareWidget) findViewById(R.id.widget_share)).setShareText(
                    String.format(Locale.ENGLISH, getString(R.string.referral_message), user.getReferralCode(),
                            user.getReferralCode(), amount));

        }


    }

    public void launchLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Extras read by LoginActivity; source tags where the login flow was started from.
        intent.putExtra("skippable", false);
        intent.putExtra("source", "Referral");
        startActivityForResult(intent, loginRequestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including the user backing out, finishes this screen.
        // Otherwise the next onResume would find no user and open login again.
        if (resultCode != RESULT_OK) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.txt_ref_code)
    public void copyDataToClipBoard() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);

        // Uses the user read in the most recent onResume; the clip label "code" describes the
        // clipboard content.
        ClipData clipData = ClipData.newPlainText("code",user.getReferralCode());


        clipboardManager.setPrimaryClip(clipData);

        // The toast echoes the copied code back to the user.
        Toast.makeText(this, user.getReferralCode()+" copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
