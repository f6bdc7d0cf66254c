/*
 * Holds the loyalty details attached to a subscription package, such as tenure, points, tenure
 * dates and the action for the tenure's end, mapped from JSON by Gson and passed between
 * components as a Parcelable. Only some fields have getters, but every field is carried along when
 * the object is parcelled. writeToParcel and the Parcel constructor must list the fields in the
 * same order, because a parcel stores values by position and not by name.
 */
package com.brabevex.android.subscription.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyAttributes implements Parcelable
{

    @SerializedName("id")
    @Expose
    private Integer recordId;
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("ledger_id")
    @Expose
    private Integer ledgerId;
    @SerializedName("alfred_subscription_package_id")
    @Expose
    private Integer alfredSubscriptionPackageId;
    @SerializedName("tenure")
    @Expose
    private Integer tenure;
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("current_start_date")
    @Expose
    private String currentStartDate;
    @SerializedName("tenure_start_date")
    @Expose
    private String tenureStartDate;
    @SerializedName("tenure_end_date")
    @Expose
    private String tenureEndDate;
    @SerializedName("package_id")
    @Expose
    private Integer packageId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("tenure_end_action")
    @Expose
    private String tenureEndAction;
    @SerializedName("renewed_item_id")
    @Expose
    private Integer renewedItemId;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    public Integer getAlfredSubscriptionPackageId() {
        return alfredSubscriptionPackageId;
    }

    public Integer getTenure() {
        return tenure;
    }

    public Integer getPoints() {
        return points;
    }

    /**
     * Dates stay as the raw strings from JSON; nothing here parses or checks their format.
     */
    public String getTenureEndDate() {
        return tenureEndDate;
    }

    public String getTenureEndAction() {
        return tenureEndAction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every Integer goes through writeValue, which stores a type tag before the value, so null
        // ids, tenure or points come back as null rather than zero.
        dest.writeValue(recordId);
        dest.writeValue(orderId);
        dest.writeValue(customerId);
        dest.writeValue(ledgerId);
        dest.writeValue(alfredSubscriptionPackageId);
        dest.writeValue(tenure);
        dest.writeValue(points);
        dest.writeString(currentStartDate);
        dest.writeString(tenureStartDate);
        dest.writeString(tenureEndDate);
        // packageId is written after the three date strings rather than with the other Integers;
        // the constructor reads it at the same point, and moving only one of the two would shift
        // every later field.
        dest.writeValue(packageId);
        dest.writeString(status);
        dest.writeString(tenureEndAction);
        dest.writeValue(renewedItemId);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back the exact sequence writeToParcel wrote; each cast of readValue to Integer fails
     * if the parcel holds a different type at that position, as happens when the two methods drift
     * out of step.
     */
    protected LoyaltyAttributes(Parcel in) {
        recordId = (Integer) in.readValue(Integer.class.getClassLoader());
        orderId = (Integer) in.readValue(Integer.class.getClassLoader());
        customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        ledgerId = (Integer) in.readValue(Integer.class.getClassLoader());
        alfredSubscriptionPackageId = (Integer) in.readValue(Integer.class.getClassLoader());
        tenure = (Integer) in.readValue(Integer.class.getClassLoader());
        points = (Integer) in.readValue(Integer.class.getClassLoader());
        currentStartDate = in.readString();
        tenureStartDate = in.readString();
        tenureEndDate = in.readString();
        packageId = (Integer) in.readValue(Integer.class.getClassLoader());
        status = in.readString();
        tenureEndAction = in.readString();
        renewedItemId = (Integer) in.readValue(Integer.class.getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    /**
     * The no-argument constructor lets Gson create an instance with default fields before filling
     * them from JSON.
     */
    public LoyaltyAttributes() { }

    /**
     * Android finds this public static CREATOR field by name to rebuild the object, as
     * readParcelable does in SubscriptionPackage.
     */
    public static final Parcelable.Creator<LoyaltyAttributes> CREATOR = new Parcelable.Creator<LoyaltyAttributes>() {
        @Override
        public LoyaltyAttributes createFromParcel(Parcel source) {
            return new LoyaltyAttributes(source);
        }

        @Override
        public LoyaltyAttributes[] newArray(int size) {
            return new LoyaltyAttributes[size];
        }
    };
}
