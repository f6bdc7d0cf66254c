/*
 * Collects a customer's name, email and phone number as the first step of an address flow, then
 * hands them to a shared view model and moves on to an address list screen. newInstance stores the
 * total pay in the arguments, onCreateView reads it back, and onViewCreated passes it with a fresh
 * DeliveryAddress to a factory that creates the activity-scoped AddressViewModel. onViewCreated
 * fills the three fields from the loaded user, watches the phone and email verification flags to
 * lock verified fields, and wires the Next and Previous buttons. Next runs validateInputs, which
 * checks name, then email, then phone and stops at the first failure, before it saves the details
 * and replaces this fragment. Views are looked up through a per-instance cache that onDestroyView
 * empties.
 */
package com.brabevex.android.address.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brabevex.android.R;
import com.brabevex.android.address.data.DeliveryAddress;
import com.brabevex.android.address.viewmodel.AddressViewModel;
import com.brabevex.android.address.viewmodel.AddressViewModelFactory;
import com.brabevex.android.model.User;
import com.brabevex.android.ui.fragment.BrabevexFragment;
import com.brabevex.android.ui.view.BrabevexCompatEditText;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddressDetailsFragment extends BrabevexFragment {

    /**
     * Read from the TOTAL_PAY argument in onCreateView, with 0 when the key is absent, and passed
     * only to the view model factory.
     */
    private int totalPay;
    /**
     * name, email and phoneNo stay null until validateInputs copies the field text into them, and
     * their getters throw if they are read before that.
     */
    public String name;
    public String email;
    public String phoneNo;
    /**
     * Maps view ids to the views found for them; findCachedView creates it on first use and
     * onDestroyView empties it.
     */
    private HashMap viewCache;
    /**
     * Passed to the view model factory, which the provider calls only when the activity has no
     * AddressViewModel yet, so a later fragment instance's address is not used if one already
     * exists.
     */
    private final DeliveryAddress deliveryAddress = new DeliveryAddress();

    /**
     * This field is static, so every instance shares it. Each onViewCreated overwrites it, and
     * validation reads it back.
     */
    public static AddressViewModel addressViewModel;
    public static final Companion Companion = new Companion(null);

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when no fragment has
     * run onViewCreated yet.
     */
    public static final AddressViewModel getAddressViewModel() {
        AddressViewModel addressViewModel = AddressDetailsFragment.addressViewModel;
        if (addressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressViewModel");
        }
        return addressViewModel;
    }

    public final String getName() {
        String name = this.name;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
        }
        return name;
    }

    public final String getEmail() {
        String email = this.email;
        if (email == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
        }
        return email;
    }

    public final String getPhoneNo() {
        String phoneNo = this.phoneNo;
        if (phoneNo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNo");
        }
        return phoneNo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Arguments must be present, so a fragment created without newInstance or setArguments
        // fails here with a NullPointerException.
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        this.totalPay = arguments.getInt("TOTAL_PAY", 0);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_address_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        AddressViewModel addressViewModel;
        User user;
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        // The provider is scoped to the activity, so other fragments in the same activity that ask
        // for AddressViewModel get this same instance, and the factory's totalPay and
        // deliveryAddress apply only when that instance is first created.
        ViewModel vm = new ViewModelProvider(activity, (ViewModelProvider.Factory)(new AddressViewModelFactory(this.totalPay, this.deliveryAddress))).get(AddressViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(vm, "ViewModelProviders.of(ac…essViewModel::class.java)");
        this.addressViewModel = (AddressViewModel)vm;
        addressViewModel = this.addressViewModel;
        if (addressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressViewModel");
        }

        // User details must be loaded before the three setText calls, which read getUser; when it
        // returns null each field gets null text and shows empty.
        addressViewModel.loadUserDetails();
        ((BrabevexCompatEditText)this.findCachedView(R.id.userNameEdit)).setText((CharSequence)((user = addressViewModel.getUser()) != null? user.getName(): null));
        ((BrabevexCompatEditText)this.findCachedView(R.id.emailEdit)).setText((CharSequence)((user = addressViewModel.getUser()) != null? user.getEmail(): null));
        ((BrabevexCompatEditText)this.findCachedView(R.id.phoneNumberEdit)).setText((CharSequence)((user = addressViewModel.getUser()) != null? user.getTelephoneNumber(): null));
        // Observers are attached after the fields are filled, so a flag that is already true
        // disables the filled field once the view lifecycle is active.
        this.observeVerification();
        ((RelativeLayout)this.findCachedView(R.id.next)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Details are saved and navigation happens only when all three fields pass; on
                // failure validateInputs has already set an error on the first bad field.
                if(AddressDetailsFragment.this.validateInputs()) {
                    ((AddressViewModel)vm).setContactDetails(AddressDetailsFragment.this.getName(), AddressDetailsFragment.this.getEmail(), AddressDetailsFragment.this.getPhoneNo());
                    AddressDetailsFragment.this.showAddressList();
                }

            }
        }));
        ((RelativeLayout)this.findCachedView(R.id.previous)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Previous finishes the whole activity instead of popping a fragment, and the null
                // check skips this when the fragment is no longer attached.
                FragmentActivity activity = AddressDetailsFragment.this.getActivity();
                if(activity != null) {
                    activity.finish();
                }

            }
        }));
    }

    /**
     * Copies the current text of all three fields into name, email and phoneNo first, so the
     * getters work afterwards even if validation fails. It then checks name, email and phone in
     * that order and marks only the first field that fails; for example, a bad name and a bad
     * email return false with only the name field showing an error.
     */
    private final boolean validateInputs() {
        this.name = ((BrabevexCompatEditText)this.findCachedView(R.id.userNameEdit)).getText().toString();
        this.email = ((BrabevexCompatEditText)this.findCachedView(R.id.emailEdit)).getText().toString();
        this.phoneNo = ((BrabevexCompatEditText)this.findCachedView(R.id.phoneNumberEdit)).getText().toString();
        AddressViewModel addressViewModel = this.addressViewModel;
        if (addressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressViewModel");
        }

        String name = this.name;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
        }

        if(!addressViewModel.isValidName(name)) {
            ((BrabevexCompatEditText)this.findCachedView(R.id.userNameEdit)).setError((CharSequence)"Enter a valid Name");
            return false;
        } else {
            addressViewModel = this.addressViewModel;
            if (addressViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addressViewModel");
            }

            String email = this.email;
            if (email == null) {
                Intrinsics.throwUninitializedPropertyAccessException("email");
            }

            // Reached only after the name passed, so at most one error is set per call.
            if(!addressViewModel.isValidEmail(email)) {
                ((BrabevexCompatEditText)this.findCachedView(R.id.emailEdit)).setError((CharSequence)"Enter a valid Email ID");
                return false;
            } else {
                addressViewModel = this.addressViewModel;
                if (addressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("addressViewModel");
                }

                String phoneNo = this.phoneNo;
                if (phoneNo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phoneNo");
                }

                if(!addressViewModel.isValidPhone(phoneNo)) {
                    ((BrabevexCompatEditText)this.findCachedView(R.id.phoneNumberEdit)).setError((CharSequence)"Enter a valid Phone Number");
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Observes the phone and email verification flags with the view lifecycle owner, so the
     * observers end when the view is destroyed and the next onViewCreated adds new ones. A true
     * value disables the matching field so the verified value can't be edited. A false value
     * leaves the field as it is, and a null flag object means no observer is added.
     */
    private final void observeVerification() {
        AddressViewModel addressViewModel = this.addressViewModel;
        if (addressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressViewModel");
        }

        MutableLiveData<Boolean> verified = addressViewModel.getPhoneVerified();
        if(verified != null) {
            verified.observe(this.getViewLifecycleOwner(), (Observer)(new Observer() {
                @Override
                public void onChanged(Object o) {
                    onVerified((Boolean) o);
                }

                public final void onVerified(Boolean it) {
                    Boolean isVerified = it;
                    // Each value posted to a flag must be non-null, because a null value throws
                    // NullPointerException here.
                    if(it == null) {
                        Intrinsics.throwNpe();
                    }

                    if(isVerified.booleanValue()) {
                        BrabevexCompatEditText phoneNumberEdit = (BrabevexCompatEditText)AddressDetailsFragment.this.findCachedView(R.id.phoneNumberEdit);
                        Intrinsics.checkExpressionValueIsNotNull(phoneNumberEdit, "phoneNumberEdit");
                        phoneNumberEdit.setEnabled(false);
                    }

                }
            }));
        }

        addressViewModel = this.addressViewModel;
        if (addressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressViewModel");
        }

        verified = addressViewModel.getEmailVerified();
        if(verified != null) {
            verified.observe(this.getViewLifecycleOwner(), (Observer)(new Observer() {
                @Override
                public void onChanged(Object o) {
                    onVerified((Boolean) o);
                }

                public final void onVerified(Boolean it) {
                    Boolean isVerified = it;
                    if(it == null) {
                        Intrinsics.throwNpe();
                    }

                    if(isVerified.booleanValue()) {
                        BrabevexCompatEditText emailEdit = (BrabevexCompatEditText)AddressDetailsFragment.this.findCachedView(R.id.emailEdit);
                        Intrinsics.checkExpressionValueIsNotNull(emailEdit, "emailEdit");
                        emailEdit.setEnabled(false);
                    }

                }
            }));
        }

    }

    /**
     * Puts a new AddressListFragment in fragment_holder in place of this one and adds the step to
     * the back stack, so Back returns to this form. Nothing happens if there is no fragment
     * manager.
     */
    private final void showAddressList() {
        FragmentManager fragmentManager = this.getFragmentManager();
        FragmentTransaction ft = fragmentManager != null?fragmentManager.beginTransaction():null;
        AddressListFragment fragment = new AddressListFragment();
        if(ft != null && (ft = ft.replace(R.id.fragment_holder, (Fragment)fragment)) != null && (ft = ft.addToBackStack((String)null)) != null) {
            ft.commit();
        }

    }

    // Views looked up by id are cached until the view is destroyed.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // A miss, which includes an id whose cached view is null, causes a new lookup, and its
        // result is stored even when findViewById returns null.
        if (view == null) {
            View root = this.getView();
            // Before the view exists, or after it is gone, this returns null and caches nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here stops it from returning views of the destroyed hierarchy, so the
        // next onViewCreated looks them up in the new one.
        clearViewCache();
    }

    public static final class Companion {
        public final AddressViewModel getAddressViewModel() {
            return AddressDetailsFragment.getAddressViewModel();
        }

        /**
         * The creation path that sets the TOTAL_PAY argument onCreateView needs; for example,
         * newInstance(500) gives totalPay 500 once the view is created.
         */
        public final AddressDetailsFragment newInstance(int totalPay) {
            AddressDetailsFragment fragment = new AddressDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TOTAL_PAY", totalPay);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
