/*
 * Declares a closed set of two constants, so a when over them can be exhaustive without an else
 * branch.
 */
package com.brabevex.android.returns.models

enum class ReturnDetailsBottomSheetType { ACKNOWLEDGEMENT, PRODUCT_SETTLEMENT_INFO }
