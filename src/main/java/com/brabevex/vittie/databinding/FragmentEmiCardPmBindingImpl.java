/*
 * Builds the EMI card binding from an inflated view tree. A static table assigns each view id a
 * slot from 1 to 25, and mapBindings fills a 26-entry array with the root in slot 0. The private
 * constructor casts each slot to its widget type and hands it to FragmentEmiCardPmBinding in that
 * class's field order. With no variables and no observed fields, the only state is a dirty flag
 * word guarded by the instance lock.
 */
package com.brabevex.vittie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabevex.vittie.R;

public class FragmentEmiCardPmBindingImpl extends FragmentEmiCardPmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // Maps each view id in the layout to its slot in the bindings array
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked trace: R.id.etCardNumber maps to slot 11, which the constructor casts to
        // AppCompatEditText and passes as etCardNumber. A new id needs a new slot here, a larger
        // array count below and a matching constructor argument.
        sViewsWithIds.put(R.id.payment_web_view, 1);
        sViewsWithIds.put(R.id.emi_card_appbar, 2);
        sViewsWithIds.put(R.id.emi_card_toolbar, 3);
        sViewsWithIds.put(R.id.emi_card_back, 4);
        sViewsWithIds.put(R.id.emi_card_title, 5);
        sViewsWithIds.put(R.id.emi_card_layout, 6);
        sViewsWithIds.put(R.id.add_card_text, 7);
        sViewsWithIds.put(R.id.emi_card_background, 8);
        sViewsWithIds.put(R.id.card_eligible_message, 9);
        sViewsWithIds.put(R.id.card_number_layout, 10);
        sViewsWithIds.put(R.id.etCardNumber, 11);
        sViewsWithIds.put(R.id.card_down_time, 12);
        sViewsWithIds.put(R.id.card_holder_name_layout, 13);
        sViewsWithIds.put(R.id.nameOnCardEC, 14);
        sViewsWithIds.put(R.id.card_date_layout, 15);
        sViewsWithIds.put(R.id.cardDate, 16);
        sViewsWithIds.put(R.id.card_cvv_layout, 17);
        sViewsWithIds.put(R.id.cvv_number, 18);
        sViewsWithIds.put(R.id.save_card_securely, 19);
        sViewsWithIds.put(R.id.error_view, 20);
        sViewsWithIds.put(R.id.error_image, 21);
        sViewsWithIds.put(R.id.card_error_message, 22);
        sViewsWithIds.put(R.id.card_button_continue, 23);
        sViewsWithIds.put(R.id.paymentProgressFrame, 24);
        sViewsWithIds.put(R.id.paymentProgress, 25);
    }

    public FragmentEmiCardPmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 = 25 ids in the table plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentEmiCardPmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and becomes emiCardRootLayout, so the layout's top-level element
        // must be a ConstraintLayout or the cast fails. The leading 0 is the local field count.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (com.brabevex.vittie.ui.view.NoBackgroundChangeTextInputLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (com.brabevex.vittie.ui.view.NoBackgroundChangeTextInputLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (com.brabevex.vittie.ui.view.NoBackgroundChangeTextInputLayout) bindings[13]
            , (com.brabevex.vittie.ui.view.NoBackgroundChangeTextInputLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.FrameLayout) bindings[24]
            , (android.webkit.WebView) bindings[1]
            , (android.widget.CheckBox) bindings[19]
            );
        // emiCardRootLayout is the same view as root; its plain tag is cleared before setRootTag
        // stores this binding on root.
        this.emiCardRootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that a rebind request follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run at least once after the latest
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero local fields to watch, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated here; clearing the flag is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten with 0x1 by the constructor's invalidateAll, and set to 0 once executeBindings
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
