/*
 * Plain order holder: id, amount, token info and return URL, all nullable.
 */
package com.brabevex.vittie.domain.model.payment

data class DortarixOrder(
    val orderId: String?,
    val amount: String?,
    val dortarixToken: DortarixInfo?,
    val returnUrl: String?
)
