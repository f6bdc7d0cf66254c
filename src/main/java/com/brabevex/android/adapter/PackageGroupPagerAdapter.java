package com.brabevex.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.Package;
import com.brabevex.android.model.CI.PackageGroup;
import com.brabevex.android.ui.fragment.PackageGroupListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per package group, titled with the group's name: the group's packages as a list, with
 * the wishlisted ids marked. The pages are built anew on each notifyDataSetChanged, so new groups
 * or wishlist ids show at once.
 */
public class PackageGroupPagerAdapter extends FragmentStatePagerAdapter {

    private static final Gson GSON = new Gson();

    private List<PackageGroup> packageGroups = new ArrayList<>();
    private ArrayList<Integer> wishlistIds;

    public PackageGroupPagerAdapter(FragmentManager fm, ArrayList<Integer> wishlistIds) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.wishlistIds = wishlistIds;
    }

    public void setPackageGroups(List<PackageGroup> packageGroups) {
        this.packageGroups = packageGroups != null ? packageGroups : new ArrayList<>();
    }

    public void setWishlistIds(ArrayList<Integer> wishlistIds) {
        this.wishlistIds = wishlistIds;
    }

    /** The listing fragment's name for the ids its pages are built with (ui.fragment.PLPFragment). */
    public void setRoomIds(ArrayList<Integer> roomIds) {
        setWishlistIds(roomIds);
    }

    /** A page's type as a link may name it besides its title: its group's id. */
    public Object getPageType(int position) {
        return packageGroups.get(position).getId();
    }

    @Override
    public Fragment getItem(int position) {
        return PackageGroupListFragment.newInstance(toCIPackages(packageGroups.get(position)), wishlistIds);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return packageGroups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = packageGroups.get(position).getName();
        return name != null ? name : "";
    }

    /** A group's packages as the list pages take them (both models read the same package JSON). */
    private static ArrayList<CIPackage> toCIPackages(PackageGroup group) {
        ArrayList<CIPackage> result = new ArrayList<>();
        if (group.getPackages() != null) {
            for (Package pkg : group.getPackages()) {
                JsonObject json = GSON.toJsonTree(pkg).getAsJsonObject();
                // a group's package names one image URL; the list pages read a list of images
                json.remove("thumbnails");
                if (pkg.getThumbnails() != null) {
                    JsonObject source = new JsonObject();
                    source.addProperty("url", pkg.getThumbnails());
                    JsonArray sources = new JsonArray();
                    sources.add(source);
                    JsonObject image = new JsonObject();
                    image.add("sources", sources);
                    JsonArray images = new JsonArray();
                    images.add(image);
                    json.add("thumbnails", images);
                }
                // a group's package is the one variant it names
                json.addProperty("variant_count", 1);
                // the list rows and the product page name it by its group name, and the page loads
                // by the permalink its url ends with
                json.addProperty("packageGroupName", pkg.getName());
                if (pkg.getUrl() != null) json.addProperty("package_group_permalink", pkg.getUrl().substring(pkg.getUrl().lastIndexOf('/') + 1));
                result.add(GSON.fromJson(json, CIPackage.class));
            }
        }
        return result;
    }
}
