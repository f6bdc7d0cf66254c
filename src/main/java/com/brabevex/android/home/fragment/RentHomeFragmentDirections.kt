/*
 * Holds the navigation directions out of the rent home screen. Three destinations take no
 * arguments and use ActionOnlyNavDirections. The offers destination carries an OfferFragmentData
 * and a lineOfProduct string, packed into a Bundle. The constructor is private, so callers get
 * every direction through the companion's factory functions.
 */
package com.brabevex.android.home.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.home.model.OfferFragmentData
import java.io.Serializable

@Suppress("UNUSED_PARAMETER")
class RentHomeFragmentDirections private constructor() {
  /**
   * offersList defaults to null and lineOfProduct defaults to "HOME" when the caller omits them.
   */
  private data class ActionRentHomeFragmentToOffersFragment(
    val offersList: OfferFragmentData? = null,
    val lineOfProduct: String?="HOME"
  ) : NavDirections {
    override val actionId: Int = R.id.action_rentHomeFragment_to_offersFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // OfferFragmentData implements Parcelable, so the putParcelable branch is the one taken.
        // The Serializable branch only applies if that type stops being Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
          result.putParcelable("offersList", this.offersList)
        } else if (Serializable::class.java.isAssignableFrom(OfferFragmentData::class.java)) {
          result.putSerializable("offersList", this.offersList as Serializable?)
        }
        // A lineOfProduct passed explicitly as null is stored as null, because the "HOME" default
        // applies only when the argument is omitted.
        result.putString("lineOfProduct", this.lineOfProduct)
        return result
      }
  }

  companion object {
    fun actionRentHomeFragmentToBrabevexHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rentHomeFragment_to_brabevexHomeFragment)

    fun actionRentHomeFragmentToBuyHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rentHomeFragment_to_buyHomeFragment)

    fun actionRentHomeFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rentHomeFragment_to_profileFragment)

    fun actionRentHomeFragmentToOffersFragment(
      offersList: OfferFragmentData? = null, lineOfProduct: String?="HOME"
    ): NavDirections = ActionRentHomeFragmentToOffersFragment(offersList, lineOfProduct)
  }
}
