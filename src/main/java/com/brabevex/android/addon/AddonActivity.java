/*
 * Hosts the add-on list screen. onCreate sets up the toolbar and places an AddonFragment in the
 * container. It then builds an AddonPresenter for that fragment with the current city's id and
 * injects the presenter's dependencies from a component built with ConfigModule(true) and this
 * activity. The options menu carries a cart action that opens CartActivity and shows the session's
 * cart count as a badge. The menu is rebuilt whenever it is invalidated, for example by the
 * fragment's incrementCartCount.
 */
package com.brabevex.android.addon;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.brabevex.android.R;
import com.brabevex.android.addon.data.di.AddonComponent;
import com.brabevex.android.addon.data.di.AddonComponentBuilder;
import com.brabevex.android.cart.CartActivity;
import com.brabevex.android.common.di.module.ConfigModule;
import com.brabevex.android.common.di.module.ActivityModule;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.SessionManager;

public class AddonActivity extends BrabevexBaseActivity {

    /**
     * Created in onCreate and held for the activity's lifetime.
     */
    AddonPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addon);
        setupToolbar();

        AddonComponent component = AddonComponentBuilder
                .builder().configModule(new ConfigModule(true))
                .activityModule(new ActivityModule(this))
                .build();

        AddonFragment fragment = AddonFragment.newInstance();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.addon_fragment_container, fragment);
        // commit runs the transaction later, so the fragment's lifecycle callbacks, including the
        // onStart that loads add-ons, come after onCreate has built and injected the presenter.
        fragmentTransaction.commit();

        // Requires a city in the session; a null city would throw here, before injection.
        presenter = new AddonPresenter(fragment, SessionManager.getInstance().getCity()
                .getId());
        component.inject(presenter);


    }

    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.addon_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like Back; the item still goes to super, whose result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_addon, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Only the cart item with a custom action view gets this listener, since clicks on an
            // action view do not reach onOptionsItemSelected.
            if (item.getItemId() == R.id.action_cart && item.getActionView() != null) {
                item.getActionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddonActivity.this, CartActivity.class);
                        // Tags the cart screen's launch with the source Addon, the same label sent
                        // to analytics.
                        intent.putExtra("source", "Addon");
                        startActivity(intent);
                        try {
                            // Any exception from tracking is swallowed, so it cannot disrupt the
                            // click after CartActivity has been started.
                            Analytics.trackCartClick("Addon");
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
        // With a count of zero the badge keeps its layout default visibility; otherwise it shows
        // the count, such as 3.
        if (SessionManager.getInstance().getCartCount() != 0) {
            final RelativeLayout actionView = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
            actionView.findViewById(R.id.cart_count).setVisibility(View.VISIBLE);
            ((BrabevexTextView) actionView.findViewById(R.id.cart_count)).setText(String.valueOf(SessionManager
                    .getInstance().getCartCount()));
        }

        return super.onCreateOptionsMenu(menu);
    }
}
