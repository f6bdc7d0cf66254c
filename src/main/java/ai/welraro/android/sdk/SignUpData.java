/*
 * Holds sign-up details and can be passed between Android components as a Parcelable. Instances
 * come only from Builder, whose build step checks the phone and auth id before the private
 * constructor copies the fields. A Builder can also start from an existing instance to change a
 * few values. The Parcel constructor and writeToParcel must keep the same field order.
 */
package ai.welraro.android.sdk;

import ai.welraro.android.sdk.common.Validate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class SignUpData implements Parcelable {

    /**
     * build only checks whether the type equals AUTH_TYPE_BASIC; any other value, null included,
     * requires an auth id.
     */
    public static final String AUTH_TYPE_BASIC = "basic";

    public static final String AUTH_TYPE_OTP = "otp";

    public static final String AUTH_TYPE_THIRD_PARTY = "third_party";

    public static final String AUTH_TYPE_IIFL = "iifl_partner_auth";

    String userFullName;

    String authId;

    String authToken;

    String userPhone;

    String userEmail;

    String authType;

    HashMap<String, String> customData;

    @Override public int describeContents() {
        return 0;
    }

    private SignUpData(Builder builder) {
        // A null name becomes an empty string, so userFullName is never null after build; every
        // other field keeps null as given.
        if (builder.userFullName != null) this.userFullName = builder.userFullName;
        else this.userFullName = "";
        this.userPhone = builder.userPhone;
        this.userEmail = builder.userEmail;
        this.authType = builder.authType;
        this.authId = builder.authId;
        this.authToken = builder.authToken;
        this.customData = builder.customData;
    }


    public static final class Builder {

        String userFullName;

        String authId;

        String authToken;

        String userPhone;

        String userEmail;

        String authType;

        HashMap<String, String> customData;

        public Builder(String type) {
            this.authType = type;
        }

        /**
         * Copies the values of an existing instance; customData is the same map object, so changes
         * made through either one show in both.
         */
        public Builder(SignUpData builder) {
            this.userFullName = builder.userFullName;
            this.userPhone = builder.userPhone;
            this.userEmail = builder.userEmail;
            this.authType = builder.authType;
            this.authId = builder.authId;
            this.authToken = builder.authToken;
            this.customData = builder.customData;
        }

        public Builder userFullName(String userFullName) {
            this.userFullName = userFullName;
            return this;
        }

        public Builder authToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public Builder authId(String authId) {
            this.authId = authId;
            return this;
        }

        public Builder userPhone(String userPhone) {
            this.userPhone = userPhone;
            return this;
        }

        public Builder userEmail(String userEmail) {
            this.userEmail = userEmail;
            return this;
        }

        public Builder customData(HashMap<String, String> hashMap) {
            this.customData = hashMap;
            return this;
        }

        public SignUpData build() {
            // The phone is checked only when it is non-null and non-empty. A checked phone is cut
            // down to its last 10 characters.
            if (Validate.notNullNonEmpty(userPhone)) {
                validatePhoneNumber(userPhone, true, "SignUpData Builder - User's Phone Number");
            }
            // Any type other than basic needs an auth id: null throws NullPointerException and an
            // empty string throws IllegalStateException.
            if (!AUTH_TYPE_BASIC.equals(authType)) {
                Validate.notNullNonEmpty(authId, true, "SignUpData Builder - Auth ID");
            }
           
            return new SignUpData(this);
        }

        private void validatePhoneNumber(String phoneNumber, boolean isNullNotAllowed, CharSequence message) {
            if (phoneNumber.length() < 10 && isNullNotAllowed) {
                throw new IllegalStateException(message + " cannot be less than 10 characters");
            }

            // Only keeping the last 10 characters
            phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
            // Trimming comes after the cut, so spaces inside the last 10 characters remain. For
            // example, "+1 5550001234" keeps "5550001234" and passes, while "555 000 1234" keeps
            // "5 000 1234", fails to parse and throws.
            phoneNumber = phoneNumber.trim();
            try {
                // The parsed number is discarded; parsing only confirms the text is numeric, and
                // the string is stored so leading zeros survive.
                Long.parseLong(phoneNumber);
                this.userPhone = phoneNumber;
            } catch (NumberFormatException e) {
                if (isNullNotAllowed) {
                    throw new IllegalStateException(message + " is not a valid number");
                }
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; customData travels as a Serializable and is
     * cast back to HashMap.
     */
    protected SignUpData(Parcel in) {
        userFullName = in.readString();
        userPhone = in.readString();
        userEmail = in.readString();
        authType = in.readString();
        authId = in.readString();
        authToken = in.readString();
        customData = (HashMap<String, String>) in.readSerializable();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userFullName);
        dest.writeString(userPhone);
        dest.writeString(userEmail);
        dest.writeString(authType);
        dest.writeString(authId);
        dest.writeString(authToken);
        dest.writeSerializable(customData);
    }

    public static final Creator<SignUpData> CREATOR = new Creator<SignUpData>() {
        @Override public SignUpData createFromParcel(Parcel in) {
            return new SignUpData(in);
        }

        @Override public SignUpData[] newArray(int size) {
            return new SignUpData[size];
        }
    };
}
