/*
 * Holds one theme variant (a code, a permalink and a display name) that Gson fills from JSON keys
 * named in the annotations and that travels between Android components as a Parcelable. The fields
 * are written to the Parcel and read back in the same order, so any field added must go in the
 * same place in both writeToParcel and the Parcel constructor.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CIThemeVariant implements Parcelable {

    @SerializedName("theme_code")
    @Expose
    private String themeCode;
    @SerializedName("permalink_slug")
    @Expose
    private String permalink;
    @SerializedName("theme_name")
    @Expose
    private String themeName;

    public String getThemeCode() {
        return themeCode;
    }

    public String getPermalink() {
        return permalink;
    }

    public String getThemeName() {
        return themeName;
    }


    /**
     * Android requires a public static CREATOR to rebuild instances from a Parcel, and to size
     * typed arrays when a parent object holds a list of these.
     */
    public static final Creator<CIThemeVariant> CREATOR = new Creator<CIThemeVariant>() {
        @Override
        public CIThemeVariant createFromParcel(Parcel in) {
            return new CIThemeVariant(in);
        }

        @Override
        public CIThemeVariant[] newArray(int size) {
            return new CIThemeVariant[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each field is written as a string, and writeString accepts null, so an unset field comes
        // back as null.
        parcel.writeString(themeCode);
        parcel.writeString(permalink);
        parcel.writeString(themeName);
    }

    /**
     * Empty constructor used when the object is built without a Parcel.
     */
    public CIThemeVariant() {}

    protected CIThemeVariant(Parcel in) {
        themeCode = in.readString();
        permalink = in.readString();
        themeName = in.readString();
    }
}
