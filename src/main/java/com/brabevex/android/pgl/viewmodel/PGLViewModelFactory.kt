package com.brabevex.android.pgl.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.CI.SortedCategory

/** Makes the grid list's view model for a category, with the wishlisted ids. */
class PGLViewModelFactory(private val category: SortedCategory, private val wishLists: List<Int>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PGLViewModel(category, wishLists) as T
}

/** Makes the older grid list's view model for its packages, with the wishlisted ids. */
class PGLViewModelOldFactory(private val packages: List<CIPackage>?, private val wishLists: List<Int>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PGLViewModelOld(packages, wishLists) as T
}
