/*
 * Shows one add-on as a full-screen dialog with an auto-scrolling image gallery, its name,
 * description, a two-line rent price and an optional specification list. The AddOn travels as a
 * parcelable in the arguments built by newInstance, is read back in onCreate, and is drawn into
 * the bound views in onActivityCreated. Pressing add-to-cart reports the add-on to analytics,
 * hands it to the registered OnAddonSelectedListener and closes the dialog, so the caller sets
 * that listener before showing the dialog.
 */
package com.brabevex.android.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.addon.data.AddOn;
import com.brabevex.android.addon.data.Specifications;
import com.brabevex.android.addon.items.SpecificationItem;
import com.brabevex.android.adapter.ImagePagerAdapter;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.model.Image;
import com.brabevex.android.model.MediaItem;
import com.brabevex.android.ui.view.AutoScrollViewPager;
import com.brabevex.android.util.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class AddonDetailsDialogFragment extends DialogFragment {

    /**
     * Created only when the add-on has at least one specification; otherwise it stays null and the
     * spec list gets no adapter.
     */
    private com.xwray.groupie.GroupAdapter specAdapter;

    /**
     * Callback through which the hosting screen receives the add-on the user chose to add to the
     * cart.
     */
    public interface OnAddonSelectedListener {
        void onAddonSelected(AddOn addOn);
    }

    @BindView(R.id.txt_addon_name) TextView mAddonName;
    @BindView(R.id.specCard) View specCard;
    @BindView(R.id.txt_addon_spec) TextView mSpecHeader;
    @BindView(R.id.specList) RecyclerView specList;
    @BindView(R.id.txt_addon_details) TextView mAddonDetails;
    @BindView(R.id.addon_price) TextView mPrice;
    @BindView(R.id.addon_close) AppCompatImageView mCloseButton;
    @BindView(R.id.addon_images) AutoScrollViewPager mImageViewPager;
    @BindView(R.id.addon_item_footer_container) View root;
    @BindView(R.id.addon_images_indicator) ScrollingPagerIndicator mImageIndicator;
    @BindView(R.id.addon_add_to_cart) AppCompatButton addToCart;

    boolean opened;

    /**
     * onAddToCartClicked calls this directly, so it is set through setOnAddonSelectedListener
     * before the button can be used.
     */
    public OnAddonSelectedListener listener;
    AddOn addOn;

    /**
     * Stores the add-on under the "addon" key, the same key onCreate reads, so the add-on is
     * restored when the fragment is re-created from its arguments.
     */
    public static AddonDetailsDialogFragment newInstance(AddOn product) {
        AddonDetailsDialogFragment fragment = new AddonDetailsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("addon", product);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAddonSelectedListener(OnAddonSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The add-on is read before super.onCreate; without arguments addOn stays null.
        Bundle args = this.getArguments();
        if (args != null)
            this.addOn = args.getParcelable("addon");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full-screen dialog with a transparent background
            dialog.getWindow()
                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Removes the default dialog window background so only the inflated layout is drawn;
            // FLAG_FULLSCREEN then hides the status bar for this window.
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow()
                    .setNavigationBarColor(Color.WHITE);
        }
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills every @BindView field, so the views can only be populated after this
        // point, which happens in onActivityCreated.
        View v = inflater.inflate(R.layout.pdp_addon_details, container, false);
        ButterKnife.bind(this, v);
        return v;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populateViews();

    }

    private void populateViews() {
        setupImages();
        // Tapping the footer container closes the dialog; dismissAllowingStateLoss lets this
        // happen even after the host has saved its state.
        root.setOnClickListener(this::onRootClicked);
        mAddonDetails.setText(addOn.getDescription());
        // Builds two lines: a "Monthly Rent" label in text_gray at 85% size, then the price in
        // light_black formatted through R.string.rs. intValue drops the fraction, so a price of
        // 1299.75 is shown as 1299.
        mPrice.setText(
                new SpannableBuilder().pushSpan(new ForegroundColorSpan(ContextCompat.getColor(mPrice.getContext(), R.color.text_gray)))
                                                 .pushSpan(new RelativeSizeSpan(0.85f))
                                                 .append("Monthly Rent\n")
                                                 .popSpan()
                                                 .popSpan()
                                                 .pushSpan(new ForegroundColorSpan(ContextCompat.getColor(mPrice.getContext(), R.color.light_black)))
                                                 .append(getString(R.string.rs, String.valueOf(addOn.getPrice().intValue())))
                                                 .pushSpan(new RelativeSizeSpan(0.85f))
                                                 .popSpan()
                                                 .popSpan()
                                                 .build());

        mAddonName.setText(addOn.getName());
        // The spec card is made visible only here; with a null or empty list it keeps the layout's
        // visibility. Each Specifications entry becomes one SpecificationItem row, in list order.
        if(addOn.getSpecifications()!=null && addOn.getSpecifications().size() > 0) {
            specCard.setVisibility(View.VISIBLE);
            specAdapter = new com.xwray.groupie.GroupAdapter<>();
            for(Specifications spec : addOn.getSpecifications()) {
                specAdapter.add(new SpecificationItem(spec));
            };
            // With nested scrolling off, the list moves with the surrounding dialog content
            // instead of scrolling on its own.
            specList.setNestedScrollingEnabled(false);
            specList.setLayoutManager(new LinearLayoutManager(getActivity()));
            specList.setAdapter(specAdapter);
            Log.d("ADDF", "Specs present");
        }
        mCloseButton.setOnClickListener(this::onCloseClicked);
        addToCart.setOnClickListener(this::onAddToCartClicked);

        mAddonDetails.setText(addOn.getDescription());

    }


    private void onRootClicked(View v) {
            dismissAllowingStateLoss();

    }

    private void onCloseClicked(View v) {
        getDialog().dismiss();
    }

    /**
     * Analytics is recorded first, then the listener receives the add-on, then the dialog closes.
     */
    private void onAddToCartClicked(View v) {
        Analytics.trackAddonAddedToCart(addOn.getId());
        listener.onAddonSelected(addOn);
        dismiss();
    }


    /**
     * Turns each Image of the add-on into a MediaItem that holds only its URL, in the same order,
     * and attaches the indicator to the same pager so its dots follow the current page. An empty
     * image list gives an empty pager.
     */
    public void setupImages() {
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        MediaItem mediaItem;

        for (Image imageUrl : addOn.getImages()) {
            mediaItem = new MediaItem();
            mediaItem.setImageUrl(imageUrl.getUrl());
            mediaItems.add(mediaItem);
        }
        ImagePagerAdapter adapter =
                new ImagePagerAdapter(mediaItems, false, false);
        mImageViewPager.setAdapter(adapter);
        mImageIndicator.attachToPager(mImageViewPager);

        // Auto-scrolling begins as soon as the gallery is filled; the touch listener below is what
        // stops it.
        mImageViewPager.startAutoScroll();

        mImageViewPager.setOnTouchListener(this::onImageTouched);
    }

    // Any touch on the gallery stops the automatic scrolling; the event is not consumed
    private boolean onImageTouched(View view, MotionEvent motionEvent) {
        mImageViewPager.stopAutoScroll();
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
