/*
 * Shows one UPI app as a fixed-width tile with its name and an icon decoded from Base64; a tap
 * passes the app's name and package name to onSelected.
 */
package com.brabevex.android.payment.items

import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import com.brabevex.android.R
import com.razorpay.ApplicationDetails
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/** A UPI app installed on the device (its icon and name, [width] pixels wide); tapping it pays with it. */
class UpiAppItem(
    private val app: ApplicationDetails,
    private val width: Int,
    private val onSelected: (String, String) -> Unit,
) : Item<ViewHolder>() {

    override fun getLayout(): Int = R.layout.item_older_upi_app

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val view = viewHolder.itemView
        // The width is set on the view's existing layout params, so every tile takes the width it
        // was given.
        view.layoutParams = view.layoutParams.apply { width = this@UpiAppItem.width }
        view.findViewById<TextView>(R.id.upi_app_name).text = app.appName
        val icon = view.findViewById<ImageView>(R.id.upi_app_icon)
        // Invalid Base64, or bytes that do not decode to a bitmap, leave the icon unchanged
        // instead of failing the bind.
        runCatching {
            val bytes = Base64.decode(app.iconBase64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()?.let { icon.setImageBitmap(it) }
        view.setOnClickListener { onSelected(app.appName, app.packageName) }
    }
}
