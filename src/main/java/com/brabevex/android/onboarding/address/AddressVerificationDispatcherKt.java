/*
 * Maps store state to view state by wrapping the whole AddressVerificationState in a new
 * AddressVerificationViewState, with no fields picked out or changed.
 */
package com.brabevex.android.onboarding.address;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AddressVerificationDispatcherKt {
  @NotNull
  public static final AddressVerificationViewState mapAddressVerificationStateToViewState(
      @NotNull AddressVerificationState addressVerificationState) {
    Intrinsics.checkNotNullParameter(addressVerificationState, "addressVerificationState");
    return new AddressVerificationViewState(addressVerificationState);
  }
}
