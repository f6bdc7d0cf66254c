/*
 * Holds one item of a subscription package as read from JSON through Gson's field annotations, and
 * carries it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same fields in the same order, so a field added to one must go in the same position
 * in the other. Items sort by their status string, and the delivery date counts as actual only
 * when the delivery status says the item was delivered.
 */
package com.brabevex.android.subscription.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabevex.android.model.Image;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IncludedItem implements Parcelable, Comparable {

    @Expose
    @SerializedName("id")
    private Integer recordId;

    @Expose
    @SerializedName("item_id")
    private Integer itemId;

    @Expose
    @SerializedName("item_name")
    private String itemName;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("delivery_status")
    private String deliveryStatus;

    @Expose
    @SerializedName("pickup_status")
    private String pickupStatus;

    @Expose
    @SerializedName("replacement_status")
    private String replacementStatus;

    @Expose
    @SerializedName("delivery_date")
    private String deliveryDate;

    @Expose
    @SerializedName("pickup_date")
    private String pickupDate;

    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("end_date")
    private String endDate;

    /**
     * Starts empty for items built with the default constructor; a null list written to a parcel
     * is read back as null, not as an empty list.
     */
    @Expose
    @SerializedName("images")
    private List<Image> images = new ArrayList<>();

    public String getItemName() {
        return itemName;
    }

    /** The day the item was delivered, null until it is. */
    public String getActualDeliveryDate() {
        // Calling equals on the literal keeps a null delivery status from throwing; any status
        // other than exactly "delivered", including one in a different case, yields null.
        return "delivered".equals(deliveryStatus) ? deliveryDate : null;
    }

    /** The day the item is (or was) to be delivered. */
    public String getExpectedDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getPickupStatus() {
        return pickupStatus;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Orders by plain String.compareTo on status, so uppercase letters sort before lowercase and
     * "active" comes before "delivered"; a null status on either side throws NullPointerException.
     */
    public int compareStatus(IncludedItem obj) {
        return status.compareTo(obj.status);
    }

    @Override
    public int compareTo(Object o) {
        // The raw Comparable accepts any Object, and passing anything but an IncludedItem fails
        // the cast with ClassCastException.
        return compareStatus((IncludedItem) o);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Integer survives the round trip as
        // null.
        dest.writeValue(recordId);
        dest.writeValue(itemId);
        dest.writeString(itemName);
        dest.writeString(price);
        dest.writeString(status);
        dest.writeString(deliveryStatus);
        dest.writeString(pickupStatus);
        dest.writeString(replacementStatus);
        dest.writeString(deliveryDate);
        dest.writeString(pickupDate);
        dest.writeString(startDate);
        dest.writeString(endDate);
        // The list is read back with Image.CREATOR, so Image must stay Parcelable for the item to
        // round-trip.
        dest.writeTypedList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected IncludedItem(Parcel in) {
        recordId = (Integer) in.readValue(Integer.class.getClassLoader());
        itemId = (Integer) in.readValue(Integer.class.getClassLoader());
        itemName = in.readString();
        price = in.readString();
        status = in.readString();
        deliveryStatus = in.readString();
        pickupStatus = in.readString();
        replacementStatus = in.readString();
        deliveryDate = in.readString();
        pickupDate = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        images = in.createTypedArrayList(Image.CREATOR);
    }

    public IncludedItem() {
    }

    public static final Parcelable.Creator<IncludedItem> CREATOR = new Parcelable.Creator<IncludedItem>() {
        @Override
        public IncludedItem createFromParcel(Parcel source) {
            return new IncludedItem(source);
        }

        @Override
        public IncludedItem[] newArray(int size) {
            return new IncludedItem[size];
        }
    };
}
