/*
 * Holds the shared settings for the address flow in a process-wide singleton and starts
 * AddressActivity. launch writes every setting before it fires the intent, so the activity and its
 * screens read the values from the latest call. Each launch overwrites the one before. Whether a
 * pin code is serviceable is decided by a replaceable predicate, and its default picks the rule
 * from tenantId and fromReturns.
 */
package com.brabevex.android.address

import android.content.Context
import android.content.Intent
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.common.ui.util.EventsConstants
import com.brabevex.android.network.meta.PinCodeDto

private const val BRABEVEX_RENTAL = "BRABEVEX_RENTAL"
const val BRABEVEX_RENTALS = 1
const val BRABEVEX_UNLMTD = 2
private const val PICKUP = "PICKUP"
private const val UNLMTD = "UNLMTD"

object AddressModule {

    var tenantId = BRABEVEX_RENTALS
        private set
    var addressListener: AddressListener? = null
        private set
    var cartId: String? = null
        private set

    var fromReturns: Boolean? = null
        private set

    var shouldCheckForDefaultAddress: Boolean? = null
        private set

    /**
     * The default lambda reads tenantId when it is called, not when it is built, so it follows
     * later launch calls.
     */
    var isServiceable: (pinCode: PinCodeDto?) -> Boolean =
        { pinCodeDto -> serviceabilityCheck(pinCodeDto, tenantId) }
        private set

    internal var skipAddressSelection: Boolean? = false


    fun launch(
        context: Context,
        tenantId: Int,
        addressListener: AddressListener,
        skipAddressSelection: Boolean? = false,
        shouldCheckForDefaultAddress: Boolean? = null,
        cartId: String? = null,
        fromReturns: Boolean? = null,
        isServiceable: (pinCodeDto: PinCodeDto?) -> Boolean =
            { pinCodeDto -> serviceabilityCheck(pinCodeDto, this.tenantId) },
        extraAttributesForEvents: EventsConstants.ExtraAttributes? = null
    ) {
        // This is set before the intent is built. The default isServiceable argument reads
        // this.tenantId only when invoked, so it sees this new value.
        this.tenantId = tenantId
        this.addressListener = addressListener
        this.skipAddressSelection = skipAddressSelection
        this.shouldCheckForDefaultAddress = shouldCheckForDefaultAddress
        this.cartId = cartId
        this.fromReturns = fromReturns
        this.isServiceable = isServiceable
        Intent(context, AddressActivity::class.java).also {
            extraAttributesForEvents?.let { attributes ->
                it.putExtra(AddressActivity.EXTRA_ATTRIBUTES, attributes)
            }
            // Needed so that startActivity works when the context passed in is not an activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
        }
    }

    /**
     * Example: tenant BRABEVEX_UNLMTD uses the canService of the UNLMTD vertical. Rentals in the
     * returns flow need PICKUP listed under BRABEVEX_RENTAL, and other rentals use the top-level
     * canService. Any other tenant gets false. fromReturns comes from module state, not from a
     * parameter.
     */
    @Suppress("LocalVariableName")
    private fun serviceabilityCheck(data: PinCodeDto?, tenantId: Int): Boolean {
        val canServiceInPickup = if (tenantId == BRABEVEX_UNLMTD) {
            data?.availableVerticals?.find { it?.vertical == UNLMTD }?.canService ?: false
        } else if (tenantId == BRABEVEX_RENTALS) {
            // In the returns flow the pin code counts only if rental pickup is offered there
            if (fromReturns != null && fromReturns == true) {
                (
                    data?.availableVerticals?.find { it?.vertical == BRABEVEX_RENTAL }
                        ?.availableServices
                        ?.any { it == PICKUP }
                )
            } else {
                data?.canService ?: false
            }
        } else {
            false
        }
        // In the returns branch, a missing vertical or service list gives null, which becomes
        // false here.
        return canServiceInPickup ?: false
    }
}
