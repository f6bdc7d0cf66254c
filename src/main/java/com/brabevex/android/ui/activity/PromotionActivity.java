/*
 * Shows the offers screen. onCreate logs a screen view, inflates the layout, installs the toolbar
 * as the action bar with an up arrow, and then places an OffersFragment into the container.
 * setupToolbar looks the toolbar up in the inflated layout, so it has to run after setContentView
 * and before setSupportActionBar.
 */
package com.brabevex.android.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.ui.fragment.OffersFragment;

public class PromotionActivity extends BrabevexBaseActivity {
    Toolbar toolbar;

    protected void setupToolbar() {
        toolbar = findViewById(R.id.promotion_toolbar);
        toolbar.setTitle("Offers");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The source extra records where the screen was opened from; an intent without that extra
        // is logged as "DeepLink".
        Analytics.logScreenView("Promotions",getIntent().hasExtra("source")?getIntent().getExtras().getString("source"):"DeepLink");
        setContentView(R.layout.activity_promotion);

        setupToolbar();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showOffersFragment();
    }


    public void showOffersFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in the container, so calling this again
        // swaps in a fresh OffersFragment instead of adding a second one.
        ft.replace(R.id.promotion_container, OffersFragment.newInstance(true));
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is treated as a back press; the
        // event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }
}
