/*
 * Describes one rentable package as decoded from JSON by Gson, with prices, images, rooms, items,
 * theme variants and loyalty configs, and flattens it into an Android Parcel field by field.
 * writeToParcel and the Parcel constructor form one fixed sequence. Any field added, removed or
 * moved must change both at the same spot, or every value read after it is shifted. Nullable
 * Integers travel as a presence byte followed by the int, nullable Booleans as one tri-state byte,
 * and nested lists through their element CREATORs. equals and hashCode rest on id alone.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabevex.android.loyalty.data.LoyaltyConfig;
import com.brabevex.android.model.PackageOffer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CIPackage implements Parcelable {

    @Expose
    @SerializedName(value = "id")
    private Integer id;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "variant")
    private String variant;

    @Expose
    @SerializedName(value = "tagline")
    private String tagline;

    /**
     * May be absent in JSON; getRank turns a null into 999.
     */
    @Expose
    @SerializedName(value = "rank")
    private Integer rank;

    /**
     * Starts as an empty list, but the Parcel constructor replaces it with whatever
     * createStringArrayList returns, which is null when a null list was written.
     */
    @Expose
    @SerializedName(value = "categories")
    private List<String> categories = new ArrayList<>();

    @Expose
    @SerializedName(value = "thumbnails")
    private List<CIImages> thumbnails = null;

    @Expose
    @SerializedName(value = "monthly_rental")
    private Integer monthlyRental;

    @Expose
    @SerializedName(value = "packageGroupName")
    private String packageGroupName;

    @Expose
    @SerializedName(value = "package_group_permalink")
    private String packageGroupPermalink;

    @Expose
    @SerializedName(value = "total_items")
    private Integer totalItems;

    @Expose
    @SerializedName(value = "tags")
    private List<String> tags = null;

    @Expose
    @SerializedName(value = "discount_percentage")
    private Integer discountPercentage;

    @Expose
    @SerializedName(value = "variant_count")
    private Integer variantCount;

    @Expose
    @SerializedName(value = "min_tenure")
    private Integer minTenure;

    /**
     * Parcelled with writeParcelable, so a null offer is restored as null.
     */
    @Expose
    @SerializedName(value = "applicable_offer")
    private PackageOffer offer;

    @Expose
    @SerializedName(value = "permalink_slug")
    private String permalinkSlug;

    @Expose
    @SerializedName(value = "active")
    private Boolean active;

    @Expose
    @SerializedName(value = "max_monthly_rental")
    private Integer maxMonthlyRental;

    @Expose
    @SerializedName(value = "theme_code")
    private String themeCode;

    @Expose
    @SerializedName(value = "delivery_estimate")
    private String deliveryEstimate;

    @Expose
    @SerializedName(value = "estimated_delivery_date")
    private String estimatedDeliveryDate;

    @Expose
    @SerializedName(value = "stock_count")
    private Integer stockCount;

    @Expose
    @SerializedName(value = "all_rooms")
    private List<CIAllRoom> allRooms = null;

    @Expose
    @SerializedName(value = "items")
    private List<CIItem> items = null;

    @Expose
    @SerializedName(value = "hero_images")
    private List<CIImages> heroImages = null;

    @Expose
    @SerializedName(value = "carousel_images")
    private List<CIImages> carouselImages = null;

    @Expose
    @SerializedName(value = "url")
    private String url = null;

    @Expose
    @SerializedName(value = "theme_variants")
    private List<CIThemeVariant> themeVariants = null;

    @Expose
    @SerializedName(value = "loyalty_configs")
    private List<LoyaltyConfig> loyaltyConfigs = null;

    /**
     * Defaults to false, yet the tri-state byte lets a null be written and restored as null.
     */
    @Expose
    @SerializedName(value = "visible_on_plp")
    private Boolean visibleOnPlp = false;

    private Boolean hasSiteWideOffer = false;
    private String lowResUrl = null;

    public Integer getMinTenure() {
        return minTenure;
    }

    /**
     * Writes each field in a fixed order that is not the declaration order; variant, for one, goes
     * near the end. The Parcel constructor reads the same sequence back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer gets a presence byte: 0x00 alone for null, or 0x01 followed by the
        // int, so id 42 writes 0x01 then 42. writeInt takes a primitive, so unboxing a null
        // without this check would throw.
        if (id == null)
            dest.writeByte((byte) 0x00);
        else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(tagline);
        if (rank == null)
            dest.writeByte((byte) 0x00);
        else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(rank);
        }
        // writeStringList and writeTypedList handle a null list themselves, so no presence byte
        // precedes them.
        dest.writeStringList(categories);
        dest.writeTypedList(thumbnails);
        if (monthlyRental == null)
            dest.writeByte((byte) 0x00);
        else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(monthlyRental);
        }
        dest.writeString(packageGroupName);
        dest.writeString(packageGroupPermalink);
        if (totalItems == null)
            dest.writeByte((byte) 0x00);
        else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(totalItems);
        }
        dest.writeStringList(tags);
        if (discountPercentage == null)
            dest.writeByte((byte) 0x00);
        else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(discountPercentage);
        }
        if (variantCount == null)
            dest.writeByte((byte) 0x00);
        else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(variantCount);
        }
        if (minTenure == null)
            dest.writeByte((byte) 0x00);
        else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(minTenure);
        }
        // Stores the class name before the contents so readParcelable can rebuild the right type.
        dest.writeParcelable(offer,flags);
        dest.writeString(permalinkSlug);
        // Booleans use one byte with three states: 0x00 null, 0x01 true, 0x02 false. So active =
        // false writes 0x02 and stays distinct from a missing value.
        dest.writeByte((byte) (active == null ? 0x00 : active ? 0x01 : 0x02));
        if (maxMonthlyRental == null)
            dest.writeByte((byte) 0x00);
        else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(maxMonthlyRental);
        }
        dest.writeString(themeCode);
        dest.writeString(deliveryEstimate);
        dest.writeString(estimatedDeliveryDate);
        if (stockCount == null)
            dest.writeByte((byte) 0x00);
        else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(stockCount);
        }
        // variant is declared second but written here, after stockCount; the reader matches this
        // slot, not the field order.
        dest.writeString(variant);
        dest.writeTypedList(allRooms);
        // CIItem elements are written as Parcelables and rebuilt with CIItem.CREATOR.
        dest.writeTypedList(items);
        dest.writeTypedList(heroImages);
        dest.writeTypedList(carouselImages);
        dest.writeString(url);
        dest.writeTypedList(themeVariants);
        // Each typed list is read back with its element type's CREATOR, which must match the list
        // written in the same slot.
        dest.writeTypedList(loyaltyConfigs);
        dest.writeByte((byte) (visibleOnPlp == null ? 0x00 : visibleOnPlp ? 0x01 : 0x02));
        // hasSiteWideOffer and lowResUrl are written last, so they are also the last values the
        // constructor reads.
        dest.writeByte((byte) (hasSiteWideOffer == null ? 0x00 : hasSiteWideOffer ? 0x01 : 0x02));
        dest.writeString(lowResUrl);
    }

    /**
     * Rebuilds a package by reading values in exactly the order writeToParcel wrote them. It
     * overwrites every field, including those with initializers, so defaults such as visibleOnPlp
     * = false give way to what the parcel holds.
     */
    protected CIPackage(Parcel in) {
        // Only 0x00 means absent; any other byte is taken as a presence marker and the next int is
        // read.
        if (in.readByte() == 0x00) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        tagline = in.readString();
        if (in.readByte() == 0x00) {
            rank = null;
        } else {
            rank = in.readInt();
        }
        // Returns null when a null list was written, so categories can be null after unparcelling
        // despite its initializer.
        categories = in.createStringArrayList();
        thumbnails = in.createTypedArrayList(CIImages.CREATOR);
        if (in.readByte() == 0x00) {
            monthlyRental = null;
        } else {
            monthlyRental = in.readInt();
        }
        packageGroupName = in.readString();
        packageGroupPermalink = in.readString();
        if (in.readByte() == 0x00) {
            totalItems = null;
        } else {
            totalItems = in.readInt();
        }
        tags = in.createStringArrayList();
        if (in.readByte() == 0x00) {
            discountPercentage = null;
        } else {
            discountPercentage = in.readInt();
        }
        if (in.readByte() == 0x00) {
            variantCount = null;
        } else {
            variantCount = in.readInt();
        }
        if (in.readByte() == 0x00) {
            minTenure = null;
        } else {
            minTenure = in.readInt();
        }
        // Uses PackageOffer's class loader to resolve the class name stored by writeParcelable.
        offer = in.readParcelable(PackageOffer.class.getClassLoader());
        permalinkSlug = in.readString();
        byte activeVal = in.readByte();
        // Decodes the tri-state byte: 0x00 gives null, 0x01 gives true, and any other value,
        // normally 0x02, gives false.
        active = activeVal == 0x00 ? null : Boolean.valueOf(activeVal == 0x01);
        if (in.readByte() == 0x00) {
            maxMonthlyRental = null;
        } else {
            maxMonthlyRental = in.readInt();
        }
        themeCode = in.readString();
        deliveryEstimate = in.readString();
        estimatedDeliveryDate = in.readString();
        if (in.readByte() == 0x00) {
            stockCount = null;
        } else {
            stockCount = in.readInt();
        }
        variant = in.readString();
        allRooms = in.createTypedArrayList(CIAllRoom.CREATOR);
        items = in.createTypedArrayList(CIItem.CREATOR);
        heroImages = in.createTypedArrayList(CIImages.CREATOR);
        carouselImages = in.createTypedArrayList(CIImages.CREATOR);
        url = in.readString();
        themeVariants = in.createTypedArrayList(CIThemeVariant.CREATOR);
        loyaltyConfigs = in.createTypedArrayList(LoyaltyConfig.CREATOR);
        byte visibleOnPlpByte = in.readByte();
        visibleOnPlp = visibleOnPlpByte == 0x00 ? null : Boolean.valueOf(visibleOnPlpByte == 0x01);
        byte hasSWO = in.readByte();
        hasSiteWideOffer = hasSWO == 0x00 ? null : Boolean.valueOf(hasSWO == 0x01);
        lowResUrl = in.readString();
    }

    public CIPackage() {
    }

    public void setThemeVariants(List<CIThemeVariant> themeVariants) {
        this.themeVariants = themeVariants;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTagline() {
        return tagline;
    }

    /**
     * Substitutes 999 when rank is missing, so callers never get null. With ranks 3, null and 12
     * the getter returns 3, 999 and 12, so ordering ascending by it puts the unranked one last.
     */
    public Integer getRank() {
        return rank == null ? 999 : rank;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<CIImages> getThumbnails() {
        return thumbnails;
    }

    public Integer getMonthlyRental() {
        return monthlyRental;
    }

    public String getPackageGroupName() {
        return packageGroupName;
    }

    public String getPackageGroupPermalink() {
        return packageGroupPermalink;
    }

    public PackageOffer getPackageOffer() {
        return offer;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public List<String> getTags() {
        return tags;
    }

    public Boolean getActive() {
        return active;
    }

    public Integer getMaxMonthlyRental() {
        return maxMonthlyRental;
    }

    public String getThemeCode() {
        return themeCode;
    }

    public String getDeliveryEstimate() {
        return deliveryEstimate;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public Integer getStockCount() {
        return stockCount;
    }

    public String getVariant() {
        return variant;
    }

    public List<CIAllRoom> getAllRooms() {
        return allRooms;
    }

    public List<CIItem> getItems() {
        return items;
    }

    public List<CIImages> getHeroImages() {
        return heroImages;
    }

    public List<CIImages> getCarouselImages() {
        return carouselImages;
    }

    public List<CIThemeVariant> getThemeVariants() {
        return themeVariants;
    }

    public void setPackageGroupPermalink(String packageGroupPermalink) {
        this.packageGroupPermalink = packageGroupPermalink;
    }

    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public List<LoyaltyConfig> getLoyaltyConfigs() {
        return loyaltyConfigs;
    }


    /**
     * Packages are equal when their ids match, whatever their other fields hold. Two packages that
     * both lack an id count as equal. Null or a non-CIPackage gives false because instanceof
     * fails.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CIPackage)) return false;
        Integer otherId = ((CIPackage) o).getId();
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only id, with 0 for a missing one, so a hash-based set
        // keeps at most one package per id.
        return id == null ? 0 : id.hashCode();
    }

    public String getLowResUrl() {
        return lowResUrl;
    }

    public void setLowResUrl(String lowResUrl) {
        this.lowResUrl = lowResUrl;
    }

    /**
     * Rebuilds instances from a Parcel; the typed-list reads of classes that hold packages, such
     * as CIPackageGroup, go through it.
     */
    public static final Parcelable.Creator<CIPackage> CREATOR = new Parcelable.Creator<CIPackage>() {
        @Override
        public CIPackage createFromParcel(Parcel in) {
            return new CIPackage(in);
        }

        @Override
        public CIPackage[] newArray(int size) {
            return new CIPackage[size];
        }
    };

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getVariantCount() {
        return variantCount;
    }

    public Boolean getHasSiteWideOffer() {
        return hasSiteWideOffer;
    }

    public void setHasSiteWideOffer(Boolean hasSiteWideOffer) {
        this.hasSiteWideOffer = hasSiteWideOffer;
    }

    public Boolean getVisibleOnPlp() {
        return visibleOnPlp;
    }

    public String getUrl() {
        return url;
    }
}
