/*
 * Base for web-view screens: shares intent keys, picks URLs to handle itself, titles the screen
 * from a URL's host, and returns to the parent activity.
 */
package ai.welraro.android.sdk.common;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

public class BaseWebViewActivity extends AppCompatActivity {

    protected static final String KEY_URL = "url";
    protected static final String KEY_JS = "key_js";

    /**
     * True only for a non-null URL containing none of the listed host fragments.
     */
    protected static boolean shouldOverrideGivenUrlLoading(final String url) {
        return (url != null && !url.contains("botmaker-one.example") && !url.contains("botmaker-two.example") &&
                !url.contains("botmaker-three.example") && !url.contains("botmaker-api.example") &&
                !url.contains("partner-wallet-one") &&
                !url.contains("partner-wallet-two"));
    }

    protected void setActivityTitle(String url) {
        String splitUrl[] = url.split("/");
        for (String s : splitUrl) {
            if (!s.equals("http:") && !s.equals("https:") && !s.equals("")) {
                setTitle(s.replace("www.", ""));
                return;
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return true;
    }

    @Override public void onBackPressed() {
        Intent intent = NavUtils.getParentActivityIntent(this);
        // With no declared parent, the intent is null and the exception is caught, but the
        // activity still finishes.
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        finish();
    }
}
