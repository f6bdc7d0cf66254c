/*
 * Holds a product's image, name, id and type as Gson reads them from JSON; a missing key leaves
 * its field null.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(

	@SerializedName("image") 
	val image: String? = null,

	@SerializedName("name") 
	val name: String? = null,

	@SerializedName("id") 
	val id: Int? = null,

	@SerializedName("type") 
	val type: String? = null

) : Parcelable
