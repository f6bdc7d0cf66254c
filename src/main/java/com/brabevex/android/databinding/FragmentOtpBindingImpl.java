/*
 * Binds an OTP entry screen's views to a LoginV2ViewModel and an OtpFragment. The constructor maps
 * the inflated layout into a 17-slot view array, creates three click callbacks and marks
 * everything dirty. Setters and LiveData observers then OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes those bits and re-reads only the LiveData whose bit is set, or all
 * of them when the viewModel or full-invalidate bit is set. It re-registers the observers and
 * pushes text and showIfTrue visibility to the views. Clicks arrive through
 * _internalCallbackOnClick, which reads the current fragment or viewModel at click time.
 */
package com.brabevex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brabevex.android.R;

public class FragmentOtpBindingImpl extends FragmentOtpBinding implements com.brabevex.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so slots 8 to 16 are found by id.
        // The remaining slots 0 to 7 are located by mapBindings through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.otpViewFrame, 11);
        sViewsWithIds.put(R.id.timeToResend, 12);
        sViewsWithIds.put(R.id.submitOtpButton, 13);
        sViewsWithIds.put(R.id.guideline5, 14);
        sViewsWithIds.put(R.id.guideline6, 15);
        sViewsWithIds.put(R.id.snackbar_layout, 16);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the root hierarchy into an array of 17 entries, one for each slot index
     * that the private constructor reads.
     */
    public FragmentOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching LiveData slots 0 to 3 that
        // executeBindings registers. bindings[0], the root, is passed as a ConstraintLayout.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.brabevex.android.common.otpview.OtpTextView) bindings[5]
            , (com.brabevex.android.common.otpview.OtpTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clears each bound view's tag, which mapBindings used to locate it, so the tag no longer
        // holds binding data.
        this.brabevexTextView6.setTag(null);
        this.imageView19.setTag(null);
        // Slot 3 is an ImageView held only here, not on the base class. It receives a back-click
        // callback and the phone-type visibility.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.otpView4Digit.setTag(null);
        this.otpView6Digit.setTag(null);
        this.phoneNumber.setTag(null);
        this.phoneNumberErrorTv.setTag(null);
        this.resendOtp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.brabevex.android.generated.callback.OnClickListener(this, 2);
        // Each listener carries a source id that _internalCallbackOnClick switches on. The field
        // names do not follow that order: mCallback6 has id 3 and mCallback4 has id 1.
        mCallback6 = new com.brabevex.android.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.brabevex.android.generated.callback.OnClickListener(this, 1);
        // Must come after the callbacks are assigned, because the first executeBindings attaches
        // them to views.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with 0x80 alone. Every mask tested in executeBindings includes 0x80,
     * so the next pass recomputes every view, and the 0x80-only block attaches the click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. It reads under the same lock that the
     * setters and observers use when they write the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter: 4 to the fragment, 2 to the companion and 8 to the
     * viewModel. Any other id, for example 5, yields false. A value of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setFragment((com.brabevex.android.login.ui.fragment.OtpFragment) variable);
        }
        else if (2 == variableId) {
            setCompanion((com.brabevex.android.login.LoginV2ViewModel) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.brabevex.android.login.LoginV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x10, notifies property 4 and asks for a rebind. Click
     * handling reads mFragment when the click happens, so a new fragment takes effect on the next
     * click.
     */
    public void setFragment(@Nullable com.brabevex.android.login.ui.fragment.OtpFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Only stores the value. It sets no dirty bit, sends no notification and schedules no rebind,
     * and executeBindings does not read it.
     */
    public void setCompanion(@Nullable com.brabevex.android.login.LoginV2ViewModel Companion) {
        this.mCompanion = Companion;
    }
    /**
     * Sets bit 0x40, which is in every LiveData mask (0xc1, 0xc2, 0xc4, 0xc8). The next pass
     * therefore re-reads all four LiveData from the new model and moves the observers over to
     * them.
     */
    public void setViewModel(@Nullable com.brabevex.android.login.LoginV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 is the destination type, 1
     * the destination, 2 the length and 3 the error message. Unknown slots return false and mark
     * nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtpDestinationType((androidx.lifecycle.LiveData<com.brabevex.android.login.OtpDestination>) object, fieldId);
            case 1 :
                return onChangeViewModelOtpDestination((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOtpLength((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData value itself changed. Setting bit 0x1 and returning true lets
     * the base class schedule a rebind that reruns only the 0xc1 work. Any other fieldId is
     * ignored.
     */
    private boolean onChangeViewModelOtpDestinationType(androidx.lifecycle.LiveData<com.brabevex.android.login.OtpDestination> ViewModelOtpDestinationType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1, setting bit 0x2, which drives the destination text.
     */
    private boolean onChangeViewModelOtpDestination(androidx.lifecycle.LiveData<java.lang.String> ViewModelOtpDestination, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 2, setting bit 0x4, which drives the two OTP view visibilities.
     */
    private boolean onChangeViewModelOtpLength(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOtpLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 3, setting bit 0x8, which drives the error text and its visibility.
     */
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * First computes values for each group whose mask is hit, then applies them to views. Example:
     * if only the otpLength LiveData emits, the flags are 0x4, so only the 0xc4 groups run and
     * only the two OTP views change.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock. A change arriving mid-pass then sets fresh bits
        // and triggers another pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brabevex.android.login.ui.fragment.OtpFragment fragment = mFragment;
        java.lang.String viewModelGetOtpDestinationString = null;
        boolean viewModelGetOtpDestinationTypePhone = false;
        java.lang.Integer viewModelOtpLength = null;
        boolean viewModelOtpLengtGetValueInt64 = false;
        boolean viewModelGetErrorMessageNull = false;
        com.brabevex.android.login.LoginV2ViewModel viewModel = mViewModel;
        java.lang.String viewModelGetErrorMessageString = null;
        com.brabevex.android.login.OtpDestination viewModelGetOtpDestinationType = null;
        androidx.lifecycle.LiveData<com.brabevex.android.login.OtpDestination> viewModelOtpDestinationType = null;
        boolean viewModelOtpLengtGetValueInt642 = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetOtpDestination = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetErrorMessage = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOtpLengthAndroidxLifecycleLiveDataIntegerViewModelGetOtpLengthGet = null;

        // 0xcf is the union of the four LiveData bits with 0x40 and 0x80. With only 0x10 set,
        // after a new fragment, no value is read here.
        if ((dirtyFlags & 0xcfL) != 0) {


            // With a null viewModel the LiveData stays null and the registration below drops the
            // old observer. The value also stays null, so the phone check yields false.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otpDestinationType
                        viewModelOtpDestinationType = viewModel.getOtpDestinationType();
                    }
                    // Ties slot 0 to this LiveData so its changes reach onFieldChange. Passing
                    // null unregisters whatever slot 0 observed before.
                    updateLiveDataRegistration(0, viewModelOtpDestinationType);


                    if (viewModelOtpDestinationType != null) {
                        // read viewModel.otpDestinationType.getValue()
                        viewModelGetOtpDestinationType = viewModelOtpDestinationType.getValue();
                    }
                // Compares enum constants by reference. A null value or any other constant gives
                // false to the showIfTrue call for mboundView3.
                viewModelGetOtpDestinationTypePhone = (viewModelGetOtpDestinationType) == (com.brabevex.android.login.OtpDestination.PHONE);
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otpDestination
                        viewModelGetOtpDestination = viewModel.getOtpDestination();
                    }
                    // Slot 1 feeds the text of brabevexTextView6. A null viewModel or LiveData
                    // leaves the string null.
                    updateLiveDataRegistration(1, viewModelGetOtpDestination);


                    if (viewModelGetOtpDestination != null) {
                        // read viewModel.otpDestination.getValue()
                        viewModelGetOtpDestinationString = viewModelGetOtpDestination.getValue();
                    }
            }

            // Example: a length of 4 gives true for the 4-digit view and false for the 6-digit
            // view, and 5 gives false to both. safeUnbox turns a null value into 0, so both views
            // get false rather than the code throwing.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOtpLength()
                        viewModelOtpLengthAndroidxLifecycleLiveDataIntegerViewModelGetOtpLengthGet = viewModel.getOtpLength();
                    }
                    updateLiveDataRegistration(2, viewModelOtpLengthAndroidxLifecycleLiveDataIntegerViewModelGetOtpLengthGet);


                    if (viewModelOtpLengthAndroidxLifecycleLiveDataIntegerViewModelGetOtpLengthGet != null) {
                        // read ViewModel.getOtpLength().getValue()
                        viewModelOtpLength = viewModelOtpLengthAndroidxLifecycleLiveDataIntegerViewModelGetOtpLengthGet.getValue();
                    }


                    // read ViewModel.getOtpLength().getValue() == 4
                    viewModelOtpLengtGetValueInt642 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelOtpLength)) == (4);


                    // read (ViewModel.getOtpLength().getValue()) == (6)
                    viewModelOtpLengtGetValueInt64 = ViewDataBinding.safeUnbox(viewModelOtpLength) == 6;
            }

            // The visibility flag is only a non-null test. An empty string still gives true, while
            // null gives false and null text.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorMessage()
                        viewModelGetErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(3, viewModelGetErrorMessage);


                    if (viewModelGetErrorMessage != null) {
                        // read ViewModel.getErrorMessage().getValue()
                        viewModelGetErrorMessageString = viewModelGetErrorMessage.getValue();
                    }


                    // read ViewModel.getErrorMessage().getValue() != null
                    viewModelGetErrorMessageNull = (viewModelGetErrorMessageString) != (null);
            }
        }
        // TextViewBindingAdapter.setText skips the update when the text content is unchanged.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brabevexTextView6, viewModelGetOtpDestinationString);
        }
        // Only a full invalidation carries 0x80, so listeners are attached then and not reset on
        // ordinary value changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.imageView19.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback5);
            this.resendOtp.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.brabevex.android.login.BindingAdapterKt.showIfTrue(this.mboundView3, viewModelGetOtpDestinationTypePhone);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.brabevex.android.login.BindingAdapterKt.showIfTrue(this.otpView4Digit, viewModelOtpLengtGetValueInt642);
            com.brabevex.android.login.BindingAdapterKt.showIfTrue(this.otpView6Digit, viewModelOtpLengtGetValueInt64);
        }
        // Text and visibility of the error view come from the same snapshot, so they always
        // reflect one value.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberErrorTv, viewModelGetErrorMessageString);
            com.brabevex.android.login.BindingAdapterKt.showIfTrue(this.phoneNumberErrorTv, viewModelGetErrorMessageNull);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // viewModel
        com.brabevex.android.login.LoginV2ViewModel viewModel = mViewModel;
        // fragment
        com.brabevex.android.login.ui.fragment.OtpFragment fragment = mFragment;



        // A null target makes the click do nothing. A source id outside 1 to 3 matches no case and
        // is ignored.
        switch(sourceId) {
            // Source 1 is mCallback4, attached to imageView19.
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.backClick();
                }
                break;
            }
            // Source 2 is mCallback5, attached to mboundView3. It calls the same backClick as
            // source 1.
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.backClick();
                }
                break;
            }
            // Source 3 is mCallback6, attached to resendOtp, and is the only source that goes to
            // the viewModel.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.resendOtp();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.otpDestinationType
        flag 1 (0x2L): viewModel.otpDestination
        flag 2 (0x4L): viewModel.otpLength
        flag 3 (0x8L): viewModel.errorMessage
        flag 4 (0x10L): fragment
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
