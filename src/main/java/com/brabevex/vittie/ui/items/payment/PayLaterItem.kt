/*
 * Shows one collapsible payment row listing pay-later options inside a Groupie RecyclerView. bind
 * looks up the row's views, applies the theme, and fills a nested adapter with one radio item per
 * pay-later entry. Picking an option sends its gateway code to the PayLaterPaymentListener.
 * Tapping the header only reports the wanted expansion state to the ExpansionStateListener;
 * expandItem and collapseItem then change visibility. Those two methods use the view fields that
 * bind sets, so calling them before any bind throws UninitializedPropertyAccessException.
 */
package com.brabevex.vittie.ui.items.payment

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.brabevex.vittie.ui.listener.PayLaterPaymentListener
import com.brabevex.vittie.ui.util.ThemeUtil
import com.google.android.material.card.MaterialCardView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * hideDivider forces the divider hidden both when bound and when collapsed. detailsItem supplies
 * the options and the label. paymentDetails is only passed on to the listener.
 */
class PayLaterItem(
    private val detailsItem: DetailsItem,
    private val paymentDetails: PaymentDetails,
    private val hideDivider: Boolean,
    private val listener: PayLaterPaymentListener,
    private val expansionStateListener: ExpansionStateListener
) : Item<ViewHolder>(), CollapsibleItem {
    /**
     * These view fields are reassigned on every bind, so they point at the views of the holder
     * bound most recently.
     */
    private lateinit var paymentOptionIcon: ImageView
    private lateinit var paymentOptionText: TextView
    private lateinit var paymentOptionCard: MaterialCardView
    private lateinit var paymentOptionRootLayout: ConstraintLayout
    private lateinit var paymentOptionRecycler: RecyclerView
    private lateinit var paymentOptionDivider: View
    private lateinit var paymentOptionArrow: ImageView
    private lateinit var topDivider: View
    private lateinit var bottomDivider: View
    /**
     * Created once per item, so it survives rebinds; bind clears it before adding rows again,
     * which keeps a rebind from duplicating options.
     */
    private val paymentOptionAdapter = GroupAdapter<ViewHolder>()
    private lateinit var context: Context

    override fun bind(viewHolder: ViewHolder, position: Int) {
        paymentOptionIcon = viewHolder.itemView.findViewById(R.id.paymentOptionIcon)
        paymentOptionText = viewHolder.itemView.findViewById(R.id.paymentOptionText)
        paymentOptionCard = viewHolder.itemView.findViewById(R.id.paymentOptionCard)
        paymentOptionRootLayout = viewHolder.itemView.findViewById(R.id.paymentOptionRootLayout)
        paymentOptionRecycler = viewHolder.itemView.findViewById(R.id.paymentOptionRecycler)
        paymentOptionDivider = viewHolder.itemView.findViewById(R.id.paymentOptionDivider)
        paymentOptionArrow = viewHolder.itemView.findViewById(R.id.paymentOptionArrow)
        topDivider = viewHolder.itemView.findViewById(R.id.paymentOptionTopDivider)
        bottomDivider = viewHolder.itemView.findViewById(R.id.paymentOptionBottomDivider)

        ThemeUtil.decorateTextView(paymentOptionText, ThemeUtil.TvProperty(false, false))
        ThemeUtil.setBackground2(paymentOptionRootLayout)
        ThemeUtil.setTextColor1(paymentOptionText)
        ThemeUtil.setRightChevronDrawable(paymentOptionArrow)
        ThemeUtil.removeCardBorder(paymentOptionCard)

        context = viewHolder.root.context

        paymentOptionRecycler.layoutManager = LinearLayoutManager(viewHolder.itemView.context)
        // The loop below adds one PaymentRadioItem per payLater entry, with a null entry giving
        // null texts and an empty gateway code. Its check callback first unchecks every
        // PaymentRadioItem in the adapter and then applies isChecked to the tapped one, so at most
        // one stays checked. Its last callback forwards the gateway code together with detailsItem
        // and paymentDetails.
        paymentOptionRecycler.adapter = paymentOptionAdapter

        //clearing adapter to reuse the view
        paymentOptionAdapter.clear()

        //data binding
        detailsItem.data?.payLater?.forEach { payLaterItem ->
            paymentOptionAdapter.add(
                PaymentRadioItem(
                    payLaterItem?.name,
                    payLaterItem?.iconURL,
                    payLaterItem?.subText,
                    payLaterItem?.gatewayCode ?: "",
                    false,
                    R.color.unlmtd_subtext_green,
                    {},
                    { isChecked, radioItem ->
                        //selection reset logic
                        repeat(paymentOptionAdapter.itemCount) { index ->
                            (paymentOptionAdapter.getItem(index) as? PaymentRadioItem)?.toggleState(
                                false
                            )
                        }

                        //selection state based on change
                        radioItem.toggleState(isChecked)
                    },
                    { gatewayCode ->
                        listener.onPayLaterInitiated(detailsItem, gatewayCode, paymentDetails)
                    }
                )
            )
        }

        // The PAY_LATER drawable from ThemeUtil is set as the icon's background, not as its image
        // source.
        paymentOptionIcon.background = ContextCompat.getDrawable(
            viewHolder.itemView.context,
            ThemeUtil.getOptionImageDrawable(PaymentMethod.PAY_LATER)
        )
        // Falls back to the fixed "Pay Later" text when uiConfig or its label is null.
        paymentOptionText.text = detailsItem.uiConfig?.label ?: "Pay Later"
        // Every bind sets the text, icon and arrow to full opacity, whatever alpha the reused
        // views carried.
        paymentOptionText.alpha = 1f
        paymentOptionIcon.alpha = 1f
        paymentOptionArrow.alpha = 1f

        // The recycler's current visibility decides the request: GONE asks to expand (true),
        // anything else asks to collapse (false). The row itself is passed so the listener knows
        // which item changed.
        paymentOptionRootLayout.setOnClickListener {
            if (paymentOptionRecycler.visibility == GONE) {
                expansionStateListener.onStateChange(true, this)
            } else {
                expansionStateListener.onStateChange(false, this)
            }
        }

        // bind never sets the recycler's visibility, so a reused view keeps its previous
        // expansion. Here the divider is hidden when hideDivider is set or the tenant is
        // TENANT_UNLMTD, and shown otherwise.
        if (hideDivider) {
            paymentOptionDivider.visibility = GONE
        } else if (PaymentModule.tenantId == Constant.TENANT_UNLMTD) {
            paymentOptionDivider.visibility = GONE
        } else {
            paymentOptionDivider.visibility = VISIBLE
        }
    }

    override fun getLayout() = R.layout.item_payment_option

    override fun collapseItem() {
        paymentOptionRecycler.visibility = GONE
        // As in bind, hideDivider and the tenant check decide the
        // divider.
        if (hideDivider || PaymentModule.tenantId == Constant.TENANT_UNLMTD) {
            paymentOptionDivider.visibility = GONE
        } else {
            paymentOptionDivider.visibility = VISIBLE
        }
        // A rotation of 360 degrees looks the same as 0, so the chevron returns to its drawable's
        // own direction.
        paymentOptionArrow.rotation = 360F
    }

    override fun expandItem() {
        paymentOptionRecycler.visibility = VISIBLE
        // While expanded, the divider is hidden even when hideDivider is false.
        paymentOptionDivider.visibility = GONE
        paymentOptionArrow.rotation = 90F
    }

    /**
     * Applies the expanded state when the animation starts, so the list is visible while it
     * slides.
     */
    private fun animationSlideDown(context: Context) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_down_2)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                paymentOptionRecycler.visibility = VISIBLE
                paymentOptionDivider.visibility = GONE
                paymentOptionArrow.rotation = 90F
            }

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        paymentOptionRecycler.startAnimation(anim)
    }

    /**
     * Applies the collapsed state when the animation starts; unlike collapseItem, it leaves the
     * divider untouched.
     */
    private fun animationSlideUp(context: Context) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_up_2)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                paymentOptionRecycler.visibility = GONE
                paymentOptionArrow.rotation = 360F
            }

            override fun onAnimationEnd(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        paymentOptionRecycler.startAnimation(anim)
    }

}
