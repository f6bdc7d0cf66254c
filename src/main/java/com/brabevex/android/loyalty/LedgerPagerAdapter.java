/*
 * Serves ViewPager pages from a fragment list the caller supplies through setFragments, titled by
 * position from a fixed array. Only the visible page is resumed.
 */
package com.brabevex.android.loyalty;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The passbook's ledger tabs: all entries, credits, debits (in the order given). */
public class LedgerPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"All", "Credit", "Debit"};

    /**
     * Empty until setFragments is called, so the pager shows no pages before then.
     */
    private List<LoyaltyLedgerFragment> fragments = new ArrayList<>();

    public LedgerPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<LoyaltyLedgerFragment> fragments) {
        this.fragments = fragments;
        // Tells the pager to re-read getCount and the pages after the list is swapped.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages past the three titles get no title, e.g. position 3 gives null.
        return position < TITLES.length ? TITLES[position] : null;
    }
}
