/*
 * Inflates its row of buttons into itself and wires each button to an Intent carrying shareText.
 * One button targets a fixed app package directly, one opens an SMS composer with the text as its
 * body, and one goes through the system chooser. All three pass through start, which shows a toast
 * when no app can handle the intent.
 */
package com.brabevex.android.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brabevex.android.R;

/**
 * Row of share buttons (WhatsApp, SMS, more apps) that share the text given by setShareText.
 */
public class ShareWidget extends LinearLayout {

    private String shareText = "";

    public ShareWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_share, this);
        findViewById(R.id.share_whatsapp).setOnClickListener(v -> share("com.whatsapp"));
        findViewById(R.id.share_sms).setOnClickListener(v -> shareBySms());
        findViewById(R.id.share_more).setOnClickListener(v -> share(null));
    }

    public void setShareText(String shareText) {
        // Null becomes an empty string, so the intents never carry a null text.
        this.shareText = shareText == null ? "" : shareText;
    }

    public String getShareText() {
        return shareText;
    }

    private void share(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        if (packageName != null) {
            // Limiting the intent to one package sends it straight to that app. If the app is not
            // installed, startActivity throws and start shows the toast.
            intent.setPackage(packageName);
        } else {
            // Without a package, the chooser wraps the intent so the user picks the app.
            intent = Intent.createChooser(intent, getContext().getString(R.string.share_via));
        }
        start(intent);
    }

    private void shareBySms() {
        // The smsto scheme with no number opens an SMS composer without a recipient, and sms_body
        // prefills the message.
        Intent intent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:"));
        intent.putExtra("sms_body", shareText);
        start(intent);
    }

    private void start(Intent intent) {
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.share_app_missing, Toast.LENGTH_SHORT).show();
        }
    }
}
