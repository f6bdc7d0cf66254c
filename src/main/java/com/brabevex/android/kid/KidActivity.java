/*
 * Hosts KidFragment under a toolbar. Both the up arrow and the toolbar's navigation click lead to
 * onBackPressed.
 */
package com.brabevex.android.kid;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;

/** The kids' furniture screen: a toolbar with up navigation over KidFragment. */
public class KidActivity extends BrabevexBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kid);
        // Binding has to follow setContentView, because it fills toolbar from that layout, and
        // toolbar is still null before this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // On a recreation the fragment manager restores KidFragment itself, so it is added only on
        // the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.kid_fragment_container, KidFragment.newInstance())
                    .commit();
        }
    }
}
