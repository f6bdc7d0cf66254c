/*
 * Holds one composable lambda that renders a TenureInfoCard filled with fixed sample data, so the
 * card can be shown without live input.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTenureInfoCardKt {

    /**
     * The list has four items with identical title and message, and only the first has isSelected
     * true, so the data holds exactly one selected entry out of four. The onCardClick handler is
     * empty, so card clicks have no effect.
     */
    val lambda1: @Composable () -> Unit =
        { TenureInfoCard(TenureInfoCardData(tenures = listOf(
            TenureInfoCardItem(tenureTitle = "3 months", isSelected = true, minTenureMessage = "Min tenure is 20 months for you dude, please take care"),
            TenureInfoCardItem(tenureTitle = "3 months", isSelected = false, minTenureMessage = "Min tenure is 20 months for you dude, please take care"),
            TenureInfoCardItem(tenureTitle = "3 months", isSelected = false, minTenureMessage = "Min tenure is 20 months for you dude, please take care"),
            TenureInfoCardItem(tenureTitle = "3 months", isSelected = false, minTenureMessage = "Min tenure is 20 months for you dude, please take care")
        )), onCardClick = { }) }
}
