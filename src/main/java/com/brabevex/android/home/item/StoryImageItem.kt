package com.brabevex.android.home.item

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import c.a.a.a_2

import com.bumptech.glide.load.resource.c.c_2
import com.brabevex.android.R
import com.brabevex.android.ImageLoader
import com.brabevex.android.common.Analytics
import com.brabevex.android.home.model.Object
import com.brabevex.android.ui.view.BrabevexButton
import com.brabevex.android.ui.view.BrabevexTextView
import com.brabevex.android.util.DimensionUtils
import com.brabevex.android.util.ImageUrls

import com.d.a.a.b_2

class StoryImageItem @JvmOverloads constructor(val imageUrl : String?, private val storyObject: Object?= null, private val handleButtonClick : (objectText: String) -> Unit) :
    ScaleInItem() {
    /**
     * This holds the title from the latest bind with an object. It stays empty until then.
     */
    var titleText: String = ""
    override fun bind(viewHolder: b_2, position: Int) {
        super.bind(viewHolder, position)

        // Rows are recycled, so the content hidden here must be made visible again when an object
        // is present.
        if(storyObject == null) {
            val dLayout = (viewHolder as a_2).d().findViewById<ConstraintLayout>(R.id.story_content)
            dLayout.visibility = View.GONE
        }
        ImageLoader.with((viewHolder as a_2).d().findViewById<ImageView>(R.id.story_image_view).context)
            .load(ImageUrls.resolve(imageUrl))
            .transition(c_2.c())
            .into((viewHolder as a_2).d().findViewById<ImageView>(R.id.story_image_view))
        storyObject?.let {
            // A null text throws here. This title is what both click handlers send.
            titleText = storyObject.text!!
            val dLayout = (viewHolder as a_2).d().findViewById<ConstraintLayout>(R.id.story_content)
            dLayout.visibility = View.VISIBLE
            (viewHolder as a_2).d().findViewById<BrabevexTextView>(R.id.text)
                .text = storyObject.text
            (viewHolder as a_2).d().findViewById<BrabevexTextView>(R.id.subText)
                .text = storyObject.subText
            // A null buttonStatus throws.
            if(storyObject.buttonStatus!!) {
                (viewHolder as a_2).d().findViewById<BrabevexButton>(R.id.details_button)
                    .visibility = View.VISIBLE
                // The check reads the text just set on the view and ignores case. A match replaces
                // the title sent on click and to analytics.
                if( (viewHolder as a_2).d().findViewById<BrabevexTextView>(R.id.text).text.toString().equals("appliances", ignoreCase = true) ) {
                    titleText = "Appliance Combos"
                }
                (viewHolder as a_2).d().findViewById<BrabevexButton>(R.id.details_button).setOnClickListener { view ->

                    Analytics.trackTitle(titleText)
                    handleButtonClick(titleText)
                }
                // A tap on the whole item sends the same title as the button but does not call
                // Analytics.trackTitle.
                viewHolder.c().setOnClickListener {
                    handleButtonClick(titleText)
                }
            } else {
                (viewHolder as a_2).d().findViewById<BrabevexButton>(R.id.details_button)
                    .visibility = View.GONE
                // With the button gone, the subtext gets a 12dp bottom margin. Assigning
                // layoutParams back makes the view apply it.
                val layoutParams = (viewHolder as a_2).d().findViewById<BrabevexTextView>(R.id.subText)
                    .layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = DimensionUtils.dpToPx(12f, (viewHolder as a_2).d().findViewById<BrabevexButton>(R.id.details_button).context)
                (viewHolder as a_2).d().findViewById<BrabevexTextView>(R.id.subText)
                    .layoutParams = layoutParams
            }
        }

    }

    override fun getLayout() = R.layout.item_story_image
}
