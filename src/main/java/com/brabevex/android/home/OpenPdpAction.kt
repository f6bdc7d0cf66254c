/*
 * Opens PdpActivity for a tapped product tile, passing the tile's permalink under the extra key
 * permaLink.
 */
package com.brabevex.android.home

import android.content.Intent
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.pdp.PdpActivity

class OpenPdpAction(
    private val activity: PlpActivity
) : (ProductTile5Dto) -> Unit {
    override fun invoke(it: ProductTile5Dto) {
        activity.startActivity(
            Intent(activity, PdpActivity::class.java).apply {
                putExtra("permaLink", it.permalink)
            }
        )
    }
}
