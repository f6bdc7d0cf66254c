/*
 * Supplies the host activity's ViewModelStore, so view models built with it are shared at activity
 * scope rather than per fragment; requireActivity throws if the fragment is not attached.
 */
package com.brabevex.android.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ProfileActivityViewModelStoreProducer(
    private val
    fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore =
      fragment.requireActivity().viewModelStore
}
