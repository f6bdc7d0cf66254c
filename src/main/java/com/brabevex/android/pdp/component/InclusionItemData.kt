/*
 * Models one included item, with optional detail sections and nested child items.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.widget.DescriptionCards1WidgetData
import com.brabevex.android.widget.DescriptionWidget1Data
import com.brabevex.android.widget.SpecificationWidgetData

/**
 * Each nullable field marks a section that may be absent; inclusionItem holds the same type, so
 * items nest as a tree.
 */
data class InclusionItemData(val id: Int, val quantity: Int, val description: DescriptionWidget1Data, val specifications: SpecificationWidgetData?, val designFeatures: DescriptionCards1WidgetData?, val cancellationAndReturn: TextTuple?, val careInstructions: TextTuple?, val warranty: TextTuple?, val inclusionItem: List<InclusionItemData>?)
