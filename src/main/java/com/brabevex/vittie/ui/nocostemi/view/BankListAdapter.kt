/*
 * Feeds a list view with one row per EMI option, labelled by bank. Each getView call inflates a
 * new data-bound row, themes it, and binds the EmiItem, the shared click listener, the row
 * position, and the bank icon URL and name looked up by the item's bankCode. updateList swaps the
 * backing list and tells the view to redraw.
 */
package com.brabevex.vittie.ui.nocostemi.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.brabevex.vittie.databinding.BankListItemPmBinding
import com.brabevex.vittie.domain.model.paymentconfig.BankItem
import com.brabevex.vittie.domain.model.paymentconfig.EmiItem
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.ThemeUtil

class BankListAdapter(
    private val clickListener: ItemClickListener,
    bankOptions: List<EmiItem>,
    private val bankIconUrlMap :  Map<String, BankItem?>
) : BaseAdapter() {

    private var emiOptions: List<EmiItem> = bankOptions

    override fun getCount(): Int {
        return emiOptions.size
    }

    override fun getItem(position: Int): EmiItem? {
        return emiOptions.get(position)

    }

    /**
     * Position doubles as the id, so the same item can get a different id after updateList.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding =
            BankListItemPmBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        binding.apply {
            // uses theme to dynamically decide the theme
            ThemeUtil.setBackground2(bankLayout)
            parent?.context?.let {
                ThemeUtil.setNetBankingItemTextColor(bankName)
            }
            ThemeUtil.setFontFamily(bankName, FontType.MEDIUM)
            ThemeUtil.setSectionDividerColor(banksDivider)
            this.emiItem = emiOptions.get(position)
            this.imageUrl = bankIconUrlMap[emiOptions.get(position)?.bankCode]?.iconURL
            this.clickListener = this@BankListAdapter.clickListener
            this.position = position
            this.name =  bankIconUrlMap[emiOptions.get(position)?.bankCode]?.name
            // Only the last row loses its divider: with three options, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == emiOptions.size - 1) {
                binding.banksDivider.visibility = View.GONE
            } else {
                binding.banksDivider.visibility = View.VISIBLE
            }
        }
        return binding.root
    }

    fun updateList(bankOptions: List<EmiItem>) {
        emiOptions = bankOptions
        notifyDataSetChanged()
    }
}
