/*
 * Pages through customer reviews. Each page is a fragment that gets its review and the fullScreen
 * flag as Bundle arguments and builds its views in code. Pages read only those arguments, so a
 * recreated page rebuilds from them without the adapter's list.
 */
package com.brabevex.android.pdp.ugc

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.brabevex.android.GlideApp

/** One page per customer review: its picture (whole when fullScreen), author and text. */
class UgcPagerAdapter(fm: FragmentManager, private val fullScreen: Boolean, private val reviews: List<ReviewData>,
                      @Suppress("unused") private val clipText: Boolean) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * One page per review; an empty list gives no pages.
     */
    override fun getCount(): Int = reviews.size

    override fun getItem(position: Int): Fragment = UgcPageFragment().apply {
        // The review is stored as a Parcelable, so ReviewData must implement Parcelable.
        arguments = Bundle().apply { putParcelable("review", reviews[position]); putBoolean("fullScreen", fullScreen) }
    }

    class UgcPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // The !! relies on getItem having set "review"; a page created without it throws here.
            val review = requireArguments().getParcelable<ReviewData>("review")!!
            val page = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
            // A picture is added only for an image review that has a URL; otherwise the page holds
            // the two text views alone.
            if (review.isImageReview && review.reviewImageUrl != null) {
                val image = ImageView(inflater.context).apply {
                    // Full screen fits the whole picture in view; otherwise it fills the space and
                    // crops.
                    scaleType = if (requireArguments().getBoolean("fullScreen")) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                }
                // Height 0 with weight 1 gives the image all the height left after the text views.
                page.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
                GlideApp.with(image).load(review.reviewImageUrl).into(image)
            }
            page.addView(TextView(inflater.context).apply { text = review.reviewAuthorWithLocation })
            page.addView(TextView(inflater.context).apply {
                text = review.reviewText
                // The line limit applies only outside full screen and only when maxLinesToShow is
                // set; otherwise the whole text shows.
                review.maxLinesToShow?.let { if (!requireArguments().getBoolean("fullScreen")) maxLines = it }
            })
            return page
        }
    }
}
