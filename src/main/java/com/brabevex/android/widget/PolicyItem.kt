package com.brabevex.android.widget

/**
 * Represents an individual policy item displayed in a widget.
 *
 * @property value The value or description of the policy.
 * @property key The key or title of the policy.
 * @property termsAndConditions Optional terms and conditions associated with the policy.
 */
data class PolicyItem(
    val value: String?,
    val key: String?,
    val termsAndConditions: String?
)
