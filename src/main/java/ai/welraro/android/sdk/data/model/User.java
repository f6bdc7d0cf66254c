/*
 * Holds a user's name, email, phone and OTP-verified flag, built through the nested Builder.
 * Callers set values on a Builder, then call build(). The private constructor copies those values
 * and replaces a null name with an empty string, so the name-splitting getters never have to check
 * for null. Builder(User) copies an existing user's values, so a changed copy can be built from
 * it.
 */
package ai.welraro.android.sdk.data.model;

public final class User {

    final String name;

    String email;

    final String phone;

    boolean otpVerified;

    private User(Builder builder) {
        // A null name is stored as "" so that getFirstName and getLastName can always call split.
        if (builder.name != null) {
            this.name = builder.name;
        } else {
            this.name = "";
        }
        email = builder.email;
        phone = builder.phone;
        otpVerified = builder.otpVerified;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        // Splits on single spaces and returns the first piece, so "a b" gives "a" and "" gives "".
        // A leading space makes the first piece empty: " a" gives "".
        return name.split(" ")[0];
    }

    public String getLastName() {
        // Returns null, not an empty string, when the trimmed name is empty or has only one piece.
        // Otherwise it returns the last space-separated piece, so "a b c" gives "c". Trailing
        // spaces are dropped by split, so "a b " gives "b".
        String lastName = null;
        if (name.trim().length() > 0) {
            String[] nameArr = name.split(" ");
            int lastIndex = nameArr.length;
            if (lastIndex > 1) {
                lastName = name.split(" ")[lastIndex - 1];
            }
        }
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isOtpVerified() {
        return otpVerified;
    }

    public static final class Builder {

        String name;

        String email;

        String phone;

        boolean otpVerified;

        public Builder() {
        }

        /**
         * Copies every field of an existing user so that individual values can be overridden
         * before build().
         */
        public Builder(final User user) {
            name = user.name;
            email = user.email;
            phone = user.phone;
            otpVerified = user.otpVerified;
        }

        public Builder name(final String name) {
            this.name = name;
            return this;
        }

        public Builder email(final String email) {
            this.email = email;
            return this;
        }

        public Builder phone(final String phone) {
            this.phone = phone;
            return this;
        }

        public Builder otpVerified(final boolean otpVerified) {
            this.otpVerified = otpVerified;
            return this;
        }

        public User build() {
            return new User(this);
        }
    }

}
