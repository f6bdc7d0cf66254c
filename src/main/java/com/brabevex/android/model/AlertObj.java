/*
 * Carries a read-only alert description (screen, message, colour, subtext, city ids, image URL and
 * link) that can move between Android components as a Parcelable. writeToParcel writes the fields
 * in one fixed order, and the nested Creator reads them back in that same order and rebuilds the
 * object through the full constructor. Any field that is added, removed or reordered must change
 * on both sides together. The nullable Boolean and the list each get an int marker first, so null
 * survives the round trip.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AlertObj implements Parcelable {
    /**
     * Raw-typed Creator, so createFromParcel returns Object and callers cast the result to
     * AlertObj themselves.
     */
    public static final Parcelable.Creator CREATOR = new AlertObj.Creator();
    private final String screen;
    private final String message;
    private final Boolean showAlert;
    private final String messageColor;
    private final String subtextTitle;
    private final String subtextBody;
    private final List<Integer> cities;
    private final String imgUrl;
    private final String link;


    public final String getScreen() {
        return this.screen;
    }


    public final String getMessage() {
        return this.message;
    }


    public final Boolean getShowAlert() {
        return this.showAlert;
    }


    public final String getMessageColor() {
        return this.messageColor;
    }


    public final String getSubtextTitle() {
        return this.subtextTitle;
    }


    public final String getSubtextBody() {
        return this.subtextBody;
    }


    public final List<Integer> getCities() {
        return this.cities;
    }


    public final String getImgUrl() {
        return this.imgUrl;
    }


    public final String getLink() {
        return this.link;
    }


    public AlertObj(String screen, String message, Boolean showAlert, String messageColor, String subtextTitle, String subtextBody, List<Integer> cities, String imgUrl, String link) {
        this.screen = screen;
        this.message = message;
        this.showAlert = showAlert;
        this.messageColor = messageColor;
        this.subtextTitle = subtextTitle;
        this.subtextBody = subtextBody;
        // The list reference is stored as given, and getCities returns that same reference, so
        // changes made through it show up in this otherwise final object.
        this.cities = cities;
        this.imgUrl = imgUrl;
        this.link = link;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int in) {
        parcel.writeString(this.screen);
        parcel.writeString(this.message);
        Boolean showAlert = this.showAlert;
        // A leading 1/0 marks whether a value follows
        if (showAlert != null) {
            parcel.writeInt(1);
            parcel.writeInt(showAlert.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.messageColor);
        parcel.writeString(this.subtextTitle);
        parcel.writeString(this.subtextBody);
        // Layout for cities is a marker int 1, then a size int, then one int per element, or a
        // single 0 for null. For [3, 7] the parcel gets 1, 2, 3, 7. Every element must be
        // non-null, because each one is unboxed through Number.intValue.
        Collection cities = (Collection) this.cities;
        Iterator iterator;
        if (cities != null) {
            parcel.writeInt(1);
            parcel.writeInt(cities.size());
            iterator = cities.iterator();

            while (iterator.hasNext()) {
                int item = ((Number) iterator.next()).intValue();
                parcel.writeInt(item);
            }
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.imgUrl);
        parcel.writeString(this.link);
    }


    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            String screen = in.readString();
            String message = in.readString();
            // Reads the marker first and reads the value int only when the marker is non-zero. So
            // 1 then 0 gives Boolean.FALSE, while a lone 0 gives null and leaves the next read on
            // messageColor.
            Boolean showAlert = in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null;
            String messageColor = in.readString();
            String subtextTitle = in.readString();
            String subtextBody = in.readString();
            ArrayList<Integer> cities;
            if (in.readInt() != 0) {
                int length = in.readInt();
                // The size read from the parcel presizes the list and bounds the loop, so exactly
                // that many ints are used up before imgUrl is read.
                ArrayList<Integer> list = new ArrayList<>(length);

                for (int i = 0; i < length; ++i) {
                    list.add(in.readInt());
                }

                cities = list;
            } else {
                cities = null;
            }

            String imgUrl = in.readString();
            String link = in.readString();
            return new AlertObj(screen, message, showAlert, messageColor, subtextTitle, subtextBody, cities, imgUrl, link);
        }


        @Override
        public final Object[] newArray(int size) {
            return new AlertObj[size];
        }
    }
}
