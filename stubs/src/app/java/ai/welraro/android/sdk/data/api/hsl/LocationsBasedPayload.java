// Stand-in for the chat SDK's payload of a send-multiple-locations action (ai.welraro.android.sdk.data.api.hsl.LocationsBasedPayload), which the tree does not hold and no
// registry serves. Compiled with the app (stubs/src/app/java), since it extends the SDK's BasePayload. Called members only:
// BaseDeserializer fills it from an actionable's "payload"; it parcels as BasePayload does and adds no field of its own.
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

public class LocationsBasedPayload extends BasePayload {

    public LocationsBasedPayload() {
    }

    protected LocationsBasedPayload(Parcel in) {
        super(in);
    }

    public static final Creator<LocationsBasedPayload> CREATOR = new Creator<LocationsBasedPayload>() {
        @Override
        public LocationsBasedPayload createFromParcel(Parcel in) {
            return new LocationsBasedPayload(in);
        }

        @Override
        public LocationsBasedPayload[] newArray(int size) {
            return new LocationsBasedPayload[size];
        }
    };
}
