/*
 * Holds one delivery address as Gson decodes it from JSON. Each property is bound to the
 * snake_case key in its SerializedName annotation, not to its Kotlin name. Every property is
 * nullable and defaults to null, so a key missing from the payload stays null and callers must
 * null-check each field they read. As a data class, its equality, hashCode and copy cover all
 * twenty properties.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

/**
 * paperworkRequired is typed Any?, so Gson fills it with whatever JSON shape arrives: a number
 * becomes a Double, an object a map and an array a list. Readers must type-check it before use.
 * cityId is a String while id and userId are Int, so comparing city ids with numeric ids needs a
 * conversion.
 */
data class DeliveryAddress (

  @SerializedName("country"                  ) val country                : String?                 =null,
  @SerializedName("accommodation_type"       ) val accommodationType      : String?                 =null,
  @SerializedName("paperwork_required"       ) val paperworkRequired      : Any?                    =null,
  @SerializedName("city"                     ) val city                   : String?                 =null,
  @SerializedName("service_life_available"   ) val serviceLifeAvailable   : Boolean?                =null,
  @SerializedName("full_address"             ) val fullAddress            : String?                 =null,
  @SerializedName("contact_no"               ) val contactNo              : String?                 =null,
  @SerializedName("state"                    ) val state                  : String?                 =null,
  @SerializedName("id"                       ) val id                     : Int?                 =null,
  @SerializedName("line3"                    ) val line3                  : String?                 =null,
  @SerializedName("floor"                    ) val floor                  : Int?                 =null,
  @SerializedName("line2"                    ) val line2                  : String?                 =null,
  @SerializedName("line1"                    ) val line1                  : String?                 =null,
  @SerializedName("pincode"                  ) val pincode                : Int?                 =null,
  @SerializedName("address"                  ) val address                : String?                 =null,
  @SerializedName("address_type"             ) val addressType            : String?                 =null,
  @SerializedName("active"                   ) val active                 : Boolean?                =null,
  @SerializedName("user_id"                  ) val userId                 : Int?                 =null,
  @SerializedName("name"                     ) val name                   : String?                 =null,
  @SerializedName("city_id"                  ) val cityId                 : String?                 =null

)
