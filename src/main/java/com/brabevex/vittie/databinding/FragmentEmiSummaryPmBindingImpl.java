/*
 * Binds an EmiItem to the EMI summary layout, turning its amounts, tenure and bank name into
 * formatted strings for nine text views and driving three visibility switches from its
 * ncemiAvailable flag. setEmiItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits under the lock, reads every EmiItem getter at once,
 * builds each string from a string resource, and writes all the results together. The views come
 * from a 35-slot array filled by mapBindings, with the written views in slots 1 to 11 and ID-only
 * views in slots 12 to 34. Nothing inside the item is observed, so a changed item shows only after
 * setEmiItem or invalidateAll is called again.
 */
package com.brabevex.vittie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.BR;
import com.brabevex.vittie.R;

public class FragmentEmiSummaryPmBindingImpl extends FragmentEmiSummaryPmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots only to views that have no binding expression; for example,
     * R.id.emi_summary_button_continue goes to slot 34. Slots 1 to 11 are absent here and are
     * located by their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emi_summary_appbar, 12);
        sViewsWithIds.put(R.id.emi_summary_toolbar, 13);
        sViewsWithIds.put(R.id.emi_summary_back, 14);
        sViewsWithIds.put(R.id.emi_summary_title, 15);
        sViewsWithIds.put(R.id.view7, 16);
        sViewsWithIds.put(R.id.linearLayout8, 17);
        sViewsWithIds.put(R.id.note_title, 18);
        sViewsWithIds.put(R.id.note_bullet_1, 19);
        sViewsWithIds.put(R.id.note_bullet_2, 20);
        sViewsWithIds.put(R.id.note_bullet_3, 21);
        sViewsWithIds.put(R.id.price_detail_title, 22);
        sViewsWithIds.put(R.id.price_card, 23);
        sViewsWithIds.put(R.id.price_layout, 24);
        sViewsWithIds.put(R.id.payable_amount_heading, 25);
        sViewsWithIds.put(R.id.divider_1, 26);
        sViewsWithIds.put(R.id.interest_heading, 27);
        sViewsWithIds.put(R.id.divider_2, 28);
        sViewsWithIds.put(R.id.total_cost_heading, 29);
        sViewsWithIds.put(R.id.emi_layout, 30);
        sViewsWithIds.put(R.id.emi_heading, 31);
        sViewsWithIds.put(R.id.linearLayout7, 32);
        sViewsWithIds.put(R.id.final_total_heading, 33);
        sViewsWithIds.put(R.id.emi_summary_button_continue, 34);
    }
    /**
     * Inner LinearLayout in slot 1 with no ID; its visibility follows ncemiAvailable.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentEmiSummaryPmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 35 covers indexes 0 to 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentEmiSummaryPmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are watched. Each slot is cast to the widget
        // type of the matching parameter in the superclass's order; for example, slot 11 becomes
        // amountFinal and slot 0 the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[16]
            );
        // Each view that the bindings write loses the tag that was used to find it during mapping.
        this.amountFinal.setTag(null);
        this.emiAmount.setTag(null);
        this.emiSummaryRootLayout.setTag(null);
        this.interestAmount.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ncemiDiscount.setTag(null);
        this.ncemiDiscountHeading.setTag(null);
        this.noteText1.setTag(null);
        this.noteText2.setTag(null);
        this.noteText3.setTag(null);
        this.payableAmount.setTag(null);
        this.totalCostAmount.setTag(null);
        // setRootTag stores this binding on the root, and invalidateAll queues the first pass,
        // which, with no item set yet, formats every string from zeros.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 (0x2), which matches mask 0x3 in executeBindings and so forces
                // every string and visibility to be recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is still waiting to be consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.emiItem is recognised; other IDs return false, and a value that is not an
        // EmiItem fails at the cast.
        if (BR.emiItem == variableId) {
            setEmiItem((com.brabevex.vittie.domain.model.paymentconfig.EmiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmiItem(@Nullable com.brabevex.vittie.domain.model.paymentconfig.EmiItem EmiItem) {
        // The field is written before the lock. Bit 0x1 then makes the next pass read it, and
        // requestRebind defers that pass instead of running it now.
        this.mEmiItem = EmiItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emiItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is registered that could call it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step keeps a setEmiItem call that arrives
        // during this pass from being lost; it sets new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when emiItem is null: 0.0 for each amount, 0 for tenure, false for
        // ncemiAvailable and null for bankName.
        double emiItemEmiAmount = 0.0;
        java.lang.String emiItemBankName = null;
        double emiItemPayableToBank = 0.0;
        double emiItemBankInterest = 0.0;
        double emiItemNcemiDiscount = 0.0;
        boolean emiItemNcemiAvailable = false;
        double emiItemPaymentAmount = 0.0;
        double emiItemOriginalPaymentAmount = 0.0;
        com.brabevex.vittie.domain.model.paymentconfig.EmiItem emiItem = mEmiItem;
        int emiItemTenure = 0;
        java.lang.String emiAmountText = null;
        java.lang.String totalCostAmountText = null;
        java.lang.String interestAmountText = null;
        java.lang.String noteText1Text = null;
        java.lang.String noteText2Text = null;
        java.lang.String noteText3Text = null;
        java.lang.String ncemiDiscountText = null;
        java.lang.String payableAmountText = null;
        java.lang.String amountFinalText = null;

        // Either flag enters here, so a new item and a full invalidation do identical work.
        if ((dirtyFlags & 0x3L) != 0) {



                // Reading all getters here lets each string below use the same values; if the item
                // is null, they keep the defaults above. Each value is formatted with a string
                // resource looked up through the target view's resources: payableToBank into
                // totalCostAmount, originalPaymentAmount into payableAmount, paymentAmount into
                // both amountFinal and noteText2, bankInterest into interestAmount and noteText1,
                // and bankName into noteText3.
                if (emiItem != null) {
                    // read emiItem.emiAmount
                    emiItemEmiAmount = emiItem.getEmiAmount();
                    // read emiItem.bankName
                    emiItemBankName = emiItem.getBankName();
                    // read emiItem.tenure
                    emiItemTenure = emiItem.getTenure();
                    // read emiItem.payableToBank
                    emiItemPayableToBank = emiItem.getPayableToBank();
                    // read emiItem.ncemiAvailable
                    emiItemNcemiAvailable = emiItem.getNcemiAvailable();
                    // read emiItem.bankInterest
                    emiItemBankInterest = emiItem.getBankInterest();
                    // read emiItem.ncemiDiscount
                    emiItemNcemiDiscount = emiItem.getNcemiDiscount();
                    // read emiItem.originalPaymentAmount
                    emiItemOriginalPaymentAmount = emiItem.getOriginalPaymentAmount();
                    // read emiItem.paymentAmount
                    emiItemPaymentAmount = emiItem.getPaymentAmount();
                }


            // read noteText3.getResources().getString(R.string.emi_terms_3, emiItemBankName)
            noteText3Text = this.noteText3.getResources().getString(R.string.emi_terms_3, emiItemBankName);
            // read emiAmount.getResources().getString(R.string.base_rent_multiplication, emiItemEmiAmount, emiItemTenure)
            emiAmountText = this.emiAmount.getResources().getString(R.string.base_rent_multiplication, emiItemEmiAmount, emiItemTenure);
            // read totalCostAmount.getResources().getString(R.string.amount_float_with_rupee_symbol, emiItemPayableToBank)
            totalCostAmountText = this.totalCostAmount.getResources().getString(R.string.amount_float_with_rupee_symbol, emiItemPayableToBank);
            // read interestAmount.getResources().getString(R.string.charge_float_with_rupee_symbol, emiItemBankInterest)
            interestAmountText = this.interestAmount.getResources().getString(R.string.charge_float_with_rupee_symbol, emiItemBankInterest);
            this.noteText1.getResources().getString(R.string.emi_terms_1, emiItemBankInterest, emiItemBankInterest);
            // read noteText1.getResources().getString(R.string.emi_terms_1, emiItemBankInterest, emiItemBankInterest)
            noteText1Text = this.noteText1.getResources().getString(R.string.emi_terms_1, emiItemBankInterest, emiItemBankInterest);
            // read ncemiDiscount.getResources().getString(R.string.discount_float_with_rupee_symbol, emiItemNcemiDiscount)
            ncemiDiscountText = this.ncemiDiscount.getResources().getString(R.string.discount_float_with_rupee_symbol, emiItemNcemiDiscount);
            // read payableAmount.getResources().getString(R.string.amount_float_with_rupee_symbol, emiItemOriginalPaymentAmount)
            payableAmountText = this.payableAmount.getResources().getString(R.string.amount_float_with_rupee_symbol, emiItemOriginalPaymentAmount);
            // read amountFinal.getResources().getString(R.string.amount_float_with_rupee_symbol, emiItemPaymentAmount)
            amountFinalText = this.amountFinal.getResources().getString(R.string.amount_float_with_rupee_symbol, emiItemPaymentAmount);
            // read noteText2.getResources().getString(R.string.emi_terms_2, emiItemPaymentAmount)
            noteText2Text = this.noteText2.getResources().getString(R.string.emi_terms_2, emiItemPaymentAmount);
        }
        // Example: an item with emiAmount 1500.0 and tenure 6 gives base_rent_multiplication
        // formatted with (1500.0, 6) for emiAmount. If ncemiAvailable is false, showIfTrue
        // receives false for the inner layout, ncemiDiscount and its heading.
        if ((dirtyFlags & 0x3L) != 0) {

            // Text is set through TextViewBindingAdapter.setText, which skips the write when the
            // new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountFinal, amountFinalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emiAmount, emiAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interestAmount, interestAmountText);
            // The inner layout, the discount text and its heading share one flag, so they are
            // toggled together through showIfTrue.
            com.brabevex.vittie.ui.nocostemi.view.BindingAdaptersKt.showIfTrue(this.mboundView1, emiItemNcemiAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ncemiDiscount, ncemiDiscountText);
            com.brabevex.vittie.ui.nocostemi.view.BindingAdaptersKt.showIfTrue(this.ncemiDiscount, emiItemNcemiAvailable);
            com.brabevex.vittie.ui.nocostemi.view.BindingAdaptersKt.showIfTrue(this.ncemiDiscountHeading, emiItemNcemiAvailable);
            // noteText1 receives bankInterest twice, as the two format arguments of emi_terms_1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText1, noteText1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText2, noteText2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText3, noteText3Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payableAmount, payableAmountText);
            // totalCostAmount gets payableToBank through the same amount_float_with_rupee_symbol
            // resource that is used for payableAmount and amountFinal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalCostAmount, totalCostAmountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emiItem
        flag 1 (0x2L): null
    flag mapping end*/
}
