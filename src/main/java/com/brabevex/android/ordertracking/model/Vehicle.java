/*
 * Holds the delivery vehicle's number, model and GPS device id as three strings from JSON, and
 * makes them Parcelable. writeToParcel writes vehicleNumber, vehicleModel and gpsDeviceId in that
 * order, and VehicleCreator reads three strings straight into the constructor, so the
 * constructor's parameter order is the wire order. No presence flags are needed because
 * writeString and readString carry null themselves.
 */
package com.brabevex.android.ordertracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Vehicle implements Parcelable {
    public static final Creator CREATOR = new VehicleCreator();
    @SerializedName("gps_device_id")
    private final String gpsDeviceId;
    @SerializedName("vehicle_model")
    private final String vehicleModel;
    @SerializedName("vehicle_number")
    private final String vehicleNumber;

    public static final class VehicleCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // The three reads fill the constructor in order vehicleNumber, vehicleModel,
            // gpsDeviceId, which must match writeToParcel.
            return new Vehicle(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Vehicle[size];
        }
    }

    /**
     * Parameter order differs from field declaration order; keep it aligned with createFromParcel
     * and writeToParcel.
     */
    public Vehicle(String vehicleNumber, String vehicleModel, String gpsDeviceId) {
        this.vehicleNumber = vehicleNumber;
        this.vehicleModel = vehicleModel;
        this.gpsDeviceId = gpsDeviceId;
    }

    public final String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public final String getVehicleModel() {
        return this.vehicleModel;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.vehicleNumber);
        parcel.writeString(this.vehicleModel);
        parcel.writeString(this.gpsDeviceId);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Vehicle) {
                Vehicle vehicle = (Vehicle) other;
                if (Intrinsics.areEqual(this.vehicleNumber, vehicle.vehicleNumber) && Intrinsics.areEqual(this.vehicleModel, vehicle.vehicleModel) && Intrinsics.areEqual(this.gpsDeviceId, vehicle.gpsDeviceId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the three string hashes with a multiplier of 31 and uses 0 for null, consistent
     * with equals.
     */
    public final int hashCode() {
        String field = this.vehicleNumber;
        int hashCode = (field != null ? field.hashCode() : 0) * 31;
        field = this.vehicleModel;
        hashCode = (hashCode + (field != null ? field.hashCode() : 0)) * 31;
        field = this.gpsDeviceId;
        return hashCode + (field != null ? field.hashCode() : 0);
    }

    public final String toString() {
        // gpsDeviceId is printed under the label vehicleId, so anything reading this text should
        // look for that key.
        return "Vehicle(vehicleNumber=" + this.vehicleNumber + ", vehicleModel=" + this.vehicleModel + ", vehicleId=" + this.gpsDeviceId + ")";
    }
}
