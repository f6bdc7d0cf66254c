package com.brabevex.android.home;

import android.content.Context;

import androidx.core.util.Pair;

import com.b.d.e;
import com.brabevex.android.data.remote.ABConfig;
import com.brabevex.android.model.CI.CIPackageList;
import com.brabevex.android.model.GetVoucherWrapper;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.network.ApiService;
import com.brabevex.android.network.VoucherApi;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.SessionManager;
import com.google.gson.JsonObject;

import io.reactivex.b.a_2;
import io.reactivex.c.f;
import io.reactivex.c.g;
import io.reactivex.c.i;
import io.reactivex.p;
import io.reactivex.s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Lazy singleton. init must run before refresh or fetchAll, because the relays stay null until
 * then.
 */
public class ApiRepository {
    public static final String OFFER_API = "OFFER_API";
    public static final String LISTING_API = "LISTING_API";
    private static ApiRepository instance;
    private Context context;
    private a_2 listingDisposable = new a_2();
    private a_2 offerDisposable = new a_2();
    public e<List<Voucher>> siteWideOfferRelay;
    public e<CIPackageList> ciPackageRelay;

    private ApiRepository() {

    }

    public void init(Context context) {
        this.context = context;
        siteWideOfferRelay = e.a();
        ciPackageRelay = e.a();
    }

    public static ApiRepository getInstance() {
        if (instance == null) {
            instance = new ApiRepository();
        }
        return instance;
    }

    /**
     * An unknown name does nothing. A null name throws, as switch on a String always does.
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
        offerDisposable.c();
        siteWideOfferRelay.c();

        // Ordinals are what get sent, so reordering the VoucherType constants changes which
        // vouchers are requested.
        List<Integer> voucherTypes = Arrays.asList(Voucher.VoucherType.SITE_WIDE.ordinal(),
                Voucher.VoucherType.PACKAGE_OFFER.ordinal());
        // The predicate passes only responses that have data and a voucher list, so the next
        // mapping can dereference both without checks.
        offerDisposable.a(VoucherApi.VoucherApiHolder.get()
                .getVouchers(SessionManager.getInstance().getUser().getId(), voucherTypes)
                .a((i<GetVoucherWrapper>) it -> it != null
                        && it.getData() != null
                        && it.getData().getVoucher() != null)
                .e(it -> it.getData().getVoucher())
                .e((g<List, List>) DimensionUtils::filterVouchers)
                .g(e -> new ArrayList<>())
                .b(io.reactivex.h.a_2.b())
                .e((f) siteWideOfferRelay));
    }

    private void fetchCIPackages() {
        listingDisposable.c();
        ciPackageRelay.c();
        // The AB config is stored through setConfig before the package list is requested, so
        // ABConfig flags are current when the list reaches ciPackageRelay. An area id of -1 is
        // sent as null.
        listingDisposable.a(p.a((Callable<s>) () -> ApiService.ApiServiceHolder.get().getAbConfig())
                .c((f<JsonObject>) ABConfig::setConfig)
                .c(config -> ApiService.ApiServiceHolder.get().getPackageList(SessionManager.getInstance().getUser().getId(),
                        SessionManager.getInstance().getAreaId() != -1 ? SessionManager.getInstance().getAreaId() : null))
                // Retries up to 30 times, two seconds apart, before passing the error on.
                .h(it -> it.a(p.a(1, 100), (t1, t2) -> new Pair<>(t1, t2))
                        .c(it2 -> {
                            if (it2.second < 30) return p.b(2L, TimeUnit.SECONDS);
                            else return p.b(it2.first);
                        }))
                .b(io.reactivex.h.a_2.b())
                .e((f) ciPackageRelay));
    }
}
