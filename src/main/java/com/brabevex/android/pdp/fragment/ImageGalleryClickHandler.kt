/*
 * Serves as the click callback for a product image gallery. Given the tapped image index, it logs
 * a full-image-viewed analytics event with the product's current configuration choices, then
 * navigates to the gallery screen with all image URLs and that index. The event is sent only when
 * the view has a context, PDP data is loaded and the host activity is a PdpActivity. Navigation
 * happens in every case.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.pdp.toProductConfigSelectorData

class ImageGalleryClickHandler constructor(
    private val view: ComposeView,
    private val listOfImages: List<String>,
    private val fragment: PdpMainFragment,
    private val pdpData: MutableState<PdpResponseDto?>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (view.context != null) {
            pdpData.value?.let {
                // Converts the loaded response once, so each of the eight option lookups below
                // reads from the same selector data.
                val data = it.toProductConfigSelectorData()
                (fragment.activity as? PdpActivity)?.logEvent(
                    "Product Detail Page",
                    "PDP Full Image Viewed",
                    hashMapOf(
                        "size" to fragment.getConfigurationSelectedOptionValue(data, "size"),
                        "storage" to fragment.getConfigurationSelectedOptionValue(data, "storage"),
                        "primary_material" to fragment.getConfigurationSelectedOptionValue(
                            data,
                            "primary_material"
                        ),
                        "finish" to fragment.getConfigurationSelectedOptionValue(data, "finish"),
                        "seating_capacity" to fragment.getConfigurationSelectedOptionValue(
                            data,
                            "seating_capacity"
                        ),
                        "config_type" to fragment.getConfigurationSelectedOptionValue(data, "config_type"),
                        "upholstery" to fragment.getConfigurationSelectedOptionValue(data, "upholystery"),
                        "color" to fragment.getConfigurationSelectedOptionValue(data, "color")
                    )
                )
            }
        }
        // The image list is converted to an array for the generated directions call, and index
        // picks which image the gallery opens on.
        val action: NavDirections =
            PdpMainFragmentDirections.actionPdpMainFragmentToImageGalleryFragment(
                listOfImages.toTypedArray(),
                index
            )
        fragment.findNavController().navigate(action)
    }
}
