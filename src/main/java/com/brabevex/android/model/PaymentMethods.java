/*
 * Holds two JSON-mapped lists that Gson fills from the payment_methods and stored_cards keys, and
 * flattens them into an Android Parcel so the object can be passed between components. Each list
 * is written as a presence byte followed by the list itself. The Parcel constructor reads them
 * back in that same order, so both null and non-null lists survive the round trip.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethods implements Parcelable {

    @SerializedName("payment_methods")
    @Expose
    private List<PaymentMethod> paymentMethods = new ArrayList<>();
    @SerializedName("stored_cards")
    @Expose
    private List<Object> storedCards = new ArrayList<>();

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public List<Object> getStoredCards() {
        return storedCards;
    }

    public void setStoredCards(List<Object> storedCards) {
        this.storedCards = storedCards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Without this presence byte, a null list would come back from the Parcel as an empty list
        // rather than null.
        if (paymentMethods == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(paymentMethods);
        }
        if (storedCards == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(storedCards);
        }
    }

    public PaymentMethods() {
    }

    @SuppressWarnings("unchecked")
    public PaymentMethods(Parcel in) {
        // Only the exact byte 0x01 counts as present; any other value leaves the field null.
        // Payment methods must stay ahead of stored cards here and in writeToParcel.
        if (in.readByte() == 0x01) {
            paymentMethods = new ArrayList<PaymentMethod>();
            in.readList(paymentMethods, PaymentMethod.class.getClassLoader());
        } else {
            paymentMethods = null;
        }
        if (in.readByte() == 0x01) {
            storedCards = new ArrayList<Object>();
            // Elements go through Parcel's generic value encoding, so every stored card must be a
            // type that encoding supports, such as a String, boxed number, Map or List.
            in.readList(storedCards, Object.class.getClassLoader());
        } else {
            storedCards = null;
        }
    }

    public static final Parcelable.Creator<PaymentMethods> CREATOR = new Parcelable.Creator<PaymentMethods>() {
        @Override
        public PaymentMethods createFromParcel(Parcel source) {
            return new PaymentMethods(source);
        }

        @Override
        public PaymentMethods[] newArray(int size) {
            return new PaymentMethods[size];
        }
    };
}
