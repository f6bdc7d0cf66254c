/*
 * Shows a collapsible "Wallets" row in a payment list, with a nested RecyclerView that holds one
 * radio row for each wallet in detailsItem. bind looks up the views, applies the theme, refills
 * the nested adapter and makes a tap on the row ask the ExpansionStateListener for the opposite of
 * the current state. expandItem and collapseItem, from CollapsibleItem, then show or hide the
 * wallet list and divider and turn the chevron. Choosing a wallet first clears every radio before
 * marking the chosen one. The radio's trailing callback passes its code to WalletPaymentListener
 * with detailsItem and paymentDetails. The view fields are lateinit and assigned in bind, so
 * collapseItem and expandItem must only run after bind.
 */
package com.brabevex.vittie.ui.items.payment

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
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
import com.brabevex.vittie.ui.items.PaymentRadioItem
import com.brabevex.vittie.ui.listener.WalletPaymentListener
import com.brabevex.vittie.ui.util.ThemeUtil.TvProperty
import com.brabevex.vittie.ui.util.ThemeUtil.decorateTextView
import com.brabevex.vittie.ui.util.ThemeUtil.getOptionImageDrawable
import com.brabevex.vittie.ui.util.ThemeUtil.removeCardBorder
import com.brabevex.vittie.ui.util.ThemeUtil.setBackground2
import com.brabevex.vittie.ui.util.ThemeUtil.setRightChevronDrawable
import com.brabevex.vittie.ui.util.ThemeUtil.setTextColor1
import com.google.android.material.card.MaterialCardView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class WalletOptionItem(
    private val detailsItem: DetailsItem,
    private val paymentDetails: PaymentDetails,
    private val hideDivider: Boolean,
    private val listener: WalletPaymentListener,
    private val expansionStateListener: ExpansionStateListener
) : Item<ViewHolder>(), CollapsibleItem {
    private lateinit var paymentOptionIcon: ImageView
    private lateinit var paymentOptionText: TextView
    private lateinit var paymentOptionDivider: View
    private lateinit var paymentOptionRecycler: RecyclerView
    private lateinit var paymentOptionBottomDivider: View
    private lateinit var paymentOptionTopDivider: View
    private lateinit var paymentOptionArrow: ImageView
    private lateinit var paymentOptionCard: MaterialCardView
    private lateinit var paymentOptionRootLayout: ConstraintLayout
    private lateinit var context: Context
    /**
     * The adapter lives as long as this item and is reused on every bind, so bind clears it before
     * adding rows.
     */
    private val paymentOptionAdapter = GroupAdapter<ViewHolder>()

    override fun getLayout() = R.layout.item_payment_option

    override fun bind(viewHolder: ViewHolder, position: Int) {

        paymentOptionIcon = viewHolder.itemView.findViewById(R.id.paymentOptionIcon)
        paymentOptionText = viewHolder.itemView.findViewById(R.id.paymentOptionText)
        paymentOptionCard = viewHolder.itemView.findViewById(R.id.paymentOptionCard)
        paymentOptionRootLayout = viewHolder.itemView.findViewById(R.id.paymentOptionRootLayout)
        paymentOptionRecycler = viewHolder.itemView.findViewById(R.id.paymentOptionRecycler)
        paymentOptionDivider = viewHolder.itemView.findViewById(R.id.paymentOptionDivider)
        paymentOptionArrow = viewHolder.itemView.findViewById(R.id.paymentOptionArrow)
        paymentOptionTopDivider = viewHolder.itemView.findViewById(R.id.paymentOptionTopDivider)
        paymentOptionBottomDivider =
            viewHolder.itemView.findViewById(R.id.paymentOptionBottomDivider)

        // Runs after the lookups because setLayoutTheme reads the lateinit views, and reading one
        // before it is assigned throws UninitializedPropertyAccessException.
        setLayoutTheme()

        val linearLayoutManager = LinearLayoutManager(viewHolder.itemView.context)
        paymentOptionRecycler.layoutManager = linearLayoutManager
        paymentOptionRecycler.adapter = paymentOptionAdapter
        // Without this clear, a second bind of the same item would append the wallets again, so 3
        // wallets would become 6 rows.
        paymentOptionAdapter.clear()
        context = viewHolder.root.context
        // If data or wallets is null, no rows are added. A null entry inside the list still adds a
        // row, with a null name, icon and subtext and an empty gateway code.
        detailsItem.data?.wallets?.forEach {
            paymentOptionAdapter.add(
                PaymentRadioItem(
                    it?.name,
                    it?.iconURL,
                    it?.subText,
                    it?.gatewayCode ?: "",
                    isDisabled = false,
                    subTextColor = R.color.unlmtd_subtext_green,
                    onCheckBoxChecked = {},
                    onSelected = { isSelected: Boolean, item: PaymentRadioItem ->
                        // Only one wallet may be selected at a time
                        val itemCount = paymentOptionAdapter.itemCount
                        var count = 0
                        for (i in 0 until itemCount) {
                            // count rises from 0 in step with the loop, so all itemCount rows are
                            // visited. The safe cast skips any row that is not a PaymentRadioItem,
                            // and every radio is set to unchecked before the chosen item is set to
                            // isSelected.
                            val arr = paymentOptionAdapter.getItem(count)
                            (arr as? PaymentRadioItem)?.toggleState(false)
                            count++
                        }
                        item.toggleState(isSelected)
                    }
                ) { code ->
                    listener.onWalletPaymentInitiated(
                        detailsItem,
                        code,
                        paymentDetails
                    )
                }
            )
        }

        paymentOptionIcon.background = ContextCompat.getDrawable(
            viewHolder.itemView.context,
            getOptionImageDrawable(PaymentMethod.WALLET)
        )
        // The label is fixed here and is not read from detailsItem. The alpha resets to 1f on each
        // bind, whatever an earlier state left.
        paymentOptionText.text = "Wallets"
        paymentOptionText.alpha = 1f
        paymentOptionIcon.alpha = 1f
        paymentOptionArrow.alpha = 1f

        val expansionListener = expansionStateListener
        val item = this
        // The click reads the current state from the recycler's visibility. GONE means collapsed,
        // so it asks for expansion (true). VISIBLE or INVISIBLE asks for collapse (false). The
        // listener receives this item so it knows which row to change.
        paymentOptionRootLayout.setOnClickListener {
            if (paymentOptionRecycler.visibility == View.GONE)
                expansionListener.onStateChange(true, item)
            else
                expansionListener.onStateChange(false, item)
        }

        // The divider is hidden when hideDivider is set or the tenant is TENANT_UNLMTD, and shown
        // otherwise. bind does not set the recycler's visibility, so the list keeps whatever the
        // layout or an earlier expand or collapse left.
        if (hideDivider)
            paymentOptionDivider.visibility = View.GONE
        else if (PaymentModule.tenantId == Constant.TENANT_UNLMTD)
            paymentOptionDivider.visibility = View.GONE
        else
            paymentOptionDivider.visibility = View.VISIBLE
    }

    override fun collapseItem() {
        paymentOptionRecycler.visibility = View.GONE
        // As in bind, hideDivider and the tenant decide the divider.
        if (hideDivider || PaymentModule.tenantId == Constant.TENANT_UNLMTD)
            paymentOptionDivider.visibility = View.GONE
        else
            paymentOptionDivider.visibility = View.VISIBLE
        // A 360-degree turn draws the chevron the same as 0 degrees, its resting position.
        // expandItem turns it to 90.
        paymentOptionArrow.rotation = 360f
    }

    override fun expandItem() {
        paymentOptionRecycler.visibility = View.VISIBLE
        // When expanded, the divider is hidden whatever hideDivider and the tenant say. The wallet
        // list takes its place.
        paymentOptionDivider.visibility = View.GONE
        paymentOptionArrow.rotation = 90f
    }

    /**
     * Applies the shared ThemeUtil styling to the label, background, chevron and card. It needs
     * the views that bind looked up.
     */
    private fun setLayoutTheme() {
        decorateTextView(
            paymentOptionText, TvProperty(
                isBold = false,
                isSoft = false
            )
        )
        setBackground2(paymentOptionRootLayout)
        setTextColor1(paymentOptionText)
        setRightChevronDrawable(paymentOptionArrow)
        removeCardBorder(paymentOptionCard)
    }

    /**
     * Makes the list visible when the slide-down starts, so the rows can be seen while they move.
     * The end state matches expandItem.
     */
    private fun animationSlideDown(context: Context) {
        val animationDown = AnimationUtils.loadAnimation(context,
            R.anim.slide_down_2)
        animationDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                paymentOptionRecycler.visibility = View.VISIBLE
                paymentOptionDivider.visibility = View.GONE
                paymentOptionArrow.rotation = 90f
            }

            override fun onAnimationEnd(p0: Animation?) {}

            override fun onAnimationRepeat(p0: Animation?) {}
        })
        paymentOptionRecycler.startAnimation(animationDown)
    }

    /**
     * Hides the list, shows the divider and resets the chevron to 360 when the slide-up starts.
     * Unlike collapseItem, it does not check hideDivider or the tenant before showing the divider.
     */
    private fun animationSlideUp(context: Context) {
        val animationUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_2)
        animationUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
                paymentOptionRecycler.visibility = View.GONE
                paymentOptionDivider.visibility = View.VISIBLE
                paymentOptionArrow.rotation = 360f
            }

            override fun onAnimationEnd(p0: Animation?) {}

            override fun onAnimationRepeat(p0: Animation?) {}
        })
        paymentOptionRecycler.startAnimation(animationUp)
    }
}
