/*
 * Renders the UPI entry of a collapsible list of payment options as a Groupie item whose
 * expandable body is a nested RecyclerView. On each bind it looks up and themes the row's views,
 * then refills its own adapter. When shouldShowIntentApps is set, it first adds one radio row per
 * installed UPI app that is not blacklisted, then it always adds one row for typing a UPI ID.
 * Picking an app goes to upiIntentListener, and a typed ID that passes a format check goes to
 * listener. Header taps report the wanted state to expansionStateListener, and collapseItem and
 * expandItem switch the nested list, subtext, divider and arrow using views that bind has already
 * assigned.
 */
package com.brabevex.vittie.ui.items.payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.domain.util.PaymentMethod
import com.brabevex.vittie.domain.util.RemoteConfigService
import com.brabevex.vittie.ui.WrapContentHeightViewPager
import com.brabevex.vittie.ui.items.PaymentEnterUpiOptionItem
import com.brabevex.vittie.ui.items.PaymentRadioItem
import com.brabevex.vittie.ui.listener.AutopayUpiPaymentListener
import com.brabevex.vittie.ui.listener.UpiIntentPaymentListener
import com.brabevex.vittie.ui.listener.UpiPaymentListener
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.payment.PaymentActivity
import com.brabevex.vittie.ui.payment.PaymentViewModel
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.ui.util.Util
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.razorpay.ApplicationDetails
import com.razorpay.Razorpay
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class UpiOptionItem(
    private val context: PaymentActivity,
    private val viewModel: PaymentViewModel,
    private val optionDetails: DetailsItem,
    private val paymentDetails: PaymentDetails,
    private val listener: UpiPaymentListener,
    private val upiIntentListener: UpiIntentPaymentListener,
    private val shouldShowIntentApps: Boolean,
    private val hideDivider: Boolean,
    private val expansionStateListener: ExpansionStateListener,
    private val subText: String?,
    private val subTextColor: Int?,
    private val isDisabled: Boolean? = false,
    private val isAutopayPayment: Boolean? = false,
    private val autopayListener: AutopayUpiPaymentListener? = null
) : Item<ViewHolder>(), CollapsibleItem {
    /**
     * These view references are assigned only in bind, so calling collapseItem or expandItem
     * before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentOptionIcon: ImageView
    private lateinit var paymentOptionText: TextView
    private lateinit var paymentOptionArrow: ImageView
    private lateinit var paymentOptionRecycler: RecyclerView
    private lateinit var paymentOptionCard: MaterialCardView
    private lateinit var paymentOptionRootLayout: ConstraintLayout
    private lateinit var paymentOptionSubText: TextView
    private lateinit var paymentOptionDivider: View
    private lateinit var offersCountText: TextView
    private lateinit var offerViewPagerIndicator: TabLayout
    private lateinit var offerViewPager: WrapContentHeightViewPager
    private lateinit var topDivider: View
    private lateinit var bottomDivider: View
    /**
     * This list is refreshed on every bind, so it holds the UPI apps installed at the time of the
     * latest bind.
     */
    private lateinit var upiAppsInstalled: MutableList<ApplicationDetails>


    /**
     * The adapter belongs to this item rather than to the view holder, so its rows persist across
     * rebinds until bind clears it.
     */
    private val paymentOptionAdapter = GroupAdapter<ViewHolder>()
    private val remoteConfigService = RemoteConfigService
    /**
     * This is read inside bind to set downtime text, colour and disabled state for each app row,
     * so it must be set before bind for that to apply. When it is null, Util receives null data.
     */
    var upiIntentDetailsItem: DetailsItem? = null

    override fun bind(viewHolder: ViewHolder, position: Int) {
        paymentOptionIcon = viewHolder.itemView.findViewById(R.id.paymentOptionIcon)
        paymentOptionText = viewHolder.itemView.findViewById(R.id.paymentOptionText)
        paymentOptionSubText = viewHolder.itemView.findViewById(R.id.paymentOptionSubText)
        paymentOptionCard = viewHolder.itemView.findViewById(R.id.paymentOptionCard)
        paymentOptionRootLayout = viewHolder.itemView.findViewById(R.id.paymentOptionRootLayout)
        paymentOptionRecycler = viewHolder.itemView.findViewById(R.id.paymentOptionRecycler)
        paymentOptionDivider = viewHolder.itemView.findViewById(R.id.paymentOptionDivider)
        paymentOptionArrow = viewHolder.itemView.findViewById(R.id.paymentOptionArrow)
        topDivider = viewHolder.itemView.findViewById(R.id.paymentOptionTopDivider)
        bottomDivider = viewHolder.itemView.findViewById(R.id.paymentOptionBottomDivider)
        offerViewPager = viewHolder.itemView.findViewById(R.id.offerViewPager)
        offerViewPagerIndicator = viewHolder.itemView.findViewById(R.id.offerPagerIndicator)
        offersCountText = viewHolder.itemView.findViewById(R.id.paymentOptionOfferCount)
        // This item never shows the offer pager or the offer count from the shared layout.
        offerViewPager.visibility = View.GONE
        offersCountText.visibility = View.GONE

        ThemeUtil.decorateTextView(paymentOptionText, ThemeUtil.TvProperty(false, false))
        ThemeUtil.setBackground2(paymentOptionRootLayout)
        ThemeUtil.setTextColor1(paymentOptionText)
        ThemeUtil.setFontFamily(paymentOptionSubText, FontType.REGULAR)
        ThemeUtil.setRightChevronDrawable(paymentOptionArrow)
        ThemeUtil.removeCardBorder(paymentOptionCard)

        paymentOptionRecycler.layoutManager = LinearLayoutManager(viewHolder.itemView.context)
        paymentOptionRecycler.adapter = paymentOptionAdapter
        // bind adds rows on every call, so without this clear a rebind would list every app and
        // the UPI ID row again.
        paymentOptionAdapter.clear()

        if (subText.isNullOrEmpty().not()) {
            paymentOptionSubText.visibility = View.VISIBLE
            paymentOptionSubText.text = subText
            // subTextColor is treated as a colour resource id, and 0 falls through so the layout's
            // own colour is kept.
            if (subTextColor != null && subTextColor != 0) {
                paymentOptionSubText.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, subTextColor))
            }
        } else {
            paymentOptionSubText.visibility = View.GONE
        }

        // A disabled option is only dimmed here. Its header stays clickable, and expandItem
        // refuses to open it.
        if (isDisabled == true) {
            paymentOptionText.alpha = 0.4f
            paymentOptionIcon.alpha = 0.4f
            paymentOptionArrow.alpha = 0.4f
        } else {
            paymentOptionText.alpha = 1f
            paymentOptionIcon.alpha = 1f
            paymentOptionArrow.alpha = 1f
        }

        upiAppsInstalled = Razorpay.getAppsWhichSupportUpi(viewHolder.itemView.context)

        // Preferred order first, then installed apps; blacklisted apps are overridden as not shown.
        val appsToShow = mutableMapOf<String, Pair<ApplicationDetails?, Boolean>>()
        val upiSort = remoteConfigService.getUPISort()
        val upiBlackList = remoteConfigService.getUPIBlackList()

        for (i in upiSort.indices) {
            val upiApp = upiSort[i]
            appsToShow[upiApp] = Pair(null, false)
        }

        for (upiAppDetails in upiAppsInstalled) {
            val packageName = upiAppDetails.packageName
            appsToShow[packageName] = Pair(upiAppDetails, true)
        }


        for (i in upiBlackList.indices) {
            val upiApp = upiBlackList[i]
            appsToShow[upiApp] = Pair(null, false)
        }
        if (shouldShowIntentApps) {
            // Only entries marked true with non-null details become rows. Those are installed apps
            // that the blacklist pass did not overwrite.
            appsToShow.entries.map { appToShow ->

                val value = appToShow.value
                if (value.second) {
                    value.first?.let { appDetails ->
                        val item = PaymentRadioItem(
                            appDetails.appName,
                            appDetails.iconBase64,
                            Util.getUpiDownTimeSeverityText(upiIntentDetailsItem?.data, appDetails.appName),
                            "",
                            Util.shouldDisableUpiPaymentItem(upiIntentDetailsItem?.data, appDetails.appName),
                            Util.getUpiDownTimeSeverityTextColor(
                                upiIntentDetailsItem?.data,
                                appDetails.appName,
                                R.color.unlmtd_subtext_green
                            ),
                            onCheckBoxChecked = {

                            },
                            onSelected = { state, item ->
                                for (i in 0 until paymentOptionAdapter.itemCount) {
                                    (paymentOptionAdapter.getItem(i) as? PaymentRadioItem)?.toggleState(false)
                                    (paymentOptionAdapter.getItem(i) as? PaymentEnterUpiOptionItem)?.toggleState(false)
                                }
                                item.toggleState(state)
                            }
                        ) {
                            // This trailing lambda passes the app's package name and display name
                            // to the intent listener, together with upiIntentDetailsItem (which
                            // may be null) and the payment details.
                            upiIntentListener.onUpiIntentPaymentInitiated(
                                upiIntentDetailsItem,
                                paymentDetails,
                                appDetails.packageName,
                                appDetails.appName
                            )
                        }
                        // App rows are added in map order, so they appear above the UPI ID row
                        // that is added afterwards.
                        paymentOptionAdapter.add(item)
                    }
                }
            }
        }

        // The UPI ID row is added whether or not intent apps are shown, so the expanded body
        // always has at least this one row.
        val item = PaymentEnterUpiOptionItem(
            context, viewModel, optionDetails,
            onSelected = { state, item ->
                for (i in 0 until paymentOptionAdapter.itemCount) {
                    (paymentOptionAdapter.getItem(i) as? PaymentRadioItem)?.toggleState(false)
                    item.toggleState(state)
                }
            }, onCheckBoxClick = {

            },
            onPayClick = { vpa, enteredVPA ->
                if (vpa.isNotBlank() && Regex("[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}").matches(vpa))
                    listener.onUpiPaymentInitiated(
                        optionDetails,
                        paymentDetails,
                        vpa,
                        enteredVPA
                    )
                else
                    Toast.makeText(
                        viewHolder.root.context,
                        "Please enter valid UPI",
                        Toast.LENGTH_SHORT
                    ).show()
            },
            isAutopayPayment = isAutopayPayment,
            listener = if (isAutopayPayment == true) autopayListener else null
        )
        paymentOptionAdapter.add(item)

        paymentOptionIcon.background = ContextCompat.getDrawable(
            viewHolder.itemView.context,
            ThemeUtil.getOptionImageDrawable(PaymentMethod.UPI)
        )

        // If the config gives no label, the header shows "UPI".
        val label = optionDetails.uiConfig?.label ?: "UPI"
        paymentOptionText.text = label

        // The current visibility of the nested list decides the request: a hidden list asks the
        // listener to expand this item, and a visible one asks it to collapse. The views are
        // changed by collapseItem and expandItem, not here.
        paymentOptionRootLayout.setOnClickListener {
            if (paymentOptionRecycler.visibility == View.GONE) {
                expansionStateListener.onStateChange(true, this)
            } else {
                expansionStateListener.onStateChange(false, this)
            }
        }

        // Two cases hide the divider: an explicit hideDivider or the TENANT_UNLMTD tenant.
        // collapseItem repeats this rule, so both places must change together.
        if (hideDivider) {
            paymentOptionDivider.visibility = View.GONE
        } else if (PaymentModule.tenantId == Constant.TENANT_UNLMTD) {
            paymentOptionDivider.visibility = View.GONE
        } else {
            paymentOptionDivider.visibility = View.VISIBLE
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_payment_option
    }

    /**
     * Collapsing restores the subtext only if there is text to show, and brings back the divider
     * under the same rule bind uses.
     */
    override fun collapseItem() {
        paymentOptionRecycler.visibility = View.GONE

        if (subText.isNullOrEmpty().not()) {
            paymentOptionSubText.visibility = View.VISIBLE
        } else {
            paymentOptionSubText.visibility = View.GONE
        }
        if (hideDivider || PaymentModule.tenantId == Constant.TENANT_UNLMTD)
            paymentOptionDivider.visibility = View.GONE
        else
            paymentOptionDivider.visibility = View.VISIBLE
        // 360 degrees looks the same as 0, so the chevron returns to its resting direction.
        // expandItem turns it 90 degrees.
        paymentOptionArrow.rotation = 360f
    }

    override fun expandItem() {
        // A null isDisabled counts as enabled. When it is true the call does nothing, so a
        // disabled option never opens.
        if (isDisabled == null || isDisabled == false) {
            // The subtext and divider are hidden while the nested list is open, and collapseItem
            // restores them.
            paymentOptionSubText.visibility = View.GONE
            paymentOptionRecycler.visibility = View.VISIBLE
            paymentOptionDivider.visibility = View.GONE
            paymentOptionArrow.rotation = 90f
        }
    }

    fun disableUpiIntent() {

    }
    fun enableUpiIntent() {

    }
    fun disableUpiId() {

    }
    fun enableUpiId() {

    }
}
