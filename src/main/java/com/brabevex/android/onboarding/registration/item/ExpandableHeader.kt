package com.brabevex.android.onboarding.registration.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.d.a.a.a_2
import com.d.a.b_2
import com.d.a.c_2
import com.brabevex.android.R
import com.brabevex.android.onboarding.initialFormState

/**
 * eg must be set through setExpandableGroup before bind runs, or the lateinit access throws. The
 * status string picks which of the four state views is visible.
 */
open class ExpandableHeader(
    title: CharSequence,
    val icon: Int? = null,
    val status: String? = null,
    val progress: Int = 0,
    val onHeaderClick: (a_2) -> Unit) :
    Header(title, icon), c_2 {

  lateinit var eg: b_2
  var title: CharSequence = title

  override fun bind(viewHolder: com.d.a.a.b_2, position: Int) {
    super.bind(viewHolder, position)
    // smart-casts viewHolder so its container view can be searched below
    viewHolder as c.a.a.a_2

    viewHolder.d().findViewById<TextView>(R.id.headerTitle).setTextColor(headerTextColor)

    val userHeader = viewHolder.d().findViewById<TextView>(R.id.headerTitle)
    // Clears any listener left from an earlier bind of this recycled row before attaching this
    // item's own.
    userHeader.setOnClickListener(null)
    // onHeaderClick runs before eg.d(); the icon is re-read from eg.c() only after eg.d() has run.
    val clickListener = View.OnClickListener {
      onHeaderClick(this)
      eg.d()
      bindIcon(viewHolder)

    }
    userHeader.setOnClickListener(clickListener)

    val userHeaderIcon = viewHolder.d().findViewById<ImageView>(R.id.expandIcon)
    userHeaderIcon.visibility = View.VISIBLE
    userHeaderIcon.setImageResource(if (eg.c()) R.drawable.collapse else R.drawable.expand)

    // each known status switches on a single flag of the initial form state
    val headerState = when (status) {
      "SUBMITTED" -> initialFormState.copy(isUnderReview = true)
      "RESUBMIT" -> initialFormState.copy(isResubmit = true)
      "NOT_SUBMITTED" -> initialFormState.copy(isPending = true)
      "APPROVED" -> initialFormState.copy(isVerified = true)
      else -> initialFormState
    }

    // headerStatus is always shown. With a null or unrecognised status, the four state views
    // follow initialFormState unchanged.
    val mHeadStatus = viewHolder.d().findViewById<View>(R.id.headerStatus)
    mHeadStatus.visibility = View.VISIBLE

    val mResubmitState = viewHolder.d().findViewById<TextView>(R.id.resubmitState)
    mResubmitState.visibility = if (headerState.isResubmit) View.VISIBLE else View.GONE

    val mVerifyState = viewHolder.d().findViewById<TextView>(R.id.verifiedState)
    mVerifyState.visibility = if (headerState.isVerified) View.VISIBLE else View.GONE

    val mReviewStatus = viewHolder.d().findViewById<TextView>(R.id.underReviewState)
    mReviewStatus.visibility = if (headerState.isUnderReview) View.VISIBLE else View.GONE

    val mPendingStatus = viewHolder.d().findViewById<LinearLayout>(R.id.pendingState)
    mPendingStatus.visibility = if (headerState.isPending) View.VISIBLE else View.GONE
  }

  private fun bindIcon(viewHolder: com.d.a.a.b_2) {
    val viewHolder1 = viewHolder as c.a.a.a_2
    val imageView = viewHolder1.d().findViewById<ImageView>(R.id.expandIcon);
    imageView.visibility = View.VISIBLE
    imageView.setImageResource(if (eg.c()) R.drawable.collapse else R.drawable.expand)
  }

  /**
   * Detaches the click listener so a recycled row no longer calls back into this item, and hides
   * the icon before super.unbind.
   */
  override fun unbind(holder: com.d.a.a.b_2) {
    val viewHolder = holder as c.a.a.a_2
    viewHolder.d().findViewById<TextView>(R.id.headerTitle).setOnClickListener(null)

    viewHolder.d().findViewById<ImageView>(R.id.expandIcon)
        .visibility = View.GONE

    super.unbind(holder)
  }

  override fun setExpandableGroup(onToggleListener: b_2) {
    this.eg = onToggleListener
  }

  /**
   * Only stores the colour; it is applied on the next bind.
   */
  override fun updateHeaderColor(headerTextColor: Int) {
    this.headerTextColor = headerTextColor
  }

}
