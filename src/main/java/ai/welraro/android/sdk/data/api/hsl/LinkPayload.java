/*
 * Link payload that adds an in-app launch flag, read from the JSON key launch_inapp, on top of the
 * URL-based payload's fields.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class LinkPayload extends UrlBasedPayload {

    @SerializedName("launch_inapp")
    private boolean launchInApp;

    protected LinkPayload(Parcel in) {
        super(in);
        // The flag follows the parent's fields and travels as 1 or 0; only 1 reads back as true.
        launchInApp = in.readInt() == 1;
    }

    public static final Creator<LinkPayload> CREATOR = new Creator<LinkPayload>() {
        @Override
        public LinkPayload createFromParcel(Parcel in) {
            return new LinkPayload(in);
        }

        @Override
        public LinkPayload[] newArray(int size) {
            return new LinkPayload[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(launchInApp ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isLaunchInApp() {
        return launchInApp;
    }
}
