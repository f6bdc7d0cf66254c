/*
 * A base for screens that need a signed-in user. When the application holds no user at creation,
 * it starts LoginActivity for a result, then either relaunches itself or finishes, depending on
 * the result code. mUser is re-read from the application on create, on resume and when the login
 * result arrives, so subclasses see the latest user.
 */
package com.brabevex.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brabevex.android.AgoraApplication;
import com.brabevex.android.login.userlogin.LoginActivity;
import com.brabevex.android.model.User;

public class BrabevexAuthenticatedActivity extends BrabevexBaseActivity {

    private static final int LOGIN_REQUEST_CODE = 22;
    public static final String ACTIVITY_NAME = "activity_name";

    public String mFromActivity;

    protected User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Login is started before super.onCreate, so the base session check still runs and this
        // screen keeps being created behind the login screen.
        mUser = ((AgoraApplication) getApplication()).getUser();
        if (mUser == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("source", "BrabevexAuthenticationActivity");
            intent.putExtra("skippable", false);
            // Passes whatever mFromActivity holds at this moment, which is null unless
            // setFromActivity has already been called.
            intent.putExtra(ACTIVITY_NAME, mFromActivity);
            startActivityForResult(intent, LOGIN_REQUEST_CODE);
        }

        super.onCreate(savedInstanceState);
    }

    public void setFromActivity(String activityName) {
        // A null activityName throws NullPointerException here.
        mFromActivity = activityName.toLowerCase();
    }

    @Override
    protected void onResume() {
        mUser = ((AgoraApplication) getApplication()).getUser();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mUser = ((AgoraApplication) getApplication()).getUser();
        // On success the same intent is started again without animation, so the screen is created
        // afresh and now finds a user.
        if (resultCode == RESULT_OK) {
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            startActivity(intent);
        } else if (resultCode != RESULT_OK) {
            // Any other result code, including RESULT_CANCELED, closes the screen.
            finish();
        } else if (mUser == null) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
