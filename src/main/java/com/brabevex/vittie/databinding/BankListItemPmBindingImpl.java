/*
 * Binds one bank row: an icon image, a name text, a clickable layout and a divider. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings takes and clears those bits, then updates only the views whose mask matches. The
 * click listener, position and EMI item change no view; the click callback reads them when the row
 * is tapped and hands the item and position to the ItemClickListener. The constructor calls
 * invalidateAll, so the first pass attaches the listener and fills both views.
 */
package com.brabevex.vittie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabevex.vittie.BR;
import com.brabevex.vittie.R;

public class BankListItemPmBindingImpl extends BankListItemPmBinding implements com.brabevex.vittie.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider is found by its resource id and placed at index 3 of the bindings array,
        // which the private constructor casts to View; indices 0 to 2 hold the layout, icon and
        // name.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banks_divider, 3);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public BankListItemPmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all four views of the root into an array first, because the superclass
        // constructor takes them as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BankListItemPmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.bankIcon.setTag(null);
        this.bankLayout.setTag(null);
        this.bankName.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from that
        // view finds it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.brabevex.vittie.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces the all-ones starting value with
                // bit 0x20 alone, and that bit is in every mask in executeBindings, so one pass
                // sets the image, the listener and the text.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x20 invalidate bit, until
            // executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false only for an id that none of the five branches knows. A value of the wrong
        // type for a known id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((com.brabevex.vittie.ui.nocostemi.view.ItemClickListener) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.emiItem == variableId) {
            setEmiItem((com.brabevex.vittie.domain.model.paymentconfig.EmiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.brabevex.vittie.ui.nocostemi.view.ItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is in no mask in executeBindings, so a new listener rebinds no view; the
            // click callback reads the field at tap time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 also matches no mask, so the position reaches the listener only through the
            // click callback.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            // Example: if only setName ran, dirty is 0x4. Then 0x4 & 0x24 is nonzero, so the text
            // is set, while 0x4 & 0x28 and 0x4 & 0x20 are zero, so the icon and the listener are
            // left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // Bit 0x8 falls inside mask 0x28, so a new URL reloads only the icon.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    @Override
    public void setEmiItem(@Nullable com.brabevex.vittie.domain.model.paymentconfig.EmiItem EmiItem) {
        this.mEmiItem = EmiItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.emiItem);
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
        com.brabevex.vittie.ui.nocostemi.view.ItemClickListener clickListener = mClickListener;
        java.lang.Integer position = mPosition;
        java.lang.String name = mName;
        java.lang.String imageUrl = mImageUrl;
        com.brabevex.vittie.domain.model.paymentconfig.EmiItem emiItem = mEmiItem;
        // 0x28 is the imageUrl bit 0x8 plus the invalidate bit 0x20; a null URL is passed to
        // bindImage as it is.
        if ((dirtyFlags & 0x28L) != 0) {

            com.brabevex.vittie.ui.nocostemi.BindingAdaptersKt.bindImage(this.bankIcon, imageUrl);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full pass; the callback reads the current fields at click time,
            // so later setter calls never require reattaching it.
            this.bankLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankName, name);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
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




            // Runs only while a listener is set. Both emiItem and position may still be null and
            // are passed unchanged; the clicked view argument is not used.
            clickListener.onClick(emiItem, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): position
        flag 2 (0x4L): name
        flag 3 (0x8L): imageUrl
        flag 4 (0x10L): emiItem
        flag 5 (0x20L): null
      flag mapping end*/
}
