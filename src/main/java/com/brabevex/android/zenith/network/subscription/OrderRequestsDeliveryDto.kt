/*
 * Pairs a subscription product id with its product type text; each stays null when its snake_case
 * JSON key is absent.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class OrderRequestsDeliveryDto (

  @SerializedName("subscription_product_id" ) val subscriptionProductId : Int?                 =null,
  @SerializedName("product_type"            ) val productType           : String?                 =null

)
