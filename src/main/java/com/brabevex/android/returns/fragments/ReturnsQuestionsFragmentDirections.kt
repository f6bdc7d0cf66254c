/*
 * Builds the navigation actions that leave the returns questions screen, each pairing a fixed
 * action id with the arguments it carries. The nested classes and the outer constructor are
 * private, so the companion's factory functions are the only way to get one, and they hand it back
 * typed as NavDirections. Each class's arguments getter builds a new Bundle on every read. It
 * stores each value under a fixed key, choosing putParcelable or putSerializable by checking at
 * runtime which interface the argument's declared class implements. Because the classes are data
 * classes, two directions with equal arguments compare equal.
 */
package com.brabevex.android.returns.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brabevex.android.R
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader
import com.brabevex.android.returns.models.ReturnsSummaryData
import java.io.Serializable

/**
 * The private constructor leaves the class usable only as a holder for the companion's factories.
 */
class ReturnsQuestionsFragmentDirections private constructor() {
  /**
   * Carries the same two arguments under the same keys as
   * ActionReturnsQuestionsFragmentToReturnsDetails and differs from it only in actionId.
   */
  private data class ActionReturnsQuestionsFragmentPopToReturnsDetails(
    public val header: ProductsAndEnrichmentsWithDateHeader,
    public val summaryData: ReturnsSummaryData.Companion.ReturnsSummaryData,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_returnsQuestionsFragment_pop_to_returnsDetails

    /**
     * The keys "header" and "summaryData" are the names the destination has to read the values
     * back under, so renaming one here breaks that lookup.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test checks the declared class, not the instance, so the branch is the same on every
        // call. A type implementing both interfaces takes the Parcelable branch, because that
        // check comes first.
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
          result.putParcelable("header", this.header as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
          result.putSerializable("header", this.header as Serializable)
        } else {
          // This is reached only if the declared class implements neither interface, and it fails
          // every read of arguments, not just one value.
          throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
          result.putParcelable("summaryData", this.summaryData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
          result.putSerializable("summaryData", this.summaryData as Serializable)
        } else {
          throw UnsupportedOperationException(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  /**
   * Same argument handling as the pop variant, with its own action id.
   */
  private data class ActionReturnsQuestionsFragmentToReturnsDetails(
    public val header: ProductsAndEnrichmentsWithDateHeader,
    public val summaryData: ReturnsSummaryData.Companion.ReturnsSummaryData,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_returnsQuestionsFragment_to_returnsDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
          result.putParcelable("header", this.header as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductsAndEnrichmentsWithDateHeader::class.java)) {
          result.putSerializable("header", this.header as Serializable)
        } else {
          throw UnsupportedOperationException(ProductsAndEnrichmentsWithDateHeader::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
          result.putParcelable("summaryData", this.summaryData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java)) {
          result.putSerializable("summaryData", this.summaryData as Serializable)
        } else {
          throw UnsupportedOperationException(ReturnsSummaryData.Companion.ReturnsSummaryData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  /**
   * The argument is nullable, so this action can be created without scratch card data.
   */
  private data class ActionReturnsQuestionsFragmentToReturnsScratchCardFragment(
    public val scratchCardData: ReturnsNextStepDto?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_returnsQuestionsFragment_to_returnsScratchCardFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          // Casting to Parcelable? rather than Parcelable lets a null scratchCardData through
          // without a cast exception, so the key is stored with a null value.
          result.putParcelable("scratchCardData", this.scratchCardData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          // The nullable cast keeps null accepted on the Serializable path too.
          result.putSerializable("scratchCardData", this.scratchCardData as Serializable?)
        } else {
          throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  /**
   * Mirrors the scratch card action, with the key "ttoData" and a different action id.
   */
  private data class ActionReturnsQuestionsFragmentToReturnsTtoFragment(
    public val ttoData: ReturnsNextStepDto?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_returnsQuestionsFragment_to_returnsTtoFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          // A null ttoData is stored under the key as null, as in the scratch card action.
          result.putParcelable("ttoData", this.ttoData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReturnsNextStepDto::class.java)) {
          result.putSerializable("ttoData", this.ttoData as Serializable?)
        } else {
          throw UnsupportedOperationException(ReturnsNextStepDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  /**
   * Each factory's declared return type is NavDirections, so callers never name the private
   * concrete classes.
   */
  public companion object {
    public fun actionReturnsQuestionsFragmentToReturnsDetails(
      header: ProductsAndEnrichmentsWithDateHeader,
      summaryData: ReturnsSummaryData.Companion.ReturnsSummaryData,
    ): NavDirections = ActionReturnsQuestionsFragmentToReturnsDetails(header, summaryData)

    public fun actionReturnsQuestionsFragmentPopToReturnsDetails(
      header: ProductsAndEnrichmentsWithDateHeader,
      summaryData: ReturnsSummaryData.Companion.ReturnsSummaryData,
    ): NavDirections = ActionReturnsQuestionsFragmentPopToReturnsDetails(header, summaryData)

    public fun actionReturnsQuestionsFragmentToReturnsTtoFragment(ttoData: ReturnsNextStepDto?):
        NavDirections = ActionReturnsQuestionsFragmentToReturnsTtoFragment(ttoData)

    public fun actionReturnsQuestionsFragmentToReturnsScratchCardFragment(scratchCardData:
        ReturnsNextStepDto?): NavDirections =
        ActionReturnsQuestionsFragmentToReturnsScratchCardFragment(scratchCardData)
  }
}
