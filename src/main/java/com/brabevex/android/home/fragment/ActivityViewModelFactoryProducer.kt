/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * detached.
 */
package com.brabevex.android.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
  private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
  public override operator fun invoke(): ViewModelProvider.Factory = this.fragment.requireActivity().defaultViewModelProviderFactory
}
