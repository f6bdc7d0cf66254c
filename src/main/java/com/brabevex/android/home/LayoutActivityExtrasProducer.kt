/*
 * Supplies view model creation extras: the caller's producer result when it exists and is
 * non-null, otherwise the activity's default extras.
 */
package com.brabevex.android.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LayoutActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
