/*
 * Shows the same sample card as the other tenure previews, but with an empty tag list. This way
 * the preview covers a card with no tags.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.brabevex.android.widget.Amount

@Composable
@PreviewColumn
@Preview()
internal fun TenureSelectorCardNoTagsPreview() {

    // The onSelect and onInfoClick lambdas are empty, so taps do nothing in the preview.
    TenureSelectorCard(
        data = TenureCardData(
            6,
            emptyList(),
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
