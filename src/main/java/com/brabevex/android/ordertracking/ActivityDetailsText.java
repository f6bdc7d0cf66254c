/*
 * Builds an activity's one-line title from static data only, joining its type and package names;
 * the tracking list and the details screen both use it.
 */
package com.brabevex.android.ordertracking;

import com.brabevex.android.ordertracking.model.Activity;
import com.brabevex.android.ordertracking.model.PackageX;

import java.util.ArrayList;
import java.util.List;

/** How an activity is named: its type and the packages it moves, e.g. "Delivery: Study Room". */
public final class ActivityDetailsText {

    private ActivityDetailsText() {
    }

    public static String title(Activity activity) {
        // Names follow in the order deliveries, pickups, replacements, and a null group is
        // skipped.
        List<PackageX> packages = new ArrayList<>();
        if (activity.getDeliveryPackages() != null) packages.addAll(activity.getDeliveryPackages());
        if (activity.getPickupPackages() != null) packages.addAll(activity.getPickupPackages());
        if (activity.getReplacementPackages() != null) packages.addAll(activity.getReplacementPackages());
        StringBuilder names = new StringBuilder();
        for (PackageX pack : packages) {
            if (names.length() > 0) names.append(", ");
            names.append(pack.getPackageName());
        }
        String type = activity.getType() == null ? "Order" : Character.toUpperCase(activity.getType().charAt(0)) + activity.getType().substring(1);
        // For type "pickup" with packages "Sofa" and "Lamp" this gives "Pickup: Sofa, Lamp"; with
        // no packages it gives just "Pickup", and a null type gives "Order".
        return names.length() == 0 ? type : type + ": " + names;
    }
}
