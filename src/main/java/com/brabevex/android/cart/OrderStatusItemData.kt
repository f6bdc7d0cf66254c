/*
 * Holds one order status entry's display text, item count, image URL, KYC button flag and
 * ApplicableAction.
 */
package com.brabevex.android.cart

data class OrderStatusItemData(
    val heading:String,
    val numberOfItems:Int,
    val imageUrl:String,
    val displayId:String,
    val displayPrice:String,
    val description:String,
    val shouldShowKycButton:Boolean,
    val applicableAction:ApplicableAction,
)
