/*
 * Shows a dialog-style screen that either checks a pin code before opening payment or shows a
 * message whose OK button opens payment. onCreate reads the launching intent's extras to pick a
 * path. With PIN_CODE and no SHOW_PAYMENT_DIALOG it calls ServiceResumption.checkPinCode and
 * reacts to ServiceResumption.Events results on the main thread. With neither key it opens
 * PaymentActivity at once. Otherwise it shows the note layout. Both ways of closing, launchPayment
 * and the fade-out, set RESULT_OK, and Companion builds the two kinds of launching intent.
 */
package com.brabevex.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brabevex.android.R;
import com.brabevex.android.common.serviceresumption.ServiceResumption;
import com.brabevex.android.common.serviceresumption.ServiceResumptionEvent;
import com.brabevex.android.payment.PaymentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * This activity is opened as a Transparent activity
 */
public final class TransparentDialogActivity extends AppCompatActivity {

    /**
     * Single shared instance whose start methods build the launching intents; its constructor is
     * private, so this is the only one.
     */
    public static final Companion companion = new Companion();
    /**
     * Holds the event subscription so that onDestroy can dispose it and stop callbacks into a
     * destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created in onCreate and shown only while a pin check is Loading; onDestroy dismisses it if
     * it is still showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Static forwarders such as this one let the anonymous listeners below reach private members
     * through an explicit instance argument.
     */
    public static final void fadeOut(TransparentDialogActivity transparentDialogActivity) {
        transparentDialogActivity.fadeOutAndFinish();
    }

    public static final void launchPaymentFor(TransparentDialogActivity transparentDialogActivity, String amount) {
        transparentDialogActivity.launchPayment(amount);
    }

    /**
     * Returns the field as is; it is null only before onCreate assigns it, which the callers' null
     * checks cover.
     */
    public static final ProgressDialog getProgressDialog(TransparentDialogActivity transparentDialogActivity) {
        return transparentDialogActivity.progressDialog;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaprent_dialog);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // "h_b": whether the window background is made transparent
            if (extras != null && extras.getBoolean("h_b")) {
                Window window = getWindow();
                window.getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
        ((LinearLayout) findCachedView(R.id.root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TransparentDialogActivity.fadeOut(TransparentDialogActivity.this);
            }
        });
        ProgressDialog dialog = new ProgressDialog(this);
        // Touches outside the progress dialog do not dismiss it, so it stays up until an Error or
        // Success event dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Checking availability of our services");
        progressDialog = dialog;
        Intent eventsIntent = getIntent();
        if (eventsIntent != null) {
            Bundle eventsExtras = eventsIntent.getExtras();
            // The subscription is made only when PIN_CODE is present, and before the checkPinCode
            // call near the end of onCreate. containsKey is true even when the stored value is
            // null, as it is when start was given a null pinCode.
            if (eventsExtras != null && eventsExtras.containsKey("PIN_CODE")) {
                disposables.add(ServiceResumption.Events.observe().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ServiceResumptionEvent>() {
                    @Override
                    public void accept(ServiceResumptionEvent serviceResumptionEvent) {
                        onServiceResult(serviceResumptionEvent);
                    }

                    public final void onServiceResult(ServiceResumptionEvent serviceResumptionEvent) {
                        // Starts empty and is filled from the amount extra only on the paths that
                        // open payment. On the red Success path it is still empty, so a null
                        // details message shows as empty text.
                        String amount = "";
                        if (serviceResumptionEvent instanceof ServiceResumptionEvent.Loading) {
                            ProgressDialog dialog = TransparentDialogActivity.getProgressDialog(TransparentDialogActivity.this);
                            if (dialog != null) {
                                dialog.show();
                            }
                            LinearLayout noteLayout = (LinearLayout) TransparentDialogActivity.this.findCachedView(R.id.importantNotelayout);
                            // Hides any message note while a check is running.
                            noteLayout.setVisibility(View.GONE);
                        } else if (serviceResumptionEvent instanceof ServiceResumptionEvent.Error) {
                            ProgressDialog dialog = TransparentDialogActivity.getProgressDialog(TransparentDialogActivity.this);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            LinearLayout noteLayout = (LinearLayout) TransparentDialogActivity.this.findCachedView(R.id.importantNotelayout);
                            noteLayout.setVisibility(View.GONE);
                            ServiceResumptionEvent.Error error = (ServiceResumptionEvent.Error) serviceResumptionEvent;
                            // A non-retryable error ends the flow: its message is shown as a long
                            // toast and the screen fades out without opening payment.
                            if (!error.isRetryable()) {
                                Toast.makeText(TransparentDialogActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                                TransparentDialogActivity.fadeOut(TransparentDialogActivity.this);
                                return;
                            }
                            TransparentDialogActivity transparentDialogActivity = TransparentDialogActivity.this;
                            Intent intent = transparentDialogActivity.getIntent();
                            if (intent != null) {
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    String string = extras.getString("amount");
                                    if (string != null) {
                                        amount = string;
                                    }
                                }
                            }
                            // A retryable error still opens payment, with the amount extra or with
                            // an empty string when the extra is missing.
                            TransparentDialogActivity.launchPaymentFor(transparentDialogActivity, amount);
                        } else if (serviceResumptionEvent instanceof ServiceResumptionEvent.Success) {
                            ProgressDialog dialog = TransparentDialogActivity.getProgressDialog(TransparentDialogActivity.this);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ServiceResumptionEvent.Success success = (ServiceResumptionEvent.Success) serviceResumptionEvent;
                            // A red result keeps the user here with the details message in the
                            // note, and the OK button below then opens payment. Any other colour,
                            // including null, goes straight to payment.
                            if ("red".equals(success.getDetails().getColor())) {
                                LinearLayout noteLayout = (LinearLayout) TransparentDialogActivity.this.findCachedView(R.id.importantNotelayout);
                                noteLayout.setVisibility(View.VISIBLE);
                                TextView messageView = (TextView) TransparentDialogActivity.this.findCachedView(R.id.messageTextView);
                                String message = success.getDetails().getMessage();
                                if (message == null) {
                                    message = amount;
                                }
                                messageView.setText(message);
                                return;
                            }
                            TransparentDialogActivity transparentDialogActivity = TransparentDialogActivity.this;
                            Intent intent = transparentDialogActivity.getIntent();
                            if (intent != null) {
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    String string = extras.getString("amount");
                                    if (string != null) {
                                        amount = string;
                                    }
                                }
                            }
                            TransparentDialogActivity.launchPaymentFor(transparentDialogActivity, amount);
                        }
                    }
                }));
            }
        }
        ((TextView) findCachedView(R.id.okButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TransparentDialogActivity transparentDialogActivity = TransparentDialogActivity.this;
                Bundle extras;
                String string;
                Intent intent = transparentDialogActivity.getIntent();
                // Each step can be null, so the chain falls back to an empty amount; for example,
                // an intent with no extras gives "".
                String amount = (intent == null || (extras = intent.getExtras()) == null || (string = extras.getString("amount")) == null) ? "" : string;
                TransparentDialogActivity.launchPaymentFor(transparentDialogActivity, amount);
            }
        });
        Intent flowIntent = getIntent();
        String amount = "";
        if (flowIntent != null) {
            Bundle flowExtras = flowIntent.getExtras();
            // Extras without SHOW_PAYMENT_DIALOG take one of two immediate paths. Extras that have
            // it, or no extras at all, fall through to the message note below.
            if (flowExtras != null && !flowExtras.containsKey("SHOW_PAYMENT_DIALOG")) {
                Intent pinIntent = getIntent();
                if (pinIntent != null) {
                    Bundle pinExtras = pinIntent.getExtras();
                    if (pinExtras != null && pinExtras.containsKey("PIN_CODE")) {
                        Intent pinCodeIntent = getIntent();
                        Bundle pinCodeExtras;
                        String pinCode;
                        int parsedPinCode;
                        if (pinCodeIntent != null && (pinCodeExtras = pinCodeIntent.getExtras()) != null
                                && (pinCode = pinCodeExtras.getString("PIN_CODE")) != null) {
                            // Integer.parseInt throws NumberFormatException for text that is not a
                            // decimal int, so a present PIN_CODE must hold digits such as
                            // "123456". A missing or null value becomes -1 instead.
                            parsedPinCode = Integer.parseInt(pinCode);
                        } else {
                            parsedPinCode = -1;
                        }
                        // Returning here leaves the screen open, and what happens next is driven
                        // by the events subscription set up above.
                        ServiceResumption.checkPinCode(parsedPinCode, false);
                        return;
                    }
                }
                Intent amountIntent = getIntent();
                if (amountIntent != null) {
                    Bundle amountExtras = amountIntent.getExtras();
                    if (amountExtras != null) {
                        String amountExtra = amountExtras.getString("amount");
                        if (amountExtra != null) {
                            amount = amountExtra;
                        }
                    }
                }
                // With no PIN_CODE there is nothing to check, so payment opens at once and this
                // activity finishes.
                launchPayment(amount);
                return;
            }
        }
        LinearLayout noteLayout = (LinearLayout) findCachedView(R.id.importantNotelayout);
        noteLayout.setVisibility(View.VISIBLE);
        TextView messageView = (TextView) findCachedView(R.id.messageTextView);
        Intent messageIntent = getIntent();
        Bundle messageExtras = messageIntent != null ? messageIntent.getExtras() : null;
        String message = messageExtras != null ? messageExtras.getString("MSG") : null;
        // MSG is preferred; when it is absent, amount is still the empty string here, so the note
        // text is empty.
        messageView.setText(message != null ? message : amount);
    }

    @Override
    public void onBackPressed() {
        // Back uses the same fade-out as a root tap, so it sets RESULT_OK rather than the default
        // canceled result.
        fadeOutAndFinish();
    }

    private final void fadeOutAndFinish() {
        Window window = getWindow();
        // The decor view fades to fully transparent, and only when the animation ends are the
        // result set and the activity finished; finishing earlier would cut the animation off.
        window.getDecorView().animate().alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public final void run() {
                TransparentDialogActivity.this.setResult(RESULT_OK);
                TransparentDialogActivity.this.finish();
            }
        }).start();
    }

    private final void launchPayment(String amount) {
        PaymentActivity.start(this, amount);
        // RESULT_OK with no data intent goes back to the caller that started this screen through
        // Companion.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the window goes away, since a dialog still
        // showing when its activity is destroyed leaks its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, such as going to the background or being covered by another screen, fades out
        // and finishes this activity, so it is not resumed later.
        fadeOutAndFinish();
    }

    public static final void start(Activity activity, String pinCode, String amount, boolean transparentBackground) {
        companion.start(activity, pinCode, amount, transparentBackground);
    }

    /**
     * Both launchers use startActivityForResult with request code 456, so the caller receives the
     * RESULT_OK set here in onActivityResult.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void start(Activity activity, String pinCode, String amount, boolean transparentBackground) {
            Intent intent = new Intent(activity, TransparentDialogActivity.class);
            // Because PIN_CODE is always put, even when pinCode is null, and SHOW_PAYMENT_DIALOG
            // never is, screens opened this way always run the pin check. A null pinCode is
            // checked as -1.
            intent.putExtra("PIN_CODE", pinCode);
            intent.putExtra("amount", amount);
            intent.putExtra("h_b", transparentBackground);
            activity.startActivityForResult(intent, 456);
        }

        public final void startForPaymentDialog(Fragment fragment, Activity activity, String amount, String message) {
            Intent intent = new Intent(activity, TransparentDialogActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("MSG", message);
            // Setting SHOW_PAYMENT_DIALOG sends onCreate to the message note with its OK button,
            // and since PIN_CODE is absent no events are observed. The result is delivered to the
            // fragment, not to the activity.
            intent.putExtra("SHOW_PAYMENT_DIALOG", true);
            intent.putExtra("h_b", false);
            fragment.startActivityForResult(intent, 456);
        }
    }

    /**
     * Maps view ids to the views found by findCachedView; it is created lazily on the first
     * lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Looks a view up once and caches it. A null result is stored too, but because get then
     * returns null again, a missing id is looked up afresh on every call. The cache is never
     * cleared, so it relies on the content view being set only once.
     */
    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        _$_findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
