/*
 * Asks the user for a star rating and sends them either to the Play Store or to a feedback form.
 * onRatingChanged switches the layout between two states and stores the latest rating, which the
 * button handlers later pass to analytics and the ticket. The rate button opens the Play Store and
 * finishes the host. The not-sure button dismisses the dialog. The submit button files a support
 * ticket when feedback text is present. Every exit goes through the host's onBackPressed or
 * finish, and onDismiss does the same while the fragment is added, so the activity's lifetime
 * follows the dialog's.
 */
package com.brabevex.android.rating;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.model.Ticket;
import com.brabevex.android.model.User;
import com.brabevex.android.service.TicketService;
import com.brabevex.android.ui.view.CustomRatingBar;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.PlayStoreHelper;
import com.brabevex.android.util.SessionManager;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class RatingDialogFragment extends DialogFragment implements CustomRatingBar.RatingChangeListener {

    @BindView(R.id.dismiss_rating_dialog)
    AppCompatButton mNotSure;
    @BindView(R.id.rate_brabevex)
    AppCompatButton mSure;
    @BindView(R.id.rating_message)
    BrabevexTextView mRatingMessage;
    @BindView(R.id.feedback)
    AppCompatEditText mFeedBack;
    @BindView(R.id.custom_rating_bar)
    CustomRatingBar mCustomRatingBar;
    @BindView(R.id.rating_question)
    BrabevexTextView mRatingQuestion;
    @BindView(R.id.submit_feedback)
    AppCompatButton mSubmit;

    /**
     * Starts at 0 and changes only through onRatingChanged, so a submit before any star is chosen
     * reports 0.0.
     */
    Float rating = 0f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_dialog, container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    /**
     * The arguments bundle is left empty. All inputs come from the host activity's intent in
     * setupViews.
     */
    public static RatingDialogFragment newInstance() {
        RatingDialogFragment frag = new RatingDialogFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    public void setupViews(View view) {
        mCustomRatingBar.setNumStars(5);
        mCustomRatingBar.setRatingBarChangeListener(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().show();
        // Optional launch extras: "question" is URL-encoded text decoded as UTF-8. "option" equal
        // to "no" in any case presets 3 stars; any other value presets 5. Without them ("Rate us"
        // from the profile menu) the layout's question shows and no star is preset.
        if(getActivity().getIntent().hasExtra("question")) {
            String question = getActivity().getIntent().getStringExtra("question");
            String decoded = "";
            try {
                // URLDecoder also turns '+' into a space, so "How%20was+it%3F" shows as "How was
                // it?". UTF-8 is always supported, so the catch never runs in practice.
                decoded = URLDecoder.decode(question, "UTF-8");
            } catch (UnsupportedEncodingException e) { }
            mRatingQuestion.setText(decoded);
        }
        if(getActivity().getIntent().hasExtra("option")) {
            String option = getActivity().getIntent().getStringExtra("option");
            if(option.toLowerCase().equals("no")) {
                mCustomRatingBar.setRating(3.0f,true);
            } else {
                mCustomRatingBar.setRating(5.0f,true);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Skipped once the fragment is detached, because getActivity() could then return null.
        if(isAdded()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onRatingChanged(Float rating) {
        // The test is strictly greater than 3, so 4 or 5 stars lead to the Play Store prompt,
        // while 3 stars or fewer lead to the feedback form.
        if(rating > 3f) {
            mNotSure.setVisibility(View.VISIBLE);
            mSure.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.GONE);
            mRatingMessage.setVisibility(View.VISIBLE);
            mRatingMessage.setText("Please rate us on PlayStore and spread the love.");
            mFeedBack.setVisibility(View.GONE);
        } else {
            mNotSure.setVisibility(View.VISIBLE);
            mSure.setVisibility(View.GONE);
            mSubmit.setVisibility(View.VISIBLE);
            mRatingMessage.setVisibility(View.VISIBLE);
            mRatingMessage.setText("Please tell what went wrong and we will get it sorted for you.");
            mFeedBack.setHint("write your issue...");
            mFeedBack.setVisibility(View.VISIBLE);
        }
        // Stored only after the views are switched. rateOnPlayStore and submitFeedback read this
        // value.
        this.rating = rating;
    }

    @OnClick(R.id.rate_brabevex)
    public void rateOnPlayStore() {
        PlayStoreHelper.openPlayStore(getActivity());
        Analytics.trackPlayStoreRating();
        Analytics.trackRating(rating);
        // Finishes the host directly instead of going back, leaving the Play Store screen on top.
        getActivity().finish();
    }

    @OnClick(R.id.dismiss_rating_dialog)
    public void dismissDialog() {
        getDialog().dismiss();
        getActivity().onBackPressed();
    }

    @OnClick(R.id.submit_feedback)
    public void submitFeedback() {
        // Blank feedback only goes back, with no ticket and no rating or feedback event tracked.
        if(!TextUtils.isEmpty(mFeedBack.getText().toString())) {
            TicketService ticketService = TicketService.Holder.getInstance();
            // Left null when no user is in the session, and the identifier part of the description
            // is then left blank.
            User customer = null;
            if(SessionManager.getInstance().getUser() != null) {
                customer = SessionManager.getInstance().getUser();
            }
            Ticket ticket = new Ticket();
            // For example, feedback "app froze" with 2 stars produces "Feedback : app
            // froze\nRating : 2.0\nCustomer Identifier : " followed by the user's identifier.
            ticket.setDescription("Feedback : " + mFeedBack.getText() + "\nRating : " + rating + "\nCustomer Identifier : " + (customer != null ? customer.getUserIdentifier() : ""));
            // subscribeOn(io) runs the request off the main thread, and observeOn(main) delivers
            // the callbacks on it. The result and any error are only logged.
            ticketService.createTicket(ticket).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<JsonObject>() {
                @Override
                public void onNext(JsonObject o) {
                    Log.d("Zendesk ticket", o.toString());
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.d("Zendesk ticket error", String.valueOf(throwable.getMessage()));
                }

                @Override
                public void onComplete() {

                }
            });
            Analytics.trackRating(rating);
            Analytics.trackFeedback(mFeedBack.getText().toString());
            // Goes back right away without waiting for the ticket request to finish.
            getActivity().onBackPressed();
        } else {
            getActivity().onBackPressed();
        }
    }
}
