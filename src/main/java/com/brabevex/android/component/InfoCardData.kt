/*
 * Holds an info card's image, texts and flags, overriding each property and forwarding them all to
 * GenericInfoCardData.
 */
package com.brabevex.android.component

/**
 * By default content is null and border and cta are false; content is passed last to the
 * superclass, after border and cta.
 */
data class InfoCardData(
    override val imageRes: Int?,
    override val title: String,
    override val subtitle: String?,
    override val content: String? = null,
    override val border: Boolean = false,
    override val cta: Boolean = false
) : GenericInfoCardData(imageRes, title, subtitle, border, cta, content)
