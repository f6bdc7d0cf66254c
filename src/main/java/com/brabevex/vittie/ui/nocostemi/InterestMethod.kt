/*
 * Whether an EMI plan is interest-free or charges interest, with labels.
 */
package com.brabevex.vittie.ui.nocostemi

enum class InterestMethod(val displayName: String) {
    NO_COST("No cost"),
    WITH_INTEREST("With interest")
}
