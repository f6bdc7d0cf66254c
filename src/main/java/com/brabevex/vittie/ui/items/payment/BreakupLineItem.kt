/*
 * Renders one price-breakup row as two styled texts: a key column with one line per text item, and
 * a value column whose items are joined by spaces. Each column is built with a Truss. A base
 * typeface span (regular for keys, medium for values) is pushed first and never popped. Every text
 * item then pushes its own strike, colour, weight and size spans, appends its text, and pops
 * exactly the spans it pushed, so its styling stays with its own text. BreakupStyleUtil turns each
 * styling into a colour, typeface or size.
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

/**
 * context is used only to load the two font resources.
 */
class BreakupLineItem(val data: LineItemsItem, val context: Context) : Item<ViewHolder>() {

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var keyView: TextView
    private lateinit var valueView: TextView


    override fun bind(viewHolder: ViewHolder, position: Int) {

        rootLayout = viewHolder.itemView.findViewById(R.id.breakup_root_layout)
        keyView = viewHolder.itemView.findViewById(R.id.breakup_key)
        valueView = viewHolder.itemView.findViewById(R.id.breakup_value)

        ThemeUtil.setTopCollapsibleRecyclerBackground(rootLayout)



        val keyBuilder = Truss()
        // getFont returns a nullable Typeface, so both fonts are used only through null-safe calls
        // below.
        val regular = ResourcesCompat.getFont(context, ThemeUtil.getFontFile(FontType.REGULAR))
        val medium = ResourcesCompat.getFont(context, ThemeUtil.getFontFile(FontType.MEDIUM))

        // TypefaceSpan(Typeface) exists only from API 28, so older devices get no base font span
        // and keep the view's own font.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            regular?.let {
                keyBuilder.pushSpan(TypefaceSpan(it))
            }
        }

            // A null text item pushes no span and appends no text, so it adds nothing to the key.
            data.key?.forEachIndexed { index, textItem ->
                // number of spans pushed for this item, popped after appending its text
                var count = 0
                if(textItem?.stylings?.striked == true){
                    keyBuilder.pushSpan(StrikethroughSpan())
                    count++
                }
                textItem?.stylings?.color?.let {
                    keyBuilder.pushSpan(ForegroundColorSpan(BreakupStyleUtil.getColor(textItem.stylings)))
                    count++
                }

                textItem?.stylings?.fontWeight?.let {
                    // Below API 28 the weight span is skipped and count is not raised, which keeps
                    // pushes and pops balanced.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                        keyBuilder.pushSpan(TypefaceSpan(BreakupStyleUtil.getTypeFace(textItem.stylings)))
                        count++
                    }
                }

                textItem?.stylings?.fontSize?.let {
                    // Keys take their size from getKeySize and values from getSize for the same
                    // fontSize field; the true flag gives the size in dp.
                    keyBuilder.pushSpan(AbsoluteSizeSpan(BreakupStyleUtil.getKeySize(textItem.stylings), true))
                    count++
                }

                if(textItem != null)
                // index >= size - 1 marks the last item, so items a, b and c give "a\nb\nc" with
                // no newline after the last.
                if(index >= data.key?.size!!.minus(1)){
                    keyBuilder.append(textItem.value)
                }else{
                    keyBuilder.append(textItem.value+"\n")
                }

                // With count 0 the range 1..0 is empty, so nothing is popped.
                for(i in 1..count){
                    keyBuilder.popSpan()
                }
            }


        keyView.text = keyBuilder.build()

        // The value column starts from the medium font instead of the regular one.
        val valueBuilder = Truss()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            medium?.let {
                valueBuilder.pushSpan(TypefaceSpan(it))
            }
        }

        data.values?.forEachIndexed { index, textItem ->
            var count = 0
            if(textItem?.stylings?.striked == true){
                valueBuilder.pushSpan(StrikethroughSpan())
                count++
            }

            textItem?.stylings?.color?.let {
                valueBuilder.pushSpan(ForegroundColorSpan(BreakupStyleUtil.getColor(textItem.stylings)))
                count++
            }

            textItem?.stylings?.fontWeight?.let {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    valueBuilder.pushSpan(TypefaceSpan(BreakupStyleUtil.getTypeFace(textItem.stylings)))
                    count++
                }
            }

            textItem?.stylings?.fontSize?.let {
                valueBuilder.pushSpan(AbsoluteSizeSpan(BreakupStyleUtil.getSize(textItem.stylings), true))
                count++
            }

            if(textItem != null)
            // Values are separated by one space, so a, b and c give "a b c".
            if(index >= data.values.size.minus(1)){
                valueBuilder.append(textItem?.value)
            }else{
                valueBuilder.append(textItem?.value+" ")
            }
            for(i in 1..count)
                valueBuilder.popSpan()
        }

        valueView.text = valueBuilder.build()
    }

    override fun getLayout() = R.layout.item_breakup_lineitem


}
