/*
 * Describes one stored payment card as the server sends it, with Gson mapping each snake_case JSON
 * key to a field, and lets the card be passed between Android components as a Parcel. The fields
 * are plain values with getters and setters, except the auto-pay flag. That flag has only a
 * getter, so it is set only by Gson or by the Parcel constructor. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same sequence, because a Parcel stores values
 * by position with no field names.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabevex.android.paymentsetting.adapter.PaymentCard;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedCard implements Parcelable, PaymentCard {

    @SerializedName("card_fingerprint")
    @Expose
    private String cardFingerprint;
    @SerializedName("card_exp_year")
    @Expose
    private String cardExpYear;
    @SerializedName("expire")
    @Expose
    private Boolean expire;
    @SerializedName("card_reference")
    @Expose
    private String cardReference;
    @SerializedName("name_on_card")
    @Expose
    private String nameOnCard;
    @SerializedName("card_isin")
    @Expose
    private String cardIsin;
    @SerializedName("card_token")
    @Expose
    private String cardToken;
    @SerializedName("card_type")
    @Expose
    private String cardType;
    @SerializedName("card_brand")
    @Expose
    private String cardBrand;
    @SerializedName("card_number")
    @Expose
    private String cardNumber;
    @SerializedName("card_exp_month")
    @Expose
    private String cardExpMonth;
    @SerializedName("card_issuer")
    @Expose
    private String cardIssuer;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    /**
     * Primitive, so it reads as false when the JSON omits the key; there is no setter for it.
     */
    @SerializedName("eligible_for_auto_pay")
    @Expose
    private boolean eligibleForAutoPay;
    @SerializedName("card_security_code")
    @Expose
    private String cvv;

    public String getCardFingerprint() {
        return cardFingerprint;
    }

    public void setCardFingerprint(String cardFingerprint) {
        this.cardFingerprint = cardFingerprint;
    }

    public String getCardExpYear() {
        return cardExpYear;
    }

    public void setCardExpYear(String cardExpYear) {
        this.cardExpYear = cardExpYear;
    }

    public Boolean getExpire() {
        return expire;
    }

    public void setExpire(Boolean expire) {
        this.expire = expire;
    }

    public String getCardReference() {
        return cardReference;
    }

    public void setCardReference(String cardReference) {
        this.cardReference = cardReference;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getCardIsin() {
        return cardIsin;
    }

    public void setCardIsin(String cardIsin) {
        this.cardIsin = cardIsin;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardExpMonth() {
        return cardExpMonth;
    }

    public void setCardExpMonth(String cardExpMonth) {
        this.cardExpMonth = cardExpMonth;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isEligibleForAutoPay() {
        return eligibleForAutoPay;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Each write must match the read at the same
        // position in the Parcel constructor, and a new field has to be added at the same position
        // in both.
        dest.writeString(this.cardFingerprint);
        dest.writeString(this.cardExpYear);
        // writeValue tags the value with its type, which lets a null Boolean round-trip as null;
        // writeString likewise accepts null strings.
        dest.writeValue(this.expire);
        dest.writeString(this.cardReference);
        dest.writeString(this.nameOnCard);
        dest.writeString(this.cardIsin);
        dest.writeString(this.cardToken);
        dest.writeString(this.cardType);
        dest.writeString(this.cardBrand);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardExpMonth);
        dest.writeString(this.cardIssuer);
        dest.writeString(this.nickname);
        dest.writeString(this.cvv);
        // The primitive flag becomes one byte, 1 for true and 0 for false, and it is the last
        // value written.
        dest.writeByte(this.eligibleForAutoPay ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SavedCard() {
    }

    protected SavedCard(Parcel in) {
        this.cardFingerprint = in.readString();
        this.cardExpYear = in.readString();
        // readValue returns Object, hence the cast; it yields null when null was written.
        this.expire = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cardReference = in.readString();
        this.nameOnCard = in.readString();
        this.cardIsin = in.readString();
        this.cardToken = in.readString();
        this.cardType = in.readString();
        this.cardBrand = in.readString();
        this.cardNumber = in.readString();
        this.cardExpMonth = in.readString();
        this.cardIssuer = in.readString();
        this.nickname = in.readString();
        this.cvv = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes last.
        this.eligibleForAutoPay = in.readByte() != 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild SavedCard instances from a
     * Parcel; newArray backs typed arrays of them.
     */
    public static final Parcelable.Creator<SavedCard> CREATOR = new Parcelable.Creator<SavedCard>() {
        @Override
        public SavedCard createFromParcel(Parcel source) {
            return new SavedCard(source);
        }

        @Override
        public SavedCard[] newArray(int size) {
            return new SavedCard[size];
        }
    };
}
