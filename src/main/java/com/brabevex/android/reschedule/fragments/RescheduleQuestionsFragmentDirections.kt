/*
 * Builds the navigation action that goes from the reschedule questions screen to the confirmation
 * screen and carries one EnrichmentsWithDateHeader under the key "header". Callers get it through
 * the companion factory. The private data class supplies the action id and packs the header into a
 * Bundle each time arguments is read.
 */
package com.brabevex.android.reschedule.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.network.util.EnrichmentsWithDateHeader
import java.io.Serializable

class RescheduleQuestionsFragmentDirections private constructor() {
  private data class ActionRescheduleQuestionsFragmentToRescheduleConfirmationFragment(
    val header: EnrichmentsWithDateHeader
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_rescheduleQuestionsFragment_to_rescheduleConfirmationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not the instance, so the branch is fixed by
        // EnrichmentsWithDateHeader itself. If it implements neither interface, reading arguments
        // throws.
        if(Parcelable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java)) {
          result.putParcelable("header", this.header as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(EnrichmentsWithDateHeader::class.java)) {
          result.putSerializable("header", this.header as Serializable)
        } else {
          throw UnsupportedOperationException(EnrichmentsWithDateHeader::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionRescheduleQuestionsFragmentToRescheduleConfirmationFragment(
      header: EnrichmentsWithDateHeader
    ): NavDirections =
        ActionRescheduleQuestionsFragmentToRescheduleConfirmationFragment(header)
  }
}
