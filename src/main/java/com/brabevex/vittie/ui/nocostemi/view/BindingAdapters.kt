/*
 * Binding adapters that layouts can use by attribute name: image_url loads an icon with Glide,
 * set_emi_text writes the EMI summary, and visible_if_true shows or removes a view.
 */
package com.brabevex.vittie.ui.nocostemi.view

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brabevex.vittie.R
import com.brabevex.vittie.domain.model.paymentconfig.EmiItem

@BindingAdapter("image_url")
fun bindImage(
    imgView: ImageView,
    imgUrl: String?
) {

    if(imgUrl == null || imgUrl.equals("")){
        imgView.setImageResource(R.drawable.placeholder)
    }
    imgUrl?.let {
        // Forces the https scheme, so an http address is requested over https; Glide shows the
        // loading animation meanwhile and the placeholder if the load fails.
        val imgUri = Uri.parse(imgUrl).buildUpon().scheme("https").build()
        Glide.with(imgView.context)
            .load(imgUri)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.loading_animation)
                    .error(R.drawable.placeholder)
            )
            .into(imgView)
    }
}

@BindingAdapter("set_emi_text")
fun setEmiText(
    textView: TextView,
    emiItem: EmiItem?
) {
    if (emiItem == null) {
        textView.text = "Emi Option"
        return
    }
    // For example, emiAmount 1500 and tenure 6 give "₹ 1500 for 6 months".
    textView.text = "₹ ${emiItem?.emiAmount} for ${emiItem?.tenure} months"
}

@BindingAdapter("visible_if_true")
fun View.showIfTrue(showView: Boolean) {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    visibility = if (showView) View.VISIBLE else View.GONE
}
