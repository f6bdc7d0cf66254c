package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.network.Furlink
import com.brabevex.android.renewals.mapper.toRenewalCouponBody

/**
 * Coupon callback (a typed code, or an offer's code with its id): builds the request from the
 * fragment's offer data; once applied, sends "offer_applied" under REQUEST_KEY and goes back to
 * the summary.
 */
internal class ApplyCouponAction(
    private val fragment: RenewalOffersFragment,
    private val hasSelectedAutopay: State<Boolean?>,
    private val view: ComposeView,
) : (String, Int?) -> Unit {
    override fun invoke(couponCode: String, id: Int?) {
        // Does nothing when the args have no renewal data.
        fragment.args.renewalOffersData?.let { offerData ->
            offerData.toRenewalCouponBody(id, couponCode).copy(
                // The autopay choice is sent only for the "variantB_renewals_autopay" config
                isAutopaySelected = if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") {
                    // May be null when the autopay LiveData has not emitted yet.
                    hasSelectedAutopay.value
                } else null
            ).let { body ->
                fragment.viewModel.applyCoupon(
                    renewalDataSource = Furlink.renewalNetworkDataSource,
                    body = body,
                ) {
                    // The result is set before navigating up so the REQUEST_KEY listener gets
                    // "offer_applied" when the previous screen resumes.
                    fragment.setFragmentResult(
                        requestKey = RenewalOffersFragment.REQUEST_KEY,
                        result = bundleOf("offer_applied" to true)
                    )
                    view.findNavController().navigateUp()
                }
            }
        }
    }
}
