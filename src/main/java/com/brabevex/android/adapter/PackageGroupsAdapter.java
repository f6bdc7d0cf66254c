package com.brabevex.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.ui.fragment.PackageGroupListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The older package list's pages: one per room, in the order the rooms first appear in the
 * packages; a package's room is its first category, else its first tag ("living-room" is titled
 * "Living Room"). Each page lists its packages with the wishlisted ids marked; pages are built anew
 * on each notifyDataSetChanged.
 */
public class PackageGroupsAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles = new ArrayList<>();
    private final List<ArrayList<CIPackage>> pages = new ArrayList<>();
    private ArrayList<Integer> wishlistIds;

    public PackageGroupsAdapter(FragmentManager fm, ArrayList<Integer> wishlistIds) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.wishlistIds = wishlistIds;
    }

    public void setPackages(List<CIPackage> packages) {
        Map<String, ArrayList<CIPackage>> rooms = new LinkedHashMap<>();
        for (CIPackage pkg : packages) {
            rooms.computeIfAbsent(title(pkg), k -> new ArrayList<>()).add(pkg);
        }
        titles.clear();
        pages.clear();
        titles.addAll(rooms.keySet());
        pages.addAll(rooms.values());
    }

    public void setWishlistIds(ArrayList<Integer> wishlistIds) {
        this.wishlistIds = wishlistIds;
    }

    private static String title(CIPackage pkg) {
        String room = pkg.getCategories() != null && !pkg.getCategories().isEmpty() ? pkg.getCategories().get(0)
                : pkg.getTags() != null && !pkg.getTags().isEmpty() ? pkg.getTags().get(0) : "Packages";
        StringBuilder title = new StringBuilder();
        for (String word : room.split("[-_ ]+")) {
            if (word.isEmpty()) continue;
            if (title.length() > 0) title.append(' ');
            title.append(word.substring(0, 1).toUpperCase(Locale.ENGLISH)).append(word.substring(1));
        }
        return title.toString();
    }

    @Override
    public Fragment getItem(int position) {
        return PackageGroupListFragment.newInstance(pages.get(position), wishlistIds);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
