/*
 * Builds the navigation action from the returns details screen to the returns confirmation screen,
 * carrying a single header argument. The outer constructor and the action class are both private,
 * so the companion factory is the only way to obtain this action, typed as NavDirections.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import java.io.Serializable

class ReturnsDetailsDirections private constructor() {
    private data class ActionReturnsDetailsToReturnsConfirmationFragment(
        val header: ProductsAndEnrichmentsWithDateHeader
    ) : NavDirections {
        /**
         * The value is the same for every instance, taken from the action's resource id.
         */
        override val actionId: Int = R.id.action_returnsDetails_to_returnsConfirmationFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
                result.putParcelable("header", this.header as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
                result.putSerializable("header", this.header as Serializable)
            } else {
                throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Wraps the header in the private data class, so two actions with equal headers compare
         * equal.
         */
        fun actionReturnsDetailsToReturnsConfirmationFragment(header: ProductsAndEnrichmentsWithDateHeader):
                NavDirections = ActionReturnsDetailsToReturnsConfirmationFragment(header)
    }
}
