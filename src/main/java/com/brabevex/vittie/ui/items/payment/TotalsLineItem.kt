/*
 * Renders one totals row of a payment breakdown as a Groupie list item, with a key column and a
 * value column. On each bind it finds the three views and applies the theme background. It then
 * builds two styled strings with Truss. Each entry of data.key or data.values is appended with
 * spans pushed just before it and popped right after, so its styling covers only that entry. Keys
 * start under the regular font and are stacked one per line; values start under the medium font
 * and are joined by spaces.
 */
package com.brabevex.vittie.ui.items.payment

import android.content.Context
import android.os.Build
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TypefaceSpan
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.LineItemsItem
import com.brabevex.vittie.ui.Truss
import com.brabevex.vittie.ui.model.FontType
import com.brabevex.vittie.ui.util.BreakupStyleUtil
import com.brabevex.vittie.ui.util.ThemeUtil
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class TotalsLineItem(private val data: LineItemsItem, private val context: Context) : Item<ViewHolder>() {

    /**
     * Reassigned on every bind from the bound view holder, so these refer to whichever row view
     * was bound most recently.
     */
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var keyView: TextView
    private lateinit var valueView: TextView

    override fun getLayout() = R.layout.item_totals_lineitem

    override fun bind(viewHolder: ViewHolder, position: Int) {
        rootLayout = viewHolder.itemView.findViewById(R.id.total_root_layout)
        keyView = viewHolder.itemView.findViewById(R.id.total_key)
        valueView = viewHolder.itemView.findViewById(R.id.total_value)
        // Running inside ThemeUtil's scope makes setTopCollapsibleRecyclerBackground and
        // getFontFile callable without qualification.
        ThemeUtil.run {
            setTopCollapsibleRecyclerBackground(rootLayout)
            var truss = Truss()
            val fontRegular =
                ResourcesCompat.getFont(context, getFontFile(FontType.REGULAR))
            val fontMedium =
                ResourcesCompat.getFont(context, getFontFile(FontType.MEDIUM))

            // The TypefaceSpan constructor that takes a Typeface needs API 28, so below P the keys
            // keep the TextView's own font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                fontRegular?.let { font ->
                    truss.pushSpan(TypefaceSpan(font))
                }
            }
            data.key?.forEachIndexed { index, item ->
                val stylings = item?.stylings
                // Number of spans pushed for this item, popped again after appending it
                var pushedSpans = 0
                if (stylings?.striked == true) {
                    truss.pushSpan(StrikethroughSpan())
                    pushedSpans++
                }
                if (stylings?.color != null) {
                    truss.pushSpan(ForegroundColorSpan(BreakupStyleUtil.getColor(stylings)))
                    pushedSpans++
                }
                // Same API 28 limit, so below P fontWeight is ignored and not counted in pushedSpans.
                if (stylings?.fontWeight != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    truss.pushSpan(TypefaceSpan(BreakupStyleUtil.getTypeFace(stylings)))
                    pushedSpans++
                }
                if (stylings?.fontSize != null) {
                    // Key sizes come from getKeySize, while value sizes use getSize; the true flag
                    // makes AbsoluteSizeSpan read the size as dp.
                    truss.pushSpan(AbsoluteSizeSpan(BreakupStyleUtil.getKeySize(stylings), true))
                    pushedSpans++
                }
                if (item != null)
                // Only the last entry gets no line break, so three keys "A", "B", "C" become
                // "A\nB\nC" with no trailing newline.
                if (index >= data.key!!.size - 1) {
                    truss.append(item?.value)
                } else {
                    truss.append(item?.value + "\n")
                }
                // Pops exactly as many spans as this entry pushed, so the next entry starts again
                // under only the base font span.
                repeat(pushedSpans) {
                    truss.popSpan()
                }

            }
            keyView.text = truss.build()

            // A fresh Truss keeps the key column's text and spans out of the value column.
            truss = Truss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                fontMedium?.let { font ->
                    truss.pushSpan(TypefaceSpan(font))
                }
            }

            data.values?.forEachIndexed { index, item ->
                val stylings = item?.stylings
                var pushedSpans = 0
                if (stylings?.striked == true) {
                    truss.pushSpan(StrikethroughSpan())
                    pushedSpans++
                }
                if (stylings?.color != null) {
                    truss.pushSpan(ForegroundColorSpan(BreakupStyleUtil.getColor(stylings)))
                    pushedSpans++
                }
                if (stylings?.fontWeight != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    truss.pushSpan(TypefaceSpan(BreakupStyleUtil.getTypeFace(stylings)))
                    pushedSpans++
                }
                if (stylings?.fontSize != null) {
                    truss.pushSpan(AbsoluteSizeSpan(BreakupStyleUtil.getSize(stylings), true))
                    pushedSpans++
                }
                if (item != null)
                // Values share one line, so entries "10" and "20" yield "10 20" with no trailing
                // space.
                if (index >= data.values!!.size - 1) {
                    truss.append(item?.value)
                } else {
                    truss.append(item?.value + " ")
                }
                repeat(pushedSpans) {
                    truss.popSpan()
                }
            }
            valueView.text = truss.build()

        }
    }
}
