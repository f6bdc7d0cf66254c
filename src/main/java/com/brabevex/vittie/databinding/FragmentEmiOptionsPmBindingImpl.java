/*
 * Binds the EMI options layout to a NoCostEmiViewModelPm, and of all its views keeps only the
 * inner ConstraintLayout in slot 1 in step with the model. setViewModel or invalidateAll raises a
 * bit in mDirtyFlags and asks for a rebind. The later executeBindings pass takes and clears those
 * bits under the object's lock, then checks whether the model's cartBreakUp is non-null. No
 * observable field is watched, so changes inside the model reach the screen only through another
 * setViewModel or invalidateAll call.
 */
package com.brabevex.vittie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.BR;
import com.brabevex.vittie.R;

public class FragmentEmiOptionsPmBindingImpl extends FragmentEmiOptionsPmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills; for example,
     * R.id.button_continue goes to slot 34, which the private constructor casts to
     * AppCompatButton. Slots 0 and 1 have no ID entry and are found through the tags that the
     * constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emi_options_appbar, 2);
        sViewsWithIds.put(R.id.emi_options_toolbar, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.no_cost_list_heading, 6);
        sViewsWithIds.put(R.id.no_cost_list_card, 7);
        sViewsWithIds.put(R.id.no_cost_list, 8);
        sViewsWithIds.put(R.id.interest_list_heading, 9);
        sViewsWithIds.put(R.id.interest_list_subheading, 10);
        sViewsWithIds.put(R.id.interest_list_card, 11);
        sViewsWithIds.put(R.id.interest_list, 12);
        sViewsWithIds.put(R.id.price_detail_title, 13);
        sViewsWithIds.put(R.id.breakup_base_rental_heading, 14);
        sViewsWithIds.put(R.id.breakup_base_rental_monthly, 15);
        sViewsWithIds.put(R.id.breakup_base_rental_final, 16);
        sViewsWithIds.put(R.id.breakup_saver_plan_heading, 17);
        sViewsWithIds.put(R.id.breakup_discount_tag, 18);
        sViewsWithIds.put(R.id.breakup_off_percentage, 19);
        sViewsWithIds.put(R.id.breakup_saver_discount_final, 20);
        sViewsWithIds.put(R.id.breakup_current_offer_heading, 21);
        sViewsWithIds.put(R.id.breakup_current_offer_subheading, 22);
        sViewsWithIds.put(R.id.breakup_current_offer_discount_final, 23);
        sViewsWithIds.put(R.id.breakup_final_divider, 24);
        sViewsWithIds.put(R.id.breakup_total_heading, 25);
        sViewsWithIds.put(R.id.breakup_amount_final, 26);
        sViewsWithIds.put(R.id.note_layout, 27);
        sViewsWithIds.put(R.id.note_top_divider, 28);
        sViewsWithIds.put(R.id.note_title, 29);
        sViewsWithIds.put(R.id.emi_note, 30);
        sViewsWithIds.put(R.id.emi_options_bottom_layout, 31);
        sViewsWithIds.put(R.id.final_total_heading, 32);
        sViewsWithIds.put(R.id.amount_final, 33);
        sViewsWithIds.put(R.id.button_continue, 34);
    }
    /**
     * The one view written during binding; it has no public field and is only toggled through
     * showIfTrue.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentEmiOptionsPmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the slot count, covering indexes 0 to 34, which matches the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentEmiOptionsPmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observables are watched. The slot arguments must
        // follow the superclass constructor's parameter order, and a wrong index fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ListView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ListView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        this.emiOptionsRootLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll schedules a first
        // pass, so the visibility is set even if no view model is ever supplied.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 (0x2) rather than ORing it in; since executeBindings tests the
                // mask 0x3, this bit alone already forces the full recompute.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit from either setViewModel or invalidateAll means executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other ID returns false, and a value of another type
        // fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm ViewModel) {
        this.mViewModel = ViewModel;
        // Only the flag update is locked; mViewModel itself is read later by the scheduled pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, nothing is registered that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step lets a setViewModel call made during the
        // pass set fresh bits and schedule another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelCartBreakUp = null;
        com.brabevex.vittie.ui.nocostemi.NoCostEmiViewModelPm viewModel = mViewModel;
        boolean viewModelCartBreakUpIsNotNull = false;

        // Mask 0x3 covers both flags; with a null view model, cartBreakUp stays null and the
        // result is false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cartBreakUp
                    viewModelCartBreakUp = viewModel.getCartBreakUp();
                }


                // read viewModel.cartBreakUp != null
                viewModelCartBreakUpIsNotNull = (viewModelCartBreakUp != null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setViewModel with a model whose getCartBreakUp returns null, the
            // flags are 0x3, so showIfTrue receives false for mboundView1.
            com.brabevex.vittie.ui.nocostemi.view.BindingAdaptersKt.showIfTrue(this.mboundView1, viewModelCartBreakUpIsNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
