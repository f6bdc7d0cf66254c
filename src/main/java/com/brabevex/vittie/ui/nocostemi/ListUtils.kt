/*
 * Sets a ListView's height to the total of all its measured rows plus dividers, and waits for the
 * next layout when the list has no width yet.
 */
package com.brabevex.vittie.ui.nocostemi

import android.view.View
import android.widget.ListView
import androidx.core.view.doOnNextLayout

object ListUtils {

    fun setDynamicHeight(mListView: ListView) {
        val listAdapter = mListView.adapter ?: // pre-condition
            return
        // Rows wrap at the list's width, which is known only once the list is laid out.
        if (mListView.width == 0) return mListView.doOnNextLayout { setDynamicHeight(mListView) }

        var totalHeight = 0
        val desiredWidth = View.MeasureSpec.makeMeasureSpec(mListView.width, View.MeasureSpec.EXACTLY)
        // Each row gets a new view with no recycled view, measured at exactly the list's width
        // with unbounded height.
        for (i in 0 until listAdapter.count) {
            val listItem = listAdapter.getView(i, null, mListView)
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)
            totalHeight += listItem.measuredHeight
        }

        val params = mListView.layoutParams
        // Dividers sit only between rows: three rows of 40 with a divider of 2 give 120 + 2 × 2 =
        // 124, and an empty adapter gives 0.
        params.height = totalHeight + mListView.dividerHeight * (listAdapter.count - 1).coerceAtLeast(0)
        mListView.layoutParams = params
        mListView.requestLayout()
    }

}
