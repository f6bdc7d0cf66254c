/*
 * Award entry whose imageUrl is a drawable resource id; both fields default to null.
 */
package com.brabevex.android.widget

import androidx.annotation.DrawableRes

data class AwardDto(
    @DrawableRes val imageUrl:Int?=null,
    val text:String?=null,
)
