/*
 * Watches a flow of interactions and reports a drag to onDrag only on the first
 * DragInteraction.Start; a shared BooleanRef records that the report happened.
 */
package com.brabevex.android.home

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

internal class PlpProductTileDragCollector(
    private val isDragReported: Ref.BooleanRef,
    private val onDrag: (() -> Unit)?
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is DragInteraction.Start -> {
                // The flag is set even when onDrag is null, so later drag starts through the same
                // ref stay silent.
                if (!isDragReported.element) {
                    isDragReported.element = true
                    onDrag?.invoke()
                }
            }
        }
    }
}
