// Stand-in for the chat SDK's payload of a share action (ai.welraro.android.sdk.data.api.hsl.SharePayload), which the tree does not hold and no
// registry serves. Compiled with the app (stubs/src/app/java), since it extends the SDK's BasePayload. Called members only:
// BaseDeserializer fills it from an actionable's "payload"; it parcels as BasePayload does and adds no field of its own.
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

public class SharePayload extends BasePayload {

    public SharePayload() {
    }

    protected SharePayload(Parcel in) {
        super(in);
    }

    public static final Creator<SharePayload> CREATOR = new Creator<SharePayload>() {
        @Override
        public SharePayload createFromParcel(Parcel in) {
            return new SharePayload(in);
        }

        @Override
        public SharePayload[] newArray(int size) {
            return new SharePayload[size];
        }
    };
}
