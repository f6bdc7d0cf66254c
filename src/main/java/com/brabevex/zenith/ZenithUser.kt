/*
 * Holds a user's contact details, subscription flags and session token as one immutable value;
 * every field is nullable and defaults to null, so a partly filled record can be built.
 */
package com.brabevex.zenith

import com.brabevex.android.common.model.SessionToken

/**
 * As a data class, equals, hashCode and copy use all fourteen properties;
 * lastSelectedPaymentPlanId is typed Any?, so readers must check its runtime type.
 */
public data class ZenithUser (
  public val contactNo: String? = null,
  public val emailId: String? = null,
  public val firstName: String? = null,
  public val hasActiveUnlmtdSubscription: Boolean? = null,
  public val hasCompletedUnlmtdOnboarding: Boolean? = null,
  public val hasUnlmtdSubscription: Boolean? = null,
  public val id: Int? = null,
  public val cityId: Int? = null,
  public val identifier: String? = null,
  public val lastSelectedPaymentPlanId: Any? = null,
  public val sessionToken: SessionToken? = null,
  public val unlmtd: UnlmtdState? = null,
  public val userType: String? = null,
  public val userState: String? = null
)
