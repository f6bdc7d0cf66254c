/*
 * Callback contract for two taps: one receives a details card's data, the other a design-feature
 * card's data.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.component.DescriptionCard1Data
import com.brabevex.android.widget.DescriptionCards2WidgetData

interface InclusionClickListeners {
    fun onDetailsClick(detail: DescriptionCards2WidgetData)
    fun onDesignFeatureClicked(designFeature: DescriptionCard1Data)
}
