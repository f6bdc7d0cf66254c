package com.brabevex.android.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * A page indicator bound to a ViewPager: it follows the pager's page changes and passes them on to
 * the listener it is given.
 */
public interface IndicatorPageListener extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager pager);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
