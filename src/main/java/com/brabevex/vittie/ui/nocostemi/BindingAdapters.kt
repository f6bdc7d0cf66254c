/*
 * Data-binding adapters for the EMI screens: one loads an image URL into an ImageView through
 * Glide with the scheme forced to https, and the other builds the text for an EMI option.
 */
package com.brabevex.vittie.ui.nocostemi

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.EmiItem

@BindingAdapter("image_url")
fun bindImage(imgView: ImageView, imgUrl: String?) {
    // A null or empty URL shows the placeholder at once; an empty but non-null string still goes
    // on to the Glide load below.
    if (imgUrl == null || imgUrl == "") {
        imgView.setImageResource(R.drawable.placeholder)
    }
    imgUrl?.let { imgUri ->
        // Always load over https
        val imageUri = Uri.parse(imgUri).buildUpon().scheme("https").build()
        Glide.with(imgView.context)
            .load(imageUri)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.loading_animation)
                    .error(R.drawable.placeholder)
            )
            .into(imgView)
    }
}

@BindingAdapter("set_emi_text")
fun setEmiText(textView: TextView, emiItem: EmiItem?) {
    // With no selected item a generic label is shown; otherwise the text is the rupee sign, the
    // amount and the tenure in months.
    if (emiItem == null) {
        textView.text = "Emi Option"
    } else {
        textView.text = "\u20b9 ${emiItem.emiAmount} for ${emiItem.tenure} months"
    }
}
