/*
 * Shows package groups as swipeable pages with one tab each, and preselects the tab whose title
 * contains a group name passed in the intent. The load runs as a chain. fetchVouchers goes first,
 * then checkSiteWideVoucher or onVoucherError decides the site-wide flag and calls
 * fetchPackageGroups. Next comes onPackageGroupsLoaded, then processPackageGroups on an io thread,
 * and finally showPackageGroups on the main thread, which fills the adapter and sets up the tabs.
 * Wishlist IDs are reloaded in every onStart and pushed into the same adapter. Every subscription
 * goes into one CompositeDisposable that onDestroy disposes; the toolbar menu shows cart and
 * wishlist counts.
 */
package com.brabevex.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.adapter.PackageGroupPagerAdapter;
import com.brabevex.android.cart.CartActivity;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.model.CI.CIPackageList;
import com.brabevex.android.model.CI.PackageGroup;
import com.brabevex.android.model.GetVoucherWrapper;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.network.VoucherApi;
import com.brabevex.android.network.PackageApiService;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.ImageUrls;
import com.brabevex.android.util.WishlistIds;
import com.brabevex.android.util.SessionManager;
import com.brabevex.android.wishlist.WishlistActivity;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackageGroupsListActivity extends BrabevexBaseActivity {

    @BindView(R.id.pager_pgs)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout_pgs)
    TabLayout mTabLayout;
    @BindView(R.id.progress_view)
    BrabevexProgressView mProgress;
    @BindView(R.id.error_view)
    BrabevexErrorView mError;
    private PackageGroupPagerAdapter adapter;
    /**
     * Still null when the adapter is built in onCreate, because loadWishlist only runs from
     * onStart; onWishlistLoaded fills it later.
     */
    private ArrayList<Integer> wishlistIds;
    /**
     * Set to true once a voucher of type "site_wide" is seen and never reset; checkSiteWideVoucher
     * uses it to avoid fetching a second time with false.
     */
    Boolean hasSiteWideOffer = false;
    CompositeDisposable disposables;
    /**
     * Text matched case-insensitively against tab titles in showPackageGroups; null means no tab
     * is preselected.
     */
    private String packageGroupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_groups);
        ButterKnife.bind(PackageGroupsListActivity.this);
        // Light grey status bar on API 21+; the light-status-bar flag on API 23+ makes the status
        // icons dark so they stay visible on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#EEEEEE"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        TAG = PackageGroupsListActivity.class.getSimpleName();
        // Missing extras or a missing "source" key throws, and the exception is swallowed, so the
        // page view is simply not tracked.
        try {
            Analytics.trackPageView("PLP", getIntent().getExtras().get("source").toString());
        } catch (Exception e) {

        }
        requiredInternetConnection = false;
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("package_group_type")) {
            packageGroupType = getIntent().getExtras().getString("package_group_type");
            try {
                // Decodes URL escapes, e.g. "Living%20Room" becomes "Living Room"; on a malformed
                // escape the raw, undecoded value is kept.
                packageGroupType = URLDecoder.decode(packageGroupType, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.d(TAG, "Error while encoding plp url");
            }
        }
        // Read after "package_group_type", so when both extras are present "selected_room" wins.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("selected_room")) {
            packageGroupType = getIntent().getExtras().getString("selected_room");
        }
        /*
         * checkCityForNull() returns true when no city is set, so this activity is closed
         */
        if (checkCityForNull()) {
            finish();
            // Returning here leaves disposables and adapter null, which is why onDestroy checks
            // disposables for null.
            return;
        }
        // DATA hides the progress and error views before anything has loaded; the pager shows the
        // adapter's empty list meanwhile.
        showState(ViewState.DATA);
        // Must exist before fetchVouchers adds to it and before onStart calls loadWishlist.
        disposables = new CompositeDisposable();
        fetchVouchers();
        adapter = new PackageGroupPagerAdapter(getSupportFragmentManager(), wishlistIds);
        adapter.setPackageGroups(new ArrayList<>());
        mViewPager.setAdapter(adapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        loadWishlist();
    }

    private void fetchVouchers() {
        // Voucher types are sent as enum ordinals, while checkSiteWideVoucher later compares the
        // returned type as the string "site_wide".
        List<Integer> voucherTypes = Arrays.asList(Voucher.VoucherType.SITE_WIDE.ordinal(), Voucher.VoucherType.PACKAGE_OFFER.ordinal());
        // Null wrappers are filtered out; results go to checkSiteWideVoucher and failures to
        // onVoucherError, both of which end in fetchPackageGroups.
        disposables.add(VoucherApi.VoucherApiHolder.get().getVouchers(SessionManager.getInstance().getCity().getId(), voucherTypes).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter((Predicate<GetVoucherWrapper>) vouchers -> vouchers != null).subscribe((Consumer<GetVoucherWrapper>) vouchers -> checkSiteWideVoucher(vouchers), (Consumer<Throwable>) e -> onVoucherError(e)));
    }

    /**
     * Decides the site-wide flag. Missing data gives false, the first "site_wide" voucher gives
     * true and stops the loop, no match gives false, and any exception falls back to false.
     */
    private void checkSiteWideVoucher(GetVoucherWrapper vouchers) throws Exception {
        try {
            if (vouchers.getData() == null || vouchers.getData().getVoucher() == null) {
                fetchPackageGroups(false);
                return;
            }
            for (Voucher voucher : vouchers.getData().getVoucher()) {
                if (voucher.getVoucherType().equals("site_wide")) {
                    hasSiteWideOffer = true;
                    fetchPackageGroups(true);
                    break;
                }
            }
            if (!hasSiteWideOffer) {
                fetchPackageGroups(false);
            }
        } catch (Exception e) {
            fetchPackageGroups(false);
            e.printStackTrace();
        }
    }

    /**
     * A failed voucher request still loads the package groups, just without the site-wide marking.
     */
    private void onVoucherError(Throwable e) throws Exception {
        fetchPackageGroups(false);
    }

    private void fetchPackageGroups(Boolean siteWideVoucherFlag) {
        PackageApiService packageApiService = PackageApiService.PackageApi.getInstance(this);
        // An area id of -1 means no area and is sent as null; the city id must be set, which
        // onCreate ensures through checkCityForNull.
        disposables.add(packageApiService.getPackageGroups(SessionManager.getInstance().getCity().getId(), SessionManager.getInstance().getAreaId() != -1 ? SessionManager.getInstance().getAreaId() : null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<CIPackageList>) packageGroups -> onPackageGroupsLoaded(siteWideVoucherFlag, packageGroups), (Consumer<Throwable>) e -> onPackageGroupsError(e)));
    }

    /**
     * A null list shows the error view with a message; otherwise the list goes through
     * processPackageGroups.
     */
    private void onPackageGroupsLoaded(Boolean siteWideVoucherFlag, CIPackageList packageGroups) throws Exception {
        if (packageGroups != null) {
            showState(ViewState.DATA);
            processPackageGroups(packageGroups, siteWideVoucherFlag);
        } else {
            mError.setText("Could not load package group ");
            showState(ViewState.ERROR);
        }
    }

    private void onPackageGroupsError(Throwable e) throws Exception {
        // ERROR hides the tabs and pager along with the progress view.
        showState(ViewState.ERROR);
        Log.d("network", "error :" + e.getMessage());
    }

    /**
     * Applies selectPackageGroups, resizeThumbnails and mapPackageGroups in that order, then hands
     * the result to showPackageGroups. Errors show the error view.
     */
    private void processPackageGroups(CIPackageList packageGroups, Boolean siteWideVoucherFlag) {
        // Observable.just takes the already loaded list; because of subscribeOn, the map and
        // flatMap steps run on an io thread and only the subscriber runs on the main thread.
        disposables.add(Observable.just(packageGroups).map(packageGroupList -> {
            return selectPackageGroups(siteWideVoucherFlag, packageGroupList);
        }).map((Function<List, List>) this::resizeThumbnails).flatMap(resizedGroups -> {
            return mapPackageGroups(packageGroups, resizedGroups);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List>) packageGroupList -> showPackageGroups(packageGroupList), (Consumer<Throwable>) e -> onPackageGroupsError(e)));
    }

    private List selectPackageGroups(Boolean siteWideVoucherFlag, CIPackageList packageGroups) throws Exception {
        // Returns the same list object that markSiteWideOffers changed in place.
        return markSiteWideOffers(packageGroups.getPackageGroup(), siteWideVoucherFlag);
    }

    // emits the groups taken from the original package list
    private static ObservableSource mapPackageGroups(CIPackageList packageGroups, List groups) throws Exception {
        // The emitted list comes from DimensionUtils.extractPackageGroups on the original
        // response, not from the groups argument.
        return Observable.just(DimensionUtils.extractPackageGroups(packageGroups));
    }

    /**
     * Needs the adapter created in onCreate; called once per successful load on the main thread.
     */
    private void showPackageGroups(List<PackageGroup> packageGroupList) throws Exception {
        adapter.setPackageGroups(packageGroupList);
        adapter.notifyDataSetChanged();
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // swipe.
        mViewPager.setOffscreenPageLimit(2);
        // Rebuilds the tabs from the adapter's page titles, so it must run after the new groups
        // are set.
        mTabLayout.setupWithViewPager(mViewPager);
        // There is no break, so the last matching title wins; e.g. with "room" and titles
        // "Bedroom", "Living Room", the pager ends on "Living Room".
        for (int position = 0; position < mViewPager.getAdapter().getCount(); position++) {
            if (packageGroupType != null && mViewPager.getAdapter().getPageTitle(position).toString().toUpperCase().contains(packageGroupType.toUpperCase())) {
                mViewPager.setCurrentItem(position, true);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches the tab's TextView through TabLayout's view tree: child 0 is the tab
                // strip, its child at the tab position is the tab view, and that view's child 1 is
                // the label. Selected tabs get 18sp and unselected ones 16sp.
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                if (tab.getText() != null)
                    Analytics.trackTabSelected(tab.getText().toString(), "PLP");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Changes the packages in place; when the flag is false the list is returned untouched.
     */
    private List<PackageGroup> markSiteWideOffers(List<PackageGroup> data, Boolean siteWideVoucherFlag) {
        if (siteWideVoucherFlag) {
            for (PackageGroup grp : data) {
                for (com.brabevex.android.model.CI.Package pkg : grp.getPackages()) {
                    pkg.setHasSiteWideOffer(true);
                }
            }
        }
        return data;
    }

    /**
     * Replaces each non-null thumbnail value with ImageUrls.resize(..., 480) in place and returns
     * the same list; packages without thumbnails are skipped.
     */
    public List<PackageGroup> resizeThumbnails(List<PackageGroup> pkgs) {
        for (PackageGroup packageGroup : pkgs) {
            for (com.brabevex.android.model.CI.Package pkg : packageGroup.getPackages()) {
                if (pkg.getThumbnails() != null) {
                    pkg.setThumbnails(ImageUrls.resize(pkg.getThumbnails(), 480.0F));
                }
            }
        }
        return pkgs;
    }

    private void loadWishlist() {
        // Observable.just evaluates WishlistIds.getWishlistIds() right away on the calling thread,
        // so subscribeOn(io) does not move that read off the main thread.
        disposables.add(Observable.just(WishlistIds.getWishlistIds()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<ArrayList>) wishlist -> onWishlistLoaded(wishlist)));
    }

    /**
     * Swaps the adapter's wishlist IDs and redraws the pages so their wishlist state matches.
     */
    private void onWishlistLoaded(ArrayList wishlist) throws Exception {
        wishlistIds = wishlist;
        adapter.setWishlistIds(wishlistIds);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu on each resume, so the cart and wishlist badges show counts
        // changed on other screens.
        invalidateOptionsMenu();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pkg_list, menu);
        // Menu items with action views do not reach onOptionsItemSelected on click, so their views
        // get their own listeners.
        menu.findItem(R.id.action_cart).getActionView().setOnClickListener(view -> openCart(view));
        menu.findItem(R.id.action_wishlist).getActionView().setOnClickListener(view -> openWishlist(view));
        int count = SessionManager.getInstance().getCartCount();
        // The cart badge is only made visible at a non-zero count; at zero it keeps the layout's
        // default visibility, while the wishlist badge is set INVISIBLE explicitly.
        if (count != 0) {
            final RelativeLayout badgeLayout = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
            badgeLayout.findViewById(R.id.cart_count).setVisibility(View.VISIBLE);
            ((BrabevexTextView) badgeLayout.findViewById(R.id.cart_count)).setText(count + "");
        }

        final RelativeLayout badgeLayout = (RelativeLayout) menu.findItem(R.id.action_wishlist).getActionView();
        ArrayList wishlistPackages = WishlistIds.getWishlistIds();
        if (wishlistPackages.size() != 0) {
            badgeLayout.findViewById(R.id.wishlist_count).setVisibility(View.VISIBLE);
            ((BrabevexTextView) badgeLayout.findViewById(R.id.wishlist_count)).setText(String.format("%s", wishlistPackages.size()));
        } else {
            badgeLayout.findViewById(R.id.wishlist_count).setVisibility(View.INVISIBLE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void openCart(View view) {
        Intent cartIntent = new Intent(this, CartActivity.class);
        cartIntent.putExtra("source", "PLP");
        startActivity(cartIntent);
    }

    private void openWishlist(View view) {
        Intent wishlistIntent = new Intent(this, WishlistActivity.class);
        wishlistIntent.putExtra("source", "PLP");
        startActivity(wishlistIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cart opens here too when the item is selected without its action view; home closes the
        // screen, and true is returned for every item.
        int id = item.getItemId();
        if (id == R.id.action_cart) {
            Intent cartIntent = new Intent(this, CartActivity.class);
            cartIntent.putExtra("source", "PLP");
            startActivity(cartIntent);
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Basic function to switch views based on ViewState
     */
    protected void showState(ViewState state) {
        // DATA and PROGRESS leave the pager's visibility as it is, so once ERROR has hidden the
        // pager it stays hidden.
        switch (state) {
            case ERROR:
                mError.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                break;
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
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposables is null when onCreate finished early because no city was set.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }
}
