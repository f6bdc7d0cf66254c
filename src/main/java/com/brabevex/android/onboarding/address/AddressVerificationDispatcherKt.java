package com.brabevex.android.onboarding.address;

import kotlin.e.b.k;

import org.jetbrains.annotations.NotNull;

public final class AddressVerificationDispatcherKt {
  /**
   * Each call builds a fresh view state around the whole given state.
   */
  @NotNull
  public static final AddressVerificationViewState mapAddressVerificationStateToViewState(
      @NotNull AddressVerificationState addressVerificationState) {
    k.b(addressVerificationState, "addressVerificationState");
    return new AddressVerificationViewState(addressVerificationState);
  }
}
