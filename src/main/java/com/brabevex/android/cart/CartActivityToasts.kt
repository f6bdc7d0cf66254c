package com.brabevex.android.cart

import com.brabevex.android.component.AgoraSnackBar
import kotlinx.coroutines.flow.collectLatest

// Shows every snack bar the view model emits on the activity's root view.
suspend fun CartActivity.collectToasts() {
    // This suspends until the toast flow completes, so launch it separately.
    viewModel.toast.collectLatest { bar: AgoraSnackBar ->
        bar.show(binding.root)
    }
}
