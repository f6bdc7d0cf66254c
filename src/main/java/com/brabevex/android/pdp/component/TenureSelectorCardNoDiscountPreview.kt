/*
 * Renders a tenure selector card in the Compose tooling preview with fixed sample data. The
 * percentage Amount is zero and the tag list holds two entries, and both callbacks are empty
 * lambdas.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.widget.Amount

@Composable
@PreviewColumn
@Preview()
internal fun TenureSelectorCardNoDiscountPreview() {

    // The arguments are positional, so their order must match the TenureCardData constructor.
    TenureSelectorCard(
        data = TenureCardData(
            6,
            listOf("MOST POPULAR", "NO COST EMI AVAILABLE"),
            Amount("₹208.00", 200.0),
            Amount("₹208.00", 200.0),
            Amount("0%", 0.0),
            Amount("₹208.00", 200.0),
            Amount("100.00 % FTW", 1.0),
            Amount("100.00 % FTW", 1.0),
            Amount("100.00 % FTW", 1.0),
            Amount("₹208.00", 200.0),
            true,
            true,
            Amount("₹208.00", 200.0)
        ),
        onSelect = {},
        onInfoClick = {}
    )

}
