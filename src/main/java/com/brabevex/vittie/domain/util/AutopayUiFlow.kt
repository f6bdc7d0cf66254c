/*
 * Two autopay flows whose value strings match their constant names exactly.
 */
package com.brabevex.vittie.domain.util

enum class AutopayUiFlow(val value: String) {
    RENEWALS("RENEWALS"),
    NEWORDER("NEWORDER")
}
