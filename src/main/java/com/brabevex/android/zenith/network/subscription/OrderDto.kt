/*
 * Carries one order as Gson decodes it. totalProductCount is read from its own key, so nothing
 * ties it to the size of products.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class OrderDto (

  @SerializedName("displayId"         ) val displayId         : String?                 =null,
  @SerializedName("totalProductCount" ) val totalProductCount : Int?                 =null,
  @SerializedName("products"          ) val products          : List<ProductsItemDto>? =  null

)
