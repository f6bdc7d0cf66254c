package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.network.Furlink
import com.brabevex.android.renewals.mapper.toRenewalCouponBody

/**
 * Coupon callback that builds the request from the fragment's offer data and reports the result
 * through CouponAppliedCallback with the given view.
 */
internal class ApplyCouponAction(
    private val fragment: RenewalOffersFragment,
    private val hasSelectedAutopay: State<Boolean>,
    private val view: ComposeView
) : (String, Int?) -> Unit {
    override fun invoke(code: String, number: Int?) {
        // Nothing is sent when the fragment has no renewal offers data or no coupon body can be
        // built from it.
        fragment.args.renewalOffersData?.let { data ->
            data.toRenewalCouponBody(number, code)?.let { body ->
                fragment.viewModel.applyCoupon(
                    Furlink.renewalNetworkDataSource,
                    // The autopay choice is only sent for the "variantB_renewals_autopay" variant
                    body.copy(hasAutopay = if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") (hasSelectedAutopay.value) else null),
                    RenewalOffersFragment.CouponAppliedCallback(
                        fragment,
                        view
                    )
                )
            }
        }
    }
}
