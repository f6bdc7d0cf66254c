/*
 * Shows a bottom sheet that summarizes a package just added to the cart. newInstance packs the
 * package, the add-on count and a price into the arguments, and onCreate copies them into fields.
 * onCreateView then binds the views and fills them from those fields. Continue dismisses the sheet
 * and finishes the host activity, while checkout opens CartActivity and dismisses the sheet; both
 * then report the action to analytics and ignore any tracking exception.
 */
package com.brabevex.android.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.appcompat.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.analytics.Analytics;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.CISource;
import com.brabevex.android.ui.view.BrabevexTextView;

/**
 * A bottom sheet dialog showing a package in the cart, its add-ons and the new total monthly rental.
 */
public class CartDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * populate reads this without a null check, so the fragment must be built through newInstance
     * with a package in its arguments.
     */
    CIPackage cipPackage;
    BrabevexTextView priceView;
    BrabevexTextView productNameView;
    BrabevexTextView addonQuantityView;
    BrabevexTextView totalRentalView;
    ImageView productImage;
    AppCompatButton continueButton;
    AppCompatButton checkoutButton;
    int addonQuantity;
    /**
     * Set from the newInstance price; populate adds the package's monthly rental to it for the
     * displayed total.
     */
    float totalPrice;


    /**
     * quantity is unboxed by putInt, so passing null throws a NullPointerException here.
     */
    public static CartDialogFragment newInstance(CIPackage cipPackage, Integer quantity, float totalRental) {
        CartDialogFragment fragment = new CartDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("package", cipPackage);
        args.putInt("addon_quantity", quantity);
        args.putFloat("total_price", totalRental);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // If there are no arguments, the fields keep their defaults: null, 0 and 0f.
        if (getArguments() != null) {
            cipPackage = getArguments().getParcelable("package");
            addonQuantity = getArguments().getInt("addon_quantity");
            totalPrice = getArguments().getFloat("total_price");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cart_dialog, container, false);
        // findViews must run before populate, because populate writes into the views it assigns.
        findViews(view);
        populate();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void populate() {
        productNameView.setText(cipPackage.getName());
        priceView.setText(getString(R.string.rs, String.format("%d", cipPackage.getMonthlyRental())));
        addonQuantityView.setText(String.valueOf(addonQuantity) + " Add-on selected");
        // The sum is the format argument for the rs resource string appended to the sentence; for
        // example, a price of 300 with a rental of 1200 formats 1500.0.
        totalRentalView.setText(String.format(String.valueOf("The total monthly rental now is " + getResources().getString(R.string.rs)),(totalPrice + cipPackage.getMonthlyRental())));
        // Only the first source of the first hero image is shown, so an empty image or source list
        // throws here.
        CISource source = cipPackage.getHeroImages().get(0).getSources().get(0);
        GlideApp.with(productImage.getContext()).load(source.getUrl()).into(productImage);
    }

    private void findViews(View view) {
        priceView = view.findViewById(R.id.cart_dialog_price);
        productNameView = view.findViewById(R.id.cart_dialog_product_name);
        productImage = view.findViewById(R.id.cart_dialog_product_image);
        addonQuantityView = view.findViewById(R.id.addon_quantity);
        totalRentalView = view.findViewById(R.id.total_monthly_rental);
        checkoutButton = view.findViewById(R.id.cart_dialog_checkout_button);
        continueButton = view.findViewById(R.id.cart_dialog_continue_button);
        continueButton.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Tracking runs inside try blocks, so an analytics failure cannot interrupt the navigation
        // that has already happened.
        if (v.getId() == R.id.cart_dialog_continue_button) {
            dismiss();
            getActivity().finish();
            try {
                Analytics.trackCartDialogAction("Continue Shopping");
            } catch (Exception ignored) {

            }
        }
        else if (v.getId() == R.id.cart_dialog_checkout_button) {
            // The activity is started before dismiss, while getActivity still returns the host.
            startActivity(new Intent(getActivity(), CartActivity.class));
            dismiss();
            try {
                Analytics.trackCartDialogAction("Proceed to checkout");
            } catch (Exception ignored) {

            }
        }

    }
}
