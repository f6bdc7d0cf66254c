/*
 * Builds the navigation action from the subscriptions list to the subscription details screen,
 * carrying one SubscriptionsItemDto. The private action class pairs the action id with an
 * arguments bundle rebuilt on each read of arguments. It uses the same key and the same
 * Parcelable-then-Serializable order that SubscriptionDetailsFragmentArgs.fromBundle reads on the
 * receiving side.
 */
package com.brabevex.android.subscriptions.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.brabevex.android.R
import com.brabevex.android.network.subscriptions.SubscriptionsItemDto

import java.io.Serializable

class SubscriptionsFragmentDirections private constructor() {
  private data class ActionSubscriptionsFragmentToSubscriptionDetailsFragment(
    val subscriptionDetails: SubscriptionsItemDto
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_subscriptionsFragment_to_subscriptionDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Throws UnsupportedOperationException at navigation time if the DTO implements neither
        // interface.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java)) {
          result.putParcelable("subscriptionDetails", this.subscriptionDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionsItemDto::class.java)) {
          result.putSerializable("subscriptionDetails", this.subscriptionDetails as Serializable)
        } else {
          throw UnsupportedOperationException(SubscriptionsItemDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The only way to build this action, since both constructors are private. Pass the result to a
     * NavController's navigate.
     */
    public fun actionSubscriptionsFragmentToSubscriptionDetailsFragment(subscriptionDetails:
        SubscriptionsItemDto): NavDirections =
        ActionSubscriptionsFragmentToSubscriptionDetailsFragment(subscriptionDetails)
  }
}
