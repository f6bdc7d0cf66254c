/*
 * Renders CompareTenure with fixed sample data of three TenureCardData entries. The entries share
 * the same label list and Amount values. They differ only in their first number (3, 6, 9), and the
 * last entry also sets its two boolean flags to true. Each Amount pairs display text with a
 * number, such as "60%" with 0.6.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable

import com.brabevex.android.widget.Amount

import kotlin.collections.listOf

/**
 * Private and parameterless, so it can only be called from this file and always renders the same
 * fixed values.
 */
@Composable
private fun CompareTenurePreview() {
    // All three callbacks are empty lambdas, so changing a value, selecting a tenure or tapping
    // info has no effect here.
    CompareTenure(
        data = listOf(
            TenureCardData(
                3,
                listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                Amount("₹208.00", 200.0),
                Amount("₹208.00", 200.0),
                Amount("60%", 0.6),
                Amount("₹208.00", 200.0),
                Amount("100.00 % FTW", 1.0),
                Amount("100.00 % FTW", 1.0),
                Amount("100.00 % FTW", 1.0),
                Amount("₹208.00", 200.0),
                false,
                false,
                Amount("₹208.00", 200.0)
            ),
            TenureCardData(
                6,
                listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                Amount("₹208.00", 200.0),
                Amount("₹208.00", 200.0),
                Amount("60%", 0.6),
                Amount("₹208.00", 200.0),
                Amount("100.00 % FTW", 1.0),
                Amount("100.00 % FTW", 1.0),
                Amount("100.00 % FTW", 1.0),
                Amount("₹208.00", 200.0),
                false,
                false,
                Amount("₹208.00", 200.0)
            ),
            TenureCardData(
                9,
                listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
                Amount("₹208.00", 200.0),
                Amount("₹208.00", 200.0),
                Amount("60%", 0.6),
                Amount("₹208.00", 200.0),
                Amount("100.00 % FTW", 1.0),
                Amount("100.00 % FTW", 1.0),
                Amount("100.00 % FTW", 1.0),
                Amount("₹208.00", 200.0),
                true,
                true,
                Amount("₹208.00", 200.0)
            )
        ),
        onValueChange = { },
        onTenureSelected = { },
        onInfoClick = { }
    )
}
