// Stand-in for the chat SDK's payload of a send-location action (ai.welraro.android.sdk.data.api.hsl.LocationBasedPayload), which the tree does not hold and no
// registry serves. Compiled with the app (stubs/src/app/java), since it extends the SDK's BasePayload. Called members only:
// BaseDeserializer fills it from an actionable's "payload"; it parcels as BasePayload does and adds no field of its own.
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

public class LocationBasedPayload extends BasePayload {

    public LocationBasedPayload() {
    }

    protected LocationBasedPayload(Parcel in) {
        super(in);
    }

    public static final Creator<LocationBasedPayload> CREATOR = new Creator<LocationBasedPayload>() {
        @Override
        public LocationBasedPayload createFromParcel(Parcel in) {
            return new LocationBasedPayload(in);
        }

        @Override
        public LocationBasedPayload[] newArray(int size) {
            return new LocationBasedPayload[size];
        }
    };
}
