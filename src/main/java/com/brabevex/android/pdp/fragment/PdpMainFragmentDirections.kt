/*
 * Builds the navigation actions available from the main product page. Two actions carry no
 * arguments (tenure and product details), one is the shared config selection action, and three
 * pack typed arguments into a Bundle. Each companion factory returns a NavDirections whose
 * actionId names the graph action. Its arguments getter builds a fresh Bundle on every read, using
 * keys the destination screens must read back under the same names.
 */
package com.brabevex.android.pdp.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.PdpNavGraphDirections
import com.brabevex.android.R
import com.brabevex.android.home.model.OfferFragmentData
import com.brabevex.android.network.pdp.PdpEventsDto
import java.io.Serializable

@SuppressLint("RestrictedApi")
class PdpMainFragmentDirections private constructor() {
  /**
   * The keys images and selectedIndex must match the names the gallery destination reads.
   * selectedIndex is passed through without being checked against the array size.
   */
  private data class ActionPdpMainFragmentToImageGalleryFragment(
    val images: Array<String?>,
    val selectedIndex: Int
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_pdpMainFragment_to_imageGalleryFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putStringArray("images", this.images)
      result.putInt("selectedIndex", this.selectedIndex)
      return result
    }
  }

  private data class ActionPdpMainFragmentToPdpEmi(
    val pdpEvents: PdpEventsDto?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_pdpMainFragment_to_pdpEmi

    override val arguments: Bundle get() {
      val result = Bundle()
      // Uses the same Parcelable-first choice as PdpEmiArgs, so that screen's fromBundle can read
      // the value back under the pdpEvents key.
      if (Parcelable::class.java.isAssignableFrom(PdpEventsDto::class.java)) {
        result.putParcelable("pdpEvents", this.pdpEvents as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PdpEventsDto::class.java)) {
        result.putSerializable("pdpEvents", this.pdpEvents as Serializable?)
      } else {
        throw UnsupportedOperationException(PdpEventsDto::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionProductDetailsFragmentToOffersFragment2(
    val offersList: OfferFragmentData,
    val lineOfProduct: String?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_productDetailsFragment_to_offersFragment2

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
        // offersList is non-null, so it is cast to a non-null Parcelable. lineOfProduct may be
        // null and is then stored as a null string under its key.
        result.putParcelable("offersList", this.offersList as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
        result.putSerializable("offersList", this.offersList as Serializable)
      } else {
        throw UnsupportedOperationException(OfferFragmentData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("lineOfProduct", this.lineOfProduct)
      return result
    }
  }

  companion object {
    /**
     * Carries no arguments, so ActionOnlyNavDirections supplies an empty Bundle.
     */
    fun actionPdpMainFragmentToTenureFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pdpMainFragment_to_tenureFragment)

    fun actionPdpMainFragmentToProductDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pdpMainFragment_to_productDetailsFragment)

    fun actionProductDetailsFragmentToOffersFragment2(offersList: OfferFragmentData,
        lineOfProduct: String?): NavDirections =
        ActionProductDetailsFragmentToOffersFragment2(offersList, lineOfProduct)

    fun actionPdpMainFragmentToPdpEmi(pdpEvents: PdpEventsDto?): NavDirections =
        ActionPdpMainFragmentToPdpEmi(pdpEvents)

    fun actionPdpMainFragmentToImageGalleryFragment(images: Array<String?>,
        selectedIndex: Int): NavDirections =
        ActionPdpMainFragmentToImageGalleryFragment(images, selectedIndex)

    /**
     * Delegates to the graph-level action, the same one returned by the other product page
     * screens' directions.
     */
    fun openConfigSelectionScreen(): NavDirections =
        PdpNavGraphDirections.openConfigSelectionScreen()
  }
}
