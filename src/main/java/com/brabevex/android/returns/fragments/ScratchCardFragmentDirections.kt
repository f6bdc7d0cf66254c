/*
 * Offers the one navigation action out of the scratch card screen, to the TTO screen, as a
 * NavDirections carrying the ReturnsNextStepDto under "ttoData", which ReturnsTtoFragmentArgs
 * reads with the same key. The private constructor and private action class leave the companion
 * factory as the only way to build it.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import java.io.Serializable

class ScratchCardFragmentDirections private constructor() {
  private data class ActionReturnsScratchCardFragmentToReturnsTtoFragment(
    val ttoData: ReturnsNextStepDto?
  ) : NavDirections {
    override val actionId: Int = R.id.action_returnsScratchCardFragment_to_returnsTtoFragment

    override val arguments: Bundle
      get() {
        // The Bundle is rebuilt on every read of arguments, each time choosing Parcelable before
        // Serializable.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          result.putParcelable("ttoData", this.ttoData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          result.putSerializable("ttoData", this.ttoData as Serializable?)
        } else {
          throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionReturnsScratchCardFragmentToReturnsTtoFragment(ttoData: ReturnsNextStepDto?):
        NavDirections = ActionReturnsScratchCardFragmentToReturnsTtoFragment(ttoData)
  }
}
