/*
 * A collapsible card lists the user's saved UPI addresses and saved cards as radio rows inside a
 * nested RecyclerView, with a View more / View less toggle. bind themes the views, and renderItems
 * fills the inner GroupAdapter up to a given count: 2 when collapsed, or the total from
 * getMaxNumberOfItems when expanded. Each row's selection callback first sets every row in the
 * inner adapter to unchecked, then notifies expansionStateListener, then applies the new state to
 * the tapped row. Pay actions go to upiPaymentListener or cardPaymentListener together with
 * paymentDetails. collapseItem unchecks all rows.
 */
package com.brabevex.vittie.ui.items

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentDetails
import com.brabevex.vittie.domain.util.PaymentMethod
import com.brabevex.vittie.ui.items.payment.CollapsibleItem
import com.brabevex.vittie.ui.items.payment.ExpansionStateListener
import com.brabevex.vittie.ui.listener.SavedCardPaymentListener
import com.brabevex.vittie.ui.listener.UpiPaymentListener
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.model.SavedCardDetails
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.ui.util.Util
import com.google.android.material.card.MaterialCardView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

const val MIN_ITEMS_TO_DISPLAY = 2

/**
 * optionDetails and its entries may be null. A null list counts as 0 rows, so nothing is rendered
 * and the toggle stays hidden.
 */
class SavedPaymentOptionItem(
    private val optionDetails: List<DetailsItem?>?,
    val paymentDetails: PaymentDetails?,
    val upiPaymentListener: UpiPaymentListener,
    val cardPaymentListener: SavedCardPaymentListener,
    private val expansionStateListener: ExpansionStateListener,
) : Item<ViewHolder>(), CollapsibleItem {
    /**
     * The inner adapter lives as long as this item, so it is cleared before each render. Rows are
     * rebuilt as new objects, so a new SavedCardRadioItem starts unchecked.
     */
    private val savedPaymentOptionAdapter =
        GroupAdapter<ViewHolder>()
    private lateinit var savedPaymentOptionRootLayout: MaterialCardView
    private lateinit var savedPaymentOptionRecycler: RecyclerView
    private lateinit var savedPaymentOptionViewAllLayout: LinearLayout
    private lateinit var savedPaymentOptionViewAllButton: TextView
    private lateinit var savedPaymentOptionViewAllImage: ImageView
    /**
     * Kept on the item, not the view, so a rebind shows the same collapsed or expanded state.
     */
    private var isExpanded = false

    companion object {
        /**
         * Counts every saved VPA and saved card across the entries; other payment methods and null
         * entries add 0. Example: one SAVED_VPA entry with 2 vpas and one SAVED_CARD entry with 3
         * cards give 5.
         */
        fun getMaxNumberOfItems(paymentOptions: List<DetailsItem?>?): Int {
            var count = 0
            paymentOptions?.forEach {
                when (it?.paymentMethod) {
                    PaymentMethod.SAVED_VPA.value -> {
                        count += it?.data?.savedVpas?.vpas?.size ?: 0
                    }
                    PaymentMethod.SAVED_CARD.value -> {
                        count += it?.data?.savedCards?.size ?: 0
                    }
                }
            }
            return count
        }
    }

    override fun getLayout() = R.layout.item_saved_payment_option

    override fun bind(viewHolder: ViewHolder, position: Int) {
        savedPaymentOptionRootLayout = viewHolder.itemView.findViewById(R.id.savedPaymentOptionRootLayout)
        savedPaymentOptionRecycler =
            viewHolder.itemView.findViewById(R.id.savedPaymentOptionRecycler)
        savedPaymentOptionViewAllLayout = viewHolder.itemView.findViewById(R.id.savedPaymentOptionViewAllLayout)
        savedPaymentOptionViewAllButton = viewHolder.itemView.findViewById(R.id.savedPaymentOptionViewAllButton)
        savedPaymentOptionViewAllImage = viewHolder.itemView.findViewById(R.id.savedPaymentOptionViewAllImage)

        ThemeUtil.setBackground2(savedPaymentOptionRootLayout)
        ThemeUtil.removeCardBorder(savedPaymentOptionRootLayout)
        ThemeUtil.setFontFamily(savedPaymentOptionViewAllButton, FontType.MEDIUM)
        ThemeUtil.setTextColorPrimary(savedPaymentOptionViewAllButton)
        ThemeUtil.setTopCollapsibleButtonBackground(savedPaymentOptionViewAllLayout)
        ThemeUtil.setTopCollapsibleChevronDown(savedPaymentOptionViewAllImage)

        // The layout manager and adapter are set on each bind because the view holder may be a
        // recycled one.
        savedPaymentOptionRecycler.layoutManager =
            LinearLayoutManager(viewHolder.itemView.context)
        savedPaymentOptionRecycler.adapter = savedPaymentOptionAdapter

        // Clearing first stops rows from an earlier bind being added a second time.
        savedPaymentOptionAdapter.clear()

        // With 2 rows or fewer everything fits in the collapsed view, so the toggle is hidden.
        // With 3 rows it is shown.
        if (getMaxNumberOfItems(optionDetails) <= 2) {
            savedPaymentOptionViewAllLayout.visibility = View.GONE
        } else {
            savedPaymentOptionViewAllLayout.visibility = View.VISIBLE
        }

        // Expanded renders every counted row. Collapsed renders only the first 2 in optionDetails
        // order, with VPAs and cards following the order of the entries.
        if (isExpanded) {
            renderItems(getMaxNumberOfItems(optionDetails))
            savedPaymentOptionViewAllButton.text = "View less"
            ThemeUtil.setTopCollapsibleChevronUp(savedPaymentOptionViewAllImage)
        } else {
            renderItems(2)
            savedPaymentOptionViewAllButton.text = "View more"
            ThemeUtil.setTopCollapsibleChevronDown(savedPaymentOptionViewAllImage)
        }

        // Each tap flips isExpanded and rebuilds the inner list from scratch using the same rules
        // as bind.
        savedPaymentOptionViewAllLayout.setOnClickListener {
            isExpanded = !isExpanded
            savedPaymentOptionAdapter.clear()

            if (isExpanded) {
                renderItems(getMaxNumberOfItems(optionDetails))
                savedPaymentOptionViewAllButton.text = "View less"
                ThemeUtil.setTopCollapsibleChevronUp(savedPaymentOptionViewAllImage)
            } else {
                renderItems(2)
                savedPaymentOptionViewAllButton.text = "View more"
                ThemeUtil.setTopCollapsibleChevronDown(savedPaymentOptionViewAllImage)
            }
        }
    }

    /**
     * Rows are added in entry order until the adapter holds maxSize items, and the count is
     * checked before each add. Example with maxSize 2 and entries [2 VPAs, 3 cards]: both VPAs are
     * added and no card.
     */
    private fun renderItems(maxSize: Int) {
        optionDetails?.forEach { detailsItem ->
            when (detailsItem?.paymentMethod) {
                PaymentMethod.SAVED_VPA.value -> {
                    detailsItem?.data?.savedVpas?.vpas?.forEach { vpa ->
                        if (savedPaymentOptionAdapter.itemCount < maxSize) {
                            // The severity of the VPA's downtime, passed through Util, sets the
                            // sub text, its colour (green by default) and whether the row is
                            // disabled.
                            savedPaymentOptionAdapter.add(
                                PaymentRadioItem(
                                    vpa?.vpa ?: "",
                                    vpa?.iconUrl,
                                    Util.getPaymentDownTimeSeverityText(vpa?.downTime?.severity),
                                    "",
                                    Util.shouldDisablePaymentItem(vpa?.downTime?.severity),
                                    Util.getPaymentDownTimeSeverityTextColor(vpa?.downTime?.severity, R.color.unlmtd_subtext_green),
                                    {},
                                    { canToggleItem, self ->
                                        (0 until savedPaymentOptionAdapter.itemCount).forEach { title ->
                                            (savedPaymentOptionAdapter.getItem(title) as? PaymentRadioItem)?.toggleState(false)
                                            (savedPaymentOptionAdapter.getItem(title) as? SavedCardRadioItem)?.toggleState(false)
                                        }
                                        // The outer item reports itself to expansionStateListener
                                        // with false after all rows are cleared and before the
                                        // tapped row is set to canToggleItem.
                                        expansionStateListener.onStateChange(false, this)
                                        self.toggleState(canToggleItem)
                                    },
                                ) {
                                    // A payment starts only when both the address and
                                    // paymentDetails are non-null; otherwise the click does
                                    // nothing.
                                    vpa?.vpa?.let { vpa ->
                                        paymentDetails?.let { paymentDetails ->
                                            upiPaymentListener.onUpiPaymentInitiated(
                                                detailsItem,
                                                paymentDetails,
                                                vpa,
                                                false
                                            )
                                        }
                                    }
                                },
                            )
                        }
                    }
                }
                PaymentMethod.SAVED_CARD.value -> {
                    detailsItem?.data?.savedCards?.forEach { card ->
                        if (savedPaymentOptionAdapter.itemCount < maxSize) {
                            // The title is the issuer, or the card title when the issuer is null
                            // or empty. The null disabled flag skips the dimming in
                            // SavedCardRadioItem. A payment needs a card token and paymentDetails,
                            // and it sends the token with the entered CVV and the card type, which
                            // is empty when null.
                            savedPaymentOptionAdapter.add(
                                SavedCardRadioItem(
                                    if (card?.issuer.isNullOrEmpty()) {
                                        card?.title
                                    } else {
                                        card?.issuer
                                    },
                                    card?.brandIcon,
                                    card?.maskedCardNumber,
                                    null,
                                    R.color.unlmtd_subtext_green,
                                    null,
                                    { canToggleItem, self ->
                                        (0 until savedPaymentOptionAdapter.itemCount).forEach { title ->
                                            (savedPaymentOptionAdapter.getItem(title) as? PaymentRadioItem)?.toggleState(false)
                                            (savedPaymentOptionAdapter.getItem(title) as? SavedCardRadioItem)?.toggleState(false)
                                        }
                                        // Same order as for VPA rows: clear every row, notify the
                                        // listener, then set the tapped card row.
                                        expansionStateListener.onStateChange(false, this)
                                        self.toggleState(canToggleItem)
                                    },
                                ) { cvv ->
                                    card?.token?.let { token ->
                                        paymentDetails?.let { paymentDetails ->
                                            cardPaymentListener.onCardPaymentInitiated(
                                                detailsItem,
                                                paymentDetails, SavedCardDetails(token, cvv), card?.type.orEmpty()
                                            )
                                        }
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Unchecks every inner row without changing isExpanded, so the View more / View less state
     * stays as it is.
     */
    override fun collapseItem() {
        (0 until savedPaymentOptionAdapter.itemCount).forEach { title ->
            (savedPaymentOptionAdapter.getItem(title) as? PaymentRadioItem)?.toggleState(false)
            (savedPaymentOptionAdapter.getItem(title) as? SavedCardRadioItem)?.toggleState(false)
        }
    }

    override fun expandItem() {
    }
}
