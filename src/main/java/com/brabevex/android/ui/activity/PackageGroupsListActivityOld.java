/*
 * Shows a tabbed, swipeable list of packages for the user's city, with an optional slide-up banner
 * for a site-wide offer and cart and wishlist counts in the toolbar. Loading runs in a fixed
 * order. Vouchers are fetched first, and their answer decides whether every package is flagged
 * with the site-wide offer. Then the package list is fetched, sorted by rank, given resized
 * thumbnails and handed to the pager adapter. The two Retrofit calls and the Rx subscriptions live
 * in fields so onStop can cancel them, and onStart restarts loading when a cancelled voucher load
 * never put packages on screen.
 */
package com.brabevex.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.adapter.PackageGroupsAdapter;
import com.brabevex.android.api.OfferApi;
import com.brabevex.android.api.PackageApi;
import com.brabevex.android.cart.CartActivity;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.ImageUrlHelper;
import com.brabevex.android.util.UserSession;
import com.brabevex.android.util.WishlistStore;
import com.brabevex.android.wishlist.WishlistActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageGroupsListActivityOld extends BrabevexBaseActivity {

    @BindView(R.id.pager_pgs)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout_pgs)
    TabLayout mTabLayout;

    @BindView(R.id.toolbar_pgs)
    Toolbar toolbar;

    @BindView(R.id.progress_view)
    BrabevexProgressView mProgress;

    @BindView(R.id.error_view)
    BrabevexErrorView mError;


    @BindView(R.id.plp_offer_view)
    View mOfferView;

    @BindView(R.id.plp_offer_message)
    BrabevexTextView mOfferText;

    @BindView(R.id.plp_offer_close)
    AppCompatImageView mOfferClose;

    /**
     * Holds the wishlist and package-processing subscriptions; onStop only clears it so onStart
     * can add again, and onDestroy disposes it for good.
     */
    CompositeDisposable compositeDisposable;
    private PackageGroupsAdapter adapter;

    /**
     * Replaced by setPackageIds each time the wishlist ids are read in onStart.
     */
    private ArrayList<Integer> packageIds;
    /**
     * Set true by the voucher callback when a site_wide voucher arrives; onStart resets it before
     * reloading so the flag reflects only the new answer.
     */
    Boolean siteWideOffer = false;
    private String packageGroupType;
    /**
     * Turned true by setupTabs; onStart checks it to tell whether an interrupted load still has to
     * be restarted.
     */
    private boolean packagesShown = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_groups_old);
        ButterKnife.bind(this);
        TAG = PackageGroupsListActivityOld.class.getSimpleName();


        // Missing extras or a missing "source" key throw here; the exception is swallowed and the
        // screen view simply goes untracked.
        try {
            Analytics.trackScreen("PLP", getIntent().getExtras().get("source").toString());
        } catch (Exception e) {
        }


        requiredInternetConnection = false;
        // This extra may arrive URL-encoded, e.g. "Living%20Room" decodes to "Living Room"; if
        // decoding fails the raw value is kept.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("package_group_type")) {
            packageGroupType = getIntent().getExtras().getString("package_group_type");
            try {
                packageGroupType = URLDecoder.decode(packageGroupType, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.d(TAG, "Error while encoding plp url");
            }
        }

        // Read second, so "selected_room" wins over "package_group_type" when both are present.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("selected_room"))
            packageGroupType = getIntent().getExtras().getString("selected_room");

        // When checkCityForNull reports true the activity closes before the toolbar, adapter or
        // any request is set up, since both requests use the city id.
        if (checkCityForNull()) {
            finish();
            return;
        }

        // Hides progress and error views up front; the pager holds an empty list until packages
        // arrive.
        showState(ViewState.DATA);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Created before the wishlist load in onStart and the later bindPackages add subscriptions
        // to it.
        compositeDisposable = new CompositeDisposable();
        loadVouchers();
        adapter = new PackageGroupsAdapter(getSupportFragmentManager(), packageIds);
        // An empty list gives the pager a valid adapter with no pages before the network answers.
        adapter.setPackages(new ArrayList<CIPackage>());
        mViewPager.setAdapter(adapter);


    }

    protected void onStart() {
        super.onStart();
        // Re-reads wishlist ids on every start, so changes made in WishlistActivity show on
        // return.
        loadPackageIds();
        // A load cut short by onStop is started again here.
        if (voucherCall != null && voucherCall.isCanceled() && !packagesShown) {
            // The pager is made visible again here because an earlier ERROR state hides it and
            // showState(DATA) does not restore it.
            siteWideOffer = false;
            mViewPager.setVisibility(View.VISIBLE);
            showState(ViewState.DATA);
            loadVouchers();
        }
    }

    // Packages are loaded once the vouchers are known, flagged when a site-wide offer exists
    private void loadVouchers() {
        // The service takes voucher types as enum ordinals; both site-wide and package offers are
        // requested.
        List<Integer> offerNames = Arrays.asList(Voucher.VoucherType.SITE_WIDE.ordinal(), Voucher.VoucherType.PACKAGE_OFFER.ordinal());
        // Kept in a field so onStop can cancel it and onStart can see that it was cancelled.
        voucherCall = OfferApi.OfferService.getInstance().getVouchers(UserSession.getInstance().getCity().getId(), offerNames);
        voucherCall.enqueue(new Callback<List<Voucher>>() {
            @Override
            public void onResponse(Call<List<Voucher>> call, Response<List<Voucher>> response) {
                // A null body makes the loop throw; the catch still loads packages unflagged, as
                // does onFailure, so packages load whatever the voucher outcome.
                try {
                    List<Voucher> vouchers = response.body();
                    for (Voucher voucher : vouchers) {
                        // Only the first site_wide voucher is shown, and the break makes
                        // loadPackages run just once.
                        if (voucher.getVoucherType().equals("site_wide")) {
                            siteWideOffer = true;
                            showOffer(voucher.getDescription());
                            loadPackages(true);
                            break;
                        }
                    }
                    if (!siteWideOffer) {
                        loadPackages(false);
                    }
                } catch (Exception e) {
                    loadPackages(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<Voucher>> call, Throwable t) {
                loadPackages(false);
            }
        });
    }


    /**
     * Fills and slides up the banner, then turns the session's show-offer flag off.
     */
    void showOffer(String message) {
        mOfferText.setText(message);
        mOfferView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_anim);
        mOfferView.startAnimation(animation);
        UserSession.getInstance().setShowOffer(false);
    }

    /**
     * Bound to the close icon through the generated binding; hides the banner with a slide-down
     * animation.
     */
    @OnClick(R.id.plp_offer_close)
    void closeOffer() {
        mOfferView.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
        mOfferView.startAnimation(animation);
    }

    /**
     * siteWide does not affect the request; it is only passed on to bindPackages.
     */
    private void loadPackages(final Boolean siteWide) {

        packageCall = PackageApi.PackageRepositoryProvider.provide(this).getPackages(
                UserSession.getInstance().getCity().getId());
        packageCall.enqueue(new Callback<List<CIPackage>>() {
            @Override
            public void onResponse(Call<List<CIPackage>> call, Response<List<CIPackage>> response) {
                // Retrofit gives a null body for non-2xx responses, which lands here in the error
                // state with the message set.
                if (response.body() != null) {
                    showState(ViewState.DATA);
                    bindPackages(response.body(),siteWide);
                } else {
                    mError.setText("Could not load package group ");
                    showState(ViewState.ERROR);
                }
            }

            @Override
            public void onFailure(Call<List<CIPackage>> call, Throwable t) {
                // Network failures show the error view without changing its text.
                showState(ViewState.ERROR);
                Log.d("network", "error :" + t.getMessage());
            }
        });

    }

    private void bindPackages(final List<CIPackage> response, final Boolean siteWide) {

        // Sorting, URL rewriting and flagging run on an io thread and setupTabs on the main
        // thread. Each step changes and returns the same list, so response and result are one
        // object.
        compositeDisposable.add(Observable.just(response)
                .map(this::sortByRank)
                .map(this::resizeThumbnails)
                .map(cis -> applySiteWideOffer(siteWide, cis))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    setupTabs(response, result);
                }));

    }

    /**
     * Raw-typed wrapper so the map step can call markSiteWideOffer.
     */
    private List applySiteWideOffer(Boolean siteWide, List cis) {
        cis = markSiteWideOffer(cis, siteWide);
        return cis;
    }

    private void setupTabs(List<CIPackage> response, List<CIPackage> result) {

        // Marks loading as done so onStart will not restart it.
        packagesShown = true;
        adapter.setPackages(response);
        adapter.notifyDataSetChanged();
        // Keeps three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        // Each tab whose upper-cased title contains the requested type becomes current, so the
        // last match wins; with "room", tabs "Living Room" then "Bed Room" leave "Bed Room"
        // selected.
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            Log.d("TAG", mViewPager.getAdapter().getPageTitle(i).toString());
            if (packageGroupType != null && mViewPager.getAdapter().getPageTitle(i).toString().toUpperCase().contains(packageGroupType.toUpperCase()))
                mViewPager.setCurrentItem(i, true);
        }

        // Reports the title of each selected tab that has text to analytics under "PLP".
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText() != null)
                    Analytics.trackTabSelected(tab.getText().toString(), "PLP");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Flags every package when siteWide is true, otherwise returns the list untouched.
     */
    private List<CIPackage> markSiteWideOffer(List<CIPackage> cis, Boolean siteWide) {
        if (siteWide) {
            for (CIPackage cip : cis) {
                cip.setHasSiteWideOffer(true);
            }
        }
        return cis;
    }

    /**
     * Observable.just evaluates getWishlistIds on the calling thread; only delivery goes through
     * the schedulers.
     */
    private void loadPackageIds() {
        compositeDisposable.add(Observable.just(WishlistStore.getWishlistIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setPackageIds));
    }

    /**
     * Redraws pages so wishlist markers match the new ids.
     */
    private void setPackageIds(ArrayList<Integer> packageIds) {
        this.packageIds = packageIds;
        adapter.setWishlistIds(packageIds);
        adapter.notifyDataSetChanged();
    }


    /**
     * Only the first source of the first thumbnail is rewritten, through getResizedUrl with 480f;
     * packages with no thumbnails or sources are skipped.
     */
    public List<CIPackage> resizeThumbnails(List<CIPackage> cis) {
        String imageUrl;
        for (CIPackage cip : cis) {
            if (cip.getThumbnails() != null && cip.getThumbnails().size() > 0 && cip.getThumbnails().get(0).getSources() != null && cip.getThumbnails().get(0).getSources().size() > 0) {
                imageUrl = ImageUrlHelper.getResizedUrl(cip.getThumbnails().get(0).getSources().get(0).getUrl(), 480f);
                cip.getThumbnails().get(0).getSources().get(0).setUrl(imageUrl);
            }
        }
        return cis;
    }

    /**
     * Orders by ascending rank: ranks 3 and 1 return 1, so rank 1 sorts first; equal ranks return
     * 0.
     */
    private static int compareByRank(CIPackage cis, CIPackage other) {
        return (cis.getRank() == other.getRank() || cis.getRank().equals(other.getRank())) ? 0 : (cis.getRank() < other.getRank() ? -1 : 1);
    }

    public List<CIPackage> sortByRank(List<CIPackage> cis) {
        // Sorts in place; Collections.sort is stable, so equal ranks keep the server's order.
        Collections.sort(cis, (cis1, other) -> compareByRank(cis1, other));
        return cis;
    }

    protected void onResume() {
        super.onResume();
        // Forces onCreateOptionsMenu to rerun so the cart and wishlist badges reflect changes made
        // on other screens.
        invalidateOptionsMenu();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pkg_list_old, menu);

        // Clicks land on the custom action views, so each view gets its own listener.
        menu.findItem(R.id.action_cart).getActionView().setOnClickListener((v) -> openCart(v));
        menu.findItem(R.id.action_wishlist).getActionView().setOnClickListener((v) -> openWishlist(v));


        int cartItems = UserSession.getInstance().getCartCount();
        // The cart badge is only set when the count is nonzero; otherwise it keeps its inflated
        // state.
        if (cartItems != 0) {
            RelativeLayout cartView = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
            cartView.findViewById(R.id.cart_count).setVisibility(View.VISIBLE);
            BrabevexTextView textView = cartView.findViewById(R.id.cart_count);
            textView.setText(cartItems + "");
        }

        RelativeLayout wishListView = (RelativeLayout) menu.findItem(R.id.action_wishlist).getActionView();
        ArrayList<Integer> listItems = WishlistStore.getWishlistIds();
        if (listItems.size() != 0) {
            wishListView.findViewById(R.id.wishlist_count).setVisibility(View.VISIBLE);
            BrabevexTextView textView = wishListView.findViewById(R.id.wishlist_count);
            textView.setText(String.format("%s", listItems.size()));
        } else {
            // INVISIBLE hides the wishlist badge but keeps its space in the layout.
            wishListView.findViewById(R.id.wishlist_count).setVisibility(View.INVISIBLE);
        }

        return super.onCreateOptionsMenu(menu);
    }


    private void openCart(View v) {
        Intent intent = new Intent(PackageGroupsListActivityOld.this, CartActivity.class);
        intent.putExtra("source", "PLP");
        startActivity(intent);
    }

    private void openWishlist(View v) {
        Intent intent = new Intent(PackageGroupsListActivityOld.this, WishlistActivity.class);
        intent.putExtra("source", "PLP");
        startActivity(intent);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_cart) {
            Intent intent = new Intent(PackageGroupsListActivityOld.this, CartActivity.class);
            intent.putExtra("source", "PLP");
            startActivity(intent);
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Returns true for every item, so every selection counts as handled.
        return true;
    }

    /**
     * PROGRESS and ERROR hide the tabs, only ERROR hides the pager, and DATA never shows the pager
     * again.
     */
    protected void showState(ViewState state) {
        switch (state) {
            case DATA:

                mError.setVisibility(View.GONE);
                mProgress.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                break;
            case PROGRESS:

                mError.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.GONE);
                break;
            case ERROR:

                mError.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Read by onStart and onStop to check and cancel the in-flight requests.
     */
    public Call<List<Voucher>> voucherCall;

    public Call<List<CIPackage>> packageCall;

    /**
     * Cancels both requests so their callbacks stop updating views; a cancelled voucher call is
     * what onStart later checks. clear, not dispose, keeps the container usable.
     */
    protected void onStop() {
        super.onStop();

        if (packageCall != null && !packageCall.isCanceled()) {
            packageCall.cancel();
        }

        if (voucherCall != null && !voucherCall.isCanceled()) {
            voucherCall.cancel();
        }

        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
