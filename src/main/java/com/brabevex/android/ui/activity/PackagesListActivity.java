/*
 * Hosts a single fragment chosen from the intent extras. A "tag_query" opens PackageListFragment
 * with that tag, and "store_query", "query" or "tags" each build a query URL for it. With none of
 * these, an AddOnFragment is shown, and its selection is returned to the caller as this activity's
 * result.
 */
package com.brabevex.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brabevex.android.R;
import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.ui.fragment.AddOnFragment;
import com.brabevex.android.ui.fragment.PackageListFragment;

public class PackagesListActivity extends BrabevexBaseActivity implements AddOnFragment.AddOnSelectionListener {


    Toolbar toolbar;
    FrameLayout packageContainer;
    private String tagQuery;
    private String queryUrl;

    protected void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        packageContainer = findViewById(R.id.frame_package_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Analytics.trackPageView("PLP", getIntent().getExtras().get("source").toString());
        } catch (Exception e) {

        }
        TAG = PackagesListActivity.class.getSimpleName();
        requiredInternetConnection = true;
        setContentView(R.layout.activity_packages_list);
        /*
         * checkCityForNull() returns true when no city is set, so this activity is closed
         */
        if (checkCityForNull()) {
            // There is no return after finish, so the rest of onCreate still runs and a fragment
            // is still committed.
            finish();
        }
        bindViews();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Only the first matching key is used, in this order: tag_query, store_query, query, tags.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("tag_query")) {
                tagQuery = getIntent().getExtras().getString("tag_query");
                // Title comes from "selection_name"; getSupportActionBar() is only set when the
                // layout has a toolbar.
                getSupportActionBar().setTitle(getIntent().getExtras().getString("selection_name"));
            } else if(getIntent().getExtras().containsKey("store_query")) {
                String storeQuery;
                StringBuilder builder = new StringBuilder();
                // Builds a path plus an optional tag filter, e.g. store_query "decor" and tags[]
                // "sofa" give "/decor?tags[]=sofa"; an empty store_query drops the path part.
                storeQuery = getIntent().getExtras().getString("store_query");
                if(!TextUtils.isEmpty(storeQuery)) {
                    builder.append("/" + storeQuery);
                }
                // This local variable shadows the field, so the field tagQuery stays null in this
                // branch and queryUrl decides the fragment.
                String tagQuery = getIntent().getExtras().getString("tags[]");
                if(!TextUtils.isEmpty(tagQuery)) {
                    builder.append("?tags[]=" + tagQuery);
                }
                queryUrl = builder.toString();
                getSupportActionBar().setTitle("Brabevex");
            } else if (getIntent().getExtras().containsKey("query")) {
                queryUrl = getIntent().getExtras().getString("query");
                getSupportActionBar().setTitle(getIntent().getExtras().getString("selection_name"));
            } else if (getIntent().getExtras().containsKey("tags")) {
                // The "tags" extra is appended as a raw query string, e.g. "a=1" gives
                // "/packages?a=1".
                queryUrl = "/packages?" + getIntent().getExtras().getString("tags");
                getSupportActionBar().setTitle(getIntent().getExtras().getString("selection_name"));
            }
        }
        Fragment fragment;
        // tagQuery is checked before queryUrl; the tag_query branch never sets queryUrl, so the
        // two cannot clash.
        if (tagQuery != null) {
            fragment = PackageListFragment.newWithTagQuery(tagQuery);
        } else if (queryUrl != null) {
            fragment = PackageListFragment.newWithQuery(queryUrl);
        } else
            fragment = AddOnFragment.newInstance(1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_package_container, fragment);
        transaction.commit();
    }

    @Override
    public void onAddOnSelected(AddOn addOn, int position) {
        Intent intent = new Intent();
        intent.putExtra("addon", addOn);
        setResult(RESULT_OK, intent);
        finish();
        Analytics.trackAddOnSelected(addOn.getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no other item handling runs.
        return true;
    }
}
