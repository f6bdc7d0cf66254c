/*
 * Acts as a callback that takes a PaymentOptions value and rebuilds the activity's payment list
 * from the PaymentInfo it was built with. Each handled call first records the mode in
 * PaymentModule. It then removes from activity.paymentOptionsSection the items listed in
 * activity.itemsList and clears itemsList and collapsibleItems, which keeps the activity's three
 * collections in step across repeated calls. Next it adds a heading and one item per recognised
 * entry, read from info.details in regular mode or info.autopayDetails in autopay mode, each wired
 * to listener objects built from the activity and that entry. Rows built with the activity's
 * expansionCallback also go into collapsibleItems, while headings and the EMI row do not.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.AutopayPaymentMethod
import com.brabevex.vittie.domain.util.PaymentMethod
import com.brabevex.vittie.domain.util.PaymentOptions
import com.brabevex.vittie.ui.items.HeadingItem
import com.brabevex.vittie.ui.items.SavedPaymentOptionItem
import com.brabevex.vittie.ui.items.payment.CreditCardItem
import com.brabevex.vittie.ui.items.payment.NetbankingOptionItem
import com.brabevex.vittie.ui.items.payment.PayLaterItem
import com.brabevex.vittie.ui.items.payment.PaymentOptionItem
import com.brabevex.vittie.ui.items.payment.UpiOptionItem
import com.brabevex.vittie.ui.items.payment.WalletOptionItem
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.ui.util.Util

// Rebuilds the payment options section for the selected options mode (regular or autopay).
internal class PaymentOptionsHandler(
    private val activity: PaymentActivity,
    private val info: PaymentInfo?,
) : (PaymentOptions?) -> Unit {
    /**
     * Called with the chosen mode. A null or any other value falls to the empty else branch, which
     * leaves the current items, both lists and the PaymentModule flag untouched.
     */
    override fun invoke(option: PaymentOptions?) {
        when (option) {
            PaymentOptions.PAYMENT_OPTIONS -> {
                try {
                    // The flag is set first, so every item built below and any later reader of
                    // PaymentModule see regular mode even if the clean-up that follows throws.
                    PaymentModule.setIsAutopayPayment(false)
                    // itemsList holds exactly what the previous call added to the section.
                    // Removing those items and then clearing both lists lets this method run again
                    // without duplicating headings or options.
                    activity.paymentOptionsSection.removeAll(activity.itemsList)
                    activity.itemsList.clear()
                    activity.collapsibleItems.clear()
                } catch (ex: Exception) {
                    // A failure while clearing is only printed and building continues, so if
                    // removeAll or a clear throws, earlier items can remain next to the new ones.
                    ex.printStackTrace()
                }
                // The saved-options block appears only when getMaxNumberOfItems reports more than
                // zero for info?.details. A zero result goes straight to the general heading.
                if (SavedPaymentOptionItem.getMaxNumberOfItems(info?.details) > 0) {
                    val savedPaymentItem = HeadingItem("Saved Payment Options")
                    activity.itemsList.add(savedPaymentItem)
                    activity.paymentOptionsSection.add(savedPaymentItem)
                    val details = info?.details
                    val paymentDetails = info?.paymentDetails
                    // Both listeners take info as non-null, so this block relies on info being
                    // present whenever a positive saved count was reported.
                    val upiCallback = UpiPaymentInitiatedListener(activity, info!!)
                    val savedCardCallback = SavedCardPaymentInitiatedListener(activity, info!!)
                    val callback = activity.expansionCallback
                    // The item is stored on the activity as well as in all three collections, so
                    // the activity can reach it directly after this call returns.
                    activity.savedPaymentOptionItem = SavedPaymentOptionItem(details, paymentDetails, upiCallback, savedCardCallback, callback)
                    activity.itemsList.add(activity.savedPaymentOptionItem!!)
                    activity.paymentOptionsSection.add(activity.savedPaymentOptionItem!!)
                    activity.collapsibleItems.add(activity.savedPaymentOptionItem!!)
                }
                // This heading is added on every regular-mode call, even when info or its details
                // are null and no option follows it.
                val paymentOption = HeadingItem("Payments Options")
                activity.itemsList.add(paymentOption)
                activity.paymentOptionsSection.add(paymentOption)
                // Entries are visited in list order, so rows appear in the order the configuration
                // gives them. A null entry or an unmatched paymentMethod string adds nothing.
                // index is the position in the full list, including entries that add no row, and
                // that position is what isLastItem receives.
                info?.details?.let { list ->
                    list.forEachIndexed { index, item ->
                        when (item?.paymentMethod) {
                            PaymentMethod.WALLET.value -> {
                                val data = item.data
                                // A wallet row is added only when the entry has at least one
                                // wallet and info.paymentDetails is non-null. Otherwise the entry
                                // is skipped without any message.
                                if (!data?.wallets.isNullOrEmpty() && info.paymentDetails != null) {
                                    val paymentDetails = info.paymentDetails
                                    val lastItem = activity.isLastItem(index, list.size)
                                    val callback = WalletItemListener(activity, item, info)
                                    val expansionCallback = activity.expansionCallback
                                    val walletItem = WalletOptionItem(item, paymentDetails, lastItem, callback, expansionCallback)
                                    activity.itemsList.add(walletItem)
                                    activity.paymentOptionsSection.add(walletItem)
                                    activity.collapsibleItems.add(walletItem)
                                }
                            }

                            // Net banking is added for every net banking entry, with no
                            // paymentDetails check. Util derives the downtime text, its colour and
                            // the disabled flag from item.data, and NetbankingItemAction is passed
                            // as the retry action.
                            PaymentMethod.NET_BANKING.value -> {
                                val netBankingDowntimeSeverityText = Util.getNetbankingOptionDownTimeSeverityText(item.data)
                                val netbankingDowntimeSeverityTextColor = Util.getNetbankingOptionDownTimeSeverityTextColor(item.data)
                                val netbankingDowntimeDisabled = Util.shouldDisableNetbankingOption(item.data)
                                val imageResId = ThemeUtil.getOptionImageDrawable(PaymentMethod.NET_BANKING)
                                // Only a null label falls back to "Net Banking". An empty label is
                                // kept as is, unlike in the EMI branch below.
                                val headingText = item.uiConfig?.label ?: "Net Banking"
                                val isLastItem = activity.isLastItem(index, list.size)
                                val expansionCallback = activity.expansionCallback
                                val callback = PaymentActivityNetBankingListener(activity, info, item)
                                val retryAction = NetbankingItemAction(item, activity, info)
                                val netBanking = NetbankingOptionItem(item, netBankingDowntimeSeverityText, netbankingDowntimeSeverityTextColor, netbankingDowntimeDisabled, imageResId, headingText, isLastItem, expansionCallback, callback, retryAction)
                                activity.itemsList.add(netBanking)
                                activity.paymentOptionsSection.add(netBanking)
                                activity.collapsibleItems.add(netBanking)
                            }

                            // UPI intent entries add no row of their own. The UPI branch below
                            // looks them up and folds them into its UPI item.
                            PaymentMethod.UPI_INTENT.value -> {}
                            PaymentMethod.UPI.value -> {
                                // The last UPI intent entry in the list decides the intent settings.
                                val upiDetailsData = list.findLast { it?.paymentMethod == PaymentMethod.UPI_INTENT.value }
                                // With no UPI intent entry, or no enableUpiIntent value in it,
                                // intent payments are off. For example, details [UPI, UPI_INTENT
                                // with enableUpiIntent=true] gives true.
                                val enableUpiIntent = upiDetailsData?.data?.upiIntentData?.enableUpiIntent ?: false
                                // The row is skipped when the activity already holds a upiItem or
                                // paymentDetails is null. This block does not assign
                                // activity.upiItem itself.
                                if (activity.upiItem == null && info.paymentDetails != null) {
                                    val upiIntentItem = list.findLast { it?.paymentMethod == PaymentMethod.UPI_INTENT.value }
                                    // Like the wallet and pay-later branches, this one is skipped
                                    // when info.paymentDetails is null.
                                    val upiItem = UpiOptionItem(
                                        activity,
                                        activity.viewModel,
                                        item,
                                        info.paymentDetails!!,
                                        UpiOptionPaymentListener(activity, item, info),
                                        UpiIntentOptionPaymentListener(activity, item, info),
                                        enableUpiIntent,
                                        activity.isLastItem(index, list.size),
                                        activity.expansionCallback,
                                        Util.getUpiOptionDownTimeSeverityText(item.data, upiIntentItem?.data),
                                        Util.getUpiOptionDownTimeSeverityTextColor(item.data, upiIntentItem?.data),
                                        Util.shouldDisableUpiPaymentOption(item.data, upiIntentItem?.data)
                                    )
                                    // Attaches the same entry findLast returned above, or null
                                    // when the list has no UPI intent entry, after the item is
                                    // constructed.
                                    upiItem.upiIntentDetailsItem = upiIntentItem
                                    activity.itemsList.add(upiItem)
                                    activity.paymentOptionsSection.add(upiItem)
                                    activity.collapsibleItems.add(upiItem)
                                }
                            }

                            PaymentMethod.EMI.value -> {
                                val imageResId = ThemeUtil.getOptionImageDrawable(PaymentMethod.EMI)
                                // Both a null and an empty label fall back to "EMI".
                                val headingText = if (item.uiConfig?.label != null) {
                                    if (item.uiConfig?.label != "") {
                                        item.uiConfig?.label
                                    } else {
                                        "EMI"
                                    }
                                } else {
                                    "EMI"
                                }
                                // EMI is a plain option row: its three nullable arguments are
                                // null, its list is empty, its flag is false and it has no
                                // expansion callback. NoCostEmiLauncher is its action.
                                val paymentOption = PaymentOptionItem(
                                    imageResId,
                                    headingText,
                                    null,
                                    null,
                                    null,
                                    emptyList(),
                                    false,
                                    activity.isLastItem(index, list.size),
                                    NoCostEmiLauncher(activity, item, info)
                                )
                                // Unlike the other option rows, the EMI row is not put in
                                // collapsibleItems, so anything iterating that list skips it.
                                activity.itemsList.add(paymentOption)
                                activity.paymentOptionsSection.add(paymentOption)
                            }

                            // Pay later follows the wallet rule: it needs a non-empty payLater
                            // list and a non-null paymentDetails, otherwise nothing is added.
                            PaymentMethod.PAY_LATER.value -> {
                                val data = item.data
                                if (!data?.payLater.isNullOrEmpty() && info.paymentDetails != null) {
                                    val paymentDetails = info.paymentDetails
                                    val lastItem = activity.isLastItem(index, list.size)
                                    val callback = PayLaterInitiatedListener(activity, item, info)
                                    val expansionCallback = activity.expansionCallback
                                    val payItem = PayLaterItem(item, paymentDetails, lastItem, callback, expansionCallback)
                                    activity.itemsList.add(payItem)
                                    activity.paymentOptionsSection.add(payItem)
                                    activity.collapsibleItems.add(payItem)
                                }
                            }

                            // A card row is added for every card entry, and paymentDetails is
                            // passed even when null because no check guards this branch.
                            PaymentMethod.CARD.value -> {
                                val paymentConfigId = item.paymentConfigId
                                // The gateway order's paymentId and orderId are read null-safely,
                                // so an entry without a paymentGateway or order passes nulls
                                // instead of failing.
                                val cardDataListener = CardDataListenerImpl(activity, paymentConfigId, item.paymentGateway?.order?.paymentId, item.paymentGateway?.order?.orderId)
                                val cardPaymentListener = CardPaymentListenerImpl(activity, item, info)
                                val paymentDetails = info.paymentDetails
                                val lastItem = activity.isLastItem(index, list.size)
                                val expansionCallback = activity.expansionCallback
                                // Regular mode always builds the card item with autopay off and
                                // does not consult PaymentModule.
                                val autopayPayment = false
                                val creditCardItem = CreditCardItem(activity, cardDataListener, cardPaymentListener, item, paymentDetails, lastItem, expansionCallback, activity.viewModel, autopayPayment)
                                activity.itemsList.add(creditCardItem)
                                activity.paymentOptionsSection.add(creditCardItem)
                                activity.collapsibleItems.add(creditCardItem)
                            }
                        }
                    }
                }
            }

            // Autopay mode clears the same three collections but adds no saved-options block. It
            // reads its entries from info.autopayDetails instead of info.details.
            PaymentOptions.AUTOPAY_PAYMENT_OPTIONS -> {
                try {
                    PaymentModule.setIsAutopayPayment(true)
                    activity.paymentOptionsSection.removeAll(activity.itemsList)
                    activity.itemsList.clear()
                    activity.collapsibleItems.clear()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // As in regular mode, the heading is added even if info or autopayDetails is null,
                // which leaves a heading with no options.
                val paymentOption = HeadingItem("Payments Options")
                activity.itemsList.add(paymentOption)
                activity.paymentOptionsSection.add(paymentOption)
                info?.autopayDetails?.let { list ->
                    list.forEachIndexed { index, item ->
                        when (item?.paymentMethod) {
                            AutopayPaymentMethod.CARD_AUTOPAY.value -> {
                                val paymentConfigId = item.paymentConfigId
                                // This card data listener gets only the config id, not the gateway
                                // payment and order ids that the regular card branch passes.
                                val cardDataListener = CardItemDataListener(activity, paymentConfigId)
                                val cardPaymentListener = CardItemPaymentListener(activity, item, info)
                                val paymentDetails = info.paymentDetails
                                val lastItem = activity.isLastItem(index, list.size)
                                val expansionCallback = activity.expansionCallback
                                // Reads the flag set at the start of this branch, so it is true
                                // unless setIsAutopayPayment itself failed.
                                val autopayPayment = PaymentModule.getIsAutopayPayment()
                                val creditCardItem = CreditCardItem(activity, cardDataListener, cardPaymentListener, item, paymentDetails, lastItem, expansionCallback, activity.viewModel, autopayPayment)
                                activity.itemsList.add(creditCardItem)
                                activity.paymentOptionsSection.add(creditCardItem)
                                activity.collapsibleItems.add(creditCardItem)
                            }

                            // Intent autopay entries, like UPI_INTENT in regular mode, only feed
                            // the UPI autopay row.
                            AutopayPaymentMethod.UPI_INTENT_AUTOPAY.value -> {}
                            // The lookup below searches info.autopayDetails, the list being
                            // iterated, and takes the last intent autopay entry. It defaults to
                            // false when there is no such entry or no enableUpiIntent value.
                            AutopayPaymentMethod.UPI_AUTOPAY.value -> {
                                // The last UPI intent autopay entry in the list decides the intent settings.
                                val isUpiIntentEnabled = info.autopayDetails?.findLast { it?.paymentMethod == AutopayPaymentMethod.UPI_INTENT_AUTOPAY.value } ?.data?.upiIntentData?.enableUpiIntent ?: false
                                // Same guard as in regular mode: no row is built when the activity
                                // already has a upiItem or paymentDetails is null.
                                if (activity.upiItem == null && info.paymentDetails != null) {
                                    val upiIntentItem = info.autopayDetails?.findLast { it?.paymentMethod == AutopayPaymentMethod.UPI_INTENT_AUTOPAY.value }
                                    // info.paymentDetails is non-null here, as checked above.
                                    val upiItem = UpiOptionItem(
                                        activity,
                                        activity.viewModel,
                                        item,
                                        info.paymentDetails!!,
                                        UpiPaymentInitiatedListener(activity, item, info),
                                        UpiIntentPaymentInitiatedListener(activity, item, info),
                                        isUpiIntentEnabled,
                                        activity.isLastItem(index, list.size),
                                        activity.expansionCallback,
                                        Util.getUpiOptionDownTimeSeverityText(item.data, upiIntentItem?.data),
                                        Util.getUpiOptionDownTimeSeverityTextColor(item.data, upiIntentItem?.data),
                                        Util.shouldDisableUpiPaymentOption(item.data, upiIntentItem?.data),
                                        PaymentModule.getIsAutopayPayment(),
                                        if (PaymentModule.getIsAutopayPayment()) {
                                            // Both autopay arguments come from PaymentModule,
                                            // which this branch set to true. In the normal path
                                            // the item is therefore flagged as autopay and gets an
                                            // AutopayVpaVerifier, and null is passed only if the
                                            // flag reads false.
                                            AutopayVpaVerifier(activity)
                                        } else {
                                            null
                                        }
                                    )
                                    // Attaches the intent autopay entry found above, or null,
                                    // before the row is added to all three collections.
                                    upiItem.upiIntentDetailsItem = upiIntentItem
                                    activity.itemsList.add(upiItem)
                                    activity.paymentOptionsSection.add(upiItem)
                                    activity.collapsibleItems.add(upiItem)
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
