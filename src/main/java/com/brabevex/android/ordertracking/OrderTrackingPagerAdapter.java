/*
 * Supplies two fixed tabs: position 0 makes the upcoming list titled "Upcoming", and position 1
 * makes the done list titled "Completed".
 */
package com.brabevex.android.ordertracking;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The tracking screen's tabs: the activities still to come, and those done. */
public class OrderTrackingPagerAdapter extends FragmentPagerAdapter {

    public OrderTrackingPagerAdapter(FragmentManager fm) {
        // Only the tab on screen is resumed; the other one stays merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the done list.
        return OrderActivitiesFragment.newInstance(position == 0);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Upcoming" : "Completed";
    }
}
