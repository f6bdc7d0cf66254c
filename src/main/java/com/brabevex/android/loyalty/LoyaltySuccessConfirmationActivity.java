/*
 * Fills the screen from the intent extras: the title always, sub_title and message only when
 * non-empty. has_outstanding (false when absent) reveals a button that opens InvoiceActivity.
 * exploreOtherRewards opens LoyaltyActivity asking for the package list and finishes this
 * activity, so back does not return here.
 */
package com.brabevex.android.loyalty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.invoice.InvoiceActivity;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;

/**
 * The end of a loyalty action (a redemption, a discount pack, a package renewed, returned or added
 * to the subscription): extras title, sub_title, message; has_outstanding shows the pay-bill button
 * when dues remain after a discount.
 */
public class LoyaltySuccessConfirmationActivity extends BrabevexBaseActivity {

    AppCompatImageView mSuccessIcon;
    BrabevexTextView mSuccessTitle;
    BrabevexTextView mSuccessSubTitle;
    BrabevexTextView mSuccessMessage;
    BrabevexButton mExploreRewards;
    BrabevexButton mPayOutStanding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_success_confirmation);
        // Fills the m-fields from the layout set just above. It must run after setContentView and
        // before any field is used.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mSuccessTitle.setText(intent.getStringExtra("title"));
        showOrHide(mSuccessSubTitle, intent.getStringExtra("sub_title"));
        showOrHide(mSuccessMessage, intent.getStringExtra("message"));
        if (intent.getBooleanExtra("has_outstanding", false)) {
            mPayOutStanding.setVisibility(View.VISIBLE);
            mPayOutStanding.setOnClickListener(v -> startActivity(new Intent(this, InvoiceActivity.class)));
        } else {
            mPayOutStanding.setVisibility(View.GONE);
        }
    }

    private static void showOrHide(BrabevexTextView view, String text) {
        view.setText(text);
        // A null or empty text hides the view, so no blank gap is left for a missing sub-title or
        // message.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Back to the loyalty store. */
    void exploreOtherRewards() {
        Intent intent = new Intent(this, LoyaltyActivity.class);
        // The flag LoyaltyActivity reads to open straight on the loyalty packages.
        intent.putExtra("show_loyalty_packages", true);
        startActivity(intent);
        finish();
    }
}
