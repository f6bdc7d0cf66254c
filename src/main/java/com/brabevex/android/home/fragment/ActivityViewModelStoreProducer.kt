/*
 * Hands out the host activity's ViewModelStore, so ViewModels resolved through it outlive this
 * fragment.
 */
package com.brabevex.android.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
  private val fragment: Fragment
) : Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
}
