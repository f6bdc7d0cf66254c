/*
 * Gson model reading the homePage widget list; each use gets a deprecation warning.
 */
package com.brabevex.android.network.screen

import com.brabevex.android.network.widget.GenericWidget
import com.google.gson.annotations.SerializedName

@Deprecated("Not to be used since home data change")
data class HomeResponseDto(@SerializedName("homePage") val homePage: List<GenericWidget>)
