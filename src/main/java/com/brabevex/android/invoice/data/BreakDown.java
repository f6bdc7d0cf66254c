/*
 * Holds four nullable amounts that Gson fills from JSON, and carries them between components as a
 * Parcelable. The serialized names map snake_case keys onto the fields. @Expose marks them for a
 * Gson instance that only handles annotated fields.
 */
package com.brabevex.android.invoice.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BreakDown implements Parcelable {
    @Expose
    @SerializedName(value = "previous_outstanding")
    private Double previousOutstanding;
    @Expose
    @SerializedName(value = "current_charges")
    private Double currentCharges;
    @Expose
    @SerializedName(value = "credits")
    private Double credits;
    @Expose
    @SerializedName(value = "amount")
    private Double amount;

    public static final Creator<BreakDown> CREATOR = new Creator<BreakDown>() {
        @Override
        public BreakDown createFromParcel(Parcel source) {
            return new BreakDown(source);
        }

        @Override
        public BreakDown[] newArray(int size) {
            return new BreakDown[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker before each value, so a null amount round-trips as null
        // rather than 0. The Parcel constructor must read the four fields in this same order.
        dest.writeValue(this.previousOutstanding);
        dest.writeValue(this.currentCharges);
        dest.writeValue(this.credits);
        dest.writeValue(this.amount);
    }

    public BreakDown() {
    }

    protected BreakDown(Parcel in) {
        this.previousOutstanding = (Double) in.readValue(Double.class.getClassLoader());
        this.currentCharges = (Double) in.readValue(Double.class.getClassLoader());
        this.credits = (Double) in.readValue(Double.class.getClassLoader());
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
    }
}
