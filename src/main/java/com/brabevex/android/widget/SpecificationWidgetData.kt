/*
 * Labels one widget's specification content, kept as two sets: cmData and inchData.
 */
package com.brabevex.android.widget

data class SpecificationWidgetData(
    val label:String,
    val cmData:SpecificationData,
    val inchData:SpecificationData,
)
