package com.brabevex.android.ui.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

/**
 * A collapsing header by hand: once the page is scrolled past [threshold] pixels, the fake toolbar
 * and the header title show over the real toolbar; scrolled back above it, they hide.
 */
class SectionLayoutHelper(
    scrollContainer: NestedScrollView,
    private val toolbar: Toolbar,
    private val headerTitle: View,
    private val fakeToolbar: View,
    private val threshold: Float
) {
    init {
        show(false)
        scrollContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            show(scrollY > threshold)
        })
    }

    private fun show(collapsed: Boolean) {
        val visibility = if (collapsed) View.VISIBLE else View.INVISIBLE
        fakeToolbar.visibility = visibility
        headerTitle.visibility = visibility
        toolbar.bringToFront()
    }
}
