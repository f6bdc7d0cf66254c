/*
 * Dialog that collects an email address and a phone number and submits them as a lead. The fields
 * are bound by ButterKnife when the view is inflated, prefilled from the signed-in user in
 * onViewCreated, and validated on submit. The request is fired without waiting: the thank-you
 * toast and dismissal happen at once, and the response callbacks only log.
 */
package com.brabevex.android.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.model.User;
import com.brabevex.android.util.UserSession;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.email_lead_et)
    AppCompatEditText mEmail;

    @BindView(R.id.phone_lead_et)
    AppCompatEditText mPhoneNumber;

    @BindView(R.id.submit_lead_bt)
    AppCompatButton mSubmit;

    public static LeadFragment newInstance() {
        return new LeadFragment();
    }

    public LeadFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_lead, container, false);
        // Binding must come before onViewCreated, which reads these fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // This is done in onStart because the dialog window exists by then; the dialog takes the
        // full available width and is only as tall as its content.
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateUserFields();
        mSubmit.setOnClickListener(this);
    }

    /**
     * With no signed-in user, the fields keep whatever the layout defines.
     */
    public void populateUserFields() {
        User user = UserSession.getInstance().getUser();
        if(user != null){
            mEmail.setText(user.getEmail());
            mPhoneNumber.setText(user.getTelephoneNumber());
        }
    }
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.submit_lead_bt){
            // Email is checked first, and the first failure shows its error and stops before
            // anything is sent.
            if(!Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString()).matches()){
                mEmail.setError("Please enter valid email");
                return;
            }
            // The phone must be exactly 10 characters, e.g. "98765" fails; this check counts
            // characters only.
            if(TextUtils.isEmpty(mPhoneNumber.getText().toString()) || mPhoneNumber.getText().toString().length() != 10){
                mPhoneNumber.setError("Please enter valid phone number");
                return;
            }

            // These keys form the request payload; the city is the session's current city and
            // medium is fixed.
            HashMap<String, String> submitLeadMap = new HashMap<>();
            submitLeadMap.put("city", UserSession.getInstance().getCity().getName());
            submitLeadMap.put("telephone_number", mPhoneNumber.getText().toString());
            submitLeadMap.put("email", mEmail.getText().toString());
            submitLeadMap.put("medium", "android_app");

            AccountApiClient.LeadService.create().submitLead(submitLeadMap).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    Log.d("Lead", "Lead submitted");
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.d("Lead", "Lead submission error");
                }
            });

            // Shown whether or not the request later succeeds.
            Toast.makeText(getContext(), "Thank You! We will get in touch with you shortly",
                    Toast.LENGTH_LONG).show();
            getDialog().dismiss();
        }
    }
}
