/*
 * Supplies the CreationExtras for an activity-scoped ViewModel, preferring the optional producer's
 * result over the host activity's defaults.
 */
package com.brabevex.android.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(
  private val extrasProducer: Function0<CreationExtras>?,
  private val fragment: Fragment
) : Function0<CreationExtras> {
  public override operator fun invoke(): CreationExtras {
    val producer = extrasProducer
    if (producer != null) {
      val extras: CreationExtras? = producer.invoke()
      if (extras != null) {
        return extras
      }
    }
    // Reached when no producer was given or it returned null.
    return this.fragment.requireActivity().defaultViewModelCreationExtras
  }
}
