package com.brabevex.android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.brabevex.android.R;
import com.brabevex.android.address.data.DeliveryAddress;
import com.brabevex.android.common.serviceresumption.SafetyFeature;
import com.brabevex.android.common.serviceresumption.ServiceResumption;
import com.brabevex.android.common.serviceresumption.model.PinInfo;
import com.brabevex.android.common.serviceresumption.model.SafetyMessages;
import com.brabevex.android.common.serviceresumption.ServiceResumptionEvent;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.model.User;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SharedPreferencesManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * This activity is used to display the dialog to ask user to enter the pincode.
 */
public final class UpdatePinDialog extends AppCompatActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These static forwarders are called from the anonymous listeners and the event subscriber.
     */
    public static final void closeDialog(UpdatePinDialog updatePinDialog) {
        updatePinDialog.fadeOutAndFinish();
    }

    public static final void showNote(UpdatePinDialog updatePinDialog, String str) {
        updatePinDialog.showNote(str);
    }

    public static final void setUpdateState(UpdatePinDialog updatePinDialog, String str, boolean z, int i) {
        updatePinDialog.applyUpdateState(str, z, i);
    }

    public static final void showCommon(UpdatePinDialog updatePinDialog) {
        updatePinDialog.showCommonLayout();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_update_pin_dialog);
        // "flag" picks which section is shown. Any other value, or none, leaves the layout as
        // inflated.
        String stringExtra = getIntent().getStringExtra("flag");
        String stringExtra2 = getIntent().getStringExtra("PIN");
        boolean booleanExtra = getIntent().getBooleanExtra("OPEN_KEYBOARD", false);
        // The remote safety feature may be absent. In that case the messages are null and the
        // PIN_MISMATCH texts end up empty.
        SafetyFeature safetyFeature = RemoteConfigService.getSafetyFeature();
        SafetyMessages messages = safetyFeature != null ? safetyFeature.getMessages() : null;
        // SHOW_NOTE decides whether a successful update may show a note instead of closing.
        boolean booleanExtra2 = getIntent().getBooleanExtra("SHOW_NOTE", false);
        disposables.add(RxTextView.textChanges((EditText) findCachedView(R.id.pinEditText)).skipInitialValue().subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                clearError(charSequence);
            }

            // This clears the "PinCode Invalid" error set by the update button.
            public final void clearError(CharSequence charSequence) {
                ((EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText)).setError((CharSequence) null);
            }
        }));
        ((ImageView) findCachedView(R.id.cross)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdatePinDialog.closeDialog(UpdatePinDialog.this);
            }
        });
        // CART and COMMON show the pin field and Update button. PIN_MISMATCH and IMP_NOTE hide
        // them.
        if (stringExtra != null) {
            switch (stringExtra) {
                case "CART":
                    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.cartLinearLayout);
                    linearLayout.setVisibility(0);
                    setInputVisible(true);
                    break;
                case "COMMON":
                    LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.commonLinearLayout);
                    linearLayout2.setVisibility(0);
                    setInputVisible(true);
                    break;
                case "PIN_MISMATCH":
                    LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.pinChangeLayout);
                    linearLayout3.setVisibility(0);
                    setInputVisible(false);
                    TextView textView = (TextView) findCachedView(R.id.pinMessageTextView);
                    String str2 = null;
                    String message;
                    if (messages != null && (message = messages.getMessage()) != null) {
                        message = message.replace("{pin_code}", String.valueOf(stringExtra2));
                    } else {
                        // The message is null when either messages or its message text is missing.
                        message = null;
                    }
                    textView.setText(message);
                    TextView textView2 = (TextView) findCachedView(R.id.helpMessage);
                    textView2.setText(messages != null ? messages.getHelpMessage() : null);
                    TextView textView3 = (TextView) findCachedView(R.id.header);
                    if (messages != null) {
                        str2 = messages.getHeader();
                    }
                    textView3.setText(str2);
                    TextView textView4 = (TextView) findCachedView(R.id.changePinButton);
                    // A missing PIN extra makes the label read "Change pincode to null", because
                    // Java string concatenation turns null into "null".
                    textView4.setText("Change pincode to " + stringExtra2);
                    ((TextView) findCachedView(R.id.changePinButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // This switches to the common section and pre-fills the field with the
                            // logged-in user's delivery pincode. It requires a logged-in user with
                            // a delivery address, since both are dereferenced. The user still has
                            // to tap Update.
                            UpdatePinDialog.showCommon(UpdatePinDialog.this);
                            EditText editText = (EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText);
                            SharedPreferencesManager instance = SharedPreferencesManager.getInstance();
                            User loggedInUser = instance.getLoggedInUser();
                            DeliveryAddress deliveryAddress = loggedInUser.getDeliveryAddress();
                            editText.setText((CharSequence) deliveryAddress.getPincode());
                        }
                    });
                    break;
                case "IMP_NOTE":
                    LinearLayout linearLayout4 = (LinearLayout) findCachedView(R.id.importantNotelayout);
                    linearLayout4.setVisibility(0);
                    setInputVisible(false);
                    break;
            }
        }
        if (booleanExtra) {
            focusPinInput();
        } else {
            // Mode 2 is SOFT_INPUT_STATE_HIDDEN, which keeps the keyboard closed unless
            // OPEN_KEYBOARD asked for it.
            getWindow().setSoftInputMode(2);
        }
        bindButtons();
        observeUpdateResult(booleanExtra2);
    }

    /**
     * z is SHOW_NOTE. It only affects whether a success may show a note.
     */
    private final void observeUpdateResult(boolean z) {
        disposables.add(ServiceResumption.Events.observe().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ServiceResumptionEvent>() {
            @Override
            public void accept(ServiceResumptionEvent serviceResumptionEvent) {
                onUpdateResult(serviceResumptionEvent);
            }

            public final void onUpdateResult(ServiceResumptionEvent serviceResumptionEvent) {
                if (serviceResumptionEvent instanceof ServiceResumptionEvent.Loading) {
                    // While loading, the button reads "Updating...", the field is disabled and the
                    // error text is gone (8).
                    UpdatePinDialog.setUpdateState(UpdatePinDialog.this, "Updating...", false, 8);
                } else if (serviceResumptionEvent instanceof ServiceResumptionEvent.Error) {
                    // On error, the field is re-enabled and the error text is shown (0) with the
                    // event's message.
                    UpdatePinDialog.setUpdateState(UpdatePinDialog.this, "Update", true, 0);
                    TextView textView = (TextView) UpdatePinDialog.this.findCachedView(R.id.errorText);
                    ServiceResumptionEvent.Error error = (ServiceResumptionEvent.Error) serviceResumptionEvent;
                    textView.setText(error.getMessage());
                } else if (serviceResumptionEvent instanceof ServiceResumptionEvent.Success) {
                    ServiceResumptionEvent.Success success = (ServiceResumptionEvent.Success) serviceResumptionEvent;
                    String color = success.getDetails().getColor();
                    UpdatePinDialog.setUpdateState(UpdatePinDialog.this, "Update", true, 8);
                    Context context = UpdatePinDialog.this;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Successfully updated pincode to ");
                    PinInfo pinInfo = success.getDetails().getPinInfo();
                    // If pinInfo is missing, String.valueOf yields "null" in the toast.
                    sb.append(String.valueOf(pinInfo != null ? pinInfo.getPinCode() : null));
                    Toast.makeText(context, sb.toString(), 0).show();
                    // A note is shown only for "red" or "yellow", when SHOW_NOTE was set, and when
                    // the note is non-empty. Every other success closes the dialog.
                    if (("red".equals(color) || "yellow".equals(color)) && z && !TextUtils.isEmpty(success.getDetails().getNote())) {
                        UpdatePinDialog.showNote(UpdatePinDialog.this, success.getDetails().getNote());
                    } else {
                        UpdatePinDialog.closeDialog(UpdatePinDialog.this);
                    }
                }
            }
        }));
    }

    /**
     * The note replaces the input and the common section. From here, OK or a root tap closes the
     * dialog.
     */
    private final void showNote(String str) {
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.importantNotelayout);
        linearLayout.setVisibility(0);
        setInputVisible(false);
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.commonLinearLayout);
        linearLayout2.setVisibility(8);
        TextView textView = (TextView) findCachedView(R.id.messageTextView);
        textView.setText(str);
    }

    /**
     * OK and a tap on the root both close the dialog. Update validates the input before checking
     * it.
     */
    private final void bindButtons() {
        ((TextView) findCachedView(R.id.okButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdatePinDialog.closeDialog(UpdatePinDialog.this);
            }
        });
        ((FrameLayout) findCachedView(R.id.root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdatePinDialog.closeDialog(UpdatePinDialog.this);
            }
        });
        ((Button) findCachedView(R.id.updateButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText);
                // The input must be exactly 6 characters, all digits. For example, "123456"
                // passes, while "12345" or "12345a" get the error. Six digits stay within int
                // range, so parseInt cannot overflow.
                if (editText.getText().length() == 6) {
                    EditText editText2 = (EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText);
                    if (TextUtils.isDigitsOnly(editText2.getText())) {
                        // default-argument variant: the second argument takes its declared default
                        ServiceResumption.checkPinCode(Integer.parseInt(((EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText)).getText().toString()));
                        return;
                    }
                }
                ((EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText)).setError("PinCode Invalid");
            }
        });
    }

    /**
     * str is the button label, z enables the pin field, and i is the error text's View visibility
     * (0 shown, 8 gone).
     */
    private final void applyUpdateState(String str, boolean z, int i) {
        Button button = (Button) findCachedView(R.id.updateButton);
        button.setText(str);
        EditText editText = (EditText) findCachedView(R.id.pinEditText);
        editText.setEnabled(z);
        TextView textView = (TextView) findCachedView(R.id.errorText);
        textView.setVisibility(i);
    }

    /**
     * The pin field and the Update button are always shown or hidden together.
     */
    private final void setInputVisible(boolean z) {
        if (z) {
            EditText editText = (EditText) findCachedView(R.id.pinEditText);
            editText.setVisibility(0);
            Button button = (Button) findCachedView(R.id.updateButton);
            button.setVisibility(0);
            return;
        }
        EditText editText2 = (EditText) findCachedView(R.id.pinEditText);
        editText2.setVisibility(8);
        Button button2 = (Button) findCachedView(R.id.updateButton);
        button2.setVisibility(8);
    }

    /**
     * This shows only the common section with input, hiding the note, cart and mismatch sections.
     */
    private final void showCommonLayout() {
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.commonLinearLayout);
        linearLayout.setVisibility(0);
        setInputVisible(true);
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.importantNotelayout);
        linearLayout2.setVisibility(8);
        LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.cartLinearLayout);
        linearLayout3.setVisibility(8);
        LinearLayout linearLayout4 = (LinearLayout) findCachedView(R.id.pinChangeLayout);
        linearLayout4.setVisibility(8);
    }

    /**
     * The dialog fades to alpha 0 before finishing. Unlike TransparentDialogActivity, no result is
     * set.
     */
    private final void fadeOutAndFinish() {
        Window window = getWindow();
        window.getDecorView().animate().alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public final void run() {
                UpdatePinDialog.this.finish();
            }
        }).start();
    }

    /**
     * Focus is requested first so the keyboard opens for the pin field.
     */
    private final void focusPinInput() {
        ((EditText) findCachedView(R.id.pinEditText)).requestFocus();
        DimensionUtils.showKeyboard((EditText) findCachedView(R.id.pinEditText), (Context) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onBackPressed() {
        fadeOutAndFinish();
    }

    private HashMap _$_findViewCache;

    /**
     * This looks up views by id and memoizes them for the activity's lifetime. A null lookup is
     * stored but re-queried, because null reads as a miss.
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
