/*
 * Renders one package group as a card in a Groupie list. The bind pass loads the feature image,
 * writes the name and the monthly price, and can add a struck-through higher price with a
 * percentage discount. It then fills the award badge from the tags and wires two click targets to
 * one callback. All price, discount and award data comes from the first entry of the group's
 * packages list. The whole bind runs in one try block, so a failure partway leaves the earlier
 * views set and the later ones as the holder last had them.
 */
package com.brabevex.android.home.item

import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.brabevex.android.R
import com.brabevex.android.GlideApp
import com.brabevex.android.model.CI.PackageGroup
import com.brabevex.android.ui.view.BrabevexTextView
import com.brabevex.android.util.ImageUrls
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.xwray.groupie.kotlinandroidextensions.ViewHolder as GroupieViewHolder

import java.util.Locale

/**
 * The callback receives the package image view and the group's featureUrl; both click targets set
 * in bind pass the same pair.
 */
class StoryPackageItem(
    private val packageGroup: PackageGroup?,
    private val onStoryPackageClick: (View, String) -> Unit
) : ScaleInItem() {
    override fun getLayout() = R.layout.item_story_package
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        try {
            // The request uses the image view's context, asks ImageUrls for the feature URL sized
            // to 480, caches every variant on disk and cross-fades into the same view.
            GlideApp.with(viewHolder.containerView.findViewById<ImageView>(R.id.package_image).context)
                .load(ImageUrls.sized(packageGroup?.featureUrl, 480f))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.containerView.findViewById<ImageView>(R.id.package_image))
            viewHolder.containerView.findViewById<BrabevexTextView>(R.id.packageTitle).text =
                packageGroup?.name
            viewHolder.containerView.findViewById<BrabevexTextView>(R.id.package_price).visibility =
                View.VISIBLE
            // With a monthlyRental of 750 this reads as the currency sign, then 750/m.
            // Locale.ENGLISH keeps the digits Western whatever the device locale is.
            viewHolder.containerView.findViewById<BrabevexTextView>(R.id.package_price).text =
                "\u20B9" + String.format(
                    Locale.ENGLISH,
                    "%d",
                    packageGroup?.packages?.get(0)?.monthlyRental
                ) + "/m"

            // The struck price and discount appear only when both rents are present and the
            // maximum is strictly larger. For example, max 1000 and current 750 shows them, while
            // equal values hide them.
            if (packageGroup?.packages?.get(0)?.maxMonthlyRental != null && packageGroup.packages?.get(
                    0
                )?.monthlyRental != null && packageGroup.packages?.get(
                    0
                )?.maxMonthlyRental!! > packageGroup.packages?.get(0)?.monthlyRental!!
            ) {
                viewHolder.containerView.findViewById<BrabevexTextView>(R.id.striked_package_price).visibility =
                    View.VISIBLE
                viewHolder.containerView.findViewById<BrabevexTextView>(R.id.striked_package_price).text =
                    "\u20B9" + String.format(
                        Locale.ENGLISH,
                        "%d",
                        packageGroup.packages?.get(0)?.maxMonthlyRental
                    ) + "/m"
                // OR-ing adds the strike-through while keeping any paint flags the view already
                // has.
                viewHolder.containerView.findViewById<BrabevexTextView>(R.id.striked_package_price).paintFlags =
                    viewHolder.containerView.findViewById<BrabevexTextView>(R.id.striked_package_price).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                /**
                 * Offer Value Calculation
                 * */
                val offerPrice =
                    ((packageGroup.packages?.get(0)?.maxMonthlyRental!!.toFloat() - packageGroup.packages?.get(
                        0
                    )?.monthlyRental!!) / packageGroup.packages?.get(0)?.maxMonthlyRental!!) * 100
                // Worked example: (1000 - 750) / 1000 * 100 = 25.0. With no decimals this formats
                // as -25, and the next step appends the percent sign to give -25%.
                var tmpRatingFloat = String.format("-%.0f", offerPrice)
                tmpRatingFloat = ("$tmpRatingFloat%")
                viewHolder.containerView.findViewById<BrabevexTextView>(R.id.offer_striked_package_price).visibility =
                    View.VISIBLE
                viewHolder.containerView.findViewById<BrabevexTextView>(R.id.offer_striked_package_price).text =
                    tmpRatingFloat
            } else {
                // Both views are hidden here because a recycled holder could otherwise keep a
                // previous item's struck price and discount.
                viewHolder.containerView.findViewById<BrabevexTextView>(R.id.striked_package_price).visibility =
                    View.GONE
                viewHolder.containerView.findViewById<BrabevexTextView>(R.id.offer_striked_package_price).visibility =
                    View.GONE
            }

            // Tags look like "award-cii2017". The part after "-" starts with a three-letter
            // issuer, and the rest is the year shown. When several award tags match, the last one
            // sets the views.
            // Reused view holders may still show an earlier item's award, so clear it first.
            viewHolder.containerView.findViewById<ImageView>(R.id.award_image).setImageDrawable(null)
            viewHolder.containerView.findViewById<BrabevexTextView>(R.id.award_text).text = ""
            viewHolder.containerView.findViewById<BrabevexTextView>(R.id.award_year).text = ""
            packageGroup?.packages?.get(0)?.tags?.forEach { tag ->
                if (tag.contains("award-")) {
                    // For award-cii2017, the split gives [award, cii2017]. If the second part has
                    // fewer than three characters, substring throws, and the catch at the end of
                    // bind records it.
                    val output = tag.split("-")
                    if (output[1].substring(0, 3) == "cii") {
                        if (output[1].substring(3) == "2014") {
                            viewHolder.containerView.findViewById<ImageView>(R.id.award_image)
                                .setImageResource(R.drawable.ic_cii_2014)
                        } else if (output[1].substring(3) == "2017") {
                            viewHolder.containerView.findViewById<ImageView>(R.id.award_image)
                                .setImageResource(R.drawable.ic_cii_2017)
                        }
                    } else if (output[1].substring(0, 3) == "idm") {
                        viewHolder.containerView.findViewById<ImageView>(R.id.award_image)
                            .setImageResource(R.drawable.ic_im_2017)
                    }
                    // Any issuer other than cii gets the India Design Mark text, though only idm
                    // also sets an image.
                    viewHolder.containerView.findViewById<BrabevexTextView>(R.id.award_text).text =
                        if (output[1].substring(0,3) == "cii")
                            "Winner of CII Design Excellence Award"
                        else
                            "Winner of India Design Mark"
                    viewHolder.containerView.findViewById<BrabevexTextView>(R.id.award_year).text = output[1].substring(3)
                }
            }

            // The whole card and the details button invoke the same callback with identical
            // arguments.
            viewHolder.root.setOnClickListener {
                onStoryPackageClick.invoke(
                    viewHolder.containerView.findViewById<ImageView>(R.id.package_image),
                    packageGroup?.featureUrl!!
                )
            }
            viewHolder.containerView.findViewById<Button>(R.id.details_button).setOnClickListener {
                onStoryPackageClick.invoke(
                    viewHolder.containerView.findViewById<ImageView>(R.id.package_image),
                    packageGroup?.featureUrl!!
                )
            }
        } catch (e: Exception) {
            // Any exception thrown while binding ends the bind early, for example get(0) on an
            // empty packages list. It is printed and reported to Crashlytics instead of
            // propagating to the adapter.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
