/*
 * Keeps two description-card composable bodies as shared lambda instances, built once when the
 * object loads.
 */
package com.brabevex.android.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable lambdas of DescriptionCard2.
 */
internal object ComposableSingletonsDescriptionCard2Kt {
    /**
     * Each fixed key identifies its lambda to the Compose runtime.
     */
    val lambda1: (Composer, Int) -> Unit =
        composableLambdaInstance(-859989955, false, descriptionCard2Lambda1) as (Composer, Int) -> Unit
    val lambda2: (Composer, Int) -> Unit =
        composableLambdaInstance(-1304578041, false, descriptionCard2Lambda2) as (Composer, Int) -> Unit
}
