/*
 * Renders a netbanking payment row as a Groupie item that can expand to show a nested list of
 * popular banks, followed by an other-banks button. bind looks up the row's views, applies theme
 * styling, rebuilds the nested adapter from detailsItem.data.popularBankMap and sets up the row
 * click. The click does not change visibility itself. It reports the wanted state to
 * expansionStateListener, while collapseItem and expandItem change the views directly. Those two
 * methods read views that only bind assigns, so bind must run before either is called. Choosing a
 * bank and starting a payment both happen through callbacks on the nested PaymentRadioItem rows.
 */
package com.brabevex.vittie.ui.items.payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.ui.WrapContentHeightViewPager
import com.brabevex.vittie.ui.items.PaymentRadioItem
import com.brabevex.vittie.ui.listener.NetBankingPaymentListener
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.ui.util.Util
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

internal class NetbankingOptionItem(
    internal val detailsItem: DetailsItem,
    private val subText: String?,
    private val subTextColor: Int?,
    private val isDisabled: Boolean? = false,
    private val drawableId: Int?,
    private val optionText: String?,
    private val hideDivider: Boolean,
    private val expansionStateListener: ExpansionStateListener,
    internal val listener: NetBankingPaymentListener,
    private val onOtherBanksButtonClick: () -> Unit,

    ) : Item<ViewHolder>(), CollapsibleItem {

    /**
     * Every view field below is lateinit and is assigned only in bind. Calling collapseItem or
     * expandItem before the first bind throws UninitializedPropertyAccessException, and after that
     * the fields point at the most recently bound view.
     */
    private lateinit var paymentOptionRootLayout: ConstraintLayout
    private lateinit var paymentOptionIcon: ImageView
    private lateinit var paymentOptionText: TextView
    private lateinit var paymentOptionSubText: TextView
    private lateinit var paymentOptionCard: MaterialCardView
    private lateinit var paymentOptionRecycler: RecyclerView
    /**
     * The adapter is created once per item and reused on every bind, which is why bind clears it
     * before adding rows again.
     */
    private val paymentOptionAdapter = GroupAdapter<ViewHolder>()
    private lateinit var paymentOptionDivider: View
    private lateinit var paymentOptionArrow: ImageView
    private lateinit var topDivider: View
    private lateinit var bottomDivider: View
    private lateinit var offerViewPager: WrapContentHeightViewPager
    private lateinit var offerViewPagerIndicator:  TabLayout
    private lateinit var offersCountText:  TextView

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
        // The offer pager and offer count are always hidden here, and nothing else in this class
        // makes them visible.
        offerViewPager.visibility = View.GONE
        offersCountText.visibility = View.GONE

        ThemeUtil.decorateTextView(
            paymentOptionText,
            ThemeUtil.TvProperty(false, false)
        )
        ThemeUtil.setBackground2(paymentOptionRootLayout)



        ThemeUtil.setTextColor1(paymentOptionText)
        ThemeUtil.setFontFamily(paymentOptionSubText, FontType.REGULAR)

        ThemeUtil.setRightChevronDrawable(paymentOptionArrow)
        ThemeUtil.removeCardBorder(paymentOptionCard)

        paymentOptionRecycler.layoutManager =
            LinearLayoutManager(viewHolder.itemView.context)
        paymentOptionRecycler.adapter = paymentOptionAdapter
        // Without this clear, each rebind would append a second copy of every bank row and of the
        // other-banks button.
        paymentOptionAdapter.clear()

        if (subText.isNullOrEmpty().not()) {
            paymentOptionSubText.visibility = View.VISIBLE
            paymentOptionSubText.text = subText
            // A zero or null value means the text keeps its current color; any other value is used
            // as a color resource id.
            if (subTextColor != null && subTextColor != 0) {
                paymentOptionSubText.setTextColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        subTextColor
                    )
                )
            }
        } else {
            paymentOptionSubText.visibility = View.GONE
        }

        // A null isDisabled counts as enabled. Disabling only dims the row to 40% opacity and
        // leaves the click handler in place; expandItem is what refuses to open a disabled row.
        if (isDisabled == true) {
            paymentOptionText.alpha = .4f
            paymentOptionIcon.alpha = .4f
            paymentOptionArrow.alpha = .4f
        } else {
            paymentOptionText.alpha = 1f
            paymentOptionIcon.alpha = 1f
            paymentOptionArrow.alpha = 1f
        }

        // Each map entry becomes one radio row, in the map's iteration order. Its subtext,
        // disabled flag and subtext color come from Util lookups using the bank's code, with green
        // as the fallback color. A null data or map adds no bank rows.
        detailsItem.data?.popularBankMap?.forEach { cardKeyValue ->
            val item = cardKeyValue.value
            paymentOptionAdapter.add(
                PaymentRadioItem(
                   item?.name,
                   item?.iconURL,
                   Util.getNetbankingItemDownTimeSeverityText(detailsItem.data, item?.code),
                    "",
                    Util.shouldDisableNetbankingItem(detailsItem.data, item?.code),
                    Util.getNetbankingItemDownTimeSeverityTextColor(detailsItem.data, item?.code, R.color.unlmtd_subtext_green),
                    { },
                    { checked: Boolean, paymentRadioItem: PaymentRadioItem ->
                        // only one bank can be selected at a time
                        (0 until paymentOptionAdapter.itemCount).forEach {
                            // This enforces single selection: every radio row is unchecked, then
                            // the tapped row takes the new state. For example, tapping the second
                            // of three banks sets all three to false and then sets the second to
                            // true.
                            val innerItem = paymentOptionAdapter.getItem(it)
                            if (innerItem is PaymentRadioItem) {
                                innerItem.toggleState(false)
                            }
                        }
                        paymentRadioItem.toggleState(checked)
                    },{ _: String ->
                        item?.code?.let { code ->
                            if ("DORTARIX".equals(detailsItem.paymentGateway?.gateway, ignoreCase = false)) {
                                // For the DORTARIX gateway (case-sensitive match), a bank without a
                                // paymentMethod starts no payment. Other gateways always pass
                                // null, and banks with a null code never start a payment.
                                val paymentMethod = item?.params?.paymentMethod
                                if (paymentMethod != null) {
                                    listener.onNetBankingPaymentInitiated(detailsItem, code, paymentMethod)
                                }
                            }
                            else {
                                listener.onNetBankingPaymentInitiated(detailsItem, code, null)
                            }
                        }
                    }
                )
            )
        }
        // The other-banks button is always added last, even when no popular banks were added.
        paymentOptionAdapter.add(OtherBanksButtonItem { onOtherBanksButtonClick() })

        // The drawable is set as the icon's background, not its image. When drawableId is null the
        // background is left unchanged.
        if (drawableId != null) {
            paymentOptionIcon.background = ContextCompat.getDrawable(
                viewHolder.itemView.context,
                drawableId
            )
        }
        if (optionText.isNullOrEmpty().not()) {
            paymentOptionText.text = optionText
            // The requested state is worked out from the nested list's current visibility. A GONE
            // list asks for expansion (true), and any other visibility asks for collapse (false).
            // The listener receives this item so it can act on it.
            paymentOptionRootLayout.setOnClickListener {
                if (paymentOptionRecycler.visibility == View.GONE) {
                    expansionStateListener.onStateChange(true, this)
                } else {
                    expansionStateListener.onStateChange(false, this)
                }
            }
        } else {
            // Without option text the row gets no click handler, so it cannot be expanded by
            // tapping.
            paymentOptionText.text = ""
            paymentOptionRootLayout.setOnClickListener(null)
        }

        if (hideDivider) {
            paymentOptionDivider.visibility = View.GONE
        } else {
            // The TENANT_UNLMTD tenant never shows the divider, whatever hideDivider says.
            when (PaymentModule.tenantId) {
                Constant.TENANT_UNLMTD -> {
                    paymentOptionDivider.visibility = View.GONE
                }
                else -> {
                    paymentOptionDivider.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_payment_option
    }

    /**
     * Collapsing hides the bank list and restores the subtext and divider using the same rules as
     * bind. A rotation of 360 degrees looks the same as 0, so the chevron returns to its unrotated
     * direction.
     */
    override fun collapseItem() {
        paymentOptionRecycler.visibility = View.GONE
        if (subText.isNullOrEmpty().not()) {
            paymentOptionSubText.visibility = View.VISIBLE
        } else {
            paymentOptionSubText.visibility = View.GONE
        }
        if (hideDivider) {
            paymentOptionDivider.visibility = View.GONE
        } else when (PaymentModule.tenantId) {
            Constant.TENANT_UNLMTD -> {
                paymentOptionDivider.visibility = View.GONE
            }
            else -> {
                paymentOptionDivider.visibility = View.VISIBLE
            }
        }
        paymentOptionArrow.rotation = 360f
    }

    override fun expandItem() {
        // A disabled row never expands. When expanded, the subtext and divider are hidden so that
        // only the bank list shows under the row, and the chevron is turned 90 degrees from where
        // collapseItem leaves it.
        if (isDisabled == null || isDisabled == false) {
            paymentOptionSubText.visibility = View.GONE
            paymentOptionRecycler.visibility = View.VISIBLE
            paymentOptionDivider.visibility = View.GONE
            paymentOptionArrow.rotation = 90f
        }
    }
}
