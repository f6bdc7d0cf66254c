/*
 * Provides the navigation action from the renewal products screen to the renewal summary screen,
 * carrying one non-null summary payload. The companion factory is the only way to obtain it,
 * because both the outer constructor and the action class are private. The action id comes from
 * the navigation resources, and a new arguments Bundle is built on each access.
 */
package com.brabevex.android.renewals.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.renewals.model.RenewalSummaryFragmentData
import java.io.Serializable

class RenewalProductsFragmentDirections private constructor() {
    private data class ActionRenewalProductsFragmentToRenewalSummaryFragment(
        val createRenewalSummaryBody: RenewalSummaryFragmentData
    ) : NavDirections {
        override val actionId: Int = R.id.action_renewalProductsFragment_to_renewalSummaryFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The payload is stored under "createRenewalSummaryBody", with Parcelable taking
                // precedence over Serializable. A model class implementing neither throws when the
                // arguments are read, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java)) {
                    result.putParcelable(
                        "createRenewalSummaryBody",
                        this.createRenewalSummaryBody as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(RenewalSummaryFragmentData::class.java)) {
                    result.putSerializable(
                        "createRenewalSummaryBody",
                        this.createRenewalSummaryBody as Serializable
                    )
                } else {
                    throw UnsupportedOperationException("${RenewalSummaryFragmentData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionRenewalProductsFragmentToRenewalSummaryFragment(
            createRenewalSummaryBody: RenewalSummaryFragmentData
        ): NavDirections =
            ActionRenewalProductsFragmentToRenewalSummaryFragment(createRenewalSummaryBody)
    }
}
