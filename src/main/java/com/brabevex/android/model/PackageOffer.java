/*
 * Holds an offer's id, name, code, description, voucher type and two display texts; Gson fills
 * them, and they pass between Android components as a Parcelable. There are no setters, so values
 * come only from JSON or from a parcel.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageOffer implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("voucher_type")
    private String voucherType;
    @Expose
    @SerializedName("success_text")
    private String successText;
    @Expose
    @SerializedName("pdp_text")
    private String pdpText;


    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public String getPdpText() {
        return pdpText;
    }

    public String getVoucherType() {
        return voucherType;
    }

    /**
     * Builds an instance with every field null.
     */
    public PackageOffer() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id survives the trip, and the reader
        // must use readValue rather than readInt.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.description);
        dest.writeString(this.voucherType);
        dest.writeString(this.successText);
        dest.writeString(this.pdpText);
    }


    protected PackageOffer(Parcel in) {
        // readValue returns Object and uses the class loader to resolve the type tag; the cast
        // back to Integer also accepts null. The string reads that follow use the same order as
        // writeToParcel.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.code = in.readString();
        this.description = in.readString();
        this.voucherType=in.readString();
        this.successText=in.readString();
        this.pdpText=in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PackageOffer> CREATOR = new Creator<PackageOffer>() {
        @Override
        public PackageOffer createFromParcel(Parcel in) {
            return new PackageOffer(in);
        }


        @Override
        public PackageOffer[] newArray(int size) {
            return new PackageOffer[size];
        }
    };

}
