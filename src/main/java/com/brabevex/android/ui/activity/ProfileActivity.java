/*
 * Shows the signed-in user's profile from SessionManager and hides any field the user lacks.
 * Logout asks for confirmation and shows a progress dialog. It clears the dynamic home cache, then
 * calls the logout API. On success it signs out of Google when the client is connected and calls
 * clearEverything. logoutCall is kept so onDestroy can cancel a request still in flight.
 */
package com.brabevex.android.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.brabevex.android.AgoraApplication;
import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.home.dynamichome.DynamicHomeUtil;
import com.brabevex.android.model.User;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SessionManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BrabevexBaseActivity {

    @BindView(R.id.img_profile_picture)
    AppCompatImageView mProfileImage;
    @BindView(R.id.txt_user_name)
    BrabevexTextView mUsername;
    @BindView(R.id.txt_user_telephone)
    BrabevexTextView mPhoneNumber;
    @BindView(R.id.txt_user_email)
    BrabevexTextView mEmail;
    @BindView(R.id.txt_user_address)
    BrabevexTextView mAddress;

    GoogleApiClient googleApiClient;
    public Call<Void> logoutCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = ProfileActivity.class.getSimpleName();
        setContentView(R.layout.profile_activity);
        ButterKnife.bind(ProfileActivity.this);
        User user = SessionManager.getInstance().getUser();
        bindUser(user);
        setSupportActionBar((Toolbar) findViewById(R.id.profile_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Taken from the application's helper and only used during logout to sign out of Google.
        googleApiClient = ((AgoraApplication) getApplication()).getHelper().getGoogleApiClient();
    }

    /**
     * If a particular value does not exist for user that corresponding view's
     * visibility is set to gone.
     */
    private void bindUser(User user) {
        if (user.getName() != null) {
            mUsername.setText(user.getName());
        } else
            mUsername.setVisibility(View.GONE);

        if (user.getEmail() != null) {
            mEmail.setText(user.getEmail());
        } else
            mEmail.setVisibility(View.GONE);

        if (user.getDeliveryAddress() != null) {
            mAddress.setText(user.getDeliveryAddress().getFullAddress());
        } else
            mAddress.setVisibility(View.GONE);

        if (user.getTelephoneNumber() != null) {
            mPhoneNumber.setText(user.getTelephoneNumber());
        } else
            mPhoneNumber.setVisibility(View.GONE);

        // Picture order: a non-empty image URL loaded with Glide and cropped to a circle;
        // otherwise a 96x96 tile with the first letter of the name (e.g. "Name" gives "N");
        // otherwise the layout's default image.
        if (!TextUtils.isEmpty(user.getImageUrl())) {
            GlideApp.with(ProfileActivity.this).load(user.getImageUrl()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(mProfileImage);
        } else if (!TextUtils.isEmpty(user.getName())) {
            Bitmap letterTile = DimensionUtils.createLetterBitmap(96, 96, user.getName().substring(0, 1));
            mProfileImage.setImageBitmap(letterTile);
        }
    }

    @Optional
    @OnClick(R.id.logout_btn)
    public void logoutUser() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this).setTitle("Logout").setMessage("Are you sure want to Logout?").setIcon(R.drawable.ic_logout).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // Dismissed on failure or on an unsuccessful response; on success it stays up
                // while clearEverything runs.
                final ProgressDialog progressDialog = new ProgressDialog(ProfileActivity.this);
                progressDialog.setMessage("Logging out...");
                progressDialog.show();
                logoutCall = AccountApiClient.AuthApi.getInstance().logout();
                // The home cache is cleared as soon as the user confirms, before the server
                // answers, so it is cleared even when logout then fails.
                DynamicHomeUtil.clearCache((AgoraApplication) getApplication());
                logoutCall.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            try {
                                // Google sign-out only runs on a connected client; any exception
                                // here or in clearEverything is swallowed.
                                if (googleApiClient.isConnected()) {
                                    Auth.GoogleSignInApi.signOut(googleApiClient);
                                }
                                clearEverything();
                            } catch (Exception e) {
                            }
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(ProfileActivity.this, "Could not logout", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            }
        }).setNegativeButton(android.R.string.no, null);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // logoutCall is only set once logout is confirmed, so it is null if the user never
        // confirmed.
        if (logoutCall != null && !logoutCall.isCanceled())
            logoutCall.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Home triggers back navigation and the item is then still passed to the base class.
        return super.onOptionsItemSelected(item);
    }

}
