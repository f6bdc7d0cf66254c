/*
 * Runs the OTP verification screen. It reads type, account and user id from the launching intent,
 * hands them to a lazily obtained OtpDispatcher, and redraws the views from each OtpState the
 * dispatcher emits. Input flows back as Rx streams: PIN text, verify, resend, back and terms
 * clicks, plus OTPs that arrive as EventBus events and are relayed through otpRelay. Most input
 * bindings are made in onStart, kept in subscriptions and cleared together with the EventBus
 * registration in onStop. Timer text and final OtpResult values come through LiveData observers,
 * and a known result type sets RESULT_OK and finishes the activity.
 */
package com.brabevex.android.login.otp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.login.otp.broadcast.OtpReceivedEvent;
import com.brabevex.android.redux.Dispatcher;
import com.brabevex.android.redux.DispatcherBinder;
import com.brabevex.android.redux.rx.DisposableBag;
import com.brabevex.android.redux.rx.ReduxExtensions;
import com.brabevex.android.ui.activity.WebViewActivity;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SpannableBuilder;
import com.brabevex.android.util.activity.ResultHandlerProvider;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxrelay2.PublishRelay;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class OtpActivity extends AppCompatActivity {
    /**
     * Resolved on the first getOtpDispatcher call and reused after that, so every binding in this
     * activity talks to the same dispatcher.
     */
    private final Lazy<OtpDispatcher> otpDispatcher = LazyKt.lazy(new Function0<OtpDispatcher>() {
        @Override
        public OtpDispatcher invoke() {
            return ReduxExtensions.getDispatcher(OtpActivity.this, OtpDispatchHolder.class);
        }
    });
    /**
     * Holds the disposables made in onStart; onStop clears it before the next onStart adds new
     * ones.
     */
    private final DisposableBag subscriptions = new DisposableBag();
    /**
     * Simple class name, here OtpActivity, sent with the terms-click analytics event.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * Bridges OTPs from EventBus into Rx; a PublishRelay passes on only values accepted while
     * something is subscribed and keeps none for later subscribers.
     */
    private final PublishRelay<String> otpRelay = PublishRelay.create();
    /**
     * Created on the first getView call; maps a view id to the View found for it.
     */
    private HashMap viewCache;

    /**
     * Static bridges so the anonymous classes below can reach the private hideKeyboard and tag.
     */
    public static final void dismissKeyboard(OtpActivity activity) {
        activity.hideKeyboard();
    }

    public static final String getTag(OtpActivity activity) {
        return activity.tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every following step reads views through getView.
        this.setContentView(R.layout.activity_otp);
        this.setupTermsText();
        this.setupSmsRetriever();
        this.observeTimer();
        // The timer and result observers are attached before init is called with the intent
        // values.
        this.observeResults();
        this.requestOtpFromIntent();
        Lifecycle lifecycle = this.getLifecycle();
        Dispatcher dispatcher = (Dispatcher) this.getOtpDispatcher();
        // Redraws the whole screen from one OtpState each time it is invoked; the binder built
        // below receives the lifecycle, the dispatcher and this renderer.
        Function1<OtpState, Unit> stateRenderer = new Function1<OtpState, Unit>() {
            @Override
            public Unit invoke(OtpState state) {
                render(state);
                return Unit.INSTANCE;
            }

            private void render(OtpState state) {
                TextView description = (TextView) OtpActivity.this.getView(R.id.description);
                description.setText(OtpActivity.this.getString(R.string.verification_message) + " " + state.getAccount());
                String type = state.getType();
                // With no type, the terms view keeps its previous visibility at this step.
                if (type != null) {
                    View termsView = OtpActivity.this.getView(R.id.termsView);
                    termsView.setVisibility("TYPE_SIGNUP".equals(type) ? View.VISIBLE : View.GONE);
                }
                SmoothProgressBar progressBar = (SmoothProgressBar) OtpActivity.this.getView(R.id.progressBar);
                // Loading shows the bar: both inner branches choose VISIBLE whether or not it is
                // already shown, and not loading hides it.
                int progressVisibility;
                if (state.isLoading()) {
                    SmoothProgressBar currentBar = (SmoothProgressBar) OtpActivity.this.getView(R.id.progressBar);
                    if (!currentBar.isShown()) {
                        progressVisibility = View.VISIBLE;
                    } else {
                        progressVisibility = View.VISIBLE;
                    }
                } else {
                    progressVisibility = View.GONE;
                }
                progressBar.setVisibility(progressVisibility);
                BrabevexTextView timer = (BrabevexTextView) OtpActivity.this.getView(R.id.timer);
                timer.setVisibility(state.isTimerVisible() ? View.VISIBLE : View.GONE);
                BrabevexTextView resendButton = (BrabevexTextView) OtpActivity.this.getView(R.id.resendButton);
                resendButton.setVisibility(state.isResendVisible() ? View.VISIBLE : View.GONE);
                LinearLayout headerLayout = (LinearLayout) OtpActivity.this.getView(R.id.headerLayout);
                headerLayout.setVisibility(state.isHeaderVisible() ? View.VISIBLE : View.GONE);
                LinearLayout header = (LinearLayout) OtpActivity.this.getView(R.id.headerLayout);
                // Every OTP type ends with the header hidden.
                String headerType = state.getType();
                if (headerType != null) {
                    switch (headerType) {
                        case "TYPE_VERIFY_EMAIL":
                        case "TYPE_VERIFY_PHONE":
                        default:
                            break;
                    }
                }
                header.setVisibility(View.GONE);
                View terms = OtpActivity.this.getView(R.id.termsView);
                // This later assignment sets the terms view's final visibility: it is shown only
                // when the header flag is set and the type is TYPE_SIGNUP.
                terms.setVisibility(state.isHeaderVisible() && state.getType() != null && "TYPE_SIGNUP".equals(state.getType())
                        ? View.VISIBLE : View.GONE);
                BrabevexTextView errorLabel = (BrabevexTextView) OtpActivity.this.getView(R.id.errorLabel);
                // A null error hides the label, and setText(null) clears its text; a non-null
                // error is shown as is.
                errorLabel.setVisibility(state.getError() == null ? View.GONE : View.VISIBLE);
                BrabevexTextView errorText = (BrabevexTextView) OtpActivity.this.getView(R.id.errorLabel);
                errorText.setText(state.getError());
                String otp = state.getOtp();
                // Only a non-null OTP overwrites the PIN field, so a state without one leaves the
                // digits the user typed in place.
                if (otp != null) {
                    ((PinEntryEditText) OtpActivity.this.getView(R.id.pinEntry)).setText(otp);
                }
                Button verifyButton = (Button) OtpActivity.this.getView(R.id.verifyButton);
                verifyButton.setEnabled(state.isVerifyEnabled());
                Button verifyLabel = (Button) OtpActivity.this.getView(R.id.verifyButton);
                // Shows "Verifying..." while a verification is in flight and "Verify" otherwise.
                verifyLabel.setText(state.isVerifying() ? "Verifying..." : "Verify");
            }
        };
        new DispatcherBinder<>(lifecycle, dispatcher, stateRenderer);

        OtpDispatcher otpDispatcher = this.getOtpDispatcher();
        // Resend clicks are bound once per creation rather than in onStart and are not added to
        // subscriptions, so onStop does not clear them.
        Observable<Object> resendClicks = RxView.clicks((BrabevexTextView) this.getView(R.id.resendButton));
        otpDispatcher.bindResendClicks(resendClicks);

    }

    private final void setupTermsText() {
        TextView tocText = (TextView) this.getView(R.id.tocText);
        // The bold and tocColor spans are pushed before and popped after the "Terms & Conditions"
        // phrase, so they style only that phrase.
        tocText.setText(new SpannableBuilder().append("By clicking on Verify button, you agree to Larkwood\u2019s ")
                .pushSpan(new StyleSpan(Typeface.BOLD))
                .pushSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.tocColor)))
                .append("Terms & Conditions").popSpan().popSpan().append(" .").build());
    }

    private final void setupSmsRetriever() {
        // Starts the Play services SMS Retriever for this app; the outcome of the returned task is
        // not read here.
        SmsRetriever.getClient(this.getApplication()).startSmsRetriever();
    }

    private final void requestOtpFromIntent() {
        Intent intent = this.getIntent();
        // The launching intent must carry extras; type, account and user_id are read as strings,
        // and a missing key gives null.
        Bundle extras = intent.getExtras();
        OtpDispatcher otpDispatcher = this.getOtpDispatcher();
        String type = extras.getString("type");
        String account = extras.getString("account");
        otpDispatcher.init(type, account, extras.getString("user_id"));
    }

    private final void observeResults() {
        this.getOtpDispatcher().getResult().observe(this, new Observer<OtpResult>() {
            @Override
            public void onChanged(OtpResult result) {
                handleResult(result);
            }

            void handleResult(OtpResult result) {
                // Each known type sets RESULT_OK and finishes the activity; only TYPE_LOGIN and
                // TYPE_RESETPASSWORD pass the result's extras back to the caller. Any other type
                // leaves the activity open.
                switch (result.getType()) {
                    case "TYPE_VERIFY_EMAIL":
                        setResult(RESULT_OK, null);
                        finish();
                        break;
                    case "TYPE_VERIFY_PHONE":
                        setResult(RESULT_OK, null);
                        finish();
                        break;
                    case "TYPE_LOGIN":
                        setResult(RESULT_OK, new Intent().putExtras(result.getExtras()));
                        finish();
                        break;
                    case "TYPE_RESETPASSWORD":
                        setResult(RESULT_OK, new Intent().putExtras(result.getExtras()));

                        finish();
                        break;
                    case "TYPE_SIGNUP":
                        setResult(RESULT_OK, null);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private final void observeTimer() {
        this.getOtpDispatcher().getTimer().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                updateTimer(text);
            }

            // Writes the timer text as given; render controls its visibility separately through
            // isTimerVisible.
            private final void updateTimer(String it) {
                BrabevexTextView timer = (BrabevexTextView) OtpActivity.this.getView(R.id.timer);
                timer.setText(it);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // doOnNext hides the keyboard before each verify click reaches the dispatcher.
        ReduxExtensions.add(this.subscriptions, this.getOtpDispatcher().bindVerifyClicks(
                RxView.clicks((Button) this.getView(R.id.verifyButton)).doOnNext(new Consumer<Object>() {
                    @Override
                    public final void accept(Object it) {
                        OtpActivity.dismissKeyboard(OtpActivity.this);
                    }
                })));
        // OTPs that onEvent pushes into otpRelay reach the dispatcher through this binding.
        ReduxExtensions.add(this.subscriptions, this.getOtpDispatcher().bindOtpReceived(this.otpRelay));
        ReduxExtensions.add(this.subscriptions,
                this.getOtpDispatcher().bindResultHandler(new ResultHandlerProvider(this).provide()));
        ReduxExtensions.add(this.subscriptions,
                this.getOtpDispatcher().bindOtpInput(RxTextView.textChanges((PinEntryEditText) this.getView(R.id.pinEntry))));
        ReduxExtensions.add(this.subscriptions,
                this.bindBackClick(RxView.clicks((ImageView) this.getView(R.id.backButton))));
        ReduxExtensions.add(this.subscriptions, this.bindTermsClick(RxView.clicks(this.getView(R.id.termsClick))));
        // Registered last and paired with unregister in onStop, so onEvent fires only between
        // start and stop.
        EventBus.getDefault().register(this);
    }

    private final Disposable bindBackClick(Observable<Object> clicks) {
        // A back click only finishes the activity, with no result set here.
        return clicks.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                OtpActivity.this.finish();
            }
        });
    }

    private final Disposable bindTermsClick(Observable<Object> clicks) {
        // Analytics is recorded in doOnNext before the switch to the main thread, where
        // WebViewActivity opens with the terms link and source "Home".
        return clicks.doOnNext(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                Analytics.trackTermsClick(OtpActivity.getTag(OtpActivity.this));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object it) {
                Intent i = new Intent(OtpActivity.this, WebViewActivity.class);
                i.putExtra("source", "Home");
                i.putExtra("WEB_URL", OtpActivity.this.getResources().getString(R.string.t_n_c_link));
                OtpActivity.this.startActivity(i);
            }
        });
    }

    @Override
    protected void onStop() {
        // Undoes onStart: event delivery stops first, then subscriptions is cleared of every
        // onStart binding.
        EventBus.getDefault().unregister(this);
        this.subscriptions.clear();
        super.onStop();
    }

    @Subscribe
    public void onEvent(OtpReceivedEvent otpEvent) {
        // The dispatcher sees this OTP only while bindOtpReceived is subscribed, that is, between
        // onStart and onStop.
        this.otpRelay.accept(otpEvent.getOtp());
        Log.d(this.getClass().getSimpleName(), "On otp from broadcast");
    }

    private final void hideKeyboard() {
        DimensionUtils.hideKeyboard(this);
    }

    /**
     * The first call triggers the lazy lookup through ReduxExtensions.getDispatcher.
     */
    private final OtpDispatcher getOtpDispatcher() {
        return this.otpDispatcher.getValue();
    }

    // Looks a view up once and keeps it for later calls.
    public View getView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A lookup that finds nothing stores null, so that id is searched again on the next call.
        if (view == null) {
            View target = this.findViewById(id);
            this.viewCache.put(id, target);
            view = target;
        }
        return view;
    }
}
