/*
 * Gson model for a header row holding a title and subtitle alongside the DefaultRow type, cta and
 * event.
 */
package com.brabevex.android.home.dynamichome.models

import com.brabevex.android.home.dynamichome.models.base.DefaultRow
import com.brabevex.android.home.dynamichome.models.base.Event
import com.google.gson.annotations.SerializedName

/**
 * Only type is declared non-null; title, sub_title, cta and event are nullable and must be checked
 * before use.
 */
data class HeaderCard(@SerializedName(value = "type")
                      override val type: String,

                      @SerializedName(value = "title")
                      val title: String?,

                      @SerializedName(value = "sub_title")
                      val sub_title: String?,

                      @SerializedName(value="cta")
                      override val cta: String?,

                      @SerializedName(value="event")
                      override val event: List<Event>?): DefaultRow()
