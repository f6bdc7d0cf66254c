/*
 * Hosts the loyalty screens in R.id.loyalty_container. It acts as the view for a
 * LoyaltyPresenterImpl and as the listener for the fragments it creates. onCreate takes one of two
 * paths: it loads packages directly when the intent has "show_loyalty_packages", or else it asks
 * the presenter for the account and cash balance and shows LoyaltyFragment. Presenter results for
 * the account, balance, hide and refresh are forwarded to loyaltyFragment when it exists. Package
 * clicks open PackageGroupDetailsActivity, and discount clicks open DiscountPackDetailsActivity.
 */
package com.brabevex.android.loyalty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brabevex.android.R;
import com.brabevex.android.listener.DiscountPackClickListener;
import com.brabevex.android.listener.PackageActionListener;
import com.brabevex.android.loyalty.data.DiscountPack;
import com.brabevex.android.loyalty.data.LoyaltyAccount;
import com.brabevex.android.loyalty.data.LoyaltyPackageGroup;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.pdp.PackageGroupDetailsActivity;
import com.brabevex.android.ui.activity.BrabevexAuthenticatedActivity;
import com.brabevex.android.util.MediaItemUtils;

public class LoyaltyActivity extends BrabevexAuthenticatedActivity
        implements DiscountPackClickListener, PackageActionListener, LoyaltyFragment.LoyaltyFragmentListener, LoyaltyContract.LoyaltyView {

    /**
     * Created in onCreate; setPresenter can replace it later.
     */
    LoyaltyContract.LoyaltyPresenter presenter;

    ProgressDialog progressDialog;

    /**
     * Assigned only by showLoyaltyFragment. On the packages path it stays null, and the forwarding
     * methods then do nothing.
     */
    LoyaltyFragment loyaltyFragment;

    @Override
    public void showLoyaltyAccount(LoyaltyAccount loyaltyAccount) {
        if (loyaltyFragment != null) {
            loyaltyFragment.showLoyaltyAccount(loyaltyAccount);
        }
    }

    @Override
    public void showCashBalance(double balance) {
        if (loyaltyFragment != null) {
            loyaltyFragment.showCashBalance(balance);
        }
    }

    @Override
    public void hideContent() {
        if (loyaltyFragment != null) {
            loyaltyFragment.hideContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loyalty);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Built before either path because both go through the presenter.
        presenter = new LoyaltyPresenterImpl(this);
        if (getIntent().hasExtra("show_loyalty_packages")) {
            // The packages path passes fcash as false and never creates LoyaltyFragment.
            loadPackages(false);
        } else {
            presenter.loadLoyaltyAccount();
            presenter.loadCashBalance();
            showLoyaltyFragment();
        }
    }


    @Override
    public void setPresenter(LoyaltyContract.LoyaltyPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please wait...");
        }

        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void refreshFragment() {
        if (loyaltyFragment != null) {
            loyaltyFragment.refresh();
        }
    }

    /**
     * Each call creates a fresh fragment that replaces whatever the container holds. The listener
     * is set before commit so the fragment has it from its first callback.
     */
    public void showLoyaltyFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        loyaltyFragment = new LoyaltyFragment();
        loyaltyFragment.setListener(this);
        fragmentTransaction.replace(R.id.loyalty_container, loyaltyFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void showPackageFragment(LoyaltyPackageGroup loyaltyPackageGroup, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Unlike showLoyaltyFragment, the package fragment is wired both as package listener and
        // as discount listener back to this activity.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        LoyaltyPackageFragment fragment = new LoyaltyPackageFragment();
        fragment.setPackageListener(this);
        fragment.setDiscountListener(this);
        fragment.setPackageData(loyaltyPackageGroup);
        fragmentTransaction.replace(R.id.loyalty_container, fragment);
        // With the back stack entry "loyalty-packs", back returns to the previous fragment instead
        // of leaving the activity.
        if (addToBackStack) {
            fragmentTransaction.addToBackStack("loyalty-packs");
        }
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void loadPackages(boolean fcash) {
        presenter.loadPackages(fcash);
    }

    @Override
    public void onPackageClicked(CIPackage cartItemPackage) {
        Intent intent = new Intent(this, PackageGroupDetailsActivity.class);
        // A package with a URL is passed as an extracted permalink; otherwise the whole package
        // object goes in the intent.
        if (cartItemPackage.getUrl() != null){
            intent.putExtra("permalink", MediaItemUtils.extractPermalink(cartItemPackage.getUrl()));
        } else {
            intent.putExtra("package", cartItemPackage);
        }
        intent.putExtra("loyalty_package", true);
        intent.putExtra("source", "PackageList");
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAccountCleared() {

    }

    @Override
    public void onDiscountClicked(DiscountPack discount) {
        Intent intent = new Intent(LoyaltyActivity.this, DiscountPackDetailsActivity.class);
        // "discount_pack" is the key DiscountPackDetailsActivity checks for in onCreate.
        intent.putExtra("discount_pack", discount);
        startActivity(intent);
    }
}
