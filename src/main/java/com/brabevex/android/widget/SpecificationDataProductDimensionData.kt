/*
 * Bundles optional dimension text with its product specifications, every field defaulting to null.
 */
package com.brabevex.android.widget

data class SpecificationDataProductDimensionData(
    val dimension:String? =null,
    val dimensionData:ProductSpecification? =null,
    val specificationData:List<ProductSpecification>?= null
)
