/*
 * Concrete binding for the place-picker layout that only locates views. It has no variables and no
 * observed fields, so its dirty state is a single bit that executeBindings clears without touching
 * any view.
 */
package com.brabevex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brabevex.android.R;

public class FragmentPlacePickerBindingImpl extends FragmentPlacePickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each of the seven child views is found by id into slots 1 to 7; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.placePickerMapView, 2);
        sViewsWithIds.put(R.id.placePickerTopSearchBar, 3);
        sViewsWithIds.put(R.id.placePickerPointer, 4);
        sViewsWithIds.put(R.id.placePickerBottomView, 5);
        sViewsWithIds.put(R.id.paymentProgressFrame, 6);
        sViewsWithIds.put(R.id.paymentProgress, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    public FragmentPlacePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 8 slots for mapBindings: the root plus the seven views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPlacePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since nothing observable is bound in this layout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (com.mappls.sdk.maps.MapView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so it no longer holds binding data. setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered here, so every change report is answered with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding pass, so views stay as inflated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
