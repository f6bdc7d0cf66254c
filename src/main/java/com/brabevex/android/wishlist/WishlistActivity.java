/*
 * Hosts the wishlist screen. onCreate builds a dependency component, sets the layout and toolbar,
 * swaps a new WishlistFragment into the container, then wraps that fragment in a WishlistPresenter
 * and injects it with the component. The presenter lives as long as the activity and is disposed
 * in onDestroy. Source tracking reads an optional "source" extra, and any failure there is
 * swallowed.
 */
package com.brabevex.android.wishlist;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.brabevex.android.R;
import com.brabevex.android.common.di.module.ActivityModule;
import com.brabevex.android.common.di.module.ConfigModule;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.ui.activity.BrabevexAuthenticatedActivity;
import com.brabevex.android.wishlist.di.component.WishlistComponent;
import com.brabevex.android.wishlist.di.component.WishlistComponentBuilder;

public class WishlistActivity extends BrabevexAuthenticatedActivity {

    WishlistPresenter presenter;

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component is used once, to inject the presenter after it is created.
        WishlistComponent wishlistComponent = WishlistComponentBuilder.builder()
                .configModule(new ConfigModule(false))
                .activityModule(new ActivityModule(this))
                .build();

        TAG = WishlistActivity.class.getSimpleName();

        setContentView(R.layout.activity_wishlist);

        setupToolbar();

        WishlistFragment cartFragment = WishlistFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.wishlist_fragment_container, cartFragment);
        transaction.commit();
        // commit only schedules the transaction, so the fragment may not have its view yet when
        // the presenter is built around it.
        presenter = new WishlistPresenter(cartFragment);
        wishlistComponent.inject(presenter);


        try {
            // Without extras or a "source" key the chained calls throw, and the catch skips
            // tracking so the screen still opens.
            Analytics.trackSource("Wishlist", getIntent().getExtras().get("source").toString());
        } catch (Exception e) {
            //ignore
        }
    }


    public void setupToolbar() {
        toolbar = findViewById(R.id.wishlist_toolbar);
        toolbar.setTitle("Wishlist");
        setSupportActionBar(toolbar);
        // The navigation icon ends this activity rather than navigating to a parent.
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // onCreate assigns the presenter before returning, so it is set here; it is disposed
        // before the base teardown runs.
        presenter.dispose();
        super.onDestroy();
    }

}
