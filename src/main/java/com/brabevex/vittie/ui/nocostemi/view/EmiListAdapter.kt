/*
 * Feeds a list view with one radio-button row per EMI option. Each getView call inflates a new
 * data-bound row, applies theme colours and fonts, then binds the EmiItem, the shared click
 * listener and the row position so a tap reports which option was chosen. Rows are read from
 * emiOptions on demand, so a changed list shows only after notifyDataSetChanged.
 */
package com.brabevex.vittie.ui.nocostemi.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.brabevex.vittie.databinding.EmiListItemPmBinding
import com.brabevex.vittie.domain.model.paymentconfig.EmiItem
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil

class EmiListAdapter(
    private val clickListener: ItemClickListener,
    emiOptions: List<EmiItem>
) : BaseAdapter() {

    /**
     * Public and mutable; assigning it directly skips notifyDataSetChanged, so updateList is the
     * call that also refreshes the view.
     */
    var emiOptions: List<EmiItem> = emiOptions

    override fun getCount(): Int {
        return emiOptions.size
    }

    override fun getItem(position: Int): EmiItem {
        return emiOptions.get(position)

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding =
            EmiListItemPmBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        binding.apply {

            // uses theme to dynamically decide the theme
            ThemeUtil.setBackground2(emiOptionRootLayout)
            ThemeUtil.setRadioButtonColor(emiOptionRadio)
            ThemeUtil.setSectionDividerColor(emiOptionDivider)

            parent?.context?.let {
                ThemeUtil.setNetBankingItemTextColor(emiOptionTitle)
                ThemeUtil.setNetBankingItemTextColor(emiOptionInterest)
            }

            ThemeUtil.setFontFamily(emiOptionTitle, FontType.MEDIUM)
            ThemeUtil.setFontFamily(emiOptionInterest, FontType.MEDIUM)
            this.emiItem = emiOptions.get(position)
            this.clickListener = this@EmiListAdapter.clickListener
            this.position = position
            // Hides the divider under the last row only; with four options, position 3 is the
            // last.
            if (position == emiOptions.size - 1) {
                binding.emiOptionDivider.visibility = View.GONE
            } else {
                binding.emiOptionDivider.visibility = View.VISIBLE
            }
        }
        return binding.root
    }

    fun updateList(emiOptions: List<EmiItem>){
        this.emiOptions = emiOptions
        notifyDataSetChanged()
    }

}
