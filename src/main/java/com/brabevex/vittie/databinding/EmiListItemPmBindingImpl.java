/*
 * Fills an EMI option row from an EmiItem and forwards taps on the row or its radio button to an
 * ItemClickListener. Setters store values, set a dirty bit under the lock and request a rebind.
 * executeBindings takes and clears the bits; when the item or a full invalidate is flagged, it
 * sets the interest text and visibility and the title text. No view shows the position or the
 * listener; both click callbacks read them, with the item, at tap time and pass the item and
 * position on. The constructor's invalidateAll starts the first full pass, which also attaches
 * both click listeners.
 */
package com.brabevex.vittie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.BR;
import com.brabevex.vittie.R;

public class EmiListItemPmBindingImpl extends EmiListItemPmBinding implements com.brabevex.vittie.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is located by id and lands at index 4. Indices 0 to 3 hold the root,
        // radio, title and interest text, as the private constructor's casts show.
        sViewsWithIds.put(R.id.emi_option_divider, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public EmiListItemPmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmiListItemPmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.emiOptionInterest.setTag(null);
        this.emiOptionRadio.setTag(null);
        this.emiOptionRootLayout.setTag(null);
        this.emiOptionTitle.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from that
        // view finds it.
        setRootTag(root);
        // listeners
        mCallback2 = new com.brabevex.vittie.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.brabevex.vittie.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which lies inside both masks used in executeBindings, so one
                // pass does all updates.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false only for an id that none of the three branches knows; a value of the wrong
        // type fails its cast.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.emiItem == variableId) {
            setEmiItem((com.brabevex.vittie.domain.model.paymentconfig.EmiItem) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.brabevex.vittie.ui.nocostemi.view.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bits 0x1 and 0x4 are in neither mask, so setting the position or the listener alone
            // updates no view: 0x1 & 0xa and 0x1 & 0x8 are both 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setEmiItem(@Nullable com.brabevex.vittie.domain.model.paymentconfig.EmiItem EmiItem) {
        this.mEmiItem = EmiItem;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0xa, so a new item refreshes the interest and title views
            // but leaves the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.emiItem);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.brabevex.vittie.ui.nocostemi.view.ItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked block means a setter that runs during
            // this pass sets fresh bits for the next pass rather than losing them.
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.brabevex.vittie.domain.model.paymentconfig.EmiItem emiItem = mEmiItem;
        com.brabevex.vittie.ui.nocostemi.view.ItemClickListener clickListener = mClickListener;
        java.lang.String androidxDatabindingAdapterTextViewBindingAdapterArg0 = null;
        // These defaults apply when emiItem is null: ncemiAvailable stays false and interest stays
        // 0.0.
        boolean ncemiAvailable = false;
        double interest = 0.0;

        // 0xa is the emiItem bit 0x2 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            // With a null item both defaults hold, so the text is formatted from 0.0 and the
            // interest view later gets true for visibility. With interest 0.015, the format
            // argument is 1.5.
            if (emiItem != null) {
                // read emiItem.getNcemiAvailable()
                ncemiAvailable = emiItem.getNcemiAvailable();
                // read emiItem.getInterest()
                interest = emiItem.getInterest();
            }


            // interest is a fraction; shown as a percentage
            androidxDatabindingAdapterTextViewBindingAdapterArg0 = this.emiOptionInterest.getResources().getString(R.string.emi_interest, (interest * 100));
        }
        // Only a full pass attaches the listeners. The callbacks read the fields at tap time, so
        // setter calls never require reattaching them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.emiOptionRadio.setOnClickListener(mCallback2);
            this.emiOptionRootLayout.setOnClickListener(mCallback1);
        }
        // Runs under the same mask as the string step above, so the text it applies always matches
        // the current item.
        if ((dirtyFlags & 0xaL) != 0) {

            // The flag is negated: an item with ncemiAvailable true passes false, and a false flag
            // or a null item passes true.
            com.brabevex.vittie.ui.nocostemi.view.BindingAdaptersKt.showIfTrue(this.emiOptionInterest, !ncemiAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emiOptionInterest, androidxDatabindingAdapterTextViewBindingAdapterArg0);
            // setEmiText receives the whole item, which may be null.
            com.brabevex.vittie.ui.nocostemi.BindingAdaptersKt.setEmiText(this.emiOptionTitle, emiItem);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 comes from the radio button and id 1 from the row; both branches behave the same,
        // and any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // clickListener
                com.brabevex.vittie.ui.nocostemi.view.ItemClickListener clickListener = mClickListener;
                // position
                java.lang.Integer position = mPosition;
                // emiItem
                com.brabevex.vittie.domain.model.paymentconfig.EmiItem emiItem = mEmiItem;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    // Runs only while a listener is set; emiItem and position may still be null
                    // and are passed as they are.
                    clickListener.onClick(emiItem, position);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // clickListener
                com.brabevex.vittie.ui.nocostemi.view.ItemClickListener clickListener = mClickListener;
                // position
                java.lang.Integer position = mPosition;
                // emiItem
                com.brabevex.vittie.domain.model.paymentconfig.EmiItem emiItem = mEmiItem;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    // Same call as the radio branch, so a tap on the row or on its radio button
                    // reports the same item and position.
                    clickListener.onClick(emiItem, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): emiItem
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
      flag mapping end*/
}
