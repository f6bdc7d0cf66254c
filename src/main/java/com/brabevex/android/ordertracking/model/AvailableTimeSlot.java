/*
 * Describes one time slot by capacity, end time, id, start time and status, mapped from JSON keys
 * through @SerializedName and passed between Android components as a Parcelable. writeToParcel
 * writes each of the two Integers behind a presence flag and the three strings directly.
 * AvailableTimeSlotCreator reads them back in that same order into the constructor. Activity
 * writes values of this type inline, both for its list of available slots and for its selected
 * slot, so the two classes share one stream.
 */
package com.brabevex.android.ordertracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableTimeSlot implements Parcelable {
    /**
     * capacity has no getter and is reached only through equals, hashCode, toString and the parcel
     * code.
     */
    @SerializedName("capacity")
    private final Integer capacity;
    @SerializedName("end_time")
    private final String endTime;
    /**
     * Mapped from the JSON key "id" and printed as "id" by toString.
     */
    @SerializedName("id")
    private final Integer slotId;
    @SerializedName("start_time")
    private final String startTime;
    @SerializedName("status")
    private final String status;
    public static final android.os.Parcelable.Creator CREATOR = new AvailableTimeSlotCreator();

    public final String getEndTime() {
        return this.endTime;
    }

    public final Integer getSlotId() {
        return this.slotId;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AvailableTimeSlot) {
                AvailableTimeSlot slot = (AvailableTimeSlot)other;
                if (Intrinsics.areEqual(this.capacity, slot.capacity) && Intrinsics.areEqual(this.endTime, slot.endTime) && Intrinsics.areEqual(this.slotId, slot.slotId) && Intrinsics.areEqual(this.startTime, slot.startTime) && Intrinsics.areEqual(this.status, slot.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int lastHash = 0;
        Integer number = this.capacity;
        int hash = (number != null ? number.hashCode() : 0) * 31;
        String text = this.endTime;
        int sum = (text != null ? text.hashCode() : 0) + hash;
        hash = sum * 31;
        number = this.slotId;
        int idHash = (number != null ? number.hashCode() : 0) + hash;
        idHash *= 31;
        text = this.startTime;
        sum = (text != null ? text.hashCode() : 0) + idHash;
        sum *= 31;
        String statusText = this.status;
        if (statusText != null) {
            lastHash = statusText.hashCode();
        }

        return sum + lastHash;
    }

    @Override
    public String toString() {
        return "AvailableTimeSlot(capacity=" + this.capacity + ", endTime=" + this.endTime + ", id=" + this.slotId + ", startTime=" + this.startTime + ", status=" + this.status + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Nullable integers are preceded by a presence flag (1 = present, 0 = null).
        Object value = this.capacity;
        // Each Integer is written as a flag and a value. Capacity 5 with a null slotId gives 1, 5,
        // then endTime, then 0, then the two strings, so a real 0 stays distinct from null.
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(((Number) value).intValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.endTime);
        value = this.slotId;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(((Number) value).intValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.startTime);
        parcel.writeString(this.status);
    }

    public AvailableTimeSlot(Integer capacity, String endTime, Integer slotId, String startTime, String status) {
        this.capacity = capacity;
        this.endTime = endTime;
        this.slotId = slotId;
        this.startTime = startTime;
        this.status = status;
    }

    public static final class AvailableTimeSlotCreator implements android.os.Parcelable.Creator {
        @Override
        public final AvailableTimeSlot createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so each flag is read just before its value. A
            // zero flag consumes only that one int and yields null, and the conditional boxes the
            // int it reads into an Integer.
            return new AvailableTimeSlot(in.readInt() != 0 ? in.readInt() : null, in.readString(), in.readInt() != 0 ? in.readInt() : null, in.readString(), in.readString());
        }

        @Override
        public final AvailableTimeSlot[] newArray(int size) {
            return new AvailableTimeSlot[size];
        }
    }
}
