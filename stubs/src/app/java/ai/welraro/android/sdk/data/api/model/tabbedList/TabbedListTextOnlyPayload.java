// Stand-in for the chat SDK's payload of a text-only tab-list action (ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListTextOnlyPayload), which the tree does not hold and no
// registry serves. Compiled with the app (stubs/src/app/java), since it extends the SDK's BasePayload. Called members only:
// BaseDeserializer fills it from an actionable's "payload"; it parcels as BasePayload does and adds no field of its own.
package ai.welraro.android.sdk.data.api.model.tabbedList;

import ai.welraro.android.sdk.data.api.hsl.BasePayload;

import android.os.Parcel;

public class TabbedListTextOnlyPayload extends BasePayload {

    public TabbedListTextOnlyPayload() {
    }

    protected TabbedListTextOnlyPayload(Parcel in) {
        super(in);
    }

    public static final Creator<TabbedListTextOnlyPayload> CREATOR = new Creator<TabbedListTextOnlyPayload>() {
        @Override
        public TabbedListTextOnlyPayload createFromParcel(Parcel in) {
            return new TabbedListTextOnlyPayload(in);
        }

        @Override
        public TabbedListTextOnlyPayload[] newArray(int size) {
            return new TabbedListTextOnlyPayload[size];
        }
    };
}
