/*
 * Connects the email login screen's views to an EmailFragment and a LoginV2ViewModel. The email
 * field is two-way bound: executeBindings writes viewModel.emailId into the text box, and
 * emailTextAttrChanged writes user edits back into that LiveData. Setters, LiveData change
 * callbacks and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits and refreshes only the parts they cover. Clicks on three views go
 * through numbered OnClickListener wrappers into _internalCallbackOnClick, which reads fragment or
 * viewModel at click time.
 */
package com.brabevex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabevex.android.R;

public class FragmentEmailBindingImpl extends FragmentEmailBinding implements com.brabevex.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids without binding tags to slots 5 to 14 of the bindings array; slots 0 to 4 are
     * found through their tags, for 15 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_background, 5);
        sViewsWithIds.put(R.id.constraintLayout2, 6);
        sViewsWithIds.put(R.id.emailProgress, 7);
        sViewsWithIds.put(R.id.brabevexTextView2, 8);
        sViewsWithIds.put(R.id.imageView18, 9);
        sViewsWithIds.put(R.id.imageView22, 10);
        sViewsWithIds.put(R.id.textField, 11);
        sViewsWithIds.put(R.id.guideline5, 12);
        sViewsWithIds.put(R.id.guideline6, 13);
        sViewsWithIds.put(R.id.snackbar_layout, 14);
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText emailEditText;
    // listeners
    private final View.OnClickListener mCallback5;
    /**
     * mCallback5, mCallback6 and mCallback7 wrap source ids 1, 2 and 3, and are set on
     * backImageView, phoneLogin and submitEmailForOtp respectively.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the edit text changes and copies its string into viewModel.emailId with
        // setValue; if viewModel or emailId is null the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailId.getValue ()
            //         is viewModel.emailId.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.brabevex.android.login.LoginV2ViewModel viewModel = mViewModel;
            // viewModel.emailId != null
            boolean viewModelEmailIdJavaLangObjectNull = false;
            // viewModel.emailId
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailId = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmailId = viewModel.getEmailId();

                viewModelEmailIdJavaLangObjectNull = (viewModelEmailId) != (null);
                if (viewModelEmailIdJavaLangObjectNull) {




                    viewModelEmailId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // 0x1: viewModel.emailId, 0x2: fragment, 0x4: viewModel, 0x8: rebind all
    private long mDirtyFlags = -1L;

    /**
     * The public constructor has mapBindings walk the view tree once and fill a 15-slot array of
     * views, which the private constructor then hands out.
     */
    public FragmentEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 holds the viewModel.emailId LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            );
        // Clears the binding tags that mapBindings read to find these views.
        this.backImageView.setTag(null);
        this.emailEditText = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.emailEditText.setTag(null);
        this.phoneLogin.setTag(null);
        this.phoneNumber.setTag(null);
        this.submitEmailForOtp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.brabevex.android.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.brabevex.android.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.brabevex.android.generated.callback.OnClickListener(this, 1);
        // invalidateAll replaces the initial -1 flags with 0x8, so the first executeBindings
        // attaches the listeners and loads the email text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x8 lies in both the 0xd and 0x8
                // masks, so a full rebind covers every other bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 goes to setFragment and 8 goes to setViewModel, and any other id returns
        // false; an object of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            setFragment((com.brabevex.android.login.ui.fragment.EmailFragment) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.brabevex.android.login.LoginV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.brabevex.android.login.ui.fragment.EmailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is outside the 0xd and 0x8 masks, so a fragment change alone makes
            // executeBindings update no view; the click cases read mFragment when clicked instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.brabevex.android.login.LoginV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings re-read viewModel.emailId, move the LiveData
            // registration to the new model's field and reset the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the emailId LiveData, is tracked; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailId, int fieldId) {
        // Returning true marks a real change so that a rebind follows; fieldId values other than 0
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a change that arrives during
            // binding sets fresh bits and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // fragment
        com.brabevex.android.login.ui.fragment.EmailFragment fragment = mFragment;
        // viewModel
        com.brabevex.android.login.LoginV2ViewModel viewModel = mViewModel;
        // viewModel.emailId.getValue ()
        java.lang.String viewModelEmailIdGetValue = null;
        // viewModel.emailId
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailId = null;

        // Mask 0xd is bits 0x1, 0x4 and 0x8. For example, setViewModel leaves 0x4, and 0x4 & 0xd =
        // 0x4, so the email is re-read; a setFragment-only 0x2 gives 0 and skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.emailId
                    viewModelEmailId = viewModel.getEmailId();
                }
                // Runs even when viewModelEmailId is null, which drops the registration held for
                // an earlier model.
                updateLiveDataRegistration(0, viewModelEmailId);


                if (viewModelEmailId != null) {
                    // read viewModel.emailId.getValue()
                    viewModelEmailIdGetValue = viewModelEmailId.getValue();
                }
        }
        // Listeners and the text watcher are installed only on a full rebind, since the mCallback
        // fields and emailTextAttrChanged never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backImageView.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailTextAttrChanged);
            this.phoneLogin.setOnClickListener(mCallback6);
            this.submitEmailForOtp.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null value reaches setText when viewModel or its emailId is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, viewModelEmailIdGetValue);
        }
    }

    /**
     * Called by the OnClickListener wrappers with the source id each was built with; an unknown id
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch(sourceId) {
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.brabevex.android.login.ui.fragment.EmailFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.phoneLogin();
                }
                break;
            }
            // Id 3 comes from submitEmailForOtp and asks the view model for an OTP with false;
            // nothing happens while viewModel is null.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.brabevex.android.login.LoginV2ViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.freshOtpRequest(false);
                }
                break;
            }
            // Id 1, from backImageView, runs the same fragment.phoneLogin call as id 2.
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.brabevex.android.login.ui.fragment.EmailFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.phoneLogin();
                }
                break;
            }
        }
    }
}
