/*
 * Holds a customer's billing figures, filled by Gson from JSON keys named in the @SerializedName
 * annotations, and carries them between Android components as a Parcelable. Every field is a
 * nullable boxed number, so writeToParcel emits one presence byte per field in a fixed order (0
 * for null, 1 otherwise), followed by the value only when present. The Parcel constructor reads
 * that same sequence back in the same order. PaymentOffer embeds one instance and parcels it with
 * writeParcelable and readParcelable, which reach this class through CREATOR. Fields lacking
 * setters get their values only from Gson or from a Parcel.
 */
package com.brabevex.android.upfrontpay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingInfo implements Parcelable {

    @Expose
    @SerializedName("subscriptionValue")
    private Double subscriptionValue;
    @Expose
    @SerializedName("currentOutstanding")
    private Double currentOutstanding;
    @Expose
    @SerializedName("outstanding")
    private Double outstanding;
    @Expose
    @SerializedName("previousOutstanding")
    private Double previousOutstanding;
    @Expose
    @SerializedName("currentMonthDiscounts")
    private Double currentMonthDiscounts;
    /**
     * Starts at 0.0 for instances built by the no-arg constructor, so it is non-null until
     * something else sets it; the Parcel constructor always overwrites it, with null when its
     * presence byte is 0.
     */
    @Expose
    @SerializedName("currentBillingCycleDiscounted")
    private Double currentBillingCycleDiscounted = 0.0;
    @Expose
    @SerializedName("currentMonthAdjustments")
    private Double currentMonthAdjustments;
    @Expose
    @SerializedName("currentMonthUnbilledAmount")
    private Double currentMonthUnbilledAmount;
    /**
     * The only Long field, so it travels with writeLong and readLong; changing its type means
     * changing both the writer and the reader.
     */
    @Expose
    @SerializedName("dueDate")
    private Long dueDate;

    /**
     * Required by the Parcelable contract: the framework calls createFromParcel to rebuild an
     * instance and newArray to allocate a typed array of the given size.
     */
    public static final Parcelable.Creator<BillingInfo> CREATOR = new Parcelable.Creator<BillingInfo>() {
        @Override
        public BillingInfo createFromParcel(Parcel in) {
            return new BillingInfo(in);
        }

        @Override
        public BillingInfo[] newArray(int size) {
            return new BillingInfo[size];
        }
    };

    /**
     * Must read fields in exactly the order writeToParcel writes them; inserting a field on one
     * side only shifts every later read onto the wrong bytes. For example, a null
     * subscriptionValue occupies one byte (0), so the next readByte is already
     * currentOutstanding's flag.
     */
    protected BillingInfo(Parcel in) {
        // Only 0 means absent; any other flag byte is taken as present and a value is read after
        // it.
        if (in.readByte() == 0) {
            subscriptionValue = null;
        } else {
            subscriptionValue = in.readDouble();
        }
        if (in.readByte() == 0) {
            currentOutstanding = null;
        } else {
            currentOutstanding = in.readDouble();
        }
        if (in.readByte() == 0) {
            outstanding = null;
        } else {
            outstanding = in.readDouble();
        }
        if (in.readByte() == 0) {
            previousOutstanding = null;
        } else {
            previousOutstanding = in.readDouble();
        }
        if (in.readByte() == 0) {
            currentMonthDiscounts = null;
        } else {
            currentMonthDiscounts = in.readDouble();
        }
        if (in.readByte() == 0) {
            // Replaces the 0.0 default with null when the sender's value was null, so unparceled
            // copies can hold null here.
            currentBillingCycleDiscounted = null;
        } else {
            currentBillingCycleDiscounted = in.readDouble();
        }
        if (in.readByte() == 0) {
            currentMonthAdjustments = null;
        } else {
            currentMonthAdjustments = in.readDouble();
        }
        if (in.readByte() == 0) {
            currentMonthUnbilledAmount = null;
        } else {
            currentMonthUnbilledAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            dueDate = null;
        } else {
            dueDate = in.readLong();
        }
    }

    /**
     * Writes each field as a flag byte plus an optional value in declaration order. For example, a
     * subscriptionValue of 49.5 becomes byte 1 then an 8-byte double, and a null one becomes the
     * single byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (subscriptionValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(subscriptionValue);
        }
        if (currentOutstanding == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(currentOutstanding);
        }
        if (outstanding == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(outstanding);
        }
        if (previousOutstanding == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(previousOutstanding);
        }
        if (currentMonthDiscounts == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(currentMonthDiscounts);
        }
        if (currentBillingCycleDiscounted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(currentBillingCycleDiscounted);
        }
        if (currentMonthAdjustments == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(currentMonthAdjustments);
        }
        if (currentMonthUnbilledAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(currentMonthUnbilledAmount);
        }
        if (dueDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(dueDate);
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 
     * @return
     *     The subscriptionValue
     */
    public Double getSubscriptionValue() {
        return subscriptionValue;
    }

    /**
     * 
     * @param subscriptionValue
     *     The subscriptionValue
     */
    public void setSubscriptionValue(Double subscriptionValue) {
        this.subscriptionValue = subscriptionValue;
    }

    /**
     * 
     * @return
     *     The currentOutstanding
     */
    public Double getCurrentOutstanding() {
        return currentOutstanding;
    }

    /**
     * Leaves every field null except currentBillingCycleDiscounted, which stays 0.0.
     */
    public BillingInfo() {
    }

    /**
     * Returns the previous outstanding amount.
     *
     * @return the previous outstanding amount
     */
    public Double getPreviousOutstanding() {
        return previousOutstanding;
    }

    /**
     * Sets the previous outstanding amount.
     *
     * @param previousOutstanding the previous outstanding amount to set
     */
    public void setPreviousOutstanding(Double previousOutstanding) {
        this.previousOutstanding = previousOutstanding;
    }

    /**
     * Returns the discounts of the current month.
     *
     * @return the discounts of the current month
     */
    public Double getCurrentMonthDiscounts() {
        return currentMonthDiscounts;
    }

    /**
     * Sets the discounts of the current month.
     *
     * @param currentMonthDiscounts the discounted amount to set
     */
    public void setCurrentMonthDiscounts(Double currentMonthDiscounts) {
        this.currentMonthDiscounts = currentMonthDiscounts;
    }

    /**
     * Returns the due date of the outstanding amount.
     *
     * @return the due date
     */
    public Long getDueDate() {
        return dueDate;
    }

    /**
     * Returns the outstanding amount.
     *
     * @return the outstanding amount
     */
    public Double getOutstanding() {
        return outstanding;
    }

    /**
     * Returns the amount discounted for the current billing cycle.
     *
     * @return the discounted amount of the current billing cycle
     */
    public Double getCurrentBillingCycleDiscounted() {
        return currentBillingCycleDiscounted;
    }

}
