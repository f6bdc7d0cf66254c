/*
 * Provides a Groupie list header that expands or collapses its ExpandableGroup when the title is
 * tapped. It also shows an expand or collapse icon and one status badge chosen by the status
 * string. The group reference must be set through setExpandableGroup before bind runs or a click
 * arrives. bind reads the group's expanded state to pick the icon, and it wires the click
 * listener. unbind removes that listener and hides the icon, so a recycled view keeps neither. The
 * text colour is stored by updateHeaderColor and applied on the next bind.
 */
package com.brabevex.android.onboarding.registration.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.brabevex.android.R
import com.brabevex.android.onboarding.initialFormState

open class ExpandableHeader(
    title: CharSequence,
    val icon: Int? = null,
    val status: String? = null,
    val progress: Int = 0,
    val onHeaderClick: (Item) -> Unit) :
    Header(title, icon), ExpandableItem {

  /**
   * This is lateinit, so reading it before setExpandableGroup has run throws
   * UninitializedPropertyAccessException.
   */
  lateinit var eg: ExpandableGroup
  /**
   * Starts as the constructor title, which is also passed to Header.
   */
  var title: CharSequence = title

  override fun bind(viewHolder: com.xwray.groupie.kotlinandroidextensions.ViewHolder, position: Int) {
    super.bind(viewHolder, position)
    // smart-casts viewHolder so its container view can be searched below
    viewHolder as com.xwray.groupie.kotlinandroidextensions.ViewHolder

    // The colour is applied on every bind, so a change made through updateHeaderColor shows at the
    // next bind.
    viewHolder.getContainerView().findViewById<TextView>(R.id.headerTitle).setTextColor(headerTextColor)

    val userHeader = viewHolder.getContainerView().findViewById<TextView>(R.id.headerTitle)
    userHeader.setOnClickListener(null)
    // onHeaderClick runs before eg.onToggleExpanded(); the icon is re-read from eg.isExpanded only after eg.onToggleExpanded() has run.
    val clickListener = View.OnClickListener {
      onHeaderClick(this)
      eg.onToggleExpanded()
      // Refreshes the icon at once, without waiting for the list to rebind this item.
      bindIcon(viewHolder)

    }
    userHeader.setOnClickListener(clickListener)

    val userHeaderIcon = viewHolder.getContainerView().findViewById<ImageView>(R.id.expandIcon)
    userHeaderIcon.visibility = View.VISIBLE
    // An expanded group shows the collapse drawable, and a collapsed group shows the expand
    // drawable.
    userHeaderIcon.setImageResource(if (eg.isExpanded) R.drawable.collapse else R.drawable.expand)

    // each known status switches on a single flag of the initial form state
    val headerState = when (status) {
      "SUBMITTED" -> initialFormState.copy(isUnderReview = true)
      "RESUBMIT" -> initialFormState.copy(isResubmit = true)
      "NOT_SUBMITTED" -> initialFormState.copy(isPending = true)
      "APPROVED" -> initialFormState.copy(isVerified = true)
      else -> initialFormState
    }

    // The status container is always visible, and its child badges follow the flags. For example,
    // status "RESUBMIT" sets isResubmit, so resubmitState is shown. The other three badges follow
    // initialFormState's values.
    val mHeadStatus = viewHolder.getContainerView().findViewById<View>(R.id.headerStatus)
    mHeadStatus.visibility = View.VISIBLE

    val mResubmitState = viewHolder.getContainerView().findViewById<TextView>(R.id.resubmitState)
    mResubmitState.visibility = if (headerState.isResubmit) View.VISIBLE else View.GONE

    val mVerifyState = viewHolder.getContainerView().findViewById<TextView>(R.id.verifiedState)
    mVerifyState.visibility = if (headerState.isVerified) View.VISIBLE else View.GONE

    val mReviewStatus = viewHolder.getContainerView().findViewById<TextView>(R.id.underReviewState)
    mReviewStatus.visibility = if (headerState.isUnderReview) View.VISIBLE else View.GONE

    val mPendingStatus = viewHolder.getContainerView().findViewById<LinearLayout>(R.id.pendingState)
    mPendingStatus.visibility = if (headerState.isPending) View.VISIBLE else View.GONE
  }

  private fun bindIcon(viewHolder: com.xwray.groupie.kotlinandroidextensions.ViewHolder) {
    val imageView = viewHolder.getContainerView().findViewById<ImageView>(R.id.expandIcon);
    imageView.visibility = View.VISIBLE
    imageView.setImageResource(if (eg.isExpanded) R.drawable.collapse else R.drawable.expand)
  }

  /**
   * Clears the listener, which captures this item and its group, so that a recycled view does not
   * toggle the old group. Hiding the icon here is undone by bind, which makes the icon visible
   * again.
   */
  override fun unbind(holder: com.xwray.groupie.kotlinandroidextensions.ViewHolder) {
    val viewHolder = holder as com.xwray.groupie.kotlinandroidextensions.ViewHolder
    viewHolder.getContainerView().findViewById<TextView>(R.id.headerTitle).setOnClickListener(null)

    viewHolder.getContainerView().findViewById<ImageView>(R.id.expandIcon)
        .visibility = View.GONE

    super.unbind(holder)
  }

  /**
   * ExpandableGroup passes itself here when this item is its header. The toggle and icon logic in
   * bind need this reference.
   */
  override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
    this.eg = onToggleListener
  }

  /**
   * Only stores the colour. The view changes at the next bind.
   */
  override fun updateHeaderColor(headerTextColor: Int) {
    this.headerTextColor = headerTextColor
  }

}
