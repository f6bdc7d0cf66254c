/*
 * A Groupie list item for one story entry. It always loads the story image. When a storyObject is
 * given, it also shows a text block, and it can show a details button. A tap on that button or on
 * the whole row calls handleButtonClick with titleText. Because views are recycled, bind clears
 * the root click listener and sets visibility explicitly in each branch.
 */
package com.brabevex.android.home.item

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout


import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brabevex.android.R
import com.brabevex.android.GlideApp
import com.brabevex.android.common.Analytics
import com.brabevex.android.home.model.Object
import com.brabevex.android.ui.view.BrabevexButton
import com.brabevex.android.ui.view.BrabevexTextView
import com.brabevex.android.util.DimensionUtils
import com.brabevex.android.util.ImageUrls

import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class StoryImageItem @JvmOverloads constructor(val imageUrl : String?, private val storyObject: Object?= null, private val handleButtonClick : (objectText: String) -> Unit) :
    ScaleInItem() {
    /**
     * This is the label handed to the callback. It starts empty and is set from storyObject.text
     * on each bind.
     */
    var titleText: String = ""
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        // This clears a row click listener left over from an earlier binding of the same view.
        // Without it, a story with no button would still react to taps.
        viewHolder.root.setOnClickListener(null)

        // With no storyObject, the text block is hidden. The branch at 102 shows it again when a
        // storyObject is present.
        if(storyObject == null) {
            val dLayout = viewHolder.containerView.findViewById<ConstraintLayout>(R.id.story_content)
            dLayout.visibility = View.GONE
        }
        GlideApp.with(viewHolder.containerView.findViewById<ImageView>(R.id.story_image_view).context)
            .load(ImageUrls.resolve(imageUrl))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(viewHolder.containerView.findViewById<ImageView>(R.id.story_image_view))
        storyObject?.let {
            // A null text throws here.
            titleText = storyObject.text!!
            val dLayout = viewHolder.containerView.findViewById<ConstraintLayout>(R.id.story_content)
            dLayout.visibility = View.VISIBLE
            viewHolder.containerView.findViewById<BrabevexTextView>(R.id.text)
                .text = storyObject.text
            viewHolder.containerView.findViewById<BrabevexTextView>(R.id.subText)
                .text = storyObject.subText
            // A null buttonStatus throws here rather than counting as false.
            if(storyObject.buttonStatus!!) {
                viewHolder.containerView.findViewById<BrabevexButton>(R.id.details_button)
                    .visibility = View.VISIBLE
                // The check reads back the text that was just placed in the view and ignores case.
                // For example, "APPLIANCES" becomes "Appliance Combos".
                if( viewHolder.containerView.findViewById<BrabevexTextView>(R.id.text).text.toString().equals("appliances", ignoreCase = true) ) {
                    titleText = "Appliance Combos"
                }
                // Both click lambdas read titleText when the tap happens. A button tap logs the
                // title to Analytics before calling the callback, while a row tap at 121 skips the
                // logging.
                viewHolder.containerView.findViewById<BrabevexButton>(R.id.details_button).setOnClickListener { view ->

                    Analytics.trackTitle(titleText)
                    handleButtonClick(titleText)
                }
                viewHolder.root.setOnClickListener {
                    handleButtonClick(titleText)
                }
            } else {
                viewHolder.containerView.findViewById<BrabevexButton>(R.id.details_button)
                    .visibility = View.GONE
                // With the button gone, subText gets a 12 dp bottom margin, converted to pixels,
                // so the text keeps some space at the bottom of the block.
                val layoutParams = viewHolder.containerView.findViewById<BrabevexTextView>(R.id.subText)
                    .layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = DimensionUtils.dpToPx(12f, viewHolder.containerView.findViewById<BrabevexButton>(R.id.details_button).context)
                viewHolder.containerView.findViewById<BrabevexTextView>(R.id.subText)
                    .layoutParams = layoutParams
            }
        }

    }

    /**
     * This is the layout Groupie inflates for the item; its views are the ones looked up in bind.
     */
    override fun getLayout() = R.layout.item_story_image
}
