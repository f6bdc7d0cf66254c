package com.brabevex.android.network.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the regulation widget.
 *
 * @property rightIcon The icon for the right side of the widget.
 * @property leftIcon The icon for the left side of the widget.
 * @property text The text to be displayed in the widget.
 */
@Parcelize
data class RegulationWidgetDto(
    @SerializedName("rightIcon") val rightIcon:String?=null,
    @SerializedName("leftIcon")val leftIcon:String?=null,
    @SerializedName("text")val text:String?=null
) : Parcelable
