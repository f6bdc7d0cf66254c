/*
 * Each load method runs its request on the io scheduler and delivers the result to the view on the
 * main thread. Because sections holds a cached Observable, later loadHomeSections calls replay the
 * first answer instead of asking again. Of the failures, only those of the sections and blog loads
 * reach the view, as onDataEmpty and hideBlog; the others end in empty handlers.
 */
package com.brabevex.android.home;

import android.content.Context;
import android.text.TextUtils;

import com.brabevex.android.R;
import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.blog.model.BlogPost;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.invoice.data.InvoiceSummary;
import com.brabevex.android.model.CI.CIFeaturedPackages;
import com.brabevex.android.model.CI.CIPromotion;
import com.brabevex.android.model.CI.PackageGroup;
import com.brabevex.android.model.RData;
import com.brabevex.android.model.Review;
import com.brabevex.android.model.SpecialOffer;
import com.brabevex.android.model.User;
import com.brabevex.android.network.ApiClient;
import com.brabevex.android.network.PackageApiService;
import com.brabevex.android.util.SessionManager;
import com.brabevex.android.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the older home (HomeFragment) from the older package API, the invoice summary and remote
 * config. The home sections are kept until clearCache. Every subscription goes into one
 * CompositeDisposable, and answers that arrive after the fragment left are dropped.
 */
public class HomePresenter implements HomeContract.Presenter {
    CompositeDisposable disposable = new CompositeDisposable();
    private final HomeContract.View view;
    private Context context;
    private Observable<JsonObject> sections;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void start() {

    }

    /**
     * Passes the context stored by setContext, which is null until setContext runs.
     */
    private PackageApiService api() {
        return PackageApiService.PackageApi.getInstance(context);
    }

    /**
     * Reads the session's city on each call, so the next request uses a city changed between
     * loads.
     */
    private int cityId() {
        return SessionManager.getInstance().getCity().getId();
    }

    @Override
    public void loadHomeSections() {
        // Only the first call after construction or clearCache builds the request. cache() then
        // shares its single answer and replays it to every later subscriber.
        if (sections == null) {
            sections = api().getHomeSections(cityId()).cache();
        }
        // Trending packages, stores and videos come in one answer; neither packages nor stores is
        // an empty home.
        disposable.add(sections
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    if (!view.isReady()) return;
                    // The same JSON object is read twice, once as CIFeaturedPackages and once as
                    // CIPromotion, and each class picks out the fields it maps.
                    CIFeaturedPackages trending = new Gson().fromJson(json, CIFeaturedPackages.class);
                    CIPromotion promotion = new Gson().fromJson(json, CIPromotion.class);
                    // A null list counts as empty, so a JSON without packages or promotions is
                    // handled like one with empty arrays.
                    boolean hasTrending = trending.getPackages() != null && !trending.getPackages().isEmpty();
                    boolean hasStores = promotion.getPromotions() != null && !promotion.getPromotions().isEmpty();
                    if (hasTrending) view.showTrendingPackages(trending);
                    if (hasStores) view.showStores(promotion);
                    if (!hasTrending && !hasStores) view.onDataEmpty();
                    // Video ids are passed only when both keys are present; one key alone is
                    // ignored.
                    if (json.has("delivery_video_id") && json.has("stay_mobile_video_id")) {
                        view.setVideoIds(json.get("delivery_video_id").getAsString(), json.get("stay_mobile_video_id").getAsString());
                    }
                }, throwable -> {
                    // When the request fails, the view shows the empty state, provided it is still
                    // ready.
                    if (view.isReady()) view.onDataEmpty();
                }));
        disposable.add(api().fetchReviews("homepage", "mobile", null, cityId())
                .map(rData -> {
                    List<Review> reviews = new ArrayList<>();
                    for (RData.Data.Review review : rData.getData().getReviews()) {
                        reviews.add(new Review(review.getName(), review.getText()));
                    }
                    // An empty list is dropped by the filter below, so showReviews never receives
                    // an empty list.
                    return reviews;
                })
                .filter(reviews -> !reviews.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reviews -> {
                    if (view.isReady()) view.showReviews(reviews);
                }, throwable -> {
                }));
        // Runs on each call, outside any subscription, so the offer state is read fresh even when
        // the sections come from the cache.
        view.showSpecialOffer(RemoteConfigService.isSpecialOfferActive() ? RemoteConfigService.specialOffer() : null);
        // Only a logged-in user has a referral code to share.
        if (SessionManager.getInstance().getUser() != null) {
            view.showReferralInvite(RemoteConfigService.getReferralText());
        }
    }

    @Override
    public void loadRooms() {
        // An area id of -1 means no area was chosen and is sent as null; an id of 12 is sent as
        // 12.
        int areaId = SessionManager.getInstance().getAreaId();
        disposable.add(api().getPackageGroups(cityId(), areaId != -1 ? areaId : null)
                .map(list -> {
                    List<RoomItem> rooms = new ArrayList<>();
                    for (PackageGroup group : list.getPackageGroup()) {
                        // Every room gets the same gray holder drawable as its local art, with the
                        // server's feature URL as its image.
                        rooms.add(new RoomItem(group.getName(), R.drawable.brabevex_gray_holder, group.getFeatureUrl()));
                    }
                    return rooms;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rooms -> {
                    if (view.isReady()) view.showRooms(rooms);
                }, throwable -> {
                }));
    }

    @Override
    public void loadBlogPosts() {
        disposable.add(api().getBlogPosts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    if (!view.isReady()) return;
                    if (posts.isEmpty()) view.hideBlog();
                    else view.showBlogPosts(posts);
                }, throwable -> {
                    if (view.isReady()) view.hideBlog();
                }));
    }

    @Override
    public void loadSubscription() {
        // Only a customer has invoices.
        User user = UserSession.getInstance().getUser();
        if (user == null || !user.isCustomer()) return;
        // The token is read once, when this method is called, and the callable below captures it.
        String token = UserSession.getInstance().getSession().getPanemToken();
        // fromCallable runs the blocking execute() on the io thread. A null body makes RxJava emit
        // an error, which the empty handler swallows. A summary without a current invoice is
        // filtered out, so showSubscription is not called for it.
        disposable.add(Observable.fromCallable(() -> ApiClient.ServiceProvider.getService()
                        .getInvoiceSummary("API_KEY_PLACEHOLDER", token).execute().body())
                .filter(summary -> summary.getCurrentInvoice() != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(summary -> {
                    if (view.isReady()) view.showSubscription(summary);
                }, throwable -> {
                }));
    }

    @Override
    public void loadAddonOffer() {
        disposable.add(Observable.fromCallable(() -> {
                    List<AddOn> addOns = api().getAddOns(cityId()).execute().body();
                    // Emits false for a null or empty body, so showAddonCard still runs, with
                    // false; only a thrown error skips it.
                    return addOns != null && !addOns.isEmpty();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> {
                    if (view.isReady()) view.showAddonCard(visible);
                }, throwable -> {
                }));
    }

    @Override
    public void shareReferral() {
        view.showReferralScreen(String.valueOf(RemoteConfigService.getReferralAmount()));
    }

    @Override
    public void clearCache() {
        // clear() disposes the running subscriptions but, unlike dispose(), leaves the container
        // usable for later loads.
        disposable.clear();
        // Dropping the cached Observable makes the next loadHomeSections send a new request.
        sections = null;
    }

    @Override
    public void reload() {
        // If clearCache did not run before this, the sections part replays the cached answer while
        // the other four loads request again.
        loadHomeSections();
        loadRooms();
        loadBlogPosts();
        loadSubscription();
        loadAddonOffer();
    }

    @Override
    public void openSpecialOffer() {
        SpecialOffer offer = RemoteConfigService.specialOffer();
        if (offer == null) return;
        // A tag query takes priority over a link, and an offer with neither does nothing.
        if (!TextUtils.isEmpty(offer.getTagQuery())) {
            view.openTagSearch(offer.getTagQuery(), offer.getTitle());
        } else if (!TextUtils.isEmpty(offer.getLink())) {
            // Wraps the link and title in a new Promotion so the view's promotion opener can be
            // reused, at index 0.
            CIPromotion.Promotion promotion = new CIPromotion.Promotion();
            promotion.setLink(offer.getLink());
            promotion.setTitle(offer.getTitle());
            view.openPromotion(promotion, 0);
        }
    }
}
