/*
 * Declares the two carousel variants, BUY and RENT; their ordinals follow this order.
 */
package com.brabevex.android.network

enum class CarouselWidget3Type { BUY, RENT }
