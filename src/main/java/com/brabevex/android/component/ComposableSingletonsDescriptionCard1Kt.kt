/*
 * Holds one composable lambda, built once with a fixed key, that renders DescriptionCard1 with
 * sample text, no cta, no image URL, an empty image list and a click handler that does nothing.
 */
package com.brabevex.android.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsDescriptionCard1Kt {

	internal val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(
		key = -1303631169,
		tracked = false
	) @Composable {
		DescriptionCard1(
			data = DescriptionCard1Data(
				cta = null,
				images = emptyList(),
				title = "Soft-cushioned backrest",
				description = "The upholstery has a 32 density foam layer, covered with a soft molfino fabric. This results in a very pleasant hand-feel and optimum reclining comfort.",
				imageUrl = null
			),
			onClick = {}
		)
	} as (Composer, Int) -> Unit
}
