/*
 * Shows a help screen with call, chat, email, FAQ, privacy and terms entries, each wired to its
 * own click handler in onCreate. The customer-care number comes from Firebase Remote Config and is
 * shown in colored text followed by the opening hours. The call handler is attached only when
 * customerCareAwake reports that the current time falls inside the service window as the screen is
 * created. The chat entry is visible only for a stored user with a subscription, and the FAQ entry
 * opens the Zendesk help center with its contact options hidden when no user is stored.
 */
package com.brabevex.android.home.dynamichome.bottomsheet;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.brabevex.android.R;
import com.brabevex.android.model.User;
import com.brabevex.android.util.LocalCache;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SharedPreferencesManager;
import com.brabevex.android.util.SpannableBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import zendesk.support.UiConfig;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;

public final class HelpSectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag needs API 23, so the whole block runs only from Android M up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // 8192: light status bar icons
            decorView.setSystemUiVisibility(8192);
            window.setNavigationBarColor(Color.parseColor("#f5f6f7"));
            // -1 is the ARGB int for opaque white, which keeps the dark status bar icons readable.
            window.setStatusBarColor(-1);
        }
        setContentView(R.layout.activity_help_section);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // An empty title leaves only the up arrow in the toolbar.
            supportActionBar.setTitle("");
        }
        User user = SharedPreferencesManager.getInstance().getUser();
        Group group = (Group) findViewById(R.id.chat_click);
        // The chat entry shows only for a stored user with a
        // subscription, so a null user hides it.
        group.setVisibility(user != null && user.isHasSubscription() ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) findViewById(R.id.call_text);
        SpannableBuilder foregroundColorSpan = new SpannableBuilder().withSpan(new ForegroundColorSpan(Color.parseColor("#346aa0")));
        String string = FirebaseRemoteConfig.getInstance().getString("customer_care_contact_no");
        // The number gets a blue span, and the opening-hours text appended next gets a grey one.
        SpannableBuilder append = foregroundColorSpan.append(string).nextSpan().withSpan(new ForegroundColorSpan(Color.parseColor("#666666")));
        textView.setText(append.append(" (10:00 AM to 7:30 PM)").build());
        textView = (TextView) findViewById(R.id.call_text);
        // Links are clickable only inside service hours. The check runs once at creation, so a
        // screen left open past a boundary keeps its old state.
        textView.setLinksClickable(customerCareAwake());
        ((ImageView) findViewById(R.id.faq_sec)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelpSectionActivity.this.openHelpCenter();
            }
        });
        // Outside service hours the call entry gets no listener and taps on it do nothing; the
        // check runs again only when the activity is created again.
        if (customerCareAwake()) {
            findViewById(R.id.call_sec).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in and places no call
                    // itself, so no call permission is needed.
                    String number = "tel:" + FirebaseRemoteConfig.getInstance().getString("customer_care_contact_no");
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse(number));
                    ContextCompat.startActivity(HelpSectionActivity.this, intent, null);
                }
            });
        }
        findViewById(R.id.chat_sec).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LocalCache.openChat(HelpSectionActivity.this, "Contact Us");
            }
        });
        findViewById(R.id.email_sec).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // SENDTO with a mailto URI limits the chooser to email apps; subject and body
                // start out empty.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:help@store.example"));
                intent.putExtra("android.intent.extra.SUBJECT", "");
                intent.putExtra("android.intent.extra.TEXT", "");
                ContextCompat.startActivity(HelpSectionActivity.this, intent, null);
            }
        });
        ((TextView) findViewById(R.id.privacy_section)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelpSectionActivity.this.navigateToPrivacy();
            }
        });
        ((TextView) findViewById(R.id.toc_section)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelpSectionActivity.this.navigateToTOC();
            }
        });
    }

    /**
     * Builds "H:m" from HOUR_OF_DAY and MINUTE and compares it strictly against both bounds.
     * Example: at 9:05 the string "9:5" parses to 09:05, which is before 10:00, so false; 14:30
     * gives true; exactly 10:00 or 19:30 gives false.
     */
    private final boolean customerCareAwake() {
        Calendar instance = Calendar.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(instance.get(11));
        stringBuilder.append(':');
        stringBuilder.append(instance.get(12));
        Date parseDate = parseDate(stringBuilder.toString());
        return parseDate("10:00").before(parseDate) && parseDate("19:30").after(parseDate);
    }

    /**
     * A string that does not parse gives Date(0) instead of throwing, so the time check still gets
     * a value to compare.
     */
    private final Date parseDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            return simpleDateFormat.parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow behaves like back, and the event is still passed on to super, whose
        // result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * A stored user gets the full help center. Otherwise the contact-us button is hidden on both
     * the list and article screens and the conversations menu is removed. The article config is
     * passed along so that articles opened from the list keep these settings.
     */
    private final void openHelpCenter() {
        if (SharedPreferencesManager.getInstance().getUser() != null) {
            HelpCenterActivity.builder().show(this);
            return;
        }
        UiConfig config = ViewArticleActivity.builder().withContactUsButtonVisible(false).config();
        HelpCenterActivity.builder().withContactUsButtonVisible(false).withShowConversationsMenuButton(false).show(this, config);
    }

    private final void navigateToPrivacy() {
        DimensionUtils.openLink(getResources().getString(R.string.privacy_link), this);
    }

    private final void navigateToTOC() {
        DimensionUtils.openLink(getResources().getString(R.string.t_n_c_link), this);
    }
}
