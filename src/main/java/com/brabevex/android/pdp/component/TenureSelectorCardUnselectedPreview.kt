/*
 * Previews the tenure card with the eleventh argument set to false, where the selected preview
 * passes true. It also passes four tags, more than any other preview in this package.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.widget.Amount

@PreviewColumn
@Preview()
@Composable
internal fun TenureSelectorCardUnselectedPreview() {

    // One tag string appears three times, and the duplicates are passed through unchanged.
    TenureSelectorCard(
        data = TenureCardData(
            6,
            listOf("MOST POPULAR", "NO COST EMI AVAILABLE", "NO COST EMI AVAILABLE", "NO COST EMI AVAILABLE"),
            Amount("₹208.00", 200.0),
            Amount("₹208.00", 200.0),
            Amount("60%", 0.6),
            Amount("₹208.00", 200.0),
            Amount("100.00 % FTW", 1.0),
            Amount("100.00 % FTW", 1.0),
            Amount("100.00 % FTW", 1.0),
            Amount("₹208.00", 200.0),
            false,
            true,
            Amount("₹208.00", 200.0)
        ),
        onSelect = {},
        onInfoClick = {}
    )
}
