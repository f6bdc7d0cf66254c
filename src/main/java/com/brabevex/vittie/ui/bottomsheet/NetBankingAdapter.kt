/*
 * Fills a RecyclerView in BottomSheetNetBanking with BankItem rows. For each row it asks Util,
 * using detailsItem.data and the bank code, for a downtime subtitle, that subtitle's colour
 * resource and whether the bank is disabled. It then styles the row through ThemeUtil, loads the
 * icon with Glide and dims disabled rows. Tapping an enabled row passes the bank code, the bank's
 * params.paymentMethod and the owning sheet to the listener lambda. The list can be swapped with
 * setData or updateList, but only updateList tells the RecyclerView to redraw.
 */
package com.brabevex.vittie.ui.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.BankItem
import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.WalletItem
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil
import com.brabevex.vittie.ui.util.Util

/**
 * A null list gives zero rows rather than an error, because every read goes through
 * netBankingOptions with null-safe calls.
 */
class NetBankingAdapter(
    private val detailsItem: DetailsItem,
    val list: List<BankItem>?,
    private val listener: (code: String?, paramCode: String?, sheet: BottomSheetNetBanking) -> Unit,
    private val sheet: BottomSheetNetBanking,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this field, not list, so replacing it changes what is
     * shown.
     */
    private var netBankingOptions: List<BankItem>? = list


    /**
     * The RecyclerView is not notified here, so rows already on screen keep their old data until
     * they are rebound.
     */
    fun setData(netBankingOptions: List<BankItem>) {
        this.netBankingOptions = netBankingOptions
    }

    /**
     * Each view is looked up as nullable, so a missing id only skips that part of the styling
     * through the ?. chains in onBindViewHolder.
     */
    class NetBankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var rootLayout: ConstraintLayout? =
            itemView.findViewById(R.id.paymentEnterUpiLayout) as ConstraintLayout?
        var icon: ImageView? = itemView.findViewById(R.id.paymentEnterUpiImage) as ImageView?
        var name: TextView? = itemView.findViewById(R.id.paymentEnterUpiMainText) as TextView?
        var subtext: TextView? = itemView.findViewById(R.id.paymentRadioSubText) as TextView?
        var divider: View? = itemView.findViewById(R.id.paymentRadioDivider) as View?


        override fun onClick(view: View) {
        }

        init {
            itemView.setOnClickListener(this)
        }
    }
    /**
     * Every row uses item_payment and viewType is ignored, so all holders are
     * NetBankingViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view: View = inflater.inflate(R.layout.item_payment, parent, false)
            return NetBankingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe cast always succeeds, because onCreateViewHolder creates only
        // NetBankingViewHolder.
        val netBankingHolder: NetBankingViewHolder? = holder as? NetBankingViewHolder
        // getOrNull turns an out-of-range position into a null item, and Util is then called with
        // a null code.
        val item: BankItem? = netBankingOptions?.getOrNull(position)

        // The subtitle, colour and disabled flag are each computed once per bind and reused below,
        // including inside the click handler.
        val subTitle =
            Util.getNetbankingItemDownTimeSeverityText(detailsItem.data, item?.code)

        val color =
            Util.getNetbankingItemDownTimeSeverityTextColor(detailsItem.data, item?.code)

        val isDisable = Util.shouldDisableNetbankingItem(detailsItem.data, item?.code)

            netBankingHolder?.rootLayout?.let { ThemeUtil.setBackground2(it) }

        netBankingHolder?.name?.let { ThemeUtil.setFontFamily(it, FontType.MEDIUM) }
            netBankingHolder?.name?.let { ThemeUtil.setNetBankingItemTextColor(it) }

        netBankingHolder?.subtext?.let { ThemeUtil.setFontFamily(it, FontType.REGULAR) }

        netBankingHolder?.divider?.let { ThemeUtil.setSectionDividerColor(it) }

        netBankingHolder?.name?.text = item?.name
        netBankingHolder?.name?.text = item?.name

        netBankingHolder?.name?.text = item?.name
        // Glide loads the bank's iconURL into the icon; a null item passes a null URL.
        netBankingHolder?.icon?.let { holderImageView ->
            holderImageView.context?.let { _ ->
                Glide.with(holder.itemView.context).load(item?.iconURL).into(holderImageView)
            }
        }

        // The subtext is shown only when the subtitle is non-null and non-empty; otherwise it is
        // collapsed with GONE.
        if (subTitle.isNullOrEmpty().not()) {
            netBankingHolder?.subtext?.visibility = View.VISIBLE
            netBankingHolder?.subtext?.text = subTitle

            // A colour of 0 skips setTextColor, so the subtext keeps whatever colour the view
            // already had.
            if (color != 0) {
                netBankingHolder?.itemView?.context?.let { context ->
                    netBankingHolder?.subtext?.setTextColor(
                        ContextCompat.getColor(
                            context, color
                        )
                    )
                }
            }
        } else {
            netBankingHolder?.subtext?.visibility = View.GONE
        }

        // Both branches set alpha because rows are recycled, so a row dimmed at 0.4 must be reset
        // to 1 when it shows an enabled bank.
        if (isDisable) {
            netBankingHolder?.name?.alpha = .4f
            netBankingHolder?.icon?.alpha = .4f
        } else {
            netBankingHolder?.name?.alpha = 1f
            netBankingHolder?.icon?.alpha = 1f
        }

        // The handler captures this bind's item and isDisable, so a disabled row ignores taps.
        netBankingHolder?.rootLayout?.setOnClickListener {
            if (isDisable.not()) listener(
                item?.code, item?.params?.paymentMethod, sheet
            )
        }

        // With 5 items, position 4 hides the divider and positions 0 to 3 show it; a null list
        // makes isLastItem null, which leaves the divider visible.
        val isLastItem = netBankingOptions?.let { position == it.size - 1 }

        if (isLastItem == true) {
            netBankingHolder?.divider?.visibility = View.GONE
        } else {
            netBankingHolder?.divider?.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return netBankingOptions?.size ?: 0
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so subtitles, dimming and dividers are all
     * worked out again for the new list.
     */
    fun updateList(bankOptions: List<BankItem>) {
        netBankingOptions = bankOptions
        notifyDataSetChanged()
    }

    interface PlpOptionSelectionListener {
        fun onSelected(button: WalletItem)
    }
}
