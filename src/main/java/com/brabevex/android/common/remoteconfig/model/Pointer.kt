/*
 * One plan pointer: an image URL plus its text, split into PointerText runs that each carry their
 * own font weight.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class Pointer(
    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("pointer_text")
    val pointerText: List<PointerText>? = null
)
