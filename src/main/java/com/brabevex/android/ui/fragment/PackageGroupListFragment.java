/*
 * Shows package groups in a vertical list and handles taps on a package's image or favorite
 * control. Both lists arrive through arguments and are handed directly to the adapter. A favorite
 * tap either sends the user to login or toggles the package in the shared WishlistIds store and on
 * the server. The server call goes through RxJava, requesting on an I/O thread and receiving on
 * the main thread.
 */
package com.brabevex.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabevex.android.R;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.adapter.PackageGroupsRecyclerAdapter;
import com.brabevex.android.login.userlogin.LoginActivity;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.pdp.PackageGroupDetailsActivity;
import com.brabevex.android.util.UserSession;
import com.brabevex.android.util.WishlistIds;
import com.brabevex.android.wishlist.WishlistApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PackageGroupListFragment extends BrabevexFragment {

    private final static String TAG = PackageListFragment.class.getSimpleName();

    /**
     * Both stay null if the fragment was created without arguments.
     */
    private ArrayList<CIPackage> packageGroups;
    private ArrayList<Integer> wishlistIds;

    public PackageGroupListFragment() {
    }

    public static PackageGroupListFragment newInstance(ArrayList<CIPackage> packageGroups,
                                                       ArrayList<Integer> wishlistIds) {
        PackageGroupListFragment fragment = new PackageGroupListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("package_group_list", packageGroups);
        args.putIntegerArrayList("wishlist_ids", wishlistIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            packageGroups = getArguments().getParcelableArrayList("package_group_list");
            wishlistIds = getArguments().getIntegerArrayList("wishlist_ids");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_groups, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView packagesList = (RecyclerView) view.findViewById(R.id.package_groups_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        packagesList.setLayoutManager(linearLayoutManager);
        final PackageGroupsRecyclerAdapter packagesAdapter = new PackageGroupsRecyclerAdapter
                (packageGroups,
                        wishlistIds);
        packagesList.setAdapter(packagesAdapter);
        packagesAdapter.setListener(new PackageGroupsRecyclerAdapter.PackageClickListener() {
            @Override
            public void onPackageImageClick(View view, CIPackage cip) {
                // The tapped package is passed whole as an extra with PLP as the source, and the
                // same label goes to analytics.
                Intent intent = new Intent(getActivity(), PackageGroupDetailsActivity.class);
                intent.putExtra("source", "PLP");
                intent.putExtra("package", cip);
                startActivity(intent);
                Analytics.trackPackageClicked(cip.getId(), cip.getName(), cip.getMonthlyRental(), cip
                        .getVariant(), "PLP");
            }

            @Override
            public void onFavoriteClick(CIPackage packageGroup) {
                toggleWishlist(packageGroup);
            }
        });
    }

    private void toggleWishlist(CIPackage packageGroup) {
        // Guests are sent to a login that cannot be skipped. Nothing is toggled, and the early
        // return also skips the menu invalidation.
        if (UserSession.getInstance().getUser() == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("skippable", false);
            intent.putExtra("source", "PDP");
            startActivity(intent);
            return;
        }
        // WishlistStore is changed before the request is sent, so the store reflects the toggle at
        // once. The error callbacks below undo the change if the request fails.
        if (!WishlistIds.isFavorite(packageGroup.getId())) {
            // The direction comes from the local store: a package not yet in WishlistIds is added
            // here, and one already in it takes the else branch.
            WishlistIds.addFavorite(packageGroup.getId());
            WishlistApi.WishlistApiHolder.getInstance().addToWishlist(packageGroup.getId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableObserver() {
                @Override
                public void onNext(Object wishlistedIds) {
                    // The server's reply is cast unchecked to a list of ids and merged into the
                    // store. Merging only adds, so ids missing from the reply are not removed
                    // locally.
                    addWishlistedIds((List<Integer>) wishlistedIds);
                }

                public void addWishlistedIds(List<Integer> wishlistedIds) {
                    for (Integer id : wishlistedIds) {
                        WishlistIds.addFavorite(id);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.d("Wishlisted Ids", e.getMessage() + "some error occured");
                    WishlistIds.removeFavorite(packageGroup.getId());
                }

                @Override
                public void onComplete() {
                    Log.d("Wishlisted Ids", "completed Wishlisting");
                }
            });
            // Analytics fire right after subscribing, before the server responds, and are not
            // retracted on error.
            Analytics.trackWishlistAdded(packageGroup.getId(), packageGroup.getName(),
                    packageGroup.getPackageGroupName(), "");
        } else {
            WishlistIds.removeFavorite(packageGroup.getId());
            // The remove endpoint takes a primitive int, so the id is unboxed here.
            WishlistApi.WishlistApiHolder.getInstance().removeFromWishlist(packageGroup.getId().intValue())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableObserver() {
                @Override
                public void onNext(Object aVoid) {
                    // The emitted value is cast to Void and ignored, so only onError has an effect
                    // on this path.
                    onRemoved((Void) aVoid);
                }

                @Override
                public void onError(Throwable e) {
                    WishlistIds.addFavorite(packageGroup.getId());
                }

                public void onRemoved(Void aVoid) {
                }

                @Override
                public void onComplete() {

                }
            });
            Analytics.trackWishlistRemoved(packageGroup.getId(), packageGroup.getName(),
                    packageGroup.getPackageGroupName(), "");
        }
        // This runs after either toggle branch so the host rebuilds its options menu; it is
        // skipped if the fragment has no activity.
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }
}
