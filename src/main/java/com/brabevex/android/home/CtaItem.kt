/*
 * Call-to-action data: three required strings, plus text and icon that default to null.
 */
package com.brabevex.android.home

data class
CtaItem(
    val action: String,
    val deeplink: String,
    val type: String,
    val text: TextItem?=null,
    val ctaIcon: String?=null,
)
