/*
 * Binds one row of a Groupie list with the item_why_choose_brabevex layout, showing an image with
 * an optional header and sub text.
 */
package com.brabevex.android.home.offer

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.xwray.groupie.kotlinandroidextensions.ViewHolder as AdapterItemBase
import com.xwray.groupie.kotlinandroidextensions.Item as BaseItem
import com.brabevex.android.R
import com.brabevex.android.ui.view.BrabevexTextView
import com.brabevex.android.util.DimensionUtils

class WhyChooseBrabevexItem @JvmOverloads constructor(
    @DrawableRes val imageDrawable: Int,
    private val header: String? = null,
    private val subText: String? = null,
    private val handleButtonClick: (screen: String) -> Unit
) : BaseItem() {
    override fun getLayout(): Int= R.layout.item_why_choose_brabevex


    override fun bind(viewHolder: AdapterItemBase, position: Int) {
        // A null header hides the header view. A non-null header only sets its text and leaves the
        // view's visibility as it is.
        if (header == null) viewHolder.containerView.findViewById<BrabevexTextView>(R.id.headerText).visibility =
            View.GONE else {
            viewHolder.containerView.findViewById<BrabevexTextView>(R.id.headerText).text = header
        }
        // A null subText leaves the sub text view unchanged.
        if (subText != null) {
            viewHolder.containerView.findViewById<BrabevexTextView>(R.id.subText).text = subText
        }
        val imageView = viewHolder.containerView.findViewById<ImageView>(R.id.imgPlaceholder)
        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
        // Only the return-policy drawable gets 16dp top and bottom margins, converted to pixels
        // using the image's context. Every other drawable has both margins reset to 0, so a row
        // view reused from a return-policy row does not keep the larger spacing.
        if(imageDrawable == R.drawable.ic_return_policy) {
            layoutParams.topMargin = DimensionUtils.dpToPx(16f, imageView.context).toInt()
            layoutParams.bottomMargin = DimensionUtils.dpToPx(16f, imageView.context).toInt()
        } else {
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
        }
        imageView.setImageResource(imageDrawable)
    }

}
