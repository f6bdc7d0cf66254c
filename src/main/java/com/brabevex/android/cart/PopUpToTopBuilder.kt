/*
 * Pop-up-to configuration that marks the target destination inclusive, so that destination is
 * popped as well.
 */
package com.brabevex.android.cart

import androidx.navigation.PopUpToBuilder

object PopUpToTopBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }

}
