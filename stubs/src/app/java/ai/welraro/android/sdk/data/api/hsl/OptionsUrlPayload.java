// Stand-in for the chat SDK's payload of a shopping-detail action (a URL with options) (ai.welraro.android.sdk.data.api.hsl.OptionsUrlPayload), which the tree does not hold and no
// registry serves. Compiled with the app (stubs/src/app/java), since it extends the SDK's UrlBasedPayload. Called members only:
// BaseDeserializer fills it from an actionable's "payload"; it parcels as UrlBasedPayload does and adds no field of its own.
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

public class OptionsUrlPayload extends UrlBasedPayload {

    public OptionsUrlPayload() {
    }

    protected OptionsUrlPayload(Parcel in) {
        super(in);
    }

    public static final Creator<OptionsUrlPayload> CREATOR = new Creator<OptionsUrlPayload>() {
        @Override
        public OptionsUrlPayload createFromParcel(Parcel in) {
            return new OptionsUrlPayload(in);
        }

        @Override
        public OptionsUrlPayload[] newArray(int size) {
            return new OptionsUrlPayload[size];
        }
    };
}
