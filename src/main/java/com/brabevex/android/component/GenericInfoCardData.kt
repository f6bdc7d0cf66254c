/*
 * Open card data whose properties are all open, so subclasses may override any; border defaults to
 * true and cta to false.
 */
package com.brabevex.android.component

open class GenericInfoCardData(
    open val imageRes: Int?,
    open val title: String,
    open val subtitle: String?,
    open val border: Boolean = true,
    open val cta: Boolean = false,
    open val content: String? = ""
)
