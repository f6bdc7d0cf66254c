/*
 * Bundles fixed display values for one onboarding input field.
 */
package com.brabevex.android.onboarding

data class InputItemStaticData(
    val fieldType : String,
    val fieldIcon : Int,
    val footerText : String,
    val hintText : String
)
