/*
 * Shows a dialog-style screen for entering or changing a six-digit pin code, with its layout
 * chosen by the flag extra. CART and COMMON show the pin input, PIN_MISMATCH shows a change-pin
 * prompt built from remote safety messages, and IMP_NOTE shows a note without input. The Update
 * button validates the text and calls ServiceResumption.checkPinCode. Results from
 * ServiceResumption.Events, observed on the main thread, switch the button label, input and error
 * text, and on success they either show a note or close. Every close goes through
 * fadeOutAndFinish, and all view access goes through findCachedView.
 */
package com.brabevex.android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

    /**
     * Holds both the text-change and the event subscriptions, so onDestroy can dispose them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Static forwarders like this one let the anonymous listeners reach private methods through an
     * explicit instance.
     */
    public static final void closeDialog(UpdatePinDialog updatePinDialog) {
        updatePinDialog.fadeOutAndFinish();
    }

    public static final void showNote(UpdatePinDialog updatePinDialog, String note) {
        updatePinDialog.showNote(note);
    }

    public static final void setUpdateState(UpdatePinDialog updatePinDialog, String buttonLabel, boolean inputEnabled, int errorVisibility) {
        updatePinDialog.applyUpdateState(buttonLabel, inputEnabled, errorVisibility);
    }

    public static final void showCommon(UpdatePinDialog updatePinDialog) {
        updatePinDialog.showCommonLayout();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pin_dialog);
        // flag picks the layout below; PIN is used only by PIN_MISMATCH to fill in its texts.
        String flag = getIntent().getStringExtra("flag");
        String pin = getIntent().getStringExtra("PIN");
        boolean openKeyboard = getIntent().getBooleanExtra("OPEN_KEYBOARD", false);
        // The safety feature may be null, so messages is read null-safely and each text below then
        // falls back to null, which shows as empty.
        SafetyFeature safetyFeature = RemoteConfigService.getSafetyFeature();
        SafetyMessages messages = safetyFeature != null ? safetyFeature.getMessages() : null;
        boolean showNoteOnSuccess = getIntent().getBooleanExtra("SHOW_NOTE", false);
        // skipInitialValue drops the value emitted at subscription time, so only real edits clear
        // the error set by a failed Update tap.
        disposables.add(RxTextView.textChanges((EditText) findCachedView(R.id.pinEditText)).skipInitialValue().subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                clearError(charSequence);
            }

            public final void clearError(CharSequence charSequence) {
                ((EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText)).setError(null);
            }
        }));
        ((ImageView) findCachedView(R.id.cross)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdatePinDialog.closeDialog(UpdatePinDialog.this);
            }
        });
        // A null or unknown flag changes no layout visibility and leaves the input as the layout
        // declares it.
        if (flag != null) {
            switch (flag) {
                case "CART":
                    LinearLayout cartLayout = (LinearLayout) findCachedView(R.id.cartLinearLayout);
                    cartLayout.setVisibility(View.VISIBLE);
                    setInputVisible(true);
                    break;
                case "COMMON":
                    LinearLayout commonLayout = (LinearLayout) findCachedView(R.id.commonLinearLayout);
                    commonLayout.setVisibility(View.VISIBLE);
                    setInputVisible(true);
                    break;
                case "PIN_MISMATCH":
                    LinearLayout pinChangeLayout = (LinearLayout) findCachedView(R.id.pinChangeLayout);
                    pinChangeLayout.setVisibility(View.VISIBLE);
                    setInputVisible(false);
                    TextView pinMessageView = (TextView) findCachedView(R.id.pinMessageTextView);
                    String header = null;
                    String message;
                    if (messages != null && (message = messages.getMessage()) != null) {
                        // String.valueOf turns a null PIN into the text "null", so {pin_code} is
                        // always replaced. For example, "Deliver to {pin_code}?" with PIN 123456
                        // becomes "Deliver to 123456?".
                        message = message.replace("{pin_code}", String.valueOf(pin));
                    } else {
                        message = null;
                    }
                    pinMessageView.setText(message);
                    TextView helpMessageView = (TextView) findCachedView(R.id.helpMessage);
                    helpMessageView.setText(messages != null ? messages.getHelpMessage() : null);
                    TextView headerView = (TextView) findCachedView(R.id.header);
                    if (messages != null) {
                        header = messages.getHeader();
                    }
                    headerView.setText(header);
                    TextView changePinButton = (TextView) findCachedView(R.id.changePinButton);
                    // The label uses plain concatenation, so a null PIN also reads as null here.
                    changePinButton.setText("Change pincode to " + pin);
                    ((TextView) findCachedView(R.id.changePinButton)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Switches to the common input layout and prefills the field with the
                            // logged-in user's saved delivery pincode. This path needs a logged-in
                            // user with a delivery address, since neither is null-checked.
                            UpdatePinDialog.showCommon(UpdatePinDialog.this);
                            EditText pinEditText = (EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText);
                            SharedPreferencesManager instance = SharedPreferencesManager.getInstance();
                            User loggedInUser = instance.getLoggedInUser();
                            DeliveryAddress deliveryAddress = loggedInUser.getDeliveryAddress();
                            pinEditText.setText(deliveryAddress.getPincode());
                        }
                    });
                    break;
                case "IMP_NOTE":
                    LinearLayout importantNoteLayout = (LinearLayout) findCachedView(R.id.importantNotelayout);
                    importantNoteLayout.setVisibility(View.VISIBLE);
                    setInputVisible(false);
                    break;
            }
        }
        // With OPEN_KEYBOARD set, the field is focused and the keyboard is shown at once.
        if (openKeyboard) {
            focusPinInput();
        } else {
            // This keeps the keyboard closed unless
            // OPEN_KEYBOARD asked for it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // Buttons are bound and results observed after the layout is chosen, so every flag gets
        // the same OK, root and Update behaviour.
        bindButtons();
        observeUpdateResult(showNoteOnSuccess);
    }

    /**
     * showNoteOnSuccess is SHOW_NOTE. It only affects whether a success may show a note.
     */
    private final void observeUpdateResult(boolean showNoteOnSuccess) {
        // Loading, Error and Success each reset the button, input and error text through
        // applyUpdateState; other event types are ignored.
        disposables.add(ServiceResumption.Events.observe().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ServiceResumptionEvent>() {
            @Override
            public void accept(ServiceResumptionEvent serviceResumptionEvent) {
                onUpdateResult(serviceResumptionEvent);
            }

            public final void onUpdateResult(ServiceResumptionEvent serviceResumptionEvent) {
                if (serviceResumptionEvent instanceof ServiceResumptionEvent.Loading) {
                    // While updating, the button reads Updating..., the field is disabled so the
                    // entered pin cannot change, and the error text is hidden.
                    UpdatePinDialog.setUpdateState(UpdatePinDialog.this, "Updating...", false, 8);
                } else if (serviceResumptionEvent instanceof ServiceResumptionEvent.Error) {
                    // An error re-enables the field and shows the error text with the event's
                    // message, leaving the dialog open for another try.
                    UpdatePinDialog.setUpdateState(UpdatePinDialog.this, "Update", true, 0);
                    TextView errorText = (TextView) UpdatePinDialog.this.findCachedView(R.id.errorText);
                    ServiceResumptionEvent.Error error = (ServiceResumptionEvent.Error) serviceResumptionEvent;
                    errorText.setText(error.getMessage());
                } else if (serviceResumptionEvent instanceof ServiceResumptionEvent.Success) {
                    ServiceResumptionEvent.Success success = (ServiceResumptionEvent.Success) serviceResumptionEvent;
                    String color = success.getDetails().getColor();
                    UpdatePinDialog.setUpdateState(UpdatePinDialog.this, "Update", true, 8);
                    Context context = UpdatePinDialog.this;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Successfully updated pincode to ");
                    PinInfo pinInfo = success.getDetails().getPinInfo();
                    // String.valueOf yields "null" when the details carry no PinInfo, so the toast
                    // still shows.
                    sb.append(String.valueOf(pinInfo != null ? pinInfo.getPinCode() : null));
                    Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
                    // The note is shown only when all three conditions hold: the colour is red or
                    // yellow, the screen was opened with SHOW_NOTE, and the note is non-empty. For
                    // example, a yellow result with SHOW_NOTE false closes the dialog even when a
                    // note is present.
                    if (("red".equals(color) || "yellow".equals(color)) && showNoteOnSuccess && !TextUtils.isEmpty(success.getDetails().getNote())) {
                        UpdatePinDialog.showNote(UpdatePinDialog.this, success.getDetails().getNote());
                    } else {
                        UpdatePinDialog.closeDialog(UpdatePinDialog.this);
                    }
                }
            }
        }));
    }

    /**
     * Replaces the input with the note layout: the common layout and the input are hidden and the
     * note text is set, after which the OK button closes the dialog.
     */
    private final void showNote(String note) {
        LinearLayout importantNoteLayout = (LinearLayout) findCachedView(R.id.importantNotelayout);
        importantNoteLayout.setVisibility(View.VISIBLE);
        setInputVisible(false);
        LinearLayout commonLayout = (LinearLayout) findCachedView(R.id.commonLinearLayout);
        commonLayout.setVisibility(View.GONE);
        TextView messageView = (TextView) findCachedView(R.id.messageTextView);
        messageView.setText(note);
    }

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
                EditText pinEditText = (EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText);
                // Accepts exactly six characters that are all digits. "123456" is sent for
                // checking, while "12345" or "12a456" gets the PinCode Invalid error on the field.
                // isDigitsOnly is true for an empty string, which the length check already rules
                // out.
                if (pinEditText.getText().length() == 6) {
                    EditText pinDigitsEditText = (EditText) UpdatePinDialog.this.findCachedView(R.id.pinEditText);
                    if (TextUtils.isDigitsOnly(pinDigitsEditText.getText())) {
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
     * buttonLabel is the button label, inputEnabled enables the pin field, and errorVisibility is the
     * error text's View visibility (0 shown, 8 gone).
     */
    private final void applyUpdateState(String buttonLabel, boolean inputEnabled, int errorVisibility) {
        Button updateButton = (Button) findCachedView(R.id.updateButton);
        updateButton.setText(buttonLabel);
        EditText pinEditText = (EditText) findCachedView(R.id.pinEditText);
        pinEditText.setEnabled(inputEnabled);
        TextView errorText = (TextView) findCachedView(R.id.errorText);
        errorText.setVisibility(errorVisibility);
    }

    /**
     * Shows or hides the field and the Update button together, so the button never appears without
     * its input.
     */
    private final void setInputVisible(boolean visible) {
        if (visible) {
            EditText pinEditText = (EditText) findCachedView(R.id.pinEditText);
            pinEditText.setVisibility(View.VISIBLE);
            Button updateButton = (Button) findCachedView(R.id.updateButton);
            updateButton.setVisibility(View.VISIBLE);
            return;
        }
        EditText pinEditText = (EditText) findCachedView(R.id.pinEditText);
        pinEditText.setVisibility(View.GONE);
        Button updateButton = (Button) findCachedView(R.id.updateButton);
        updateButton.setVisibility(View.GONE);
    }

    /**
     * Makes the common layout the only one of the four flag layouts left visible, with the input
     * shown; the change-pin button uses it to move from PIN_MISMATCH to pin entry.
     */
    private final void showCommonLayout() {
        LinearLayout commonLayout = (LinearLayout) findCachedView(R.id.commonLinearLayout);
        commonLayout.setVisibility(View.VISIBLE);
        setInputVisible(true);
        LinearLayout importantNoteLayout = (LinearLayout) findCachedView(R.id.importantNotelayout);
        importantNoteLayout.setVisibility(View.GONE);
        LinearLayout cartLayout = (LinearLayout) findCachedView(R.id.cartLinearLayout);
        cartLayout.setVisibility(View.GONE);
        LinearLayout pinChangeLayout = (LinearLayout) findCachedView(R.id.pinChangeLayout);
        pinChangeLayout.setVisibility(View.GONE);
    }

    private final void fadeOutAndFinish() {
        Window window = getWindow();
        // Fades the whole window to transparent and finishes only when the animation ends; no
        // result is set here.
        window.getDecorView().animate().alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public final void run() {
                UpdatePinDialog.this.finish();
            }
        }).start();
    }

    private final void focusPinInput() {
        ((EditText) findCachedView(R.id.pinEditText)).requestFocus();
        DimensionUtils.showKeyboard((EditText) findCachedView(R.id.pinEditText), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops further event and text callbacks, which would otherwise touch views of a
        // destroyed activity.
        disposables.dispose();
    }

    @Override
    public void onBackPressed() {
        // Back uses the same fade-out as the cross, OK and root taps.
        fadeOutAndFinish();
    }

    /**
     * Maps view ids to the views found by findCachedView; it is created lazily on the first
     * lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Looks a view up once and caches it. A stored null is treated as a miss, so a missing id is
     * searched again on each call.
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
