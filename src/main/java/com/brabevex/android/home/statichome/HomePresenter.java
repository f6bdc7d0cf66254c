package com.brabevex.android.home.statichome;

import android.content.Context;
import android.util.Log;

import com.brabevex.android.network.ApiService2;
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

/**
 * Feeds the static home view from repository relays and remote config. Every subscription goes
 * into one CompositeDisposable.
 */
public class HomePresenter implements HomeContract.Presenter {
    CompositeDisposable disposable;
    ApiService2 packageService;
    RemoteConfigService remoteConfigService;
    private HomeContract.View view;
    private User user;
    Session session;

    public void setUser(User user) {
        this.user = user;
    }

    public HomePresenter(User user, ApiService2 packageService, HomeContract.View view, Session session) {
        this.user = user;
        this.packageService = packageService;
        this.view = view;
        this.session = session;
        remoteConfigService = RemoteConfigService.INSTANCE;
        // Hands itself to the view during construction, so the view holds a presenter before any
        // fetch runs.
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
        // The predicate drops empty voucher lists because the consumer reads index 0. View calls
        // need the main thread, which AndroidSchedulers.mainThread() supplies.
        disposable.a(ApiRepository.getInstance().siteWideOfferRelay
                .e((Function<List<Voucher>, List>) DimensionUtils::mapVouchers)
                .e((Function<List, List>) DimensionUtils::prepareVouchers)
                .a((Predicate<List>) list -> !list.isEmpty())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .e((Consumer<List>) vouchers ->
                        view.showOfferCard(((Voucher) vouchers.get(0)).getDescription())
                )
        );
    }

    @Override
    public void showRoomList(Context context) {
        // A null context returns before anything is subscribed, so no rooms are displayed.
        if (context == null) return;

        // There are two room-list sources. The category lambda turns any error into an empty list,
        // and the predicate drops empty lists, so displayRooms only ever gets non-empty lists.
        // Other errors are logged under the tag CIPackageCall; String.valueOf prints "null" when
        // the error has no message.
        disposable.a(
                io.reactivex.Observable.a(
                        // Categories from remote config
                        io.reactivex.Observable.b(RemoteConfigService.getNewHomeCategories())
                                .c(categories -> io.reactivex.Observable.b(DimensionUtils.mapHomeCategories(categories)))
                                .g(throwable -> new ArrayList<>()),
                        // CI packages
                        ApiRepository.getInstance().ciPackageRelay
                                .c(packageList -> io.reactivex.Observable.b(DimensionUtils.mapPackages(packageList)))
                                .c(rooms -> io.reactivex.Observable.b(DimensionUtils.toRooms(rooms)))

                )
                        .a((Predicate<List>) list -> list.size() > 0)
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List>) roomList -> view.displayRooms(roomList),
                                (Consumer<Throwable>) throwable -> Log.d("CIPackageCall", String.valueOf(throwable.getMessage()))
                        )
        );
    }

    @Override
    public void dispose() {
        // Guards against a null field, since the field is package-visible and not final.
        if (disposable != null) {
            disposable.a();
        }
    }
}
