package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.ui.bottomsheet.AutoPayBottomSheet

/**
 * Holds no state, so one instance can serve any sheet; it only closes it.
 */
internal object DismissAutoPaySheet : (AutoPayBottomSheet) -> Unit {

    override fun invoke(it: AutoPayBottomSheet) {
        it.dismiss()
    }
}
