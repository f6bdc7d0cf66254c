package com.brabevex.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
     * The intent builders live in this holder; the static start() below forwards to it.
     */
    public static final Companion companion = new Companion();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog progressDialog;

    /**
     * These static forwarders are what the anonymous listeners in onCreate call.
     */
    public static final void fadeOut(TransparentDialogActivity transparentDialogActivity) {
        transparentDialogActivity.fadeOutAndFinish();
    }

    public static final void launchPaymentFor(TransparentDialogActivity transparentDialogActivity, String str) {
        transparentDialogActivity.launchPayment(str);
    }

    public static final ProgressDialog getProgressDialog(TransparentDialogActivity transparentDialogActivity) {
        return transparentDialogActivity.progressDialog;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView lookup, because the cache keeps
        // whatever findViewById returns.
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
        // The dialog is built before the event subscription so Loading events always find it.
        // Touches outside it do not dismiss it.
        ProgressDialog progressDialog2 = new ProgressDialog((Context) this);
        progressDialog2.setCanceledOnTouchOutside(false);
        progressDialog2.setMessage("Checking availability of our services");
        progressDialog = progressDialog2;
        Intent intent2 = getIntent();
        if (intent2 != null) {
            Bundle extras2 = intent2.getExtras();
            // The activity listens for service events only when a PIN_CODE extra exists.
            // startForPaymentDialog never sets that extra, so its path never subscribes.
            if (extras2 != null && extras2.containsKey("PIN_CODE")) {
                disposables.add(ServiceResumption.Events.observe().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ServiceResumptionEvent>() {
                    @Override
                    public void accept(ServiceResumptionEvent serviceResumptionEvent) {
                        onServiceResult(serviceResumptionEvent);
                    }

                    public final void onServiceResult(ServiceResumptionEvent serviceResumptionEvent) {
                        // The amount falls back to "" so launchPayment never receives null.
                        String amount = "";
                        if (serviceResumptionEvent instanceof ServiceResumptionEvent.Loading) {
                            ProgressDialog access$getProgressDialog = TransparentDialogActivity.getProgressDialog(TransparentDialogActivity.this);
                            if (access$getProgressDialog != null) {
                                access$getProgressDialog.show();
                            }
                            LinearLayout linearLayout = (LinearLayout) TransparentDialogActivity.this.findCachedView(R.id.importantNotelayout);
                            linearLayout.setVisibility(8);
                        } else if (serviceResumptionEvent instanceof ServiceResumptionEvent.Error) {
                            ProgressDialog access$getProgressDialog2 = TransparentDialogActivity.getProgressDialog(TransparentDialogActivity.this);
                            if (access$getProgressDialog2 != null) {
                                access$getProgressDialog2.dismiss();
                            }
                            LinearLayout linearLayout2 = (LinearLayout) TransparentDialogActivity.this.findCachedView(R.id.importantNotelayout);
                            linearLayout2.setVisibility(8);
                            ServiceResumptionEvent.Error error = (ServiceResumptionEvent.Error) serviceResumptionEvent;
                            // A non-retryable error shows a long toast and fades out without
                            // opening payment. A retryable one goes on to payment with the amount.
                            if (!error.isRetryable()) {
                                Toast.makeText((Context) TransparentDialogActivity.this, error.getMessage(), 1).show();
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
                            TransparentDialogActivity.launchPaymentFor(transparentDialogActivity, amount);
                        } else if (serviceResumptionEvent instanceof ServiceResumptionEvent.Success) {
                            ProgressDialog access$getProgressDialog3 = TransparentDialogActivity.getProgressDialog(TransparentDialogActivity.this);
                            if (access$getProgressDialog3 != null) {
                                access$getProgressDialog3.dismiss();
                            }
                            ServiceResumptionEvent.Success success = (ServiceResumptionEvent.Success) serviceResumptionEvent;
                            // For "red", the note is shown and the flow stops here, so payment
                            // starts only when OK is pressed. Any other colour goes straight to
                            // payment.
                            if ("red".equals(success.getDetails().getColor())) {
                                LinearLayout linearLayout3 = (LinearLayout) TransparentDialogActivity.this.findCachedView(R.id.importantNotelayout);
                                linearLayout3.setVisibility(0);
                                TextView textView = (TextView) TransparentDialogActivity.this.findCachedView(R.id.messageTextView);
                                String message = success.getDetails().getMessage();
                                // The amount is still "" at this point, so a null message leaves
                                // the text empty.
                                if (message == null) {
                                    message = amount;
                                }
                                textView.setText(message);
                                return;
                            }
                            TransparentDialogActivity transparentDialogActivity2 = TransparentDialogActivity.this;
                            Intent intent2 = transparentDialogActivity2.getIntent();
                            if (intent2 != null) {
                                Bundle extras2 = intent2.getExtras();
                                if (extras2 != null) {
                                    String string = extras2.getString("amount");
                                    if (string != null) {
                                        amount = string;
                                    }
                                }
                            }
                            TransparentDialogActivity.launchPaymentFor(transparentDialogActivity2, amount);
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
                // As in the listener, a missing intent, extras or amount becomes "".
                String str = (intent == null || (extras = intent.getExtras()) == null || (string = extras.getString("amount")) == null) ? "" : string;
                TransparentDialogActivity.launchPaymentFor(transparentDialogActivity, str);
            }
        });
        Intent intent4 = getIntent();
        String amount = "";
        if (intent4 != null) {
            Bundle extras3 = intent4.getExtras();
            // Without SHOW_PAYMENT_DIALOG, this either checks the pin and waits for the events
            // above, or opens payment directly. With that flag, or with no extras at all, it shows
            // the MSG note and waits for OK.
            if (extras3 != null && !extras3.containsKey("SHOW_PAYMENT_DIALOG")) {
                Intent intent5 = getIntent();
                if (intent5 != null) {
                    Bundle extras4 = intent5.getExtras();
                    if (extras4 != null && extras4.containsKey("PIN_CODE")) {
                        Intent intent6 = getIntent();
                        Bundle extras5;
                        String pinCode;
                        int parsedPinCode;
                        if (intent6 != null && (extras5 = intent6.getExtras()) != null
                                && (pinCode = extras5.getString("PIN_CODE")) != null) {
                            // PIN_CODE must hold a decimal integer string, or Integer.parseInt
                            // throws.
                            parsedPinCode = Integer.parseInt(pinCode);
                        } else {
                            // The key can exist with a null value because Companion.start stores
                            // it even when null. The check then receives -1.
                            parsedPinCode = -1;
                        }
                        // The subscription is registered above before this call. The outcome
                        // arrives only through the listener.
                        ServiceResumption.checkPinCode(parsedPinCode, false);
                        return;
                    }
                }
                Intent intent7 = getIntent();
                if (intent7 != null) {
                    Bundle extras6 = intent7.getExtras();
                    if (extras6 != null) {
                        String string3 = extras6.getString("amount");
                        if (string3 != null) {
                            amount = string3;
                        }
                    }
                }
                // launchPayment finishes this activity, so nothing after this point is shown.
                launchPayment(amount);
                return;
            }
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.importantNotelayout);
        linearLayout.setVisibility(0);
        TextView textView = (TextView) findCachedView(R.id.messageTextView);
        Intent intent8 = getIntent();
        Bundle extras7 = intent8 != null ? intent8.getExtras() : null;
        String string = extras7 != null ? extras7.getString("MSG") : null;
        // If MSG is absent, the text is set to "".
        textView.setText(string != null ? string : amount);
    }

    @Override
    public void onBackPressed() {
        fadeOutAndFinish();
    }

    /**
     * The decor view fades to alpha 0, and only then does the activity set RESULT_OK (-1) and
     * finish. Every dismissal reports RESULT_OK, the same code as opening payment.
     */
    private final void fadeOutAndFinish() {
        Window window = getWindow();
        window.getDecorView().animate().alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public final void run() {
                TransparentDialogActivity.this.setResult(-1);
                TransparentDialogActivity.this.finish();
            }
        }).start();
    }

    /**
     * PaymentActivity starts first, then this activity closes with RESULT_OK.
     */
    private final void launchPayment(String str) {
        PaymentActivity.start((AppCompatActivity) this, str);
        setResult(-1, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen for any reason also fades and finishes, so this dialog never stays in
        // the back stack.
        fadeOutAndFinish();
    }

    public static final void start(Activity activity, String str, String str2, boolean z) {
        companion.start(activity, str, str2, z);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Activity activity, String str, String str2, boolean z) {
            Intent intent = new Intent((Context) activity, TransparentDialogActivity.class);
            // Putting a null string still adds the key, so containsKey("PIN_CODE") is true in
            // onCreate.
            intent.putExtra("PIN_CODE", str);
            intent.putExtra("amount", str2);
            intent.putExtra("h_b", z);
            // The result returns to the caller under request code 456.
            activity.startActivityForResult(intent, 456);
        }

        /**
         * The result goes to the fragment. SHOW_PAYMENT_DIALOG routes onCreate to the MSG note
         * with an OK button. There is no PIN_CODE, so no pin check runs.
         */
        public final void startForPaymentDialog(Fragment fragment, Activity activity, String str, String str2) {
            Intent intent = new Intent((Context) activity, TransparentDialogActivity.class);
            intent.putExtra("amount", str);
            intent.putExtra("MSG", str2);
            intent.putExtra("SHOW_PAYMENT_DIALOG", true);
            intent.putExtra("h_b", false);
            fragment.startActivityForResult(intent, 456);
        }
    }

    private HashMap _$_findViewCache;

    /**
     * This looks up views by id and memoizes them for the activity's lifetime. A null lookup is
     * stored, but it reads as a miss, so it is queried again each time.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        _$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
