/*
 * Connects the bank options layout's views to a binding object that has no bound variables. The
 * static id table tells mapBindings which slot of an 18-entry array each view id fills. The
 * private constructor casts those slots and passes them to the parent in a fixed order, then tags
 * the root and marks the binding dirty. Dirty state lives in one flag word guarded by the instance
 * lock: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.brabevex.vittie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabevex.vittie.R;

public class FragmentBankOptionsPmBindingImpl extends FragmentBankOptionsPmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // Maps each view id in the layout to its slot in the bindings array
    static {
        // Slots start at 1 because slot 0 of the bindings array holds the root view itself; for
        // example, R.id.back goes to slot 3, which the constructor later casts to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emi_options_appbar, 1);
        sViewsWithIds.put(R.id.emi_options_toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.search_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.empty_message, 7);
        sViewsWithIds.put(R.id.ncemi_tnc_view, 8);
        sViewsWithIds.put(R.id.nce_tag_icon, 9);
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(R.id.nce_tnc_text, 11);
        sViewsWithIds.put(R.id.credit_card_heading, 12);
        sViewsWithIds.put(R.id.credit_card_card_view, 13);
        sViewsWithIds.put(R.id.credit_cards_list, 14);
        sViewsWithIds.put(R.id.debit_card_heading, 15);
        sViewsWithIds.put(R.id.debit_card_card_view, 16);
        sViewsWithIds.put(R.id.debit_cards_list, 17);
    }

    public FragmentBankOptionsPmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: 17 mapped ids plus the root in slot 0, so this count must grow
        // whenever the table gains an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentBankOptionsPmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException. The argument order must follow the parent constructor's parameters,
        // and the leading 0 declares no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ListView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ListView) bindings[17]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.SearchView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root layout's plain tag before setRootTag records this binding against root.
        this.emiRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view reference has been
        // stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the single flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings, which resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidateAll;
            // reading inside the lock sees writes made by other threads.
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
        // With zero local fields registered, no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to the views; resetting the flag is the whole work, and it makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Declared with every bit set, but the constructor's invalidateAll replaces this with 0x1
     * before the object is handed out.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
