/*
 * Shows the wishlist as a vertical list and acts as the view side of the wishlist contract. The
 * presenter it receives through setPresenter is started on each resume when a user is logged in
 * and drives showWishlist, showEmptyState, showProgress and hideProgress. Removing an item updates
 * the stored id set, the shared package list, the adapter and the presenter together. Clicking an
 * item opens a detail screen, and the empty state offers a button back home. Each analytics call
 * is wrapped so its failures never reach the UI.
 */
package com.brabevex.android.wishlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.adapter.WishlistAdapter;
import com.brabevex.android.home.HomeActivity;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.pdp.PackageGroupDetailsActivity;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.util.WishlistIds;
import com.brabevex.android.util.MediaItemUtils;
import com.brabevex.android.util.ScreenTracker;
import com.brabevex.android.util.SessionManager;
import com.brabevex.android.common.Analytics;

import java.util.ArrayList;

public class WishlistFragment extends BaseFragment implements WishlistAdapter.ItemListener, WishlistContract.WishlistView {

    @BindView(R.id.wishlist_list)
    RecyclerView mRecyclerView;

    WishlistContract.Presenter presenter;

    /**
     * The list handed to the adapter; onItemRemoved edits it in place and passes it back to the
     * adapter.
     */
    ArrayList<CIPackage> packages;

    WishlistAdapter adapter;

    /**
     * Set in onAttach; showEmptyState and openHome use it to reach views in the activity layout,
     * not in this fragment's root.
     */
    Activity activity;

    /**
     * Replaced on each showProgress, so hideProgress can only dismiss the latest dialog.
     */
    ProgressDialog progressDialog;

    public WishlistFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }


    public static WishlistFragment newInstance () {
        Bundle bundle = new Bundle();
        WishlistFragment fragment = new WishlistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Each call builds a new animator, layout manager and adapter, replacing whatever the list
     * showed before.
     */
    @Override
    public void showWishlist(ArrayList<CIPackage> packages) {
        this.packages = packages;

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Removed rows animate out over 1000 ms.
        itemAnimator.setRemoveDuration(1000);
        mRecyclerView.setItemAnimator(itemAnimator);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new WishlistAdapter(getActivity(), this.packages);
        adapter.setListener(this);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyState() {
        // Skips the work when the fragment is detached, since the views are looked up through the
        // hosting activity.
        if(null != activity && isAdded()) {
            mRecyclerView.setVisibility(View.GONE);
            FrameLayout emptyState = activity.findViewById(R.id.wishlist_empty_framelayout);
            activity.getLayoutInflater().inflate(R.layout.wishlist_empty, emptyState, true);
            AppCompatButton btnEmptyButton = activity.findViewById(R.id.wishlist_empty_home_button);
            btnEmptyButton.setOnClickListener(this::openHome);

            AppCompatImageView imageView = activity.findViewById(R.id.img_magic);
            // Long press swaps the image to another drawable; returning true consumes the event.
            imageView.setOnLongClickListener(view -> onLogoLongClick(imageView, view));
        }
    }

    private void openHome(View view) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // With CLEAR_TOP, if HomeActivity is already in the back stack, the activities above it,
        // including this one, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_wishlist", "browse_products");
        startActivity(intent);
    }

    private boolean onLogoLongClick(AppCompatImageView logoView, View clickedView) {
        logoView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.version_logo, null));
        return true;
    }

    @Override
    public void setPresenter(WishlistContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onResume() {
        // setPresenter must have been called before the first resume; with no logged-in user
        // nothing is loaded.
        if (SessionManager.getInstance().getUser() != null)
            this.presenter.start();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wishlist, container, false);
        // When using Fragments, ButterKnife needs this view to find the child views
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Order matters: the stored ids, the list and the adapter change first, then the presenter is
     * told. For example, removing the only item leaves size 0, which hides the list and shows the
     * empty state.
     */
    @Override
    public void onItemRemoved(CIPackage pkg, int position) {
        WishlistIds.removeFromWishlist(pkg.getId());
        // Removal is by object equality; position comes from the adapter and must match the row
        // shown.
        packages.remove(pkg);
        adapter.notifyItemRemoved(this.packages, position);
        presenter.removeItem(pkg.getId());
        if (packages.size() == 0) {
            showEmptyState();
        }
        // analytics
        try {
            Analytics.trackItemRemoved(pkg, position);
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void onItemClicked(CIPackage pkg) {

        Intent i = new Intent(getActivity(), PackageGroupDetailsActivity.class);

        // A package with a URL is opened by permalink; otherwise the whole package is sent as an
        // extra.
        if(pkg.getUrl() != null)
            i.putExtra("permalink", MediaItemUtils.extractPermalink(pkg.getUrl()));
        else
            i.putExtra("package", pkg);
        i.putExtra("source","Wishlist");

        startActivity(i);

        // analytics
        try {
            // indexOf uses equals and gives -1 if the package is no longer in the list.
            Analytics.trackItemClicked(pkg, this.packages.indexOf(pkg));
        } catch (Exception e) {
            //ignore
        }

    }

    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        // Outside touches do not close the dialog; only hideProgress or the back key ends it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Records this screen name in shared static state once the activity exists.
        ScreenTracker.currentScreen = "Wishlist";
    }

    @Override
    public void onEmptyAction() {
        //do nothing
    }
}
