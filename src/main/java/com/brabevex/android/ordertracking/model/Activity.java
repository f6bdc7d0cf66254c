/*
 * Holds one logistics activity as a value object whose fields are mapped from JSON keys through
 * @SerializedName and which can be passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, putting an int presence flag before each
 * nullable list, nested object, Integer and Boolean. ActivityCreator.createFromParcel reads them
 * back in exactly that order and calls the constructor. Nested PackageX, AvailableTimeSlot,
 * Vehicle and Agent values are written and read through their own writeToParcel and CREATOR.
 * equals, hashCode and toString all cover the same twenty-one fields, so objects equal by value
 * also hash alike.
 */
package com.brabevex.android.ordertracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Activity implements Parcelable {

    /**
     * Mapped from the JSON key "packages". It has no getter, so it is reached only through equals,
     * hashCode, toString and the parcel code.
     */
    @SerializedName("packages")
    private final List<PackageX> unscheduledPackages;
    @SerializedName("delivery_packages")
    private final List<PackageX> deliveryPackages;
    @SerializedName("pickup_packages")
    private final List<PackageX> pickupPackages;
    @SerializedName("replacement_packages")
    private final List<PackageX> replacementPackages;
    @SerializedName("available_time_slots")
    private final List<AvailableTimeSlot> availableTimeSlots;
    @SerializedName("selected_time_slot")
    private final AvailableTimeSlot selectedTimeSlot;
    @SerializedName("logistic_activity_id")
    private final Integer logisticActivityId;
    @SerializedName("type")
    private final String type;
    @SerializedName("sub_type")
    private final String subType;
    @SerializedName("display_status")
    private final String displayStatus;
    /**
     * Like unscheduledPackages, this field has no getter and is reached only through equals,
     * hashCode, toString and the parcel code.
     */
    @SerializedName("display_note")
    private final String displayNote;
    @SerializedName("activity_date")
    private final String activityDate;
    @SerializedName("display_start_date")
    private final String displayStartDate;
    @SerializedName("display_end_date")
    private final String displayEndDate;
    @SerializedName("days_to_go")
    private final String daysToGo;
    @SerializedName("display_month")
    private final String displayMonth;
    @SerializedName("display_day")
    private final String displayDay;
    @SerializedName("vehicle")
    private final Vehicle vehicle;
    @SerializedName("agent")
    private final Agent agent;
    @SerializedName("expiry_text")
    private final String expiryText;
    /**
     * Boxed, so an absent value stays null, and the parcel code keeps null apart from false.
     */
    @SerializedName("is_confirmation_expired")
    private final Boolean isConfirmationExpired;

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds an Activity from
     * a Parcel, so the field must keep that name and stay public and static.
     */
    public static final android.os.Parcelable.Creator CREATOR = new ActivityCreator();

    public final List<PackageX> getDeliveryPackages() {
        return deliveryPackages;
    }

    public final List<PackageX> getPickupPackages() {
        return pickupPackages;
    }

    public final List<PackageX> getReplacementPackages() {
        return replacementPackages;
    }

    public final List<AvailableTimeSlot> getAvailableTimeSlots() {
        return availableTimeSlots;
    }

    public final AvailableTimeSlot getSelectedTimeSlot() {
        return selectedTimeSlot;
    }

    public final Integer getLogisticActivityId() {
        return logisticActivityId;
    }


    public final String getType() {
        return type;
    }


    public final String getSubType() {
        return subType;
    }

    public final String getDisplayStatus() {
        return displayStatus;
    }

    public final String getActivityDate() {
        return activityDate;
    }


    public final String getDisplayStartDate() {
        return displayStartDate;
    }


    public final String getDisplayEndDate() {
        return displayEndDate;
    }

    public final String getDaysToGo() {
        return daysToGo;
    }

    public final String getDisplayMonth() {
        return displayMonth;
    }

    public final String getDisplayDay() {
        return displayDay;
    }


    public final Vehicle getVehicle() {
        return vehicle;
    }

    public final Agent getAgent() {
        return agent;
    }

    public final String getExpiryText() {
        return expiryText;
    }

    /**
     * Returns the boxed value as stored. Unboxing it into a boolean throws NullPointerException
     * when it is null.
     */
    public final Boolean getConfirmationExpired() {
        return isConfirmationExpired;
    }

    /**
     * Stores each argument as given, with no null checks and no copying, so the lists are shared
     * with the caller. createFromParcel passes its values in this same parameter order.
     */
    public Activity(List<PackageX> unscheduledPackages, List<com.brabevex.android.ordertracking.model.PackageX> deliveryPackages, List<PackageX> pickupPackages, List<PackageX> replacementPackages, List<AvailableTimeSlot> availableTimeSlots, AvailableTimeSlot selectedTimeSlot, Integer logisticActivityId, String type, String subType, String displayStatus, String displayNote, String activityDate, String displayStartDate, String displayEndDate, String daysToGo, String displayMonth, String displayDay, Vehicle vehicle, Agent agent, String expiryText, Boolean isConfirmationExpired) {
        this.unscheduledPackages = unscheduledPackages;
        this.deliveryPackages = deliveryPackages;
        this.pickupPackages = pickupPackages;
        this.replacementPackages = replacementPackages;
        this.availableTimeSlots = availableTimeSlots;
        this.selectedTimeSlot = selectedTimeSlot;
        this.logisticActivityId = logisticActivityId;
        this.type = type;
        this.subType = subType;
        this.displayStatus = displayStatus;
        this.displayNote = displayNote;
        this.activityDate = activityDate;
        this.displayStartDate = displayStartDate;
        this.displayEndDate = displayEndDate;
        this.daysToGo = daysToGo;
        this.displayMonth = displayMonth;
        this.displayDay = displayDay;
        this.vehicle = vehicle;
        this.agent = agent;
        this.expiryText = expiryText;
        this.isConfirmationExpired = isConfirmationExpired;


    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Activity) {
                Activity activity = (Activity) other;
                if (Intrinsics.areEqual(this.unscheduledPackages, activity.unscheduledPackages) && Intrinsics.areEqual(this.deliveryPackages, activity.deliveryPackages) && Intrinsics.areEqual(this.pickupPackages, activity.pickupPackages) && Intrinsics.areEqual(this.replacementPackages, activity.replacementPackages) && Intrinsics.areEqual(this.availableTimeSlots, activity.availableTimeSlots) && Intrinsics.areEqual(this.selectedTimeSlot, activity.selectedTimeSlot) && Intrinsics.areEqual(this.logisticActivityId, activity.logisticActivityId) && Intrinsics.areEqual(this.type, activity.type) && Intrinsics.areEqual(this.subType, activity.subType) && Intrinsics.areEqual(this.displayStatus, activity.displayStatus) && Intrinsics.areEqual(this.displayNote, activity.displayNote) && Intrinsics.areEqual(this.activityDate, activity.activityDate) && Intrinsics.areEqual(this.displayStartDate, activity.displayStartDate) && Intrinsics.areEqual(this.displayEndDate, activity.displayEndDate) && Intrinsics.areEqual(this.daysToGo, activity.daysToGo) && Intrinsics.areEqual(this.displayMonth, activity.displayMonth) && Intrinsics.areEqual(this.displayDay, activity.displayDay) && Intrinsics.areEqual(this.vehicle, activity.vehicle) && Intrinsics.areEqual(this.agent, activity.agent) && Intrinsics.areEqual(this.expiryText, activity.expiryText) && Intrinsics.areEqual(this.isConfirmationExpired, activity.isConfirmationExpired)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the twenty-one field hashes in declaration order as h = h * 31 + fieldHash, with a
     * null field counting as 0 and int overflow wrapping. The variables hash and nextHash only
     * take turns holding the running value. For example, if every field is null except expiryText
     * = "A" (hash 65), that term is multiplied once by 31 before the last field adds 0, giving
     * 2015.
     */
    @Override
    public int hashCode() {
        List packages = this.unscheduledPackages;
        // Stays 0 when isConfirmationExpired is null. Boolean.TRUE adds 1231 and Boolean.FALSE
        // adds 1237.
        int lastHash = 0;
        int hash = (packages != null ? packages.hashCode() : 0) * 31;
        packages = this.deliveryPackages;
        int nextHash = ((packages != null ? packages.hashCode() : 0) + hash) * 31;
        packages = this.pickupPackages;
        hash = ((packages != null ? packages.hashCode() : 0) + nextHash) * 31;
        packages = this.replacementPackages;
        nextHash = ((packages != null ? packages.hashCode() : 0) + hash) * 31;
        packages = this.availableTimeSlots;
        hash = ((packages != null ? packages.hashCode() : 0) + nextHash) * 31;
        AvailableTimeSlot slot = this.selectedTimeSlot;
        nextHash = ((slot != null ? slot.hashCode() : 0) + hash) * 31;
        Integer id = this.logisticActivityId;
        hash = ((id != null ? id.hashCode() : 0) + nextHash) * 31;
        String text = this.type;
        nextHash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        text = this.subType;
        hash = ((text != null ? text.hashCode() : 0) + nextHash) * 31;
        text = this.displayStatus;
        nextHash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        text = this.displayNote;
        hash = ((text != null ? text.hashCode() : 0) + nextHash) * 31;
        text = this.activityDate;
        nextHash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        text = this.displayStartDate;
        hash = ((text != null ? text.hashCode() : 0) + nextHash) * 31;
        text = this.displayEndDate;
        nextHash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        text = this.daysToGo;
        hash = ((text != null ? text.hashCode() : 0) + nextHash) * 31;
        text = this.displayMonth;
        nextHash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        text = this.displayDay;
        hash = ((text != null ? text.hashCode() : 0) + nextHash) * 31;
        Vehicle vehicle = this.vehicle;
        nextHash = ((vehicle != null ? vehicle.hashCode() : 0) + hash) * 31;
        Agent agent = this.agent;
        hash = ((agent != null ? agent.hashCode() : 0) + nextHash) * 31;
        text = this.expiryText;
        nextHash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        Boolean expired = this.isConfirmationExpired;
        if (expired != null) {
            lastHash = expired.hashCode();
        }

        // The last field is added without a further multiply by 31.
        return nextHash + lastHash;
    }

    @Override
    public String toString() {
        // Lists and nested objects print through their own toString, and null fields print as
        // "null".
        return "Activity(unscheduledPackages=" + this.unscheduledPackages + ", deliveryPackages=" + this.deliveryPackages + ", pickupPackages=" + this.pickupPackages + ", replacementPackages=" + this.replacementPackages + ", availableTimeSlots=" + this.availableTimeSlots + ", selectedTimeSlot=" + this.selectedTimeSlot + ", logisticActivityId=" + this.logisticActivityId + ", type=" + this.type + ", subType=" + this.subType + ", displayStatus=" + this.displayStatus + ", displayNote=" + this.displayNote + ", activityDate=" + this.activityDate + ", displayStartDate=" + this.displayStartDate + ", displayEndDate=" + this.displayEndDate + ", daysToGo=" + this.daysToGo + ", displayMonth=" + this.displayMonth + ", displayDay=" + this.displayDay + ", vehicle=" + this.vehicle + ", agent=" + this.agent + ", expiryText=" + this.expiryText + ", isConfirmationExpired=" + this.isConfirmationExpired + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Throws before anything is written when parcel is null.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null).
        Object value = this.unscheduledPackages;
        // A non-null list is written as the flag 1, its size and then each element's own fields; a
        // null list is the single flag 0. Two packages give 1, 2, package one, package two. An
        // empty list gives 1, 0, so it reads back as empty rather than null. Elements carry no
        // flag, so a null element makes item.writeToParcel throw NullPointerException.
        if (value != null) {
            parcel.writeInt(1);
            Collection items = (Collection) value;
            parcel.writeInt(items.size());
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                PackageX item = (PackageX) iterator.next();
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // The remaining lists use the same layout. The order of these blocks is the order
        // ActivityCreator reads them in, so the two must change together.
        value = this.deliveryPackages;
        if (value != null) {
            parcel.writeInt(1);
            Collection items = (Collection) value;
            parcel.writeInt(items.size());
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                PackageX item = (PackageX) iterator.next();
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        value = this.pickupPackages;
        if (value != null) {
            parcel.writeInt(1);
            Collection items = (Collection) value;
            parcel.writeInt(items.size());
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                PackageX item = (PackageX) iterator.next();
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        value = this.replacementPackages;
        if (value != null) {
            parcel.writeInt(1);
            Collection items = (Collection) value;
            parcel.writeInt(items.size());
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                PackageX item = (PackageX) iterator.next();
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // Time slots are flattened by AvailableTimeSlot.writeToParcel, whose own layout follows
        // inline.
        value = this.availableTimeSlots;
        if (value != null) {
            parcel.writeInt(1);
            Collection items = (Collection) value;
            parcel.writeInt(items.size());
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                AvailableTimeSlot item = (AvailableTimeSlot) iterator.next();
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // A single nested object is written as the flag followed by its own fields inline, with no
        // length. The reader therefore relies on the nested CREATOR reading back exactly what the
        // nested writeToParcel wrote.
        value = this.selectedTimeSlot;
        if (value != null) {
            parcel.writeInt(1);
            ((AvailableTimeSlot) value).writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // An id of 7 becomes 1, 7 and a null id becomes 0, so an id of 0 (written 1, 0) is still
        // told apart from null.
        value = this.logisticActivityId;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(((Number) value).intValue());
        } else {
            parcel.writeInt(0);
        }

        // Parcel.writeString accepts null itself, so the ten strings need no flag of their own.
        parcel.writeString(this.type);
        parcel.writeString(this.subType);
        parcel.writeString(this.displayStatus);
        parcel.writeString(this.displayNote);
        parcel.writeString(this.activityDate);
        parcel.writeString(this.displayStartDate);
        parcel.writeString(this.displayEndDate);
        parcel.writeString(this.daysToGo);
        parcel.writeString(this.displayMonth);
        parcel.writeString(this.displayDay);
        value = this.vehicle;
        if (value != null) {
            parcel.writeInt(1);
            ((Vehicle) value).writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        value = this.agent;
        if (value != null) {
            parcel.writeInt(1);
            ((Agent) value).writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // expiryText sits between agent and isConfirmationExpired in the stream, matching the read
        // order in createFromParcel.
        parcel.writeString(this.expiryText);
        // Written as two ints when present: true gives 1, 1 and false gives 1, 0, while null gives
        // just 0.
        value = this.isConfirmationExpired;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean) value).booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * Rebuilds an Activity by reading the stream writeToParcel produced, field by field in the
     * same order. Any change in order on one side shifts every later read onto the wrong data.
     */
    public static final class ActivityCreator implements android.os.Parcelable.Creator {
        @Override
        public final Activity createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            ArrayList unscheduledPackages;
            // A zero flag means the list was null, and nothing more was written for it.
            if (in.readInt() != 0) {
                int size = in.readInt();
                // The size read here presizes the ArrayList, and a size of 0 gives an empty list.
                // A negative size from a damaged parcel makes the ArrayList constructor throw
                // IllegalArgumentException.
                unscheduledPackages = new ArrayList(size);

                // Counts size down to zero, reading one element per pass. This relies on
                // PackageX.CREATOR reading back exactly what PackageX.writeToParcel wrote.
                while (size != 0) {
                    unscheduledPackages.add(PackageX.CREATOR.createFromParcel(in));
                    --size;
                }
            } else {
                unscheduledPackages = null;
            }

            ArrayList deliveryPackages;
            if (in.readInt() != 0) {
                int size = in.readInt();
                deliveryPackages = new ArrayList(size);

                while (size != 0) {
                    deliveryPackages.add(PackageX.CREATOR.createFromParcel(in));
                    --size;
                }
            } else {
                deliveryPackages = null;
            }

            ArrayList pickupPackages;
            if (in.readInt() != 0) {
                int size = in.readInt();
                pickupPackages = new ArrayList(size);

                while (size != 0) {
                    pickupPackages.add(PackageX.CREATOR.createFromParcel(in));
                    --size;
                }
            } else {
                pickupPackages = null;
            }

            ArrayList replacementPackages;
            if (in.readInt() != 0) {
                int size = in.readInt();
                replacementPackages = new ArrayList(size);

                while (size != 0) {
                    replacementPackages.add(PackageX.CREATOR.createFromParcel(in));
                    --size;
                }
            } else {
                replacementPackages = null;
            }

            ArrayList availableTimeSlots;
            if (in.readInt() != 0) {
                int size = in.readInt();
                availableTimeSlots = new ArrayList(size);

                while (size != 0) {
                    availableTimeSlots.add(AvailableTimeSlot.CREATOR.createFromParcel(in));
                    --size;
                }
            } else {
                availableTimeSlots = null;
            }

            AvailableTimeSlot selectedTimeSlot;
            if (in.readInt() != 0) {
                // The cast is needed because CREATOR is declared with the raw Creator type, whose
                // createFromParcel returns Object.
                selectedTimeSlot = (AvailableTimeSlot) AvailableTimeSlot.CREATOR.createFromParcel(in);
            } else {
                selectedTimeSlot = null;
            }

            Integer logisticActivityId;
            if (in.readInt() != 0) {
                // Boxed to Integer only when the flag is set, so a zero flag leaves the id null.
                logisticActivityId = in.readInt();
            } else {
                logisticActivityId = null;
            }

            // The ten strings come straight after the id and before the vehicle flag, as written.
            // readString returns null for a string written as null.
            String type = in.readString();
            String subType = in.readString();
            String displayStatus = in.readString();
            String displayNote = in.readString();
            String activityDate = in.readString();
            String displayStartDate = in.readString();
            String displayEndDate = in.readString();
            String daysToGo = in.readString();
            String displayMonth = in.readString();
            String displayDay = in.readString();
            Vehicle vehicle;
            if (in.readInt() != 0) {
                vehicle = (Vehicle) Vehicle.CREATOR.createFromParcel(in);
            } else {
                vehicle = null;
            }

            Agent agent;
            if (in.readInt() != 0) {
                agent = (Agent) Agent.CREATOR.createFromParcel(in);
            } else {
                agent = null;
            }

            String expiryText = in.readString();
            Boolean isConfirmationExpired;
            if (in.readInt() != 0) {
                // The second int holds the value, and any nonzero int reads as true.
                boolean expired = in.readInt() != 0;
                isConfirmationExpired = expired;
            } else {
                isConfirmationExpired = null;
            }

            // The lists passed here are the ArrayLists built above, so a rebuilt Activity holds
            // lists of its own.
            return new Activity(unscheduledPackages, deliveryPackages, pickupPackages, replacementPackages, availableTimeSlots, selectedTimeSlot, logisticActivityId, type, subType, displayStatus, displayNote, activityDate, displayStartDate, displayEndDate, daysToGo, displayMonth, displayDay, vehicle, agent, expiryText, isConfirmationExpired);
        }

        @Override
        public final Activity[] newArray(int size) {
            return new Activity[size];
        }
    }
}
