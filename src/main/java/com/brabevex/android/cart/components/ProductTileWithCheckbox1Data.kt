/*
 * Plain immutable data for a product tile: four required display strings plus optional policy
 * fields.
 */
package com.brabevex.android.cart.components

import com.brabevex.android.widget.PolicyItem

data class ProductTileWithCheckbox1Data(
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val price: String,
    val policyTitle: String? = "",
    val policies: List<PolicyItem>? = null
)
