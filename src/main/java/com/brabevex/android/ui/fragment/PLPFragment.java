/*
 * Lists packages as pager tabs, one tab per package group, with progress and error states, an
 * offer button and a bar prompting a PIN update. When the view is created it combines the shared
 * site-wide-offer and package relays from ApiRepository. Site-wide vouchers enable the offer
 * button and mark every package, thumbnails are resized off the main thread, and the resulting
 * groups fill the pager and its tabs, after which the requested tab is selected. Room IDs are
 * reloaded on every start and pushed into the same pager adapter, and the subscriptions made with
 * the view share one CompositeDisposable that is rebuilt with each view and disposed in onDestroy.
 */
package com.brabevex.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.adapter.PackageGroupPagerAdapter;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.common.serviceresumption.ServiceResumption;
import com.brabevex.android.home.ApiRepository;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.model.CI.CIPackageList;
import com.brabevex.android.model.CI.PackageGroup;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.ui.activity.UpdatePinDialog;
import com.brabevex.android.ui.view.BottomPinUpdateView;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.ImageUrls;
import com.brabevex.android.util.WishlistIds;
import com.brabevex.android.util.ScreenTracker;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import retrofit2.Call;

public class PLPFragment extends BaseFragment {
    @BindView(R.id.pager_pgs)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout_pgs)
    TabLayout mTabLayout;

    @BindView(R.id.progress_view)
    BrabevexProgressView mProgress;

    @BindView(R.id.error_view)
    public BrabevexErrorView mError;

    @BindView(R.id.offerFab)
    ImageButton offerFab;

    @BindView(R.id.bottomPinUpdateView) BottomPinUpdateView bottomPinUpdateView;


    private String packageGroupType;
    private PackageGroupPagerAdapter pagerAdapter;
    /**
     * Descriptions of site-wide vouchers, handed to the offer dialog; cleared and refilled each
     * time vouchers arrive.
     */
    ArrayList<String> descriptions = new ArrayList<>();
    /**
     * Null until loadLocations delivers, so the adapter built in onViewCreated may start with null
     * room IDs.
     */
    private ArrayList<Integer> roomIds;
    /**
     * Receives the text of each selected tab; its subscriber from onCreate logs a tab view for
     * analytics.
     */
    com.jakewharton.rxrelay2.PublishRelay<String> tabSelectionRelay = com.jakewharton.rxrelay2.PublishRelay.create();
    /**
     * onVouchersLoaded sets this to true when it sees a site-wide voucher; nothing here sets it
     * back to false.
     */
    Boolean hasSiteWideOffer = false;

    public Call<List<Voucher>> voucherCall;

    CompositeDisposable disposables;

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Null values are left out of the bundle, so getString on that key later returns null, which
     * onViewCreated treats as not given.
     */
    public static PLPFragment newInstance(String source,String packageGroupType, String selectedRoom) {
        Bundle args = new Bundle();
        if (source != null) {
            args.putString("source", source);
        }
        if (packageGroupType != null) {
            args.putString("package_group_type", packageGroupType);
        }
        if (selectedRoom != null) {
            args.putString("selected_room", selectedRoom);
        }
        PLPFragment fragment = new PLPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        
        tabSelectionRelay.hide()
                .subscribe(PLPFragment::logScreenView);
    }

    private static void logScreenView(String tab) throws Exception {
        Analytics.trackTabView(tab, "PLP");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_package_groups, container, false);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TAG = PLPFragment.class.getSimpleName();
        try {
            // Any exception from tracking, including one from missing arguments, is ignored so
            // that it cannot stop the view setup.
            Analytics.trackScreenOpened("PLP", getArguments().getString("source"));
        } catch (Exception e) {}

        if (getArguments().getString("package_group_type") != null) {
            packageGroupType = getArguments().getString("package_group_type");
            try {
                // The type may arrive URL-encoded, for example "Bed%20Room" decodes to "Bed Room";
                // when an escape is malformed the raw string is kept.
                packageGroupType = URLDecoder.decode(packageGroupType, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.d(TAG, "Error while encoding plp url");
            }
        }

        // A selected room takes precedence over the package group type and replaces it without
        // decoding.
        if (getArguments().getString("selected_room") != null) {
            packageGroupType = getArguments().getString("selected_room");
        }
        // checkCityForNull comes from BaseFragment; when it returns true the back stack is popped,
        // and the rest of this method still runs.
        if (checkCityForNull()){
            getFragmentManager().popBackStack();
        }
        showState(ViewState.DATA);
        // When the view is re-created, the previous subscriptions are disposed before new ones
        // start, so two loads never deliver into the same pager.
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = new CompositeDisposable();
        // Results come through observeOn on the main thread, so they are handled after this method
        // returns, when pagerAdapter below already exists.
        loadOffersAndPackages();
        // Starts with an empty list of groups so the pager has an adapter before any data arrives.
        pagerAdapter = new PackageGroupPagerAdapter(getChildFragmentManager(), roomIds);
        pagerAdapter.setPackageGroups(new ArrayList<>());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setTabRippleColor(null);
    }

    private void subscribeToPinUpdates() {
        // Shows the PIN update bar only when the zone colour is exactly "red"; any other value,
        // null included, hides it. This runs from onActivityCreated, after onViewCreated has
        // created disposables.
        disposables.add(ServiceResumption.ServiceResumptionRelay.getResumptionInfo().map(info -> "red".equals(info.getZoneColor())).subscribe(this::setPinUpdateVisible));
        bottomPinUpdateView.setOnClick(this::openPinUpdate);
    }

    private void setPinUpdateVisible(Boolean b) throws Exception {
        if(b) bottomPinUpdateView.setVisibility(View.VISIBLE); else bottomPinUpdateView.setVisibility(View.GONE);
    }

    /**
     * Returns Unit so it can serve as the Kotlin-style handler passed to setOnClick.
     */
    private Unit openPinUpdate(){
        Intent ii = new Intent(getActivity(), UpdatePinDialog.class);
        ii.putExtra("flag", "COMMON");
        ii.putExtra("SHOW_NOTE", true);
        startActivity(ii);
        return Unit.INSTANCE;
    }

    private void loadOffersAndPackages() {
        // combineLatest waits until both relays have emitted, then emits a new pair whenever
        // either one emits again, so a later offer or package update runs onVouchersLoaded again.
        // A package-relay error is replaced by an empty CIPackageList and that source then
        // completes, so only offer-relay errors reach onLoadError.
        disposables.add(Observable.combineLatest(ApiRepository.getInstance().siteWideOfferRelay,
                ApiRepository.getInstance().ciPackageRelay
                        .onErrorReturn(PLPFragment::emptyPackageList), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVouchersLoaded, this::onLoadError));

    }

    private static CIPackageList emptyPackageList(Throwable e) throws Exception {
        return new CIPackageList();
    }

    private void onLoadError(Throwable e) throws Exception {
        showState(ViewState.ERROR);
        Log.d("CIPackageCall", "error :" + e.getMessage());
    }

    /**
     * Matching ignores case and checks both the page title and the page type. With a single page
     * the type is only stored, so the next populateTabs applies it, and a null type selects the
     * first tab. A title match moves the pager and keeps scanning, while a page-type match moves
     * it and stops; an error reading a page type skips that page.
     */
    public void selectTab(String packageType){
        if(mViewPager != null) {
            if (packageType != null) {
                if (mViewPager.getAdapter().getCount() == 1) {
                    packageGroupType = packageType;
                } else {
                    for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
                        if(mViewPager.getAdapter().getPageTitle(i).toString().equalsIgnoreCase(packageType)) {
                            mViewPager.setCurrentItem(i, true);
                        }
                        try {
                            if (((PackageGroupPagerAdapter) mViewPager.getAdapter()).getPageType(i).toString().equalsIgnoreCase(packageType)) {
                                mViewPager.setCurrentItem(i, true);
                                break;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } else {
                mViewPager.setCurrentItem(0, true);
            }
        }
    }


    public void onVouchersLoaded(Pair<List<Voucher>, CIPackageList> result) {
        // All four parts must be present, otherwise the error view reads "Could not load
        // packages". For example, one voucher of type "site_wide" among three others shows the
        // offer button and adds one description.
        if (result.first != null && result.second != null &&
                result.second.getPackageGroup() != null && result.second.getCICategoryTree() != null) {
            descriptions.clear();
            for (Voucher v : result.first) {
                if (v.getVoucherType() != null && v.getVoucherType().equals("site_wide")) {
                    hasSiteWideOffer = true;
                    descriptions.add(v.getDescription());
                    showOfferFab();
                }
            }

            showState(ViewState.DATA);
            loadPackages(result.second, hasSiteWideOffer);

        }
        else{
            mError.setText("Could not load packages");
            showState(ViewState.ERROR);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Room IDs are read again on every start, so changes in WishlistIds reach the pager when
        // the screen comes back.
        loadLocations();
    }

    void showOfferFab() {
        offerFab.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.offerFab)
    void openOfferDialog() {
        // Only a HomeActivity host can show the offer dialog; in any other host the click has no
        // effect.
        if (getActivity() instanceof HomeActivity) {
            Analytics.trackOfferFabClicked();
            ((HomeActivity) getActivity())
                    .navigateToOfferDialog(offerFab, descriptions);
        }
    }

    private void loadPackages(CIPackageList pkgList, Boolean hasOffers) {
        // Marking offers and resizing thumbnails change the package objects in place on the
        // computation scheduler; the list that reaches populateTabs comes from
        // DimensionUtils.extractPackageGroups(pkgList), not from the groups those steps return.
        disposables.add(Observable.just(pkgList)
                .map(pkgList1 -> {
                    return buildPackageGroups(hasOffers, pkgList1);
                })
                .map(this::resizeThumbnails)
                .flatMap(pkgGroups -> mapPackageList(pkgList, pkgGroups))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::populateTabs
        , this::handleError));
    }

    private List buildPackageGroups(Boolean hasOffers, CIPackageList pkgList) throws Exception {
        return markSiteWideOffers(pkgList.getPackageGroup(), hasOffers);
    }

    private static ObservableSource<List> mapPackageList(CIPackageList pkgList, List pkgGroups) throws Exception {
        return Observable.<List>just(DimensionUtils.extractPackageGroups(pkgList));
    }


    private void populateTabs(List pkgGroups) throws Exception {

        // The adapter is refilled and the tabs rebuilt before selectTab runs, because selectTab
        // reads page counts and titles from the adapter.
        pagerAdapter.setPackageGroups(pkgGroups);
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.setupWithViewPager(mViewPager);
        //Select the requested tab
        selectTab(packageGroupType);
        // The previous listener is removed first, so repeated loads do not stack listeners and
        // track each selection more than once.
        if (tabSelectedListener != null) {
            mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelectionRelay.accept(tab.getText().toString());
                // Reaches the tab's TextView through TabLayout's own child views: child 0 is the
                // tab strip, the tab's view sits at its position, and that view's second child is
                // the text, so these casts depend on that structure.
                LinearLayout tabStrip = ((LinearLayout)mTabLayout.getChildAt(0));
                LinearLayout tabLayout = (LinearLayout)tabStrip.getChildAt(tab.getPosition());
                TextView etTextView = (TextView) tabLayout.getChildAt(1);
                // Selected tabs use tocColor and unselected tabs light_black; both stay at 16sp,
                // so only the colour changes.
                etTextView.setTextColor(ContextCompat.getColor(PLPFragment.this.getContext(), R.color.tocColor));
                etTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                if (tab.getText() != null)
                    Analytics.trackTabSelected(tab.getText().toString(),"PLP");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout tabStrip = ((LinearLayout)mTabLayout.getChildAt(0));
                LinearLayout tabLayout = (LinearLayout)tabStrip.getChildAt(tab.getPosition());
                TextView etTextView = (TextView) tabLayout.getChildAt(1);
                etTextView.setTextColor(ContextCompat.getColor(PLPFragment.this.getContext(), R.color.light_black));
                etTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void handleError(Throwable e) throws Exception {
        // The exception is reported to Crashlytics before the error view is shown.
        FirebaseCrashlytics.getInstance().recordException(e);
        e.printStackTrace();
        showState(ViewState.ERROR);
    }

    /**
     * When hasOffers is true, sets the flag on every package of every group; otherwise the groups
     * are left untouched. The same list is returned, changed in place.
     */
    private List<PackageGroup> markSiteWideOffers(List<PackageGroup> pkgGroups, Boolean hasOffers) {
        if (hasOffers) {
            for (PackageGroup pGroup : pkgGroups) {
                for (com.brabevex.android.model.CI.Package aPackage : pGroup.getPackages()) {
                    aPackage.setHasSiteWideOffer(true);
                }
            }
        }
        return pkgGroups;
    }

    /**
     * Replaces each non-null thumbnail URL with the one ImageUrls.resizeUrl builds for 480;
     * packages without a thumbnail are skipped.
     */
    public List<PackageGroup> resizeThumbnails(List<PackageGroup> pkgGroups) {
        for (PackageGroup pGroup : pkgGroups) {
            for (com.brabevex.android.model.CI.Package aPackage : pGroup.getPackages()) {
                if (aPackage.getThumbnails() != null) {
                    String img = ImageUrls.resizeUrl(aPackage.getThumbnails(), 480F);
                    aPackage.setThumbnails(img);
                }
            }
        }

        return pkgGroups;
    }

    private void loadLocations() {
        // getRoomIds() runs when just builds the observable, on the calling thread; the schedulers
        // only affect delivery.
        disposables.add(Observable.just(WishlistIds.getRoomIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRoomsLoaded));
    }

    private void onRoomsLoaded(ArrayList result) throws Exception {
        // pagerAdapter exists here because onViewCreated runs before onStart.
        roomIds = result;
        pagerAdapter.setRoomIds(roomIds);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the activity to rebuild its options menu, which this fragment takes part in since
        // onCreate called setHasOptionsMenu.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        subscribeToPinUpdates();
        ScreenTracker.currentScreen = "PLP";

    }


    /**
     * ERROR also hides the pager, while DATA and PROGRESS leave the pager's visibility as it is.
     */
    public void showState(ViewState state) {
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

    @Override
    public void onStop() {
        super.onStop();
        // voucherCall is cancelled only when it has been set and is not already cancelled.
        if(voucherCall != null && !voucherCall.isCanceled()) {
            voucherCall.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions made with the view, so no result is delivered after the
        // fragment is destroyed.
        if(disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
