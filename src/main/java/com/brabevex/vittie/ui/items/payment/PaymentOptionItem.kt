/*
 * Renders one payment-method row in a Groupie list: an icon, a title, an optional coloured
 * subtitle and a chevron, with a nested list below it that a tap can open or close. Each bind
 * looks up the row's views, applies theme styling, hides the offer pager and offer count, then
 * sets the content, tap handling, dimming and divider from the constructor values. The open or
 * closed state is kept only in the views' visibility and chevron rotation, not in a field, and
 * bind never sets the nested list's visibility.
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
import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.ui.WrapContentHeightViewPager
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Nullable flags are read strictly: a null isDisabled counts as enabled, and only a true
 * showCollapsibleIcon lets a tap open or close the nested list.
 */
class PaymentOptionItem(
    private val drawableId: Int?,
    private val optionText: String?,
    private val subText : String?,
    private val subTextColor: Int?,
    private val isDisabled: Boolean? = false,
    private val radioItemsList: List<String>,
    private val showCollapsibleIcon: Boolean?,
    private val hideDivider: Boolean,
    private val onClick : ()->Unit
) : Item<ViewHolder>() {

    /**
     * These are reassigned on every bind, and the click listener reads them when tapped, so a tap
     * always acts on the views from the most recent bind.
     */
    private lateinit var paymentOptionIcon : ImageView
    private lateinit var paymentOptionText : TextView
    private lateinit var paymentOptionSubText : TextView
    private lateinit var paymentOptionCard: MaterialCardView
    private lateinit var paymentOptionRootLayout: ConstraintLayout
    private lateinit var paymentOptionRecycler: RecyclerView
    private lateinit var paymentOptionDivider: View
    private lateinit var paymentOptionArrow: ImageView

    private lateinit var offerViewPager: WrapContentHeightViewPager
    private lateinit var offerViewPagerIndicator: TabLayout
    private lateinit var offersCountText: TextView

    /**
     * One adapter per item instance; it is kept across binds and attached to whichever recycler
     * the item is bound to.
     */
    private val paymentOptionAdapter = GroupAdapter<ViewHolder>()

    override fun getLayout(): Int = R.layout.item_payment_option

    override fun bind(viewHolder: ViewHolder, position: Int) {

        paymentOptionIcon = viewHolder.itemView.findViewById(R.id.paymentOptionIcon)
        paymentOptionText = viewHolder.itemView.findViewById(R.id.paymentOptionText)
        paymentOptionSubText = viewHolder.itemView.findViewById(R.id.paymentOptionSubText)
        paymentOptionCard = viewHolder.itemView.findViewById(R.id.paymentOptionCard)
        paymentOptionRootLayout = viewHolder.itemView.findViewById(R.id.paymentOptionRootLayout)
        paymentOptionRecycler = viewHolder.itemView.findViewById(R.id.paymentOptionRecycler)
        paymentOptionDivider = viewHolder.itemView.findViewById(R.id.paymentOptionDivider)
        paymentOptionArrow = viewHolder.itemView.findViewById(R.id.paymentOptionArrow)

        offerViewPager = viewHolder.itemView.findViewById(R.id.offerViewPager)
        offerViewPagerIndicator = viewHolder.itemView.findViewById(R.id.offerPagerIndicator)
        offersCountText = viewHolder.itemView.findViewById(R.id.paymentOptionOfferCount)

        // Hidden on every bind; nothing in this class makes the pager or count visible again.
        offerViewPager.visibility = View.GONE
        offersCountText.visibility = View.GONE

        ThemeUtil.decorateTextView(paymentOptionText, ThemeUtil.TvProperty(false, false))
        ThemeUtil.setBackground2(paymentOptionRootLayout)
        ThemeUtil.setTextColor1(paymentOptionText)
        ThemeUtil.setFontFamily(paymentOptionSubText, FontType.REGULAR)
        ThemeUtil.setRightChevronDrawable(paymentOptionArrow)
        ThemeUtil.removeCardBorder(paymentOptionCard)

        // A new layout manager is set on each bind, and clearing the adapter starts the nested
        // list empty.
        paymentOptionRecycler.layoutManager = LinearLayoutManager(viewHolder.itemView.context)
        paymentOptionRecycler.adapter = paymentOptionAdapter
        paymentOptionAdapter.clear()

        drawableId?.let {
            // The resource is applied as the icon's background rather than as its image source.
            paymentOptionIcon.background = ContextCompat.getDrawable(viewHolder.itemView.context,drawableId)
        }

        if (!optionText.isNullOrEmpty()){
            paymentOptionText.text = optionText

            // For example, with showCollapsibleIcon false and isDisabled null, a tap leaves the
            // list alone but still calls onClick.
            paymentOptionRootLayout.setOnClickListener {
                // Toggle the expandable list and rotate the chevron accordingly
                if (showCollapsibleIcon==true) {
                if (paymentOptionRecycler.visibility == View.GONE) {
                    paymentOptionRecycler.visibility = View.VISIBLE
                    // The divider stays hidden while the list is open and comes back when it
                    // closes, unless the row is meant to hide it.
                    paymentOptionDivider.visibility = View.GONE
                    // A 90 degree turn marks the open state, and 360 degrees looks the same as 0,
                    // returning the chevron to its resting direction.
                    paymentOptionArrow.rotation = 90f
                } else {
                    paymentOptionRecycler.visibility = View.GONE
                    // This follows the same rule as the divider check at the end of bind.
                    paymentOptionDivider.visibility = if (hideDivider || PaymentModule.tenantId == Constant.TENANT_UNLMTD) View.GONE else View.VISIBLE
                    paymentOptionArrow.rotation = 360f
                }
                }
            // A disabled row still opens and closes its list, but never calls onClick.
            if (isDisabled == null || isDisabled==false){
                onClick()
            }
        }
        } else {
            // With no title the listener is removed, so the row does nothing when tapped.
            paymentOptionText.text = ""
            paymentOptionRootLayout.setOnClickListener(null)
        }

        if (!subText.isNullOrEmpty()){
            paymentOptionSubText.visibility = View.VISIBLE
            paymentOptionSubText.text = subText
            // subTextColor is a colour resource id; 0 is skipped like null, leaving the subtitle's
            // current colour.
            if (subTextColor!=null && subTextColor!=0){
                paymentOptionSubText.setTextColor(ContextCompat.getColor(viewHolder.itemView.context,subTextColor))
            }
        } else {
            paymentOptionSubText.visibility = View.GONE
        }

        // Disabled rows dim the title, icon and chevron to 40% opacity, while the subtitle keeps
        // full opacity. Enabled rows reset to 1 so a reused view does not stay dimmed.
        if (isDisabled!=null && isDisabled==true){
            paymentOptionText.alpha=0.4f
            paymentOptionIcon.alpha=0.4f
            paymentOptionArrow.alpha=0.4f
        } else {
            paymentOptionText.alpha=1f
            paymentOptionIcon.alpha=1f
            paymentOptionArrow.alpha=1f
        }

        /*if we need to hide divider*/
        if (hideDivider){
            paymentOptionDivider.visibility = View.GONE
        } else if (PaymentModule.tenantId == Constant.TENANT_UNLMTD){
            paymentOptionDivider.visibility = View.GONE
        } else{
            paymentOptionDivider.visibility = View.VISIBLE
        }
    }

}
