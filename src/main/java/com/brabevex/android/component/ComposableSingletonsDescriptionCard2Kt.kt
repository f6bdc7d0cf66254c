/*
 * Holds two composable lambdas for DescriptionCard2, each built once with its own fixed key. The
 * first passes a single DescriptionCard2Data and the second passes a list, so the card is shown
 * both with one item and with several. Click handlers do nothing. Each lambda is cast to
 * (Composer, Int) -> Unit under the unchecked-cast suppression.
 */
package com.brabevex.android.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsDescriptionCard2Kt {

	internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
		key = -859989955,
		tracked = false
	) @Composable {
		// A single entry with quantity 2, no cta and no image URL.
		DescriptionCard2(
			data = DescriptionCard2Data(
				cta = null,
				title = "Soft-cushioned backrest",
				quantity = 2,
				description = "The upholstery has a 32 density foam layer, covered with a soft molfino fabric. This results in a very pleasant hand-feel and optimum reclining comfort.",
				imageUrl = null
			),
			onClick = {}
		)
	} as (Composer, Int) -> Unit

	internal val lambda2: (Composer, Int) -> Unit = composableLambdaInstance(
		key = -1304578041,
		tracked = false
	) @Composable {
		// The list holds two identical entries, so the multi-item layout is shown with the same
		// content repeated.
		DescriptionCard2(
			data = listOf<DescriptionCard2Data>(
				DescriptionCard2Data(
					cta = null,
					title = "Soft-cushioned backrest",
					quantity = 2,
					description = "The upholstery has a 32 density foam layer, covered with a soft molfino fabric. This results in a very pleasant hand-feel and optimum reclining comfort.",
					imageUrl = null
				),
				DescriptionCard2Data(
					cta = null,
					title = "Soft-cushioned backrest",
					quantity = 2,
					description = "The upholstery has a 32 density foam layer, covered with a soft molfino fabric. This results in a very pleasant hand-feel and optimum reclining comfort.",
					imageUrl = null
				)
			),
			onClick = {}
		)
	} as (Composer, Int) -> Unit
}
