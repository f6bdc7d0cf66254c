/*
 * Builds the home screen. On activity creation it asks the activity's shared view model for rooms,
 * a site-wide offer, pin-code state and a safety card, then fills fixed views and appends story
 * and review sections to a container as data arrives. Collections and stories come from remote
 * config, and stories also wait for the first award-winning package list from the repository
 * relay. The room grid, the collections list and the Ar section send signals on a shared relay
 * after layout, and the third signal, or a 9 s fallback, starts a staggered entry animation. Rx
 * subscriptions live in one container that is cleared with the view and disposed with the
 * fragment.
 */
package com.brabevex.android.home.statichome;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import com.brabevex.android.R;
import com.brabevex.android.ar.ArAdapter;
import com.brabevex.android.ar.ArSupportChecker;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.common.serviceresumption.model.pincode.PinCodeCard;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.home.ApiRepository;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.home.HomeActivityViewModel;
import com.brabevex.android.home.HomeSafetyBoxView;
import com.brabevex.android.home.ItemDecorationAlbumColumns;
import com.brabevex.android.home.StoreAdapter;
import com.brabevex.android.home.item.CollectionItemAdapter;
import com.brabevex.android.home.item.ReviewItem;
import com.brabevex.android.home.item.StoryExplorePackageItem;
import com.brabevex.android.home.item.StoryImageItem;
import com.brabevex.android.home.item.StoryPackageItem;
import com.brabevex.android.home.item.StoryTextItem;
import com.brabevex.android.home.model.NewHomeData;
import com.brabevex.android.home.model.Story;
import com.brabevex.android.model.AR;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.CIPromotion;
import com.brabevex.android.model.CI.PackageGroup;
import com.brabevex.android.model.RData;
import com.brabevex.android.pdp.PackageGroupDetailsActivity;
import com.brabevex.android.pdp.ugc.ReviewData;
import com.brabevex.android.pdp.ugc.ReviewUtils;
import com.brabevex.android.search.SearchActivity;
import com.brabevex.android.ui.activity.FullscreenUGCActivity;
import com.brabevex.android.ui.activity.PackageGroupsListActivity;
import com.brabevex.android.ui.activity.PackagesListActivity;
import com.brabevex.android.ui.activity.UpdatePinDialog;
import com.brabevex.android.ui.activity.WebViewActivity;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.AnimationAdapter;
import com.brabevex.android.ui.view.EditPinDialogView;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.PinCodeAvailaibilityView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.ImageUrls;
import com.brabevex.android.util.MediaItemUtils;
import com.brabevex.android.util.ScreenTracker;
import com.brabevex.android.util.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class StaticHomeFragment extends BaseFragment implements StoreAdapter.StoreClickListener {

    /**
     * Request code for the package list opened from a store click.
     */
    private static final int PACKAGE_REQUEST = 1234;
    /**
     * Container that story and review sections are appended to, in the order their data arrives.
     */
    @BindView(R.id.cards_container)
    LinearLayout rootLayout;

    @BindView(R.id.pcav)
    PinCodeAvailaibilityView pcav;
    @BindView(R.id.editPinDialogView)
    EditPinDialogView editPinDialogView;
    @BindView(R.id.offer_card)
    View offerCardView;
    @BindView(R.id.offer_desc_view)
    TextView offerDescriptionView;
    @BindView(R.id.scroll_home)
    NestedScrollView container;
    @BindView(R.id.home_heading_why_choose_brabevex)
    View headingView;
    @BindView(R.id.alertView)
    View alertView;
    @BindView(R.id.home_heading_explore_package)
    BrabevexTextView exploreHeaderView;
    @BindView(R.id.search_item)
    View searchItem;
    @BindView(R.id.list_rooms)
    RecyclerView roomListView;

    @BindView(R.id.alertImage)
    ImageView alertImage;

    @BindView(R.id.homeSafetyBoxView)
    HomeSafetyBoxView homeSafetyBoxView;


    @BindView(R.id.home_ar_heading)
    View arHeaderView;

    @BindView(R.id.home_heading_browse_collections)
    View browseCollectionHeaderView;

    @BindView(R.id.ar_collections)
    RecyclerView arListView;

    @BindView(R.id.list_collections)
    RecyclerView collectionListView;

    /**
     * Activity-scoped view model obtained in onActivityCreated. Every LiveData observed here comes
     * from it.
     */
    private HomeActivityViewModel baseViewModel;

    private HomeContract.Presenter presenter;
    /**
     * Created in onCreate, cleared in onDestroyView and disposed in onDestroy.
     */
    private CompositeDisposable disposable;
    /**
     * Set when an AR item is clicked and read in onActivityResult to work out how long the session
     * lasted.
     */
    private long arStartTime = 0L;
    /**
     * Package id of the last clicked AR item, reported along with the session duration.
     */
    private int arIntentPackageId = 0;
    boolean skipFirst = true;
    /**
     * Permalink to open after returning from the AR viewer. It is reset to empty once used, and an
     * empty value makes onActivityResult ignore request 1221.
     */
    private String arIntentActiveUrl = "";
    private RemoteConfigService remoteConfigService = RemoteConfigService.INSTANCE;



    /**
     * Layout signals from the room grid, the collections list and the Ar section. A PublishRelay
     * does not replay, so only values sent after the subscription in onActivityCreated count. For
     * example, signals at 300, 400 and 1200 ms start the animation at 1700 ms. With only two
     * signals, it starts at the 9000 ms fallback.
     */
    private Relay<Boolean> bounceAnimationTrigger = PublishRelay.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than with the view, so one container outlives view recreation and
        // onDestroyView only has to clear it.
        disposable = new CompositeDisposable();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_static_home, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the @BindView fields to this view. Every later step that touches those fields
        // needs this to run first.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ScreenTracker.currentScreen = "Home";
        // Scoped to the activity, so the fragment and HomeActivity share one instance and its
        // LiveData.
        baseViewModel = ViewModelProviders.of(getActivity()).get(HomeActivityViewModel.class);
        // Starts the fetches whose results arrive through the LiveData observed below.
        baseViewModel.fetchRoomList();
        baseViewModel.fetchSiteWideOffer();
        baseViewModel.initPinListeners();
        baseViewModel.fetchSafetyCardDetails("Home");
        // Puts the animated views into their hidden, offset state before any data arrives, so
        // startEntryAnimation later brings them in.
        initEntryAnimation();
        // Only the two pin-code states checked here change the card. Any other state leaves its
        // visibility as it was.
        baseViewModel.getPinCodeUi().observe(getViewLifecycleOwner(), pinCodeState -> {
            if (pinCodeState instanceof PinCodeCard.PinCodeNotRequired) {
                pcav.setVisibility(View.GONE);
            } else if (pinCodeState instanceof PinCodeCard.PinCodeRequired) {
                pcav.setVisibility(View.VISIBLE);
                // Binds the card with the zone and with that zone's own pin code.
                pcav.bindZone(((PinCodeCard.PinCodeRequired) pinCodeState).getZone(), true, ((PinCodeCard.PinCodeRequired) pinCodeState).getZone().getPinCode());
            }
        });
        pcav.setClickAction(() -> {
            Intent intent = new Intent(getActivity(), UpdatePinDialog.class);
            intent.putExtra("flag", "COMMON");
            startActivity(intent);
            return Unit.INSTANCE;
        });
        // Opens the same dialog as the card click, but also asks it to open the keyboard.
        editPinDialogView.setClickCallback(() -> {
            Intent intent = new Intent(getActivity(), UpdatePinDialog.class);
            intent.putExtra("flag", "COMMON");
            intent.putExtra("OPEN_KEYBOARD", true);
            startActivity(intent);
            return Unit.INSTANCE;
        });
        // Shows the inline pin input only while the view model reports true.
        baseViewModel.getPinCodeInputUi().observe(getViewLifecycleOwner(), value -> {
            if (value) {
                editPinDialogView.setVisibility(View.VISIBLE);
            } else {
                editPinDialogView.setVisibility(View.GONE);
            }
        });

        // Tied to the view lifecycle, like the observers above, so this observer is removed with
        // the view.
        baseViewModel.getSafetyCardDetails().observe(getViewLifecycleOwner(), safetyCard -> {
            homeSafetyBoxView.setVisibility(View.VISIBLE);
            homeSafetyBoxView.setData(safetyCard);
        });
        // Links tapped in the safety box are opened through DimensionUtils.openLink with the host
        // activity.
        homeSafetyBoxView.openLink(link -> {
            DimensionUtils.openLink(link, getActivity());
            return Unit.INSTANCE;
        });

        searchItem.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("source", "Home");
            startActivity(intent);
            // Analytics run after navigation has started, and any failure in them is swallowed, so
            // the search screen still opens.
            try {
                Analytics.trackSearchClicked("home", RemoteConfigService.isNewSearch());
                Analytics.trackSearchOpened("Home");
            } catch (Exception e) {
            }
        });
        // Start the entry animation once the sections have laid out, or after a fallback delay
        disposable.add(Observable.merge(
                bounceAnimationTrigger
                        .skip(2L)
                        .take(1L)
                        .delay(500L, TimeUnit.MILLISECONDS),
                Observable.just(true).delay(9000L, TimeUnit.MILLISECONDS))
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) value -> startEntryAnimation())
        );

        // Collections and stories are built only when remote config holds home data. Without it,
        // the collections list sends no signal and reviews are not fetched from here, so the
        // animation depends on the other signals or the fallback.
        NewHomeData data = RemoteConfigService.getNewHomeData();
        if (data != null) {
            showCollections(data);
            // Stories wait for the first package list from the repository relay. Their sections
            // are appended after whatever rootLayout already holds at that moment.
            getAwardWinningPackages(data);
        }

        // Each emission rebuilds the room grid and adds another one-shot layout listener, so
        // repeated room lists send extra signals to the relay.
        baseViewModel.getRoomList().observe(getViewLifecycleOwner(), this::displayRooms);
        baseViewModel.getOffer().observe(getViewLifecycleOwner(), this::showOfferCard);

        // Each review list appends a new review section below what is already there.
        baseViewModel.getReviews().observe(getViewLifecycleOwner(), userReviewList -> renderReviewsSection(userReviewList));
        // If anything in this block throws, the exception is swallowed and neither the AR signal
        // nor the hide happens here.
        try {
            // Reads the device's OpenGL ES version for the support check below.
            ActivityManager activityManager = (ActivityManager) Objects.requireNonNull(getActivity()).getSystemService(Context.ACTIVITY_SERVICE);
            String openGLVersionString = activityManager.getDeviceConfigurationInfo().getGlEsVersion();
            // All four conditions must hold. Because && stops at the first false one, the two
            // support checks run only when the list is non-empty and the activation flag is on.
            if (!RemoteConfigService.getARList().isEmpty() && RemoteConfigService.getARActivationFlag() &&
                    ArSupportChecker.isGlEsVersionSupported(openGLVersionString) && ArSupportChecker.isArSupported(getActivity().getApplicationContext().getPackageManager(), RemoteConfigService.getArGlbCheckSupportLink())
            ) {
                checkAndShowAr(RemoteConfigService.getARList());
            } else {
                // Sends the AR signal directly and hides the section, so the three signals can
                // still be reached without AR.
                bounceAnimationTrigger.accept(true);
                changeArSectionVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

  //Here we are checking if AR related packages are present or not
    private void checkAndShowAr(List<AR> arList) {
        // Every emission of the package relay recomputes the list through
        // DimensionUtils.filterArList with the remote-config maximum count, and renders the
        // section again. Unlike the award-winners stream, there is no take here.
        disposable.add(ApiRepository.getInstance()
                .ciPackageRelay
                .flatMap(packages -> Observable.just(DimensionUtils.filterArList(packages, arList, RemoteConfigService.getARListMaxCount())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showARList));
    }

    /**
     * Takes only the first award-winning package list from the relay and resizes each feature url.
     * Filtering and resizing run on the io scheduler, and showStories runs on the main thread.
     */
    private void getAwardWinningPackages(NewHomeData data) {
        disposable.add(ApiRepository.getInstance().ciPackageRelay
                .flatMap(packages -> Observable.just(DimensionUtils.filterAwardWinners(packages)))
                .map(packages -> {
                    return resolveURL(packages);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1L)
                .subscribe((Consumer<List<PackageGroup>>) value -> showStories(data, value)));
    }

    /**
     * Changes each group in place and returns the same list. Groups without a feature url are left
     * untouched.
     */
    private List<PackageGroup> resolveURL(List<PackageGroup> value) {
        for (PackageGroup packageGroup : value) {
            if (packageGroup.getFeatureUrl() != null) {
                // The resized url replaces the original on the shared PackageGroup object itself.
                packageGroup.setFeatureUrl(ImageUrls.resizeUrl(packageGroup.getFeatureUrl(), 480.0F));
            }
        }
        return value;
    }

    /**
     * Renders the filtered list horizontally and sends the AR signal after the list's first
     * layout.
     */
    private void showARList(List<AR> arList) {
        // An empty match hides both the AR header and the list. The layout signal is sent directly
        // in that case.
        if (arList.isEmpty()) {
            bounceAnimationTrigger.accept(true);
            changeArSectionVisibility(View.GONE);
            return;
        }
        arListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Turning off nested scrolling keeps this horizontal list from taking vertical scrolls
        // meant for the enclosing NestedScrollView.
        arListView.setNestedScrollingEnabled(false);
        arListView.setItemViewCacheSize(0);
        ArAdapter arAdapter = new ArAdapter(arList);
        // The click stores what onActivityResult will need, marks the launch as external through
        // SessionManager and starts the timer before leaving the app.
        arAdapter.setOnItemClickListener((arUrl, activeUrl, packageId, title) -> {
            // Adds the title to the item url as a query parameter and restricts the intent to one
            // package, so it resolves only to that app.
            Intent arIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(arUrl).buildUpon()
                    .appendQueryParameter("title", title).build()).setPackage("com.google.ar.core");
            arIntentActiveUrl = activeUrl;
            arIntentPackageId = packageId;
            SessionManager.getInstance().markExternalAppLaunch();
            arStartTime = System.currentTimeMillis();
            Analytics.trackArViewed(arIntentPackageId, "HOME");
            // Request code 1221 is matched in onActivityResult, which logs the session and then
            // opens the package details.
            startActivityForResult(arIntent, 1221);
        });
        AnimationAdapter adapterWrapper =
                new AnimationAdapter(arAdapter);
        adapterWrapper.setInterpolator(new FastOutSlowInInterpolator());
        adapterWrapper.setFirstOnly(false);
        adapterWrapper.setStartPosition(3);
        arListView.setAdapter(adapterWrapper);
        // Drops the listeners from any earlier call, so a re-render does not log each drag more
        // than once.
        arListView.clearOnScrollListeners();
        arListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Analytics.trackArListScrolled();
                }
            }
        });
        arListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first callback, so each call sends one signal instead of one per
                // layout pass.
                arListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bounceAnimationTrigger.accept(true);
            }
        });
    }

    /**
     * Builds the collections list from remote-config data. The scroll and layout listeners are
     * added even when there are no collections, so the collections signal is still sent.
     */
    private void showCollections(NewHomeData data) {
        collectionListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        collectionListView.setNestedScrollingEnabled(false);
        collectionListView.setItemViewCacheSize(0);

        if (data.getCollections() != null) {
            CollectionItemAdapter adapter = new CollectionItemAdapter(data.getCollections());
            // Logs the collection and hands it to HomeActivity.showCollection. The cast requires
            // the host to be a HomeActivity.
            adapter.setOnCollectionClick(value -> {
                Analytics.trackCollectionClicked(value, "HOME");
                ((HomeActivity) getActivity()).showCollection(value);
            });

            AnimationAdapter adapterWrapper = new AnimationAdapter(adapter);
            adapterWrapper.setInterpolator(new FastOutSlowInInterpolator());
            adapterWrapper.setFirstOnly(false);
            adapterWrapper.setStartPosition(3);
            collectionListView.setAdapter(adapterWrapper);
        }
        collectionListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Analytics.trackCollectionListScrolled();
                }
            }
        });

        collectionListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                collectionListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bounceAnimationTrigger.accept(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1221 && !arIntentActiveUrl.equals("")) {
            // Converts the elapsed time to whole seconds by integer division. For example, 95,400
            // ms gives 95.
            long diffTime = System.currentTimeMillis() - arStartTime;
            diffTime = diffTime / 1000;
            Analytics.trackArSessionDuration(arIntentPackageId, (int) diffTime);
            startActivity(new Intent(getActivity(), PackageGroupDetailsActivity.class).putExtra("source", "PLP").putExtra("permalink", arIntentActiveUrl));
            // Cleared so that a later 1221 result without a new click is ignored.
            arIntentActiveUrl = "";
        }
        // For this request, the result code is read as the position of the review to scroll back
        // to.
        if (requestCode == REVIEWS_REQUEST_CODE && getView() != null) {
            RecyclerView recyclerView = reviewRecycler;
            // The position must be below the item count. With 5 reviews, a result code of 3
            // scrolls to the fourth item, while 5 or more does nothing.
            if (recyclerView != null && reviewAdapter != null && reviewAdapter.getItemCount() > resultCode && getContext() != null && recyclerView.getLayoutManager() != null) {
                // SNAP_TO_START lines the target item up with the left edge, rather than scrolling
                // only far enough to bring it into view.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    protected int getHorizontalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
                // Any failure to start the scroll is swallowed.
                try {
                    smoothScroller.setTargetPosition(resultCode);
                    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                } catch (Exception ignore) {

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends one inflated section per story to rootLayout. Each section starts with the story's
     * image, and the items after it depend on the story's index. The review fetch starts at the
     * end, so reviews land below the stories.
     */
    private void showStories(NewHomeData data, List<PackageGroup> packages) {
        if (data.getStories() == null) {
            return;
        }
        headingView.setVisibility(View.VISIBLE);
        List<Story> stories = data.getStories();
        for (int i = 0; i < stories.size(); i++) {
            View storyRootView = View.inflate(getContext(), R.layout.item_story, null);
            TextView storyTitle = storyRootView.findViewById(R.id.story_title);
            storyTitle.setText(stories.get(i).getTitle());
            String title = stories.get(i).getTitle();
            RecyclerView storyRecycler = storyRootView.findViewById(R.id.story_list);
            storyRecycler.setItemViewCacheSize(0);
            storyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the four listed titles are logged. Any other title, or a null one, logs
                    // nothing.
                    if (title != null) {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            switch (title) {
                                case "CURATED PACKAGES":
                                    Analytics.trackCuratedPackagesScrolled();
                                    break;
                                case "AWESOME SERVICES":
                                    Analytics.trackAwesomeServicesScrolled();
                                    break;
                                case "WE DESIGN IN-HOUSE":
                                    Analytics.trackDesignInHouseScrolled();
                                    break;
                                case "RENTING IS AWESOME!":
                                    Analytics.trackRentingIsAwesomeScrolled();
                                    break;

                            }
                        }
                    }
                }
            });
            storyRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            GroupAdapter storyAdapter = new GroupAdapter<>();
            storyRecycler.setAdapter(storyAdapter);
            // One Section holds all of this story's items, in the order they are added.
            Section fastAdapter = new Section();
            // The leading image item's click does nothing.
            fastAdapter.add(new StoryImageItem(stories.get(i).getImage(), value -> Unit.INSTANCE));
            if (stories.get(i).getObjects() != null) {
                List<com.brabevex.android.home.model.Object> objects = stories.get(i).getObjects();
                // Sorts the story's own list in place: ranked objects come first in ascending
                // rank, and null ranks go last. For ranks [3, null, 1], the result is [1, 3,
                // null].
                Collections.sort(objects, (object1, object2) -> {
                    if (object1.getRank() != null && object2.getRank() != null) {
                        return object1.getRank() - object2.getRank();
                    } else {
                        return Boolean.compare(object1.getRank() == null, object2.getRank() == null);
                    }
                });
                for (int j = 0; j < objects.size(); j++) {
                    // The switch is on the story index, not on the object. Story 0 gets text
                    // items, story 1 text items plus packages, story 2 a text item followed by
                    // image items, and story 3 image items. Stories past index 3 get only their
                    // leading image.
                    switch (i) {
                        case 0:
                            fastAdapter.add(new StoryTextItem(objects.get(j), (awardWinners) -> {
                                handleButtonClick(awardWinners);
                                return Unit.INSTANCE;
                            }));
                            break;
                        case 1:
                            fastAdapter.add(new StoryTextItem(objects.get(j), (awardWinners) -> {
                                handleButtonClick(awardWinners);
                                return Unit.INSTANCE;
                            }));
                            // The full package list is added once, after the first object in this
                            // story.
                            if (j == 0)
                            for (PackageGroup packageGroup : packages) {
                                fastAdapter.add(new StoryPackageItem(packageGroup, (packageView, url) -> {
                                    openPackageInPDP(packageGroup, packageView, url);
                                    return Unit.INSTANCE;
                                }));
                            }
                            break;
                        case 2:
                            if (j == 0) {
                                // The first object of story 2 uses the constructor that takes the
                                // extra false argument.
                                fastAdapter.add(new StoryTextItem(objects.get(j), false, (awardWinners) -> {
                                    handleButtonClick(awardWinners);
                                    return Unit.INSTANCE;
                                }));
                            } else {
                                // The rest of story 2's objects become image items. A click logs
                                // the category and opens that url's listing in HomeActivity.
                                fastAdapter.add(new StoryImageItem(objects.get(j).getImages(), objects.get(j), imgUrl -> {
                                    Analytics.trackCategoryClicked(imgUrl, "CuratedPackages");
                                    ((HomeActivity) getActivity()).showPLP(imgUrl);
                                    return Unit.INSTANCE;
                                }));
                            }
                            break;
                        case 3:
                            // Story 3's image items have a click that does nothing.
                            fastAdapter.add(new StoryImageItem(objects.get(j).getImages(), objects.get(j), imgUrl -> Unit.INSTANCE));
                            break;
                    }
                }
                // Story 2 always ends with an explore item when it has objects, and its click
                // opens the listing in HomeActivity.
                if (i == 2) {
                    fastAdapter.add(new StoryExplorePackageItem(imgUrl -> {
                        ((HomeActivity) getActivity()).showPLP(imgUrl);
                        return Unit.INSTANCE;
                    }));
                }
            }
            storyAdapter.add(fastAdapter);
            rootLayout.addView(storyRootView);
        }
        // The fetched reviews come back through LiveData, and renderReviewsSection appends them
        // below the stories.
        baseViewModel.fetchUserReviews();
    }

    /**
     * These two fields point to the most recently rendered review section, which is the one
     * onActivityResult scrolls.
     */
    private GroupAdapter reviewAdapter;
    private RecyclerView reviewRecycler;
    /**
     * Request code for the fullscreen review screen, matched in onActivityResult.
     */
    private int REVIEWS_REQUEST_CODE = 420;
    /**
     * Limits the reviews-scrolled event to the first drag of each rendered section. It is reset on
     * every render.
     */
    private boolean eventControlFlag;

    /**
     * Each call inflates a new review section, appends it to rootLayout and replaces the
     * references held in reviewAdapter and reviewRecycler.
     */
    private void renderReviewsSection(List<RData.Data.Review> data) {
        View ugcRootView = View.inflate(getContext(), R.layout.ugc_home_layout, null);
        RecyclerView ugcRecycler = ugcRootView.findViewById(R.id.ugc_list);
        eventControlFlag = false;

        ugcRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !eventControlFlag) {
                    eventControlFlag = true;
                    Analytics.trackReviewsScrolled("home", false);
                }
            }
        });

        ugcRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        reviewAdapter = new GroupAdapter<>();
        ugcRecycler.setAdapter(reviewAdapter);
        reviewRecycler = ugcRecycler;
        Section fastAdapter = new Section();
        ArrayList<ReviewData> reviews = ReviewUtils.toReviewData(data);
        for (ReviewData review : reviews) {
            // Video reviews open in a web view. Image reviews open the fullscreen viewer with the
            // whole list and the clicked index.
            fastAdapter.add(new ReviewItem(review, (url, isVideoType) -> {
                if (isVideoType) {
                    Analytics.trackVideoReviewClicked("home", url);
                    WebViewActivity.start(getActivity(), url, true);
                } else {
                    Analytics.trackImageReviewClicked("home", null);
                    Intent intent = new Intent(getActivity(), FullscreenUGCActivity.class);
                    // indexOf returns the first entry equal to this review. That is the clicked
                    // index unless an earlier entry is equal to it.
                    intent.putExtra("SELECTED_INDEX", reviews.indexOf(review));
                    intent.putExtra("source", "home");
                    intent.putParcelableArrayListExtra("ugc", reviews);
                    // This screen's result code drives the scroll in onActivityResult.
                    startActivityForResult(intent, REVIEWS_REQUEST_CODE);
                }
                return Unit.INSTANCE;
            }));
        }
        reviewAdapter.add(fastAdapter);
        rootLayout.addView(ugcRootView);
    }

    /**
     * false opens the unfiltered listing through showPLP(null), and true opens the collection
     * named Award Winners.
     */
    private void handleButtonClick(boolean awardWinners) {
        if (!awardWinners) {
            ((HomeActivity) getActivity()).showPLP(null);
        } else {
            ((HomeActivity) getActivity()).showCollection("Award Winners");
        }
    }

    /**
     * Opens the group's first package in the details screen. A null group is ignored, and a
     * non-null group must hold at least one package.
     */
    private void openPackageInPDP(PackageGroup value, View packageView, String imageUrlName) {
        if (value == null) return;
        String permalink = MediaItemUtils.extractPermalink(value.getPackages().get(0).getUrl());

        // Every package view gets this same transition name. The name is also passed in the
        // intent, so the details screen can match it.
        ViewCompat.setTransitionName(packageView, "xyz");

        Intent intent = new Intent(getActivity(), PackageGroupDetailsActivity.class);
        intent.putExtra("source", "PLP");
        intent.putExtra("permalink", permalink);
        intent.putExtra("EXTRA_IMAGE_TRANSITION_NAME", ViewCompat.getTransitionName(packageView));
        intent.putExtra("EXTRA_IMAGE_URL_NAME", imageUrlName);

        // Shared-element transitions run only on device models listed in remote config. Other
        // models start the screen without them.
        if (RemoteConfigService.getElitePhone().contains(Build.MODEL)) {
            // Both pairs use the same view, once under its transition name and once under
            // transition_shot_background.
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                    Pair.create(packageView, ViewCompat.getTransitionName(packageView)),
                    Pair.create(packageView, getActivity().getString(R.string.transition_shot_background))).toBundle();
            startActivity(intent, bundle);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        super.onResume();
    }

    @Override
    public void onStart() {
        // The presenter is started here and disposed in onDestroy only if it has been set.
        if (presenter != null) {
            presenter.start();
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            // clear, rather than dispose, keeps the container usable for subscriptions added when
            // the view is recreated.
            disposable.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        if (disposable != null) {
            // After disposal, RxJava disposes any item added to the container straight away.
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Called for every room-list emission, and each call replaces the layout manager and the
     * adapter.
     */
    public void displayRooms(List<Room> rooms) {
        // Adds the decoration only once, because this method runs on every emission.
        if (roomListView.getItemDecorationCount() == 0)
        roomListView.addItemDecoration(
                new ItemDecorationAlbumColumns(
                        1,
                        2,
                        getResources().getColor(R.color.black)));
        // Three columns per row.
        roomListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        roomListView.setNestedScrollingEnabled(false);
        RoomAdapter adapter = new RoomAdapter(rooms);
        adapter.setListener(room -> {
            // Rooms without a name are ignored. Others are logged and opened by name in
            // HomeActivity.
            if (room != null && room.getName() != null) {
                Analytics.trackCategoryClicked(room.getName(), "HomeGrid");
                Analytics.trackRoomClicked(room.getName());
                ((HomeActivity) getActivity()).showPLP(room.getName());
            }
        });
        roomListView.setAdapter(adapter);
        roomListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                roomListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bounceAnimationTrigger.accept(true);
            }
        });
    }

    /**
     * Opens a listing through an implicit deep-link intent. A name containing kids in any case
     * goes to the kids link: Kids Room gives the kids link, and Bedroom gives packages/Bedroom. A
     * null room opens the plain packages link. A non-null room needs a non-null name.
     */
    void openPlP(@Nullable Room room) {
        Intent intent = new Intent();
        intent.putExtra("source", "Home");
        if (room != null) {
            if (room.getName().toLowerCase().contains("kids")) {
                intent.setData(Uri.parse("brabevex://kids"));
            } else {
                intent.setData(Uri.parse("brabevex://packages/" + room.getName()));
            }
            // Analytics failures are swallowed, so the listing still opens.
            try {
                Analytics.trackPackagesListOpened(room.getName(), "Home");
            } catch (Exception e) {
            }
        } else {
            intent.setData(Uri.parse("brabevex://packages"));
        }
        startActivity(intent);
    }

    /**
     * Applies the same kids rule as openPlP, but starts PackageGroupsListActivity with a
     * package_group_type extra instead of a deep link.
     */
    void showPLP(@Nullable Room room) {
        Intent intent = new Intent(getActivity(), PackageGroupsListActivity.class);
        intent.putExtra("source", "Home");
        if (room != null) {
            if (room.getName().toLowerCase().contains("kids")) {
                intent.putExtra("package_group_type", "kids");
            } else {
                intent.putExtra("package_group_type", room.getName());
            }
            Analytics.trackPackagesListOpened(room.getName(), "Home");
        }
        startActivity(intent);
    }

    public static StaticHomeFragment newInstance() {
        return new StaticHomeFragment();
    }

    /**
     * Passes a permalink taken from the package url when there is one, and otherwise the whole
     * package object.
     */
    public void onImageClick(CIPackage cip) {
        Intent intent = new Intent(getActivity(), PackageGroupDetailsActivity.class);
        intent.putExtra("source", "Home");
        if (cip.getUrl() != null) {
            intent.putExtra("permalink", MediaItemUtils.extractPermalink(cip.getUrl()));
        } else {
            intent.putExtra("package", cip);
        }
        startActivity(intent);
    }

    public void onPackageSelected(CIPackage cip) {
        Intent intent = new Intent(getActivity(), PackageGroupDetailsActivity.class);
        intent.putExtra("package", cip);
        intent.putExtra("source", "Home");
        startActivity(intent);
        try {
            // A null id becomes 0, and a null name or variant becomes the string Null, before
            // logging. Failures are swallowed after navigation has started.
            Analytics.trackPackageSelected(cip.getId() == null ? 0 : cip.getId(),
                    cip.getName() == null ? "Null" : cip.getName(),
                    cip.getMonthlyRental(), cip.getVariant() != null ? cip.getVariant() : "Null",
                    "home");
        } catch (Exception e) {
        }
    }

    @Override
    public void onStoreSelected(CIPromotion.Promotion value, int position) {
        Intent intent = new Intent(getActivity(), PackagesListActivity.class);
        intent.putExtra("query", value.getLink());
        intent.putExtra("selection_name", value.getTitle());
        intent.putExtra("source", "Store");
        startActivityForResult(intent, PACKAGE_REQUEST);
        try {
            Analytics.trackStoreSelected(value.getTitle(), position, value.getTitle());
        } catch (Exception e) {
        }
    }

    /**
     * The text is set at once, and the card becomes visible two seconds later on the main thread.
     */
    public void showOfferCard(String value) {
        offerDescriptionView.setText(value);
        Observable.just(true).delay(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Boolean>) res -> offerCardView.setVisibility(View.VISIBLE));
    }

    /**
     * These are the same seven views that startEntryAnimation animates, so each one starts hidden
     * and offset.
     */
    void initEntryAnimation() {
        initAnimState(alertView);
        initAnimState(exploreHeaderView);
        initAnimState(roomListView);

        initAnimState(arHeaderView);
        initAnimState(arListView);
        initAnimState(browseCollectionHeaderView);
        initAnimState(collectionListView);
    }

    /**
     * Delays rise by 20 ms, from 250 to 370, down the screen. With a 350 ms duration, the last
     * view settles 720 ms after the trigger.
     */
    void startEntryAnimation() {
        startBounceAnimation(this.alertView, 250);
        startBounceAnimation(this.exploreHeaderView, 270);
        startBounceAnimation(this.roomListView, 290);

        startBounceAnimation(this.arHeaderView, 310);
        startBounceAnimation(this.arListView, 330);

        startBounceAnimation(this.browseCollectionHeaderView, 350);
        startBounceAnimation(this.collectionListView, 370);
    }

    void initAnimState(@Nullable View v) {
        if (v != null) {
            // The offset is 144 dp converted to pixels, so a density of 2.0 gives 288 px downward.
            v.setTranslationY(v.getResources().getDisplayMetrics().density * 144f);
            v.setScaleX(0.8f);
            v.setAlpha(0f);
        }
    }

    void startBounceAnimation(@Nullable View v, int delay) {
        if (v != null) {
            // Animates back to full alpha, full horizontal scale and no offset.
            // OvershootInterpolator with tension 0.4 goes slightly past the target before it
            // settles.
            v.animate().setStartDelay(delay)
                    .setInterpolator(new OvershootInterpolator(0.4f))
                    .alpha(1f)
                    .scaleX(1f)
                    .translationY(0f)
                    .setDuration(350)
                    .start();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_home, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).getItemId();
        }
    }

    /**
     * Keeps the header and the list at the same visibility.
     */
    private void changeArSectionVisibility(int view) {
        arHeaderView.setVisibility(view);
        arListView.setVisibility(view);
    }
}
