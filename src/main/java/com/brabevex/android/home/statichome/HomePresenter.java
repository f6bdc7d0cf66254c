/*
 * Presenter that feeds the home view from shared relays on ApiRepository and from remote config.
 * The constructor registers the presenter with the view. fetchSiteWideOffer and showRoomList each
 * add one subscription to a single CompositeDisposable and deliver results on the main thread.
 * dispose ends every subscription, and per RxJava, anything added to a disposed
 * CompositeDisposable is disposed at once. fetchUserBill and start have empty bodies.
 */
package com.brabevex.android.home.statichome;

import android.content.Context;
import android.util.Log;

import com.brabevex.android.network.PackageApiService;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.home.ApiRepository;
import com.brabevex.android.model.Session;
import com.brabevex.android.model.User;
import com.brabevex.android.model.Voucher;
import com.brabevex.android.util.DimensionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    /**
     * Holds every subscription this presenter starts, so one dispose call stops them all.
     */
    CompositeDisposable disposable;
    PackageApiService packageService;
    RemoteConfigService remoteConfigService;
    private HomeContract.View view;
    private User user;
    Session session;

    public void setUser(User user) {
        this.user = user;
    }

    public HomePresenter(User user, PackageApiService packageService, HomeContract.View view, Session session) {
        this.user = user;
        this.packageService = packageService;
        this.view = view;
        this.session = session;
        remoteConfigService = RemoteConfigService.INSTANCE;
        // The presenter is handed to the view before disposable is assigned. The fetch methods add
        // to disposable, so they must not be called from inside setPresenter.
        this.view.setPresenter(this);
        disposable = new CompositeDisposable();
    }

    @Override
    public void fetchUserBill() {

    }

    @Override
    public void start() {

    }

    @Override
    public void fetchSiteWideOffer() {
        // Each relay emission is filtered and then prepared by DimensionUtils. Empty results are
        // dropped, so the card is only shown when at least one voucher remains, and only the first
        // voucher's description is used. Each later emission updates the card again.
        disposable.add(ApiRepository.getInstance().siteWideOfferRelay
                .map((Function<List<Voucher>, List>) DimensionUtils::filterVouchers)
                .map((Function<List, List>) DimensionUtils::prepareVouchers)
                .filter((Predicate<List>) list -> !list.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) vouchers ->
                        view.showOfferCard(((Voucher) vouchers.get(0)).getDescription())
                )
        );
    }

    @Override
    public void showRoomList(Context context) {
        // A null context returns without subscribing. Otherwise the context is not used further.
        if (context == null) return;

        // concat subscribes to the package relay only after the remote-config stream completes, so
        // config categories reach the view first, followed by each relay emission.
        // getNewHomeCategories runs on the calling thread when the chain is built; only the
        // mapping step after it is covered by onErrorReturn.
        disposable.add(
                io.reactivex.Observable.concat(
                        // Categories from remote config
                        io.reactivex.Observable.just(RemoteConfigService.getNewHomeCategories())
                                .flatMap(categories -> io.reactivex.Observable.just(DimensionUtils.mapHomeCategories(categories)))
                                .onErrorReturn(throwable -> new ArrayList<>()),
                        // CI packages
                        ApiRepository.getInstance().ciPackageRelay
                                .flatMap(packageList -> io.reactivex.Observable.just(DimensionUtils.extractPackageGroups(packageList)))
                                .flatMap(rooms -> io.reactivex.Observable.just(DimensionUtils.toRooms(rooms)))

                )
                        .filter((Predicate<List>) list -> list.size() > 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List>) roomList -> view.displayRooms(roomList),
                                (Consumer<Throwable>) throwable -> Log.d("CIPackageCall", String.valueOf(throwable.getMessage()))
                        )
        );
    }

    @Override
    public void dispose() {
        // After this call the presenter's disposable cannot take new subscriptions, so fetches
        // started later are cancelled at once.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
