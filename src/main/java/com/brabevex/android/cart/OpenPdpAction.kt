/*
 * Opens PdpActivity for a tapped product and passes its permalink under the "permaLink" extra. The
 * view's context starts the activity.
 */
package com.brabevex.android.cart

import android.content.Intent
import android.view.View
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.pdp.PdpActivity

class OpenPdpAction(private val view: View) : (ProductTile5Dto) -> Unit {
    override fun invoke(product: ProductTile5Dto) {
        val pdpIntent = Intent(view.context, PdpActivity::class.java)
        pdpIntent.putExtra("permaLink", product.permalink)
        view.context.startActivity(pdpIntent)
    }
}
