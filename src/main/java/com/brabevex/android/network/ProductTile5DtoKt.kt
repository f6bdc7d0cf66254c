/*
 * Builds one fully populated ProductTile5Dto from constant values and takes no inputs; the JvmName
 * annotation fixes ProductTile5DtoKt as the Java class name that holds this top-level function.
 */
@file:JvmName("ProductTile5DtoKt")

package com.brabevex.android.network

import com.brabevex.android.network.cart.AmountDto
import com.brabevex.android.network.home.AmountStringDto

/**
 * Each call returns a new instance with the same values and sets all twelve properties, so no
 * top-level property is null; nested objects such as PricingDto, VariantsDto and ImageDto are
 * built inline, and delivery keeps readable text in displayValue and an ISO-8601 UTC timestamp
 * string in value.
 */
fun createDummyProductTile5Dto(): ProductTile5Dto {
    // Each AmountDto pairs display text with its number, e.g. "₹ 28,359" with 28359.0;
    // discountPercentage holds a fraction, 0.54 for "-54%".
    return ProductTile5Dto(
        available = true,
        delivery = AmountStringDto(displayValue = "Delivery by 1 Jun", value = "2023-06-01T05:09:41.458788651Z"),
        heroes = listOf(
            ImageDto(url = "https://assets.shop.example/r1/products/4/gallery_1.png", aspectRatio = 1.0),
            ImageDto(url = "https://assets.shop.example/r1/products/4/gallery_2.jpg", aspectRatio = 1.0),
            ImageDto(url = "https://assets.shop.example/r1/products/4/gallery_3.png", aspectRatio = 1.0),
            ImageDto(url = "https://assets.shop.example/r1/products/4/gallery_4.png", aspectRatio = 1.0)
        ),
        id = 10,
        lineOfProduct = "RENT",
        name = "Bordo Queen Bed - Chevron",
        permalink = "bordo-queen-bed-chevron-4-buy_new",
        pricing = PricingDto(
            basePrice = AmountDto(displayValue = "₹ 28,359", value = 28359.0),
            strikePrice = AmountDto(displayValue = "₹ 33,740", value = 33740.0),
            discountPercentage = AmountDto(displayValue = "-54%", value = .54),
            monthlyRental = AmountDto(displayValue = "₹ 62,099/mo", value = 62099.0),
        ),
        thumbnail = ImageDto(
            url = "https://assets.shop.example/r1/products/4/plp_1.png",
            aspectRatio = 1.0
        ),
        title = "Bordo Solid Wood Queen Bed in Teak Finish",
        variants = VariantsDto(
            count = CountDto(
                displayValue = "4 option(s) available",
                value = 4
            )
        ),
        vertical = "BRABEVEX_SALE"
    )
}
