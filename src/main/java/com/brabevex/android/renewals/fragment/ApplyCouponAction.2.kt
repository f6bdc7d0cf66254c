package com.brabevex.android.renewals.fragment

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.network.Furlink
import com.brabevex.android.renewals.mapper.toRenewalCouponBody

internal class ApplyCouponAction(
    private val fragment: RenewalOffersFragment,
    private val hasSelectedAutopay: State<Boolean?>,
    private val view: ComposeView,
) : (String) -> Unit {
    override fun invoke(couponCode: String) {
        // Does nothing when the args have no renewal data or the mapper returns null.
        fragment.args.renewalOffersData?.let { offerData ->
            offerData.toRenewalCouponBody(null, couponCode)?.copy(
                // The autopay choice is sent only for the "variantB_renewals_autopay" config
                autopay = if (RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") {
                    // May be null when the autopay LiveData has not emitted yet.
                    hasSelectedAutopay.value
                } else null
            )?.let { body ->
                fragment.viewModel.applyCoupon(
                    renewalNetworkDataSource = Furlink.renewalNetworkDataSource,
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
