package com.brabevex.android.loyalty.data;

import com.brabevex.android.model.CI.CIPackage;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The loyalty store: the furniture packages and the rental discount packs fCash can buy. */
public class LoyaltyPackageGroup {

    @SerializedName("packages")
    private List<CIPackage> packages = new ArrayList<>();
    @SerializedName("discount_packs")
    private List<DiscountPack> discountPacks = new ArrayList<>();

    public List<CIPackage> getPackages() {
        return packages;
    }

    public List<DiscountPack> getDiscountPacks() {
        return discountPacks;
    }
}
