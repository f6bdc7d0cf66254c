/*
 * Previews the tenure card with two tags and a percentage Amount of "60%", which carries the value
 * 0.6. The eleventh argument is true.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.widget.Amount

@Composable
@PreviewColumn
@Preview()
internal fun TenureSelectorCardSelectedPreview() {

    // Only the percentage Amount differs from the no-discount preview, so comparing the two
    // isolates how the card draws that value.
    TenureSelectorCard(
        data = TenureCardData(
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
            true,
            true,
            Amount("₹208.00", 200.0)
        ),
        onSelect = {},
        onInfoClick = {}
    )

}
