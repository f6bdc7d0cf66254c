/*
 * Builds the address-verification view model by wiring an AddressVerificationDispatcher to an
 * AddersVerificationMiddleWare and a ReduxStore. The store starts from the initial
 * address-verification state and applies AddressVerificationReducer.
 */
package com.brabevex.android.onboarding.address;

import android.app.Application;

import com.brabevex.android.redux.DispatchHolder;
import com.brabevex.android.redux.Dispatcher;
import com.brabevex.android.redux.ReduxStore;
import com.brabevex.android.redux.Store;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AddressVerificationDispatcherHolder
    extends DispatchHolder<AddressVerificationState, AddressVerificationViewState, AddressVerificationDispatcher> {
  public AddressVerificationDispatcherHolder(@NotNull Application application) {
    // Java requires the superclass call first, so the application reaches the middleware and
    // superclass before the null check below runs.
    super(new AddressVerificationDispatcher(
        new AddersVerificationMiddleWare(application),
        (Store) new ReduxStore<AddressVerificationState>(
            AddressVerificationStateKt.getInitialAddressVerificationState(),
            AddressVerificationReducer.INSTANCE)), application);
    Intrinsics.checkNotNullParameter(application, "application");
  }
}
