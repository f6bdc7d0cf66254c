/*
 * Backs the sign-up layout by keeping its name and email fields in two-way sync with LiveData on
 * the view model and by sending back-image clicks to the fragment. Setters and LiveData observers
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock and updates only the views whose inputs changed. Typing flows the
 * other way through the two inverse listeners, which write the edit-text contents into the same
 * LiveData fields the bindings read. The first pass, forced by invalidateAll in the constructor,
 * also installs the click listener and text watchers.
 */
package com.brabevex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brabevex.android.R;
import com.brabevex.android.login.LoginV2ViewModel;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding implements com.brabevex.android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings fills. Slots 0 to 3 (root,
        // back image and the two edit texts) are not listed and are reached through the bound-view
        // tags that the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 4);
        sViewsWithIds.put(R.id.signupHeading, 5);
        sViewsWithIds.put(R.id.nameTextField, 6);
        sViewsWithIds.put(R.id.textField, 7);
        sViewsWithIds.put(R.id.signup_text, 8);
        sViewsWithIds.put(R.id.whatsappComposeView, 9);
        sViewsWithIds.put(R.id.createAccountButton, 10);
        sViewsWithIds.put(R.id.emailOtpProgress, 11);
        sViewsWithIds.put(R.id.guideline5, 12);
        sViewsWithIds.put(R.id.snackbar_layout, 13);
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    /**
     * Single click listener created in the constructor with source ID 1; it forwards to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    @Nullable
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change in the name field and copies the current text into
        // viewModel.enteredName; if the view model or its LiveData is null, the edit is not
        // stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.enteredName.getValue()
            //         is viewModel.enteredName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginV2ViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                boolean viewModelEnteredNameJavaLangObjectNull = false;
                // viewModel.enteredName
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEnteredName = viewModel.getEnteredName();
                // viewModel.enteredName != null
                viewModelEnteredNameJavaLangObjectNull = (viewModelEnteredName) != (null);
                if (viewModelEnteredNameJavaLangObjectNull) {
                    // setValue fires the observer in slot 1, which sets bit 0x2 and rebinds the
                    // name text; the setText adapter skips text equal to what is already shown, so
                    // this does not loop.
                    viewModelEnteredName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the name listener for the email field, writing into viewModel.emailId and skipping
     * the write when either reference is null.
     */
    @Nullable
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailId.getValue()
            //         is viewModel.emailId.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginV2ViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                boolean viewModelEmailIdJavaLangObjectNull = false;
                // viewModel.emailId
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailId = viewModel.getEmailId();
                // viewModel.emailId != null
                viewModelEmailIdJavaLangObjectNull = (viewModelEmailId) != (null);
                if (viewModelEmailIdJavaLangObjectNull) {
                    viewModelEmailId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit 0x1 marks emailId changed, 0x2 enteredName, 0x4 the fragment, 0x8 the view model and
     * 0x10 a full rebind. executeBindings tests masks built from these, for example 0x19 = 0x10 |
     * 0x8 | 0x1 for the email text.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 14 slots, one per referenced view, and hands the filled array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the two LiveData observer slots: 0 for emailId and 1 for
        // enteredName, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[9]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.backImageView.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.phoneNumber.setTag(null);
        // Stores this binding on the root so later lookups of the binding for the same view return
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.brabevex.android.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to attach listeners and set both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full pass, because every mask in executeBindings
                // (0x1b, 0x19, 0x1a and 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; executeBindings zeroes the flags when it
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by numeric ID: 4 goes to setFragment and 8 to setViewModel. Any other
     * ID returns false so the caller knows it was not taken, and a value of the wrong type for 4
     * or 8 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setFragment((com.brabevex.android.login.ui.fragment.SignUpFragment) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.brabevex.android.login.LoginV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.brabevex.android.login.ui.fragment.SignUpFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 matches no mask in executeBindings, so a new fragment causes no view update;
            // the click callback reads mFragment at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.brabevex.android.login.LoginV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model re-reads both LiveData fields,
            // moves both observer registrations to them and refreshes both texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called by the LiveData observers in slots 0 and 1; returning true is what leads to a rebind
     * request, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnteredName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailId, int fieldId) {
        // LiveData observers report their changes with fieldId 0; any other ID is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnteredName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEnteredName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailIdGetValue = null;
        com.brabevex.android.login.ui.fragment.SignUpFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailId = null;
        com.brabevex.android.login.LoginV2ViewModel viewModel = mViewModel;
        java.lang.String viewModelEnteredNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEnteredName = null;

        // 0x1b is the union of the two LiveData masks, so both reads are skipped when only the
        // fragment bit is set.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailId
                    viewModelEmailId = viewModel.getEmailId();
                }
                // Re-registers slot 0 on the current emailId LiveData, replacing any observer on a
                // previous one; passing null, as when there is no view model, just unregisters.
                updateLiveDataRegistration(0, viewModelEmailId);


                if (viewModelEmailId != null) {
                    // read viewModel.emailId.getValue()
                    viewModelEmailIdGetValue = viewModelEmailId.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enteredName
                        viewModelEnteredName = viewModel.getEnteredName();
                    }
                    // Same re-registration for enteredName in slot 1, so name changes set bit 0x2.
                    updateLiveDataRegistration(1, viewModelEnteredName);


                    if (viewModelEnteredName != null) {
                        // read viewModel.enteredName.getValue()
                        viewModelEnteredNameGetValue = viewModelEnteredName.getValue();
                    }
            }
        }
        // Listeners and text watchers are attached only on a full pass, such as the one after
        // construction with flags 0x10. They read mFragment and mViewModel when an event fires, so
        // they are not re-attached when those change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backImageView.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        // With flags 0x8 after setViewModel, 0x8 & 0x1a is nonzero, so the name text is set, to
        // null if the view model or its value is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEnteredNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailIdGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.brabevex.android.login.ui.fragment.SignUpFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            // sourceId is not checked because mCallback1 is the only click source; with no
            // fragment set, the click does nothing.
            fragment.backClick();
        }
    }

}
