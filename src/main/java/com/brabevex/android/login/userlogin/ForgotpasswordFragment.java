/*
 * Runs the forgot-password screen. The email-or-phone field is prefilled from the account
 * argument, and its text changes and the reset button's clicks go to a view model that is created
 * once, lazily. The view model also acts as the dispatcher whose state draws the loading bar,
 * button state and errors. A forgot-password navigation event opens OtpActivity. Companion.create
 * must set the arguments before onCreate reads them. Views are looked up through a per-view cache,
 * which onDestroyView empties so a new view hierarchy starts fresh.
 */
package com.brabevex.android.login.userlogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.login.otp.OtpActivity;
import com.brabevex.android.redux.Dispatcher;
import com.brabevex.android.redux.DispatcherBinder;
import com.brabevex.android.redux.AttributeReader;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.reactivex.Observable;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ForgotpasswordFragment
  extends Fragment
{
    private final Lazy viewModelLazy;
    private final String simpleName;
    /**
     * Email or phone handed over by Companion.create, read back in onCreate and used to prefill
     * the input field; null when no argument was given.
     */
    private String account;
    /**
     * Cache from view id to view for the current view hierarchy; created on first lookup and
     * emptied in onDestroyView.
     */
    private HashMap viewCache;
    // Reflection metadata of the lazily created view model property
    static final KProperty[] propertyDelegates;
    public static final Companion factory;
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        // Arguments are kept across fragment recreation, so account comes back here after a
        // configuration change; a missing bundle or key leaves it null.
        this.account = ((arguments != null) ? arguments.getString("account") : null);
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_forgot_password, viewGroup, false);
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Hooks up the @OnClick back button before the rest of the setup uses the view.
        ButterKnife.bind(this, view);
        this.observeNavigation();
        final Lifecycle lifecycle = this.getLifecycle();
        // The view model is cast to Dispatcher, and its state feeds renderer; the DispatcherBinder
        // is given the fragment lifecycle and is not stored in a field.
        final Dispatcher dispatcher = (Dispatcher)this.getViewModel();
        final Function1<ForgotpasswordState, Unit> renderer = new Function1<ForgotpasswordState, Unit>() {
            @Override
            public Unit invoke(final ForgotpasswordState forgotpasswordState) {
                renderState(forgotpasswordState);
                return Unit.INSTANCE;
            }

            public final void renderState(final ForgotpasswordState forgotpasswordState) {
                final SmoothProgressBar loadingBar = (SmoothProgressBar)ForgotpasswordFragment.this.findCachedView(R.id.loadingBar);
                // GONE, so the bar takes no space while idle.
                loadingBar.setVisibility((forgotpasswordState.isLoading() ? View.VISIBLE : View.GONE));
                final AppCompatTextView resetButton = (AppCompatTextView)ForgotpasswordFragment.this.findCachedView(R.id.resetButton);
                // Both must hold: while loading, the button stays disabled even when the state
                // allows a reset, e.g. isLoading true and isResetEnabled true gives false.
                resetButton.setEnabled(!forgotpasswordState.isLoading() && forgotpasswordState.isResetEnabled());
                final AppCompatTextView emailOrPhoneErrorView = (AppCompatTextView)ForgotpasswordFragment.this.findCachedView(R.id.emailOrPhoneErrorMessage);
                emailOrPhoneErrorView.setText((CharSequence)forgotpasswordState.getEmailOrPhoneError());
                final String errorMessage = forgotpasswordState.getErrorMessage();
                // Text is replaced only when a message exists; with null the old text stays in the
                // view, which is hidden just below.
                if (errorMessage != null) {
                    final BrabevexTextView errorMessageView = (BrabevexTextView)ForgotpasswordFragment.this.findCachedView(R.id.errorMessage);
                    errorMessageView.setText(errorMessage);
                }
                final BrabevexTextView errorMessageViewForVisibility = (BrabevexTextView)ForgotpasswordFragment.this.findCachedView(R.id.errorMessage);
                errorMessageViewForVisibility.setVisibility((forgotpasswordState.getErrorMessage() == null) ? View.GONE : View.VISIBLE);
            }
        };
        new DispatcherBinder(lifecycle, dispatcher, renderer);
        final ForgotpasswordViewModel viewModel = this.getViewModel();
        // Every edit of the email-or-phone field is streamed to the view model.
        final Observable<CharSequence> emailOrPhoneChanges = RxTextView.textChanges((AppCompatEditText)this.findCachedView(R.id.emailOrPhone));
        viewModel.bindEmailOrPhone(emailOrPhoneChanges);
        final ForgotpasswordViewModel clickViewModel = this.getViewModel();
        final Observable<Object> resetClicks = RxView.clicks((AppCompatTextView)this.findCachedView(R.id.resetButton));
        // Both streams are handed over before the field is prefilled with account; setText with a
        // null account leaves the field empty.
        clickViewModel.bindResetClicks(resetClicks);
        ((AppCompatEditText)this.findCachedView(R.id.emailOrPhone)).setText(this.account);
    }
    
    private final void observeNavigation() {
        // LiveData with the fragment's view as owner: events arrive only while it is at least
        // started, and the observer is removed when the view is destroyed.
        this.getViewModel().getNavigation().observe(this.getViewLifecycleOwner(), new Observer<LoginNavigation.NavigationEvent>() {
            @Override
            public void onChanged(final LoginNavigation.NavigationEvent navigationEvent) {
                onNavigation(navigationEvent);
            }

            public final void onNavigation(final LoginNavigation.NavigationEvent navigationEvent) {
                // Only forgot-password events are acted on; any other event type is ignored by
                // this screen.
                if ("TYPE_FORGOT_PASSWORD".equals(navigationEvent.getType())) {
                    final Intent intent = new Intent(ForgotpasswordFragment.this.getActivity(), OtpActivity.class);
                    intent.putExtras(navigationEvent.getExtras());
                    final FragmentActivity activity = ForgotpasswordFragment.this.getActivity();
                    if (activity != null) {
                        // Started from the activity with request code 5, so the result goes to the
                        // activity's onActivityResult, not to this fragment.
                        activity.startActivityForResult(intent, 5);
                    }
                }
            }
        });
    }
    
    @OnClick(R.id.backButton)
    public final void onBackPressed() {
        // Logs the back press under this class's simple name before passing it on to the activity.
        Analytics.trackBackPressed(this.simpleName);
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
    
    // Looks a view up once and caches it by id
    public View findCachedView(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // Cache miss: look the id up under the current root. With no view (before onCreateView or
        // after onDestroyView) null is returned and nothing is cached.
        if (view == null) {
            final View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // An id not found is stored as null, so later calls look it up again instead of
            // reusing that result.
            this.viewCache.put(id, view);
        }
        return view;
    }
    
    public final ForgotpasswordViewModel getViewModel() {
        // The view model is built on first access, and later calls return the same instance, so
        // the several calls in onViewCreated all reach one object.
        final Lazy viewModelLazy = this.viewModelLazy;
        final KProperty property = ForgotpasswordFragment.propertyDelegates[0];
        return (ForgotpasswordViewModel)viewModelLazy.getValue();
    }
    
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views of the destroyed hierarchy must be dropped here, or a recreated view would get
        // stale views from the cache.
        this.clearViewCache();
    }
    
    public ForgotpasswordFragment() {
        super();
        // Runtime class name, used as the analytics label in onBackPressed.
        final String simpleName = this.getClass().getSimpleName();
        this.simpleName = simpleName;
        final Function0<ForgotpasswordViewModel> viewModelFactory = new Function0<ForgotpasswordViewModel>() {
            @Override
            public ForgotpasswordViewModel invoke() {
                return createViewModel();
            }

            public final ForgotpasswordViewModel createViewModel() {
                // Looked up through AttributeReader with the ForgotpasswordStore class and cast to
                // ForgotpasswordViewModel.
                return (ForgotpasswordViewModel)AttributeReader.get(ForgotpasswordFragment.this, ForgotpasswordStore.class);
            }
        };
        // Kotlin's lazy runs the factory once, on the first getValue, with synchronized
        // initialization by default.
        this.viewModelLazy = LazyKt.lazy(viewModelFactory);
    }
    
    static {
        propertyDelegates = new KProperty[] { (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ForgotpasswordFragment.class), "loginDispatcher", "getLoginDispatcher()Lcom/brabevex/android/login/userlogin/LoginDispatcher;")) };
        factory = new Companion();
    }
    
    public static final class Companion
    {
        /**
         * Stores account in the arguments bundle that onCreate reads, so the value outlives
         * fragment recreation; a null account is read back as null.
         */
        public final ForgotpasswordFragment create(final String account) {
            final ForgotpasswordFragment forgotpasswordFragment = new ForgotpasswordFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("account", account);
            forgotpasswordFragment.setArguments(arguments);
            return forgotpasswordFragment;
        }
        
        private Companion() {
        }
    }
}
