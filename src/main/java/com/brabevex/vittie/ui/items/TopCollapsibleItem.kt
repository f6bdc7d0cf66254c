/*
 * Shows a tappable payment summary card and, on each bind, fills the views of a possibly recycled
 * row from a PaymentSummary. The first entry of summary.totals drives what is shown: its first
 * value becomes the price, and its key entries fill up to three optional texts. The same bind also
 * rebuilds an item-owned adapter with breakup rows made from the summary's line items, summary
 * totals and footer texts. Tapping the card only calls onViewMoreClick and leaves any change of
 * state to the caller.
 */
package com.brabevex.vittie.ui.items

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.model.paymentconfig.PaymentSummary
import com.brabevex.vittie.domain.model.paymentconfig.Stylings
import com.brabevex.vittie.ui.items.payment.BreakupFooterItem
import com.brabevex.vittie.ui.items.payment.BreakupLineItem
import com.brabevex.vittie.ui.items.payment.TotalsLineItem
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.BreakupStyleUtil
import com.brabevex.vittie.ui.util.ThemeUtil
import com.google.android.material.card.MaterialCardView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TopCollapsibleItem(
    private val summary: PaymentSummary,
    private val info: PaymentInfo,
    private val onViewMoreClick: () -> Unit,
) : Item<ViewHolder>() {

    private lateinit var topCollapsibleCard: MaterialCardView
    private lateinit var topCollapsibleRootLayout: ConstraintLayout
    private lateinit var topCollapsibleIcon: ImageView
    private lateinit var collapsedLayout: ConstraintLayout
    private lateinit var mainText: TextView
    private lateinit var priceText: TextView
    private lateinit var subText: TextView
    private lateinit var discountText: TextView
    private lateinit var divider: View
    private lateinit var context: Context

    /**
     * Belongs to this item, not to the view holder, so its rows last across binds and must be
     * cleared before they are added again.
     */
    private val expandedLayoutAdapter = GroupAdapter<ViewHolder>()

    override fun bind(
        viewHolder: ViewHolder,
        position: Int,
    ) {
        topCollapsibleCard = viewHolder.itemView.findViewById(R.id.topCollapsibleCard)
        topCollapsibleRootLayout = viewHolder.itemView.findViewById(R.id.topCollapsibleRootLayout)
        topCollapsibleIcon = viewHolder.itemView.findViewById(R.id.topCollapsibleIcon)
        collapsedLayout = viewHolder.itemView.findViewById(R.id.collapsedConstraintLayout)
        mainText = viewHolder.itemView.findViewById(R.id.topCollapsibleMainText)
        priceText = viewHolder.itemView.findViewById(R.id.topCollapsiblePriceText)
        subText = viewHolder.itemView.findViewById(R.id.topCollapsibleSubText)
        discountText = viewHolder.itemView.findViewById(R.id.topCollapsibleDiscountText)
        context = viewHolder.root.context

        // Hides all three optional texts first, so a recycled view keeps none from an earlier
        // bind; the loop below shows only those the first total has key entries for.
        mainText.visibility = View.GONE
        subText.visibility = View.GONE
        discountText.visibility = View.GONE

        ThemeUtil.removeCardBorder(topCollapsibleCard)
        // The listener is set again on every bind, so a reused card always calls this item's
        // callback.
        topCollapsibleCard.setOnClickListener { onViewMoreClick() }
        ThemeUtil.setTopCollapsibleImage(topCollapsibleIcon)
        ThemeUtil.setTopCollapsibleRecyclerBackground(topCollapsibleRootLayout)
        ThemeUtil.setTextColor1(mainText)
        ThemeUtil.setFontFamily(mainText, FontType.REGULAR)
        ThemeUtil.setTextColor1(priceText)
        ThemeUtil.setFontFamily(priceText, FontType.MEDIUM)
        ThemeUtil.setTextColor1(subText)
        ThemeUtil.setFontFamily(subText, FontType.REGULAR)
        ThemeUtil.setFontFamily(discountText, FontType.REGULAR)

        // Without this clear, each rebind would add a second copy of every breakup row.
        expandedLayoutAdapter.clear()

        // Rows are added in this order: line items, then summary totals, then footers. Null
        // entries are skipped, and a null list adds nothing.
        summary.lineItems?.forEach { lineItem ->
            if (lineItem != null && viewHolder.root.context != null)
                expandedLayoutAdapter.add(BreakupLineItem(lineItem, viewHolder.root.context!!))
        }
        summary.summaryTotals?.forEach { summaryTotal ->
            if (summaryTotal != null && viewHolder.root.context != null)
                expandedLayoutAdapter.add(
                    TotalsLineItem(
                        summaryTotal,
                        viewHolder.root.context!!
                    )
                )
        }
        // Footer rows need no context, so only null entries are checked here.
        summary.footerTexts?.forEach { footerText ->
            if (footerText != null)
                expandedLayoutAdapter.add(BreakupFooterItem(footerText))
        }

        val totals = summary.totals

        // The first total's key texts fill the main, sub and discount text in that order
        for (i in 0 until (totals?.getOrNull(0)?.key?.size ?: 0)) {
            // For example, a key list of size 2 shows the main and sub texts and leaves discount
            // hidden. Indices from 3 up match no branch and are ignored.
            when (i) {
                0 -> {
                    mainText.visibility = View.VISIBLE
                    mainText.text = totals?.getOrNull(0)?.key?.getOrNull(i)?.value
                }
                1 -> {
                    subText.visibility = View.VISIBLE
                    subText.text = totals?.getOrNull(0)?.key?.getOrNull(i)?.value
                    // A missing stylings falls back to a default Stylings(), so the colour helper
                    // always gets a value.
                    val stylings = totals?.getOrNull(0)?.key?.getOrNull(i)?.stylings ?: Stylings()
                    subText.setTextColor(BreakupStyleUtil.getColor(stylings))
                }
                2 -> {
                    discountText.visibility = View.VISIBLE
                    discountText.text = totals?.getOrNull(0)?.key?.getOrNull(i)?.value

                    val stylings = totals?.getOrNull(0)?.key?.getOrNull(i)?.stylings ?: Stylings()
                    discountText.setTextColor(BreakupStyleUtil.getColor(stylings))

                    // Reads the same stylings entry as the text colour, so one entry sets both
                    // foreground and background.
                    val backgroundStylings = totals?.getOrNull(0)?.key?.getOrNull(i)?.stylings ?: Stylings()
                    discountText.setBackgroundColor(BreakupStyleUtil.getBackgroundColor(backgroundStylings))
                }
            }
        }

        // Always assigned, even without totals. With no first total or first value it becomes
        // null, which clears any price left from an earlier bind.
        priceText.text = totals?.getOrNull(0)?.values?.getOrNull(0)?.value
    }

    override fun getLayout(): Int {
        return R.layout.item_top_collapsible
    }
}
