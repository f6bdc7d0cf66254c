/*
 * Holds one room entry: a name, an id and its list of CIItem objects. The Gson-annotated fields
 * are filled from JSON, and the object is carried between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order: name,
 * id, then items.
 */
package com.brabevex.android.model.CI;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CIAllRoom implements Parcelable {

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "id")
    private String id;

    @Expose
    @SerializedName(value = "items")
    private List<CIItem> items = null;

    protected CIAllRoom(Parcel in) {
        name = in.readString();
        id = in.readString();
        // A fresh list is needed because readList appends into the list it is given. A null items
        // list is written as a negative count, so it comes back as this empty list rather than
        // null.
        items = new ArrayList<CIItem>();
        in.readList(items, CIItem.class.getClassLoader());
    }

    public CIAllRoom() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CIItem> getItems() {
        return items;
    }

    public void setItems(List<CIItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeList(items);
    }

    public static final Parcelable.Creator<CIAllRoom> CREATOR = new Parcelable.Creator<CIAllRoom>() {
        @Override
        public CIAllRoom createFromParcel(Parcel in) {
            return new CIAllRoom(in);
        }

        @Override
        public CIAllRoom[] newArray(int size) {
            return new CIAllRoom[size];
        }
    };
}
