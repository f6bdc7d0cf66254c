/*
 * Lists three renewal statuses; NULL is a constant, not Kotlin null.
 */
package com.brabevex.android.renewals.components

enum class RenewalStatusType {
    WARNING,
    DANGER,
    NULL
}
