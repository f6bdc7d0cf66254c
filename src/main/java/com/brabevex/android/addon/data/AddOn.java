/*
 * Holds one add-on as Gson fills it from the keys in the SerializedName annotations, and lets it
 * cross Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, because a Parcel has no field names. CREATOR is what Android
 * calls to rebuild an instance.
 */
package com.brabevex.android.addon.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabevex.android.model.Image;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An add-on product (an item a customer rents beside a package), as the add-on lists and the
 * add-on picker hand it around. Any field may be null.
 */
public class AddOn implements Parcelable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("price")
    private Double price;
    @SerializedName("monthly_rent")
    private Double monthlyRent;
    @SerializedName("images")
    private List<Image> images;
    @SerializedName("specifications")
    private List<Specifications> specifications;

    public AddOn() {
    }

    protected AddOn(Parcel in) {
        // readValue keeps a boxed null, which readInt or readDouble could not represent.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        description = in.readString();
        price = (Double) in.readValue(Double.class.getClassLoader());
        monthlyRent = (Double) in.readValue(Double.class.getClassLoader());
        // A flag of 1 means a list follows. With 0 the field stays null, so a null list comes back
        // null rather than empty.
        if (in.readInt() == 1) {
            images = new ArrayList<>();
            in.readList(images, Image.class.getClassLoader());
        }
        if (in.readInt() == 1) {
            specifications = new ArrayList<>();
            in.readList(specifications, Specifications.class.getClassLoader());
        }
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Double getPrice() {
        return price;
    }

    public Double getMonthlyRent() {
        return monthlyRent;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Specifications> getSpecifications() {
        return specifications;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeValue(price);
        dest.writeValue(monthlyRent);
        // This writes the presence flag that the constructor checks before each list. Every
        // element goes through writeList, so Image and Specifications values must be types a
        // Parcel can write.
        dest.writeInt(images == null ? 0 : 1);
        if (images != null) {
            dest.writeList(images);
        }
        dest.writeInt(specifications == null ? 0 : 1);
        if (specifications != null) {
            dest.writeList(specifications);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<AddOn> CREATOR = new Creator<AddOn>() {
        @Override
        public AddOn createFromParcel(Parcel in) {
            return new AddOn(in);
        }

        @Override
        public AddOn[] newArray(int size) {
            return new AddOn[size];
        }
    };
}
