/*
 * Carries an account's profile, contact, delivery, verification and subscription details, filled
 * by Gson from server JSON (several fields also accept an alternate key), and passes them between
 * Android components as a Parcel. writeToParcel and the Parcel constructor walk the same fields in
 * the same order. Nullable Integers get a presence byte, booleans become single bytes, and the
 * address, city and session objects are nested Parcelables. deliveryPinCode and wishlist are never
 * written, so an instance rebuilt from a Parcel has them null.
 */
package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabevex.android.address.data.DeliveryAddress;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * Gson reads either email or email_id into this field and writes it back under email.
     */
    @SerializedName(value = "email", alternate = "email_id")
    @Expose
    private String email;
    @SerializedName("contact_no")
    @Expose
    private String telephoneNumber;
    @SerializedName(value = "delivery_address", alternate = "deliveryAddress")
    @Expose
    private DeliveryAddress deliveryAddress;
    @SerializedName("delivery_city")
    @Expose
    private String deliveryCity;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives, for example a Double for a
     * number or a String for text.
     */
    @SerializedName("delivery_pin_code")
    @Expose
    private Object deliveryPinCode;
    @SerializedName("cart_items")
    @Expose
    private Integer cartItems;
    @SerializedName("city")
    @Expose
    private City city;
    @SerializedName("identifier")
    @Expose
    private String userIdentifier;
    @SerializedName(value = "is_customer", alternate = "isCustomer")
    @Expose
    private boolean isCustomer;

    /**
     * imageUrl and socialProfileId carry no Gson annotations and are set through their setters;
     * unlike wishlist and deliveryPinCode, they are kept across Parcel round trips.
     */
    private String imageUrl;
    private String socialProfileId;
    @SerializedName("wishlist")
    @Expose
    private List<Integer> wishlist;

    @SerializedName(value = "referral_code", alternate = "referral")
    @Expose
    private String referralCode;

    @SerializedName("token")
    private String panemToken;

    @SerializedName("kyc_uuid")
    @Expose
    private String kycUUID;

    @SerializedName("session_token")
    private Session sessionToken;

    @SerializedName("contact_no_verified")
    @Expose
    private boolean isPhoneVerified;

    @SerializedName("email_verified")
    @Expose
    private boolean isEmailVerified;

    @SerializedName("is_new_user")
    @Expose
    private boolean isNewUser;

    @SerializedName("has_subscription")
    @Expose
    private boolean hasSubscription;

    @SerializedName("has_multiple_subscriptions")
    @Expose
    private boolean hasMultipleSubscription;

    @SerializedName("active_subscriptions_ids")
    @Expose
    private List<Integer> activeSubscriptionIds;

    protected User(Parcel in) {
        // A zero byte means the id was null; otherwise an int follows, mirroring the presence byte
        // written first in writeToParcel.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        firstName = in.readString();
        email = in.readString();
        telephoneNumber = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can find that
        // type's CREATOR; a null written by writeParcelable reads back as null.
        deliveryAddress = in.readParcelable(DeliveryAddress.class.getClassLoader());
        deliveryCity = in.readString();
        if (in.readByte() == 0) {
            cartItems = null;
        } else {
            cartItems = in.readInt();
        }
        city = in.readParcelable(City.class.getClassLoader());
        userIdentifier = in.readString();
        // Booleans travel as one byte each, and any nonzero value reads as true.
        isCustomer = in.readByte() != 0;
        panemToken = in.readString();
        sessionToken = in.readParcelable(Session.class.getClassLoader());
        imageUrl = in.readString();
        socialProfileId = in.readString();
        referralCode = in.readString();
        kycUUID = in.readString();
        isPhoneVerified = in.readByte() != 0;
        isEmailVerified = in.readByte() != 0;
        isNewUser = in.readByte() != 0;
        hasSubscription = in.readByte() != 0;
        hasMultipleSubscription = in.readByte() != 0;
        // A fresh list is filled in place. If null was written, readList sees a negative length
        // and adds nothing, so the field ends up as an empty list rather than null.
        activeSubscriptionIds = new ArrayList<>();
        in.readList(activeSubscriptionIds, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must follow the same field order as the Parcel constructor because values are
        // stored by position. Inserting or reordering one write shifts every later read.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(firstName);
        dest.writeString(email);
        dest.writeString(telephoneNumber);
        dest.writeParcelable(deliveryAddress, flags);
        dest.writeString(deliveryCity);
        // Same presence-byte scheme as id: for cartItems = 3 this writes 1 then 3; for null it
        // writes only 0.
        if (cartItems == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cartItems);
        }
        dest.writeParcelable(city, flags);
        dest.writeString(userIdentifier);
        dest.writeByte((byte) (isCustomer ? 1 : 0));
        dest.writeString(panemToken);
        dest.writeParcelable(sessionToken, flags);
        dest.writeString(imageUrl);
        dest.writeString(socialProfileId);
        dest.writeString(referralCode);
        dest.writeString(kycUUID);
        dest.writeByte((byte) (isPhoneVerified ? 1 : 0));
        dest.writeByte((byte) (isEmailVerified ? 1 : 0));
        dest.writeByte((byte) (isNewUser ? 1 : 0));
        dest.writeByte((byte) (hasSubscription ? 1 : 0));
        dest.writeByte((byte) (hasMultipleSubscription ? 1 : 0));
        // A null list is written as length -1, which the Parcel constructor turns into an empty
        // list.
        dest.writeList(activeSubscriptionIds);
    }

    /**
     * Android uses this CREATOR by name to rebuild User objects; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public User() {

    }

    @Override
    public String toString() {
        // Leaves out firstName, the token and session fields, and the verification and
        // subscription flags.
        return "User{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", telephoneNumber='" + telephoneNumber + '\'' +
                ", deliveryAddress=" + deliveryAddress +
                ", deliveryCity='" + deliveryCity + '\'' +
                ", deliveryPinCode=" + deliveryPinCode +
                ", cartItems=" + cartItems +
                ", city=" + city +
                ", userIdentifier='" + userIdentifier + '\'' +
                ", isCustomer=" + isCustomer +
                ", imageUrl='" + imageUrl + '\'' +
                ", socialProfileId='" + socialProfileId + '\'' +
                ", referralCode='" + referralCode + '\'' +
                ", wishlist=" + wishlist +
                ", kycUUID='" + kycUUID + '\'' +
                '}';
    }

    /**
     * isNewUser, hasSubscription, the verification flags and the subscription ids have getters
     * only, so they change only through Gson or a Parcel.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isHasSubscription() {
        return hasSubscription;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public Object getDeliveryPinCode() {
        return deliveryPinCode;
    }

    public void setDeliveryPinCode(Object deliveryPinCode) {
        this.deliveryPinCode = deliveryPinCode;
    }

    public Integer getCartItems() {
        return cartItems;
    }

    public void setCartItems(Integer cartItems) {
        this.cartItems = cartItems;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSocialProfileId() {
        return socialProfileId;
    }

    public void setSocialProfileId(String socialProfileId) {
        this.socialProfileId = socialProfileId;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setCustomer(boolean isCustomer) {
        this.isCustomer = isCustomer;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public List<Integer> getWishlist() {
        return wishlist;
    }

    public String getKycUUID() {
        return kycUUID;
    }

    public String getPanemToken() {
        return panemToken;
    }

    public void setPanemToken(String panemToken) {
        this.panemToken = panemToken;
    }

    public Session getSessionToken() {
        return sessionToken;
    }
    public String getFirstName() {
        return firstName;
    }

    public boolean isPhoneVerified() {
        return isPhoneVerified;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    public boolean isHasMultipleSubscription() {
        return hasMultipleSubscription;
    }

    /**
     * Returns the stored list itself; it is null on a new User that Gson has not filled, and at
     * least empty after a Parcel round trip.
     */
    public List<Integer> getActiveSubscriptionIds() {
        return activeSubscriptionIds;
    }
}
