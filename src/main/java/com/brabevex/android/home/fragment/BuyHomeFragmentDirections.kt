/*
 * Builds NavDirections for leaving the buy-home screen. The three argument-free actions wrap only
 * an action id, while the offers action also packs an OfferFragmentData and a product line into a
 * Bundle. Navigation reads actionId and arguments from the returned object.
 */
package com.brabevex.android.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.home.model.OfferFragmentData
import java.io.Serializable

public class BuyHomeFragmentDirections private constructor() {
  /**
   * Callers reach this class only through the companion factory below, and its equality compares
   * offersList and lineOfProduct.
   */
  private data class ActionBuyHomeFragmentToOffersFragment(
    public val offersList: OfferFragmentData? = null,
    public val lineOfProduct: String? = "HOME"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_buyHomeFragment_to_offersFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle method depends on what OfferFragmentData implements, and Parcelable wins if
        // it implements both. If it implements neither, offersList is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
          result.putParcelable("offersList", this.offersList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
          result.putSerializable("offersList", this.offersList as Serializable?)
        }
        // A null lineOfProduct is stored as a null string, and an omitted one becomes "HOME".
        result.putString("lineOfProduct", this.lineOfProduct)
        return result
      }
  }

  public companion object {
    public fun actionBuyHomeFragmentToBrabevexHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyHomeFragment_to_brabevexHomeFragment)

    public fun actionBuyHomeFragmentToRentHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyHomeFragment_to_rentHomeFragment)

    public fun actionBuyHomeFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyHomeFragment_to_profileFragment)

    /**
     * Both arguments are optional, so a call with none sends no offers and the "HOME" product
     * line.
     */
    public fun actionBuyHomeFragmentToOffersFragment(offersList: OfferFragmentData? = null,
        lineOfProduct: String? = "HOME"): NavDirections =
        ActionBuyHomeFragmentToOffersFragment(offersList, lineOfProduct)
  }
}
