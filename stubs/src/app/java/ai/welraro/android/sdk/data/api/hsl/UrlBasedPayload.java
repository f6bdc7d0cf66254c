// Stand-in for the chat SDK's a url payload (LinkPayload extends it), ai.welraro.android.sdk.data.api.hsl.UrlBasedPayload, which the tree does not hold. Compiled
// with the app (stubs/src/app/java), since it extends the SDK's BasePayload. Called members only: it parcels as
// BasePayload does and adds no field of its own.
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

public class UrlBasedPayload extends BasePayload {

    public UrlBasedPayload() {
    }

    protected UrlBasedPayload(Parcel in) {
        super(in);
    }

    public static final Creator<UrlBasedPayload> CREATOR = new Creator<UrlBasedPayload>() {
        @Override
        public UrlBasedPayload createFromParcel(Parcel in) {
            return new UrlBasedPayload(in);
        }

        @Override
        public UrlBasedPayload[] newArray(int size) {
            return new UrlBasedPayload[size];
        }
    };
}
