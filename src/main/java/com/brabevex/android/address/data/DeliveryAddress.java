/*
 * Holds one address as fields that Gson maps to JSON and that also pass between Android components
 * as a Parcelable. For the paired keys, Gson reads either spelling through alternate and writes
 * only the primary one; for example "phone" and "contact_no" both land in contactNo, which is
 * written back as "contact_no". The Parcel constructor and writeToParcel must keep the same field
 * order: firstName, email, contactNo, address, city, cityId, state, pincode, id, userId.
 */
package com.brabevex.android.address.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery address of the older address forms and payment. The forms write the name, e-mail
 * and phone under two spellings each (name / firstName, email / emailId, phone / contactNo); each
 * pair is one field.
 */
public class DeliveryAddress implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName(value = "first_name", alternate = "name")
    private String firstName;
    @Expose
    @SerializedName(value = "email", alternate = "email_id")
    private String email;
    @Expose
    @SerializedName(value = "contact_no", alternate = "phone")
    private String contactNo;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("city_id")
    private Integer cityId;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName(value = "pincode", alternate = "pin_code")
    private String pincode;

    /**
     * An empty object for Gson and for the forms, which fill it through the setters.
     */
    public DeliveryAddress() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone would
     * shift and misread every later field.
     */
    protected DeliveryAddress(Parcel in) {
        firstName = in.readString();
        email = in.readString();
        contactNo = in.readString();
        address = in.readString();
        city = in.readString();
        cityId = in.readByte() == 0 ? null : in.readInt();
        state = in.readString();
        pincode = in.readString();
        id = in.readByte() == 0 ? null : in.readInt();
        userId = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(email);
        dest.writeString(contactNo);
        dest.writeString(address);
        dest.writeString(city);
        // A presence byte comes before each Integer: cityId null writes byte 0 only, while cityId
        // 7 writes byte 1 followed by the int 7.
        dest.writeByte((byte) (cityId == null ? 0 : 1));
        if (cityId != null) dest.writeInt(cityId);
        dest.writeString(state);
        dest.writeString(pincode);
        dest.writeByte((byte) (id == null ? 0 : 1));
        if (id != null) dest.writeInt(id);
        // userId is parceled like the other Integers, but it carries no @Expose or @SerializedName
        // annotation.
        dest.writeByte((byte) (userId == null ? 0 : 1));
        if (userId != null) dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android rebuilds Parcelables through this public static field named CREATOR.
     */
    public static final Creator<DeliveryAddress> CREATOR = new Creator<DeliveryAddress>() {
        @Override
        public DeliveryAddress createFromParcel(Parcel in) {
            return new DeliveryAddress(in);
        }

        @Override
        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };

    public Integer getId() { return id; }
    /** The legacy cart's address list names the id so. */
    public Integer getAddressId() { return id; }

    /** Whose address it is (the legacy cart's checkout tells analytics). */
    private Integer userId;
    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public void setId(Integer id) { this.id = id; }

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    /**
     * setName and setFirstName write the same field, so whichever is called later wins; the email
     * and phone setter pairs below behave the same way.
     */
    public void setName(String name) { this.firstName = name; }

    public String getEmail() { return email; }
    public String getEmailId() { return email; }
    public void setEmail(String email) { this.email = email; }
    public void setEmailId(String emailId) { this.email = emailId; }

    public String getContactNo() { return contactNo; }
    public String getPhone() { return contactNo; }
    public void setContactNo(String contactNo) { this.contactNo = contactNo; }
    public void setPhone(String phone) { this.contactNo = phone; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }

    public Integer getCityId() { return cityId; }
    public void setCityId(Integer cityId) { this.cityId = cityId; }

    public String getState() { return state; }
    public void setState(String state) { this.state = state; }

    public String getPincode() { return pincode; }
    public void setPincode(String pincode) { this.pincode = pincode; }

    /** The address, city and pincode on one line (those given). */
    public String getFullAddress() {
        // Skips both null and empty parts: address "Flat 4", city "" and pincode "411001" give
        // "Flat 4, 411001", and if all three are missing the result is "".
        StringBuilder full = new StringBuilder();
        for (String part : new String[]{address, city, pincode}) {
            if (part == null || part.isEmpty()) continue;
            // The separator goes only before a part that follows another, so the result has no
            // leading or trailing comma.
            if (full.length() > 0) full.append(", ");
            full.append(part);
        }
        return full.toString();
    }
}
