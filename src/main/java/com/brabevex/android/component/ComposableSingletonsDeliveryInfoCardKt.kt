/*
 * Holds five composable lambdas that are each built once by composableLambdaInstance with their
 * own fixed key and kept in this object for reuse. Four of them render DeliveryInfoCard with the
 * same date, amount and pin code. They differ only in the theme and in which of subText and
 * highlightText is set. Each lambda is cast to (Composer, Int) -> Unit, so unchecked casts are
 * suppressed.
 */
package com.brabevex.android.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.brabevex.android.common.ui.theme.ThemeType

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsDeliveryInfoCardKt {

	/**
	 * The body is empty, so invoking this lambda emits no UI at all.
	 */
	internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
		key = 1607237881,
		tracked = false
	) @Composable {
	} as (Composer, Int) -> Unit

	internal val lambda2: (Composer, Int) -> Unit = composableLambdaInstance(
		key = 157156467,
		tracked = false
	) @Composable {
		// Sets only subText, under BUY_NEW; highlightText falls back to its default in
		// DeliveryInfoCardData.
		DeliveryInfoCard(
			data = DeliveryInfoCardData(
				null,
				deliveryDate = "12 September",
				deliveryAmount = "₹499",
				isFreeDelivery = false,
				pinCode = "560102",
				subText = "We are going to have a problem here"
			),
			type = ThemeType.BUY_NEW,
			onCardClick = {}
		)
	} as (Composer, Int) -> Unit

	internal val lambda3: (Composer, Int) -> Unit = composableLambdaInstance(
		key = -450920396,
		tracked = false
	) @Composable {
		// Same data as lambda2 but with highlightText instead of subText, so each optional line
		// can be seen on its own.
		DeliveryInfoCard(
			data = DeliveryInfoCardData(
				null,
				deliveryDate = "12 September",
				deliveryAmount = "₹499",
				isFreeDelivery = false,
				pinCode = "560102",
				highlightText = "Can the real slim shady please stand up?"
			),
			type = ThemeType.BUY_NEW,
			onCardClick = {}
		)
	} as (Composer, Int) -> Unit

	internal val lambda4: (Composer, Int) -> Unit = composableLambdaInstance(
		key = -1058997259,
		tracked = false
	) @Composable {
		// Identical to lambda3 except for the RENT theme, so the two themes can be compared on the
		// same data.
		DeliveryInfoCard(
			data = DeliveryInfoCardData(
				null,
				deliveryDate = "12 September",
				deliveryAmount = "₹499",
				isFreeDelivery = false,
				pinCode = "560102",
				highlightText = "Can the real slim shady please stand up?"
			),
			type = ThemeType.RENT,
			onCardClick = {}
		)
	} as (Composer, Int) -> Unit

	internal val lambda5: (Composer, Int) -> Unit = composableLambdaInstance(
		key = -1667074122,
		tracked = false
	) @Composable {
		// The only case that sets both subText and highlightText together, under RENT.
		DeliveryInfoCard(
			data = DeliveryInfoCardData(
				null,
				deliveryDate = "12 September",
				deliveryAmount = "₹499",
				isFreeDelivery = false,
				pinCode = "560102",
				subText = "Can the real slim shady please stand up?",
				highlightText = "We are gonna have a problem here"
			),
			type = ThemeType.RENT,
			onCardClick = {}
		)
	} as (Composer, Int) -> Unit
}
