package com.brabevex.vittie.ui.items.payment

import android.os.Handler

import androidx.viewpager.widget.ViewPager

private const val CARD_DATE_TOTAL_DIGITS = 4
private const val CARD_DATE_DIVIDER_MODULO = 3
private const val CARD_DATE_DIVIDER = '/'
private const val CARD_DATE_DIVIDER_POSITION = 2
private const val CARD_DATE_TOTAL_SYMBOLS = 5

/**
 * Moves to the next page every interval and wraps after the last. With count 3, pages go 0, 1, 2,
 * 0. Handler() binds to the calling thread's Looper.
 */
fun ViewPager.autoScroll(interval: Long) {
    val handler = Handler()
    var scrollPosition = 0
    // The page count is read once, so later adapter changes are not seen.
    val count = adapter?.count ?: 0

    val runnable = object : Runnable {
        override fun run() {
            setCurrentItem(scrollPosition++ % count, true)
            handler.postDelayed(this, interval)
        }
    }

    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // On a drag, the pending tick is cancelled and the timer restarts, so the automatic
            // move does not fight the finger.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                handler.removeCallbacks(runnable)
                setCurrentItem((scrollPosition - 1) % count, true)
                handler.postDelayed(runnable, interval)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // The next tick moves to the page after the one shown, whether it was reached by auto
            // scroll or by the user.
            scrollPosition = position + 1
        }
    })

    handler.post(runnable)
}
