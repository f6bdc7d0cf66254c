/*
 * Gson model with one text field.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

/**
 * The plural JSON key "labels" fills the single String field label.
 */
data class CategoryGridTemplateDataDto(
	@SerializedName("labels")
	val label: String? = null
)
