/*
 * Fetches the home screen's site-wide vouchers and its package listing on the io scheduler and
 * publishes each result to a ReplayRelay, so later subscribers still receive past values. It is a
 * lazily created singleton. init must run before any fetch, because it creates both relays that
 * the fetch methods push to. Each fetch first clears its own CompositeDisposable, so a new request
 * replaces any request of the same kind still in flight.
 */
package com.brabevex.android.home;

import android.content.Context;

import androidx.core.util.Pair;

import com.jakewharton.rxrelay2.ReplayRelay;
import com.brabevex.android.data.remote.ABConfig;
import com.brabevex.android.model.CI.CIPackageList;
import com.brabevex.android.model.GetVoucherWrapper;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.network.ApiService;
import com.brabevex.android.network.VoucherApi;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SessionManager;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ApiRepository {
    public static final String OFFER_API = "OFFER_API";
    public static final String LISTING_API = "LISTING_API";
    private static ApiRepository instance;
    private Context context;
    private CompositeDisposable listingDisposable = new CompositeDisposable();
    private CompositeDisposable offerDisposable = new CompositeDisposable();
    public ReplayRelay<List<Voucher>> siteWideOfferRelay;
    public ReplayRelay<CIPackageList> ciPackageRelay;

    private ApiRepository() {

    }

    public void init(Context context) {
        this.context = context;
        siteWideOfferRelay = ReplayRelay.create();
        ciPackageRelay = ReplayRelay.create();
    }

    public static ApiRepository getInstance() {
        if (instance == null) {
            instance = new ApiRepository();
        }
        return instance;
    }

    /**
     * Refreshes one feed by its constant name. Any other string matches neither case and does
     * nothing.
     */
    public void refresh(String api) {
        switch (api) {
            case OFFER_API:
                fetchSiteWideOffer();
                break;
            case LISTING_API:
                fetchCIPackages();
                break;
        }
    }

    public void fetchAll() {
        fetchCIPackages();
        fetchSiteWideOffer();
    }


    private void fetchSiteWideOffer() {
        offerDisposable.clear();
        siteWideOfferRelay.cleanupBuffer();

        // Voucher types are sent as enum ordinals, so reordering the constants of
        // Voucher.VoucherType changes what is requested.
        List<Integer> voucherTypes = Arrays.asList(Voucher.VoucherType.SITE_WIDE.ordinal(),
                Voucher.VoucherType.PACKAGE_OFFER.ordinal());
        // A response without data or a voucher list counts as no vouchers, so the relay still
        // gets a list.
        offerDisposable.add(VoucherApi.VoucherApiHolder.get()
                .getVouchers(SessionManager.getInstance().getUser().getId(), voucherTypes)
                .filter((Predicate<GetVoucherWrapper>) it -> it != null)
                .map(it -> it.getData() != null && it.getData().getVoucher() != null ? it.getData().getVoucher() : new ArrayList<Voucher>())
                .map((Function<List, List>) DimensionUtils::filterVouchers)
                .onErrorReturn(e -> new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer) siteWideOfferRelay));
    }

    private void fetchCIPackages() {
        listingDisposable.clear();
        ciPackageRelay.cleanupBuffer();
        // defer calls getAbConfig again on every subscription, so each retry fetches a fresh A/B
        // config. ABConfig stores that config before the package list is requested. An area id of
        // -1 is sent as null.
        listingDisposable.add(Observable.<JsonObject>defer(() -> ApiService.ApiServiceHolder.get().getAbConfig())
                .doOnNext((Consumer<JsonObject>) ABConfig::setConfig)
                .flatMap(config -> ApiService.ApiServiceHolder.get().getPackageList(SessionManager.getInstance().getUser().getId(),
                        SessionManager.getInstance().getAreaId() != -1 ? SessionManager.getInstance().getAreaId() : null))
                // Retries up to 30 times, two seconds apart, before passing the error on.
                .retryWhen(it -> it.zipWith(Observable.range(1, 100), (t1, t2) -> new Pair<>(t1, t2))
                        .flatMap(it2 -> {
                            // Errors are paired with counts 1, 2, 3 and so on. Counts 1 to 29 wait
                            // two seconds and resubscribe; the 30th error is passed on. The
                            // subscriber's empty error handler then ends the stream without
                            // pushing anything to the relay.
                            if (it2.second < 30) return Observable.timer(2L, TimeUnit.SECONDS);
                            else return Observable.error(it2.first);
                        }))
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer) ciPackageRelay, (Consumer<Throwable>) e -> { }));
    }
}
