/*
 * Describes one payment offer: its duration, identifier, amounts, display texts and flags. Gson
 * reads it from JSON, and it travels between Android components in a Parcel. writeToParcel and the
 * Parcel constructor must stay mirror images. Nullable Integer and Float fields go out as a
 * presence byte plus value, Strings go through writeString and readString, which carry null
 * themselves, mostPopular takes one byte, and the three-state selected flag takes one byte coded
 * 0, 1 or 2. Sorting relies on compareTo, which delegates to compareByDuration, so a sorted list
 * of offers runs from shorter to longer durations. PaymentOffer holds these offers in a list and
 * parcels them with writeList and readList.
 */
package com.brabevex.android.upfrontpay.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer implements Comparable, Parcelable {

    @Expose
    @SerializedName("duration")
    private Integer duration;
    @Expose
    @SerializedName("offerId")
    private Integer offerId;
    @Expose
    @SerializedName("savings")
    private Float savings;
    @Expose
    @SerializedName("paymentAmount")
    private Float paymentAmount;
    @Expose
    @SerializedName("offerAmount")
    private Float offerAmount;
    @Expose
    @SerializedName("savingsText")
    private String savingsText;
    /**
     * A primitive, so it is false when the JSON omits it and needs no null flag in the Parcel; the
     * boxed getter and setter convert to and from Boolean.
     */
    @Expose
    @SerializedName("mostPopular")
    private boolean mostPopular;
    /**
     * Boxed, so it has three states: true, false and null (unknown). The Parcel byte encoding
     * keeps all three.
     */
    @Expose
    @SerializedName("selected")
    private Boolean selected;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("saveText")
    private String saveText;
    @Expose
    @SerializedName("roundedSavings")
    private Integer roundedSavings;
    @Expose
    @SerializedName("roundedPaymentAmount")
    private Integer roundedPaymentAmount;
    @Expose
    @SerializedName("actualRentForDuration")
    private Integer actualRentForDuration;

    /**
     * Casts its argument, so comparing against anything that is not an Offer throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareByDuration((Offer) o);
    }

    /**
     * Reads in the exact order writeToParcel writes; any field added to one side must be added at
     * the same position on the other, or every later value is read from the wrong bytes.
     */
    protected Offer(Parcel in) {
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        if (in.readByte() == 0) {
            offerId = null;
        } else {
            offerId = in.readInt();
        }
        if (in.readByte() == 0) {
            savings = null;
        } else {
            savings = in.readFloat();
        }
        if (in.readByte() == 0) {
            paymentAmount = null;
        } else {
            paymentAmount = in.readFloat();
        }
        if (in.readByte() == 0) {
            offerAmount = null;
        } else {
            offerAmount = in.readFloat();
        }
        // No presence byte here, because readString returns null on its own when a null string was
        // written.
        savingsText = in.readString();
        // Any nonzero byte yields true; the writer only ever emits 0 or 1.
        mostPopular = in.readByte() != 0;
        // 0 = null, 1 = true, otherwise false
        byte tmpSelected = in.readByte();
        selected = tmpSelected == 0 ? null : tmpSelected == 1;
        message = in.readString();
        saveText = in.readString();
        if (in.readByte() == 0) {
            roundedSavings = null;
        } else {
            roundedSavings = in.readInt();
        }
        if (in.readByte() == 0) {
            roundedPaymentAmount = null;
        } else {
            roundedPaymentAmount = in.readInt();
        }
        if (in.readByte() == 0) {
            actualRentForDuration = null;
        } else {
            actualRentForDuration = in.readInt();
        }
    }

    /**
     * Each numeric field becomes a flag byte then its value, except when it is null, which writes
     * only the byte 0. For example, duration 12 writes byte 1 then int 12.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
        if (offerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(offerId);
        }
        if (savings == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(savings);
        }
        if (paymentAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(paymentAmount);
        }
        if (offerAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(offerAmount);
        }
        dest.writeString(savingsText);
        dest.writeByte((byte) (mostPopular ? 1 : 0));
        // Encodes false as 2 because 0 already means null; for example, Boolean.FALSE writes 2,
        // and the reader turns anything other than 0 or 1 into false.
        dest.writeByte((byte) (selected == null ? 0 : selected ? 1 : 2));
        dest.writeString(message);
        dest.writeString(saveText);
        if (roundedSavings == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(roundedSavings);
        }
        if (roundedPaymentAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(roundedPaymentAmount);
        }
        if (actualRentForDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(actualRentForDuration);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 
     * @return
     *     The duration this offer applies to.
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     * 
     * @param duration
     *     The duration this offer applies to.
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * 
     * @return
     *     The identifier of this offer.
     */
    public Integer getOfferId() {
        return offerId;
    }

    /**
     * 
     * @param offerId
     *     The identifier of this offer.
     */
    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    /**
     * 
     * @return
     *     The savings of this offer.
     */
    public Float getSavings() {
        return savings;
    }

    /**
     * 
     * @param savings
     *     The savings of this offer.
     */
    public void setSavings(Float savings) {
        this.savings = savings;
    }

    /**
     * 
     * @return
     *     The payment amount of this offer.
     */
    public Float getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * 
     * @param paymentAmount
     *     The payment amount of this offer.
     */
    public void setPaymentAmount(Float paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * 
     * @return
     *     The amount of this offer.
     */
    public Float getOfferAmount() {
        return offerAmount;
    }

    /**
     * 
     * @param offerAmount
     *     The amount of this offer.
     */
    public void setOfferAmount(Float offerAmount) {
        this.offerAmount = offerAmount;
    }

    /**
     * 
     * @return
     *     The savings text
     */
    public String getSavingsText() {
        return savingsText;
    }

    /**
     * 
     * @param savingsText
     *     The savings text
     */
    public void setSavingsText(String savingsText) {
        this.savingsText = savingsText;
    }

    /**
     * Leaves every boxed field and string null, and mostPopular false.
     */
    public Offer() {
    }

    /**
     * 
     * @return
     *     The mostPopular
     */
    public Boolean getMostPopular() {
        // Autoboxes the primitive field, so the result is never null.
        return mostPopular;
    }

    /**
     * 
     * @param mostPopular
     *     The mostPopular
     */
    public void setMostPopular(Boolean mostPopular) {
        // Auto-unboxes into the primitive field, so passing null throws NullPointerException.
        this.mostPopular = mostPopular;
    }

    /**
     * 
     * @return
     *     message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The save text
     */
    public String getSaveText() {
        return saveText;
    }

    /**
     * 
     * @param saveText
     *     The save text
     */
    public void setSaveText(String saveText) {
        this.saveText = saveText;
    }

    /**
     * 
     * @return
     *     Rounded savings amount
     */
    public Integer getRoundedSavings() {
        return roundedSavings;
    }

    /**
     * 
     * @param roundedSavings
     *     Rounded savings amount
     */
    public void setRoundedSavings(Integer roundedSavings) {
        this.roundedSavings = roundedSavings;
    }

    /**
     * 
     * @return
     *     Rounded payment amount
     */
    public Integer getRoundedPaymentAmount() {
        return roundedPaymentAmount;
    }

    /**
     * 
     * @param roundedPaymentAmount
     *     Rounded payment amount
     */
    public void setRoundedPaymentAmount(Integer roundedPaymentAmount) {
        this.roundedPaymentAmount = roundedPaymentAmount;
    }

    /**
     * Returns 0, 1 or -1 by duration. For example, an offer of 6 compared with one of 12 gives -1,
     * so sorting places it first.
     */
    public int compareByDuration (final Offer other) {
        // If both durations are null this branch returns 0; if only one is null, the > comparison
        // below unboxes it and throws NullPointerException.
        if (this.getDuration() == other.getDuration())
            return 0;
        else if (this.getDuration() > other.getDuration())
            return 1;
        else return -1;
    }

    /**
     * Required by the Parcelable contract; PaymentOffer's readList uses it through this class's
     * loader to rebuild each offer in its list.
     */
    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    /**
     * Returns whether the offer is selected.
     *
     * @return true if the offer is selected, may be null
     */
    public Boolean getSelected() {
        return selected;
    }

}
