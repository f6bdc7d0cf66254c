/*
 * Shows a list of packages in a RecyclerView, loaded either by tag or by a catalog query taken
 * from the fragment arguments. onCreate reads the arguments, onViewCreated starts loadPackages
 * unless a list is already held, and both load paths finish in setupRecyclerView and showState,
 * which switch between the progress, data and error views. The adapter calls back here for taps.
 * An image tap opens a details screen whose result is passed up to the host activity. A favorite
 * tap updates the shared WishlistIds set right away, then calls the wishlist API and undoes the
 * local change on error.
 */
package com.brabevex.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.adapter.PackageGroupsRecyclerAdapter;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.network.PackageApiService;
import com.brabevex.android.login.userlogin.LoginActivity;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.ViewState;
import com.brabevex.android.pdp.PackageGroupDetailsActivity;
import com.brabevex.android.ui.view.BrabevexErrorView;
import com.brabevex.android.ui.view.BrabevexProgressView;
import com.brabevex.android.util.WishlistIds;
import com.brabevex.android.util.MediaItemUtils;
import com.brabevex.android.util.SessionManager;
import com.brabevex.android.wishlist.WishlistApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageListFragment extends BaseFragment implements PackageGroupsRecyclerAdapter.PackageClickListener {
    private static final String CLASS_TAG = PackageListFragment.class.getSimpleName();
    /**
     * Appended directly after the fixed cms path when loading, so a value of "/sofas" produces
     * that path followed by "/sofas".
     */
    private String query;
    /**
     * When non-null, loadPackages takes the tag-filtering path and onPackageImageClick adds the
     * tag to the analytics event.
     */
    private String tagQuery;

    @BindView(R.id.packages_list)
    RecyclerView mPackagesRecycleView;
    @BindView(R.id.progress_view)
    BrabevexProgressView mProgress;
    @BindView(R.id.error_view)
    BrabevexErrorView mError;

    protected PackageGroupsRecyclerAdapter adapter;

    /**
     * Held on the fragment instance rather than the view, so it survives onDestroyView and lets
     * onViewCreated rebuild the list without reloading.
     */
    private List<CIPackage> packages;
    /**
     * Only the tag-path subscription is added here, and onDestroyView clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static PackageListFragment newWithQuery(String query) {
        PackageListFragment fragment = new PackageListFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the Fragment type but builds the same class, storing the tag under "tag_query" so
     * onCreate selects the tag path.
     */
    public static Fragment newWithTagQuery(String query) {
        PackageListFragment fragment = new PackageListFragment();
        Bundle args = new Bundle();
        args.putString("tag_query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Precedence is tag_query, then query, then room_type. Only the first one present is
            // used, and tag_query wins whenever its key exists, even if its value is null.
            if (getArguments().containsKey("tag_query")) {
                tagQuery = getArguments().getString("tag_query");
            } else if (getArguments().getString("query") != null) {
                query = getArguments().getString("query");
            } else if (getArguments().getString("room_type") != null) {
                // Builds a filter query from the room type and the current user's id. For example,
                // room type "bedroom" and id 7 give
                // "filters[rooms][]=bedroom&filters[city_id]=7&filters[variants][]=basic".
                query = String.format("filters[rooms][]=%1$s&filters[city_id]=%2$s&filters[variants][]=basic", getArguments().getString("room_type"), SessionManager.getInstance().getUser().getId() + "");
            }
            // The options menu is enabled only when arguments were supplied.
            setHasOptionsMenu(true);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_packages, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Progress is shown first; the reuse branch below replaces it at once.
        showState(ViewState.PROGRESS);
        mPackagesRecycleView.setHasFixedSize(true);
        // packages is null on first creation. It is non-null when the view is recreated for the
        // same fragment instance, for example when returning from the back stack.
        if (packages == null) {
            loadPackages();
        } else {
            setupRecyclerView();
            showState(ViewState.DATA);
        }

    }

    void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mPackagesRecycleView.setLayoutManager(layoutManager);
        // The cast needs the held list to be an ArrayList. The favorite ids are read at this
        // moment, so the adapter's favorite state reflects WishlistIds as it was when the list was
        // built.
        adapter = new PackageGroupsRecyclerAdapter((ArrayList<CIPackage>) packages, WishlistIds.getFavoriteIds());
        adapter.setListener(this);
        mPackagesRecycleView.setAdapter(adapter);

    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 22 is the request code used by onPackageImageClick. Only successful results are
        // forwarded: the selected package is copied into a new result and the host activity
        // finishes with it.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("package", (Parcelable) data.getParcelableExtra("package"));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the load for whichever query onCreate chose. Each path either builds the list and
     * shows DATA or shows ERROR with a message.
     */
    void loadPackages() {
        if (tagQuery != null) {
            // Tag path: the user id is mapped to that id's city packages, flattened into single
            // packages, filtered by tag and collected back into one list. The work runs on the io
            // scheduler and the result is delivered on the main thread.
            disposables.add(Observable.just(SessionManager.getInstance().getUser().getId())
                    .doOnNext((Consumer<Integer>) integer -> Log.d("", integer.toString()))
                    .flatMap((Function<Integer, ObservableSource<List<CIPackage>>>) integer -> PackageApiService.ApiServiceHolder.getInstance().getCityPackages(integer))
                    .doOnNext((Consumer<List>) list -> Log.d("", list.toString()))
                    .flatMap((Function<List<CIPackage>, ObservableSource<CIPackage>>) Observable::fromIterable)
                    .filter((Predicate<CIPackage>) cip -> {
                        // A package with no tags never matches. Matching ignores case, so tagQuery
                        // "Sofa" keeps a package tagged ["sofa", "bed"] and drops one tagged
                        // ["Bed"].
                        if (cip.getTags() == null) {
                            return false;
                        }
                        for (String tag : cip.getTags()) {
                            if (tagQuery.equalsIgnoreCase(tag)) {
                                return true;
                            }
                        }
                        return false;
                    })
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Object packageList) -> {
                        // toList emits a list even when nothing matched, so an empty result still
                        // reaches the DATA state with an empty list.
                        packages = (List<CIPackage>) packageList;
                        setupRecyclerView();
                        showState(ViewState.DATA);
                    }, throwable -> {
                        showState(ViewState.ERROR);
                        mError.setText(throwable.toString());
                    }));
        } else {
            // The query is inserted verbatim with no encoding.
            String url = String.format("https://catalog.store.example/api/v1/cms%1$s", query);
            PackageApiService.ApiServiceHolder.getInstance().getPackages(url, SessionManager.getInstance().getUser().getId()).enqueue(new Callback<List<CIPackage>>() {

                @Override
                public void onResponse(@NonNull Call<List<CIPackage>> call, @NonNull Response<List<CIPackage>> response) {
                    // A null or empty body is shown as an error, unlike the tag path, where an
                    // empty list still shows as data.
                    if (response.body() != null && response.body().size() > 0) {
                        packages = response.body();

                        setupRecyclerView();

                        showState(ViewState.DATA);

                    } else {
                        showState(ViewState.ERROR);
                        mError.setText("Could not load packages");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<CIPackage>> call, Throwable t) {
                    showState(ViewState.ERROR);
                    mError.setText("Could not load packages list");
                }
            });
        }
    }

    /**
     * Each listed state makes exactly one of the three views visible; any other value leaves
     * visibility unchanged.
     */
    void showState(ViewState state) {
        switch (state) {
            case DATA:
                mError.setVisibility(View.GONE);
                mProgress.setVisibility(View.GONE);
                mPackagesRecycleView.setVisibility(View.VISIBLE);
                break;
            case PROGRESS:
                mError.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                mPackagesRecycleView.setVisibility(View.GONE);
                break;
            case ERROR:
                mError.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mPackagesRecycleView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPackageImageClick(View view, CIPackage cip) {
        Intent intent = new Intent(getActivity(), PackageGroupDetailsActivity.class);
        // A package with a URL is sent as the permalink extracted from it; otherwise the whole
        // package object is passed as the "package" extra.
        if (cip.getUrl() != null) {
            intent.putExtra("permalink", MediaItemUtils.extractPermalink(cip.getUrl()));
        } else {
            intent.putExtra("package", cip);
        }
        intent.putExtra("source", "PackageList");
        startActivityForResult(intent, 22);
        // Tag listings add the tag as an extra analytics argument so clicks can be attributed to
        // it.
        if (tagQuery != null) {
            Analytics.logPackageClick(cip.getId(), cip.getName(), cip.getMonthlyRental(), cip.getVariant(), "", tagQuery);
        } else {
            Analytics.logPackageClick(cip.getId(), cip.getName(), cip.getMonthlyRental(), cip.getVariant(), "");
        }
    }

    @Override
    public void onFavoriteClick(CIPackage product) {
        toggleWishlist(product);
    }

    private void toggleWishlist(CIPackage product) {
        // Without an auth token the user is sent to login, and neither the local set nor the
        // server is changed.
        if (SessionManager.getInstance().getAuthToken() == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("skippable", false);
            intent.putExtra("source", "");
            startActivity(intent);
        } else if (!WishlistIds.isFavorite(product.getId())) {
            WishlistIds.addFavorite(product.getId());
            WishlistApi.WishlistApiHolder.getInstance().
                    addToWishlist(product.getId()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new DisposableObserver() {
                @Override
                public void onNext(Object o) {
                    // Assumes the add call emits a list of integer ids.
                    List<Integer> mylist = (List<Integer>) o;
                    for (Integer integer : mylist) {
                        WishlistIds.addFavorite(integer);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.d("Wishlisted Ids", throwable.getMessage() + "some error occured");
                    WishlistIds.removeFavorite(product.getId());
                }

                @Override
                public void onComplete() {
                    Log.d("Wishlisted Ids", "completed Wishlisting");
                }
            });
            Analytics.logWishlistAdd(product.getId(), product.getName(), product.getPackageGroupName(), "");
        } else {
            // Remove path mirrors the add path: the id is removed locally first and added back if
            // the request fails.
            WishlistIds.removeFavorite(product.getId());
            WishlistApi.WishlistApiHolder.getInstance().
                    removeFromWishlist(product.getId()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new DisposableObserver() {
                @Override
                public void onNext(Object o) {
                    Void mylist = (Void) o;
                }

                @Override
                public void onError(Throwable throwable) {
                    WishlistIds.addFavorite(product.getId());
                }

                @Override
                public void onComplete() {
                }
            });
            Analytics.logWishlistRemove(product.getId(), product.getName(), product.getPackageGroupName(), "");
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes the tag-path subscription but leaves the container usable, since a
        // recreated view can call loadPackages again and add a new one.
        disposables.clear();
        super.onDestroyView();
    }
}
