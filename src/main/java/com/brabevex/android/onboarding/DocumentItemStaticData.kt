/*
 * Holds the fixed texts for one document field; the bottom part stays hidden unless set.
 */
package com.brabevex.android.onboarding

data class DocumentItemStaticData(
    val fieldType: String,
    val footerText: String,
    val headerText: String,
    val hintText: String,
    val showBottom: Boolean = false,
    val showBottomText: String? = null
)
