/*
 * Defines six fixed payment states that other code can compare against.
 */
package com.brabevex.android.cart

enum class PaymentStatus {
    INCOMPLETE,

    COMPLETED,

    FAILED,

    LIMBO,

    PENDING,

    INITIATED,
}
