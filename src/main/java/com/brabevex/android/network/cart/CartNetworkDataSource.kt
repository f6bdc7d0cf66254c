/*
 * Wraps each cart, coupon, value-added-service, payment, wishlist and consent call of CartService
 * in the inherited execute helper, so callers get wrapped results such as DataWrapper<CartDataDto>
 * rather than raw service responses. Most methods pass their arguments straight through, reordered
 * to the service's parameter order. Some first assemble a request body from key-value pairs with
 * Util.createJsonRequestBody. Summary variants match their cart counterparts but also forward a
 * context string. The class keeps no state beyond the injected service, so its calls need no
 * particular order.
 */
package com.brabevex.android.network.cart

import com.brabevex.android.network.payment.CreatePaymentResponseDto
import com.brabevex.android.network.util.BaseNetworkDataSource
import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Util
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody

class CartNetworkDataSource(
	private val service: CartService
) : BaseNetworkDataSource() {

	/**
	 * context defaults to null and is forwarded as given.
	 */
	suspend fun getCart(
		cityId: String,
		pinCode: String,
		context: String? = null
	) = execute { service.get(cityId, pinCode, context) }

	suspend fun addToCart(
		cityId: String,
		pinCode: String,
		cartId: String,
		itemId: Int,
		itemTenure: Int?
	): DataWrapper<CartDataDto> {
		// Tenure goes into the body only when it is non-null and non-zero, so itemTenure 0 or null
		// gives just "id", while itemTenure 12 gives "id" and "tenure" 12.
		val body = if (itemTenure != null && itemTenure != 0) {
			Util.createJsonRequestBody("id" to itemId, "tenure" to itemTenure)
		} else {
			Util.createJsonRequestBody("id" to itemId)
		}
		// cartId moves to the front because the service's positional order differs from this
		// method's, so any change to either list must keep the mapping in step.
		return execute { service.add(cartId, cityId, pinCode, body) }
	}

	suspend fun deleteFromCart(
		cityId: String,
		cartType: String,
		pinCode: String,
		cartId: String,
		itemId: String
	) = execute {
		service.delete(cityId, cartType, pinCode, cartId, itemId)
	}

	suspend fun updateCartItem(
		cityId: String,
		cartType: String,
		pinCode: String,
		cartId: String,
		itemId: String,
		quantity: Int,
		itemTenure: Int?
	): DataWrapper<CartDataDto> {
		// Unlike addToCart, the "tenure" key is always sent, with a null tenure becoming 0, so
		// quantity 2 and itemTenure null give quantity 2 and tenure 0.
		val body =
			Util.createJsonRequestBody("quantity" to quantity, "tenure" to (itemTenure ?: 0))

		return execute {
			service.update(
				cartId,
				itemId,
				cityId,
				cartType,
				pinCode,
				body
			)
		}
	}

	suspend fun updateSummaryItem(
		cityId: String,
		cartType: String,
		pinCode: String,
		cartId: String,
		itemId: String,
		quantity: Int,
		itemTenure: Int?,
		context: String
	): DataWrapper<CartDataDto> {
		// The body follows the same rule as updateCartItem, while context is passed to the service
		// as its own argument, not inside the body.
		val body =
			Util.createJsonRequestBody("quantity" to quantity, "tenure" to (itemTenure ?: 0))

		return execute {
			service.updateSummaryItem(
				cartId,
				itemId,
				cityId,
				cartType,
				pinCode,
				context,
				body
			)
		}
	}

	suspend fun removeCartItem(
		cityId: String,
		cartType: String,
		pinCode: String,
		cartId: String,
		itemId: String
	) = execute {
		service.remove(cartId, itemId, cityId, cartType, pinCode)
	}

	suspend fun removeSummaryItem(
		cityId: String,
		cartType: String,
		pinCode: String,
		cartId: String,
		itemId: String,
		context: String
	) = execute {
		service.removeSummaryItem(cartId, itemId, cityId, cartType, pinCode, context)
	}

	suspend fun updateCart(
		cityId: String,
		pinCode: String,
		cartId: String,
		billingAddressId: Int,
		shippingAddressId: Int,
		activeCart: String
	): DataWrapper<CartDataDto> {
		val body = Util.createJsonRequestBody(
			"billingAddressId" to billingAddressId,
			"shippingAddressId" to shippingAddressId,
			"activeCart" to activeCart
		)

		return execute { service.updateCart(cartId, cityId, pinCode, body) }
	}

	suspend fun applyCoupon(
		cityId: String,
		pinCode: String,
		cartType: String,
		cartId: String,
		appliedCouponCode: String,
		appliedCouponId: Int?
	): DataWrapper<CartDataDto> {
		// The coupon code is always sent, and the id is added only when it is non-null, so a
		// code-only coupon gives a one-key body.
		val body = if (appliedCouponId != null) {
			Util.createJsonRequestBody(
				"appliedCouponCode" to appliedCouponCode,
				"appliedCouponId" to appliedCouponId
			)
		} else {
			Util.createJsonRequestBody("appliedCouponCode" to appliedCouponCode)
		}
		return execute {
			service.applyCoupon(
				cartId,
				cityId,
				pinCode,
				cartType,
				body
			)
		}
	}

	suspend fun applySummaryCoupon(
		cityId: String,
		pinCode: String,
		cartType: String,
		cartId: String,
		appliedCouponCode: String,
		appliedCouponId: Int?,
		context: String
	): DataWrapper<CartDataDto> {
		// The body follows the same rule as applyCoupon, with context passed to the service just
		// before the body.
		val body = if (appliedCouponId != null) {
			Util.createJsonRequestBody(
				"appliedCouponCode" to appliedCouponCode,
				"appliedCouponId" to appliedCouponId
			)
		} else {
			Util.createJsonRequestBody("appliedCouponCode" to appliedCouponCode)
		}
		return execute {
			service.applySummaryCoupon(
				cartId,
				cityId,
				pinCode,
				cartType,
				context,
				body
			)
		}
	}

	suspend fun applyVas(
		cityId: String,
		pinCode: String,
		cartType: String,
		cartId: String,
		body: VasRequestDto
	) = execute {
		service.applyVas(
			cartId,
			cityId,
			pinCode,
			cartType,
			body
		)
	}

	suspend fun applyVasSummary(
		cityId: String,
		pinCode: String,
		cartType: String,
		cartId: String,
		body: VasRequestDto,
		context: String
	) = execute {
		// Here context is placed before body, matching applySummaryCoupon's argument order.
		service.applyVasSummary(
			cartId,
			cityId,
			pinCode,
			cartType,
			context,
			body
		)
	}

	suspend fun removeCoupon(
		cityId: String,
		pinCode: String,
		cartType: String,
		cartId: String
	) = execute { service.removeCoupon(cartId, cityId, pinCode, cartType) }

	suspend fun createPayment(
		cityId: String,
		pinCode: String,
		cartId: String,
		gstin: String,
		isAutopaySelected: Boolean? = null
	): DataWrapper<CreatePaymentResponseDto> {
		// With the default null, the body carries only gstin, while true or false adds
		// "isAutopaySelected" alongside it.
		val body = if (isAutopaySelected != null) {
			Util.createJsonRequestBody("gstin" to gstin, "isAutopaySelected" to isAutopaySelected)
		} else {
			Util.createJsonRequestBody("gstin" to gstin)
		}
		return execute { service.createPayment(cartId, cityId, pinCode, body) }
	}

	suspend fun getOrderSummary(paymentId: String, cityId: String, pinCode: String) = execute {
		service.getOrderSummary(paymentId, cityId, pinCode)
	}

	suspend fun moveToWishlist(
		cityId: String,
		cartType: String,
		pinCode: String,
		cartId: String,
		itemId: String
	) = execute {
		service.moveToWishlist(cartId, itemId, cityId, cartType, pinCode)
	}

	suspend fun updateWhatsappConsent(body: WhatsappConsentRequestBody) = execute {
		service.updateWhatsappConsent(body)
	}

	suspend fun getUpsellOffer(paymentId: String) = execute { service.getUpsellOffer(paymentId) }

	suspend fun getAddOnsLayout(type: String) = execute { service.getAddOnsLayout(type) }

	suspend fun bulkRemoveItems() = execute {
		// The body is built inside the execute block, so its construction runs as part of the
		// wrapped call, and the flag is fixed at true with no caller input.
		val body = Util.createJsonRequestBody("shouldRemoveAllOOSItems" to true)
		service.bulkRemoveCartItems(body)
	}

	suspend fun bulkAddWishList() = execute {
		// The body matches bulkRemoveItems but goes to a different service call.
		val body = Util.createJsonRequestBody("shouldRemoveAllOOSItems" to true)
		service.bulkAddToWishList(body)
	}

	suspend fun getRecommendedItems(permalinks: List<String>) =
		execute {
			// The whole list is sent as one value under "permalinks", and an empty list is still
			// sent.
			val body = Util.createJsonRequestBody("permalinks" to permalinks)
			service.getRecommendedOptions(body)
		}

	suspend fun replaceCartItem(
		itemId: String,
		replacementId: Int,
		tenure: Int?
	): DataWrapper<CartDataDto> {
		// Tenure follows the addToCart rule: zero or null leave only the replacement id. No city,
		// pin code or cart id is forwarded here.
		val body = if (tenure != null && tenure != 0)
			Util.createJsonRequestBody(
				"id" to replacementId,
				"tenure" to tenure
			)
		else {
			Util.createJsonRequestBody("id" to replacementId)
		}

		return execute { service.replaceCartItem(itemId, body) }
	}

	suspend fun updateAutoPay(
		cityId: String,
		pinCode: String,
		cartId: String,
		enableAutoPay: Boolean
	): DataWrapper<CartDataDto> {

		// The flag is always sent, false included, unlike createPayment, which can leave it out.
		val body = Util.createJsonRequestBody("isAutopaySelected" to enableAutoPay)
		return execute { service.updateAutoPay(cartId, cityId, pinCode, body) }
	}

}
