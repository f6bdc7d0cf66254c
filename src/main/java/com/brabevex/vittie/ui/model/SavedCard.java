/*
 * Holds one saved card as received in JSON through Gson, mapping each field from its JSON key, and
 * lets the card pass between Android components as a Parcelable. A Parcel is read back by
 * position, so writeToParcel and the Parcel constructor must list the fields in the same order
 * with matching write and read calls. CREATOR is the entry point Android uses to rebuild
 * instances. The six-argument constructor fills only number, expiry, brand, issuer and auto-pay
 * eligibility, and leaves the other fields null.
 */
package com.brabevex.vittie.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedCard implements Parcelable {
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
     * Primitive, so it defaults to false when the key is absent. It has no setter and is set only
     * through the constructor, Gson or a parcel.
     */
    @SerializedName("eligibleForAutoPay")
    @Expose
    private boolean eligibleForAutoPay;
    /**
     * Named cvv in Java while its JSON key is card_security_code.
     */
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
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in SavedCard(Parcel), so a new field must be
        // inserted at the same position in both.
        dest.writeString(this.cardFingerprint);
        dest.writeString(this.cardExpYear);
        // writeValue writes a type tag before the value, so a null Boolean survives the round
        // trip.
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
        // Written last as one byte, 1 for true and 0 for false.
        dest.writeByte(this.eligibleForAutoPay ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field null and eligibleForAutoPay false; Gson can use it to create an instance
     * before filling the fields.
     */
    public SavedCard(){}

    public SavedCard(String cardNumber, String cardExpMonth, String cardExpYear, String cardBrand, String cardIssuer, boolean eligibleForAutoPay){
        this.cardNumber = cardNumber;
        this.cardExpMonth = cardExpMonth;
        this.cardExpYear = cardExpYear;
        this.cardBrand = cardBrand;
        this.cardIssuer = cardIssuer;
        this.eligibleForAutoPay = eligibleForAutoPay;
    }
    protected SavedCard(Parcel in) {
        this.cardFingerprint = in.readString();
        this.cardExpYear = in.readString();
        // The Boolean class loader lets readValue rebuild either the boxed value or the null that
        // writeValue wrote.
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
        // Any nonzero byte reads as true, which matches the 1 or 0 written last.
        this.eligibleForAutoPay = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SavedCard> CREATOR = new Parcelable.Creator<SavedCard>() {
        @Override
        public SavedCard createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so all parcel reading stays in one place.
            return new SavedCard(source);
        }

        @Override
        public SavedCard[] newArray(int size) {
            // Android uses this to create arrays of parcelled cards; every slot starts as null.
            return new SavedCard[size];
        }
    };
}
