// Stand-in for the chat SDK's a message payload (BusinessBasedPayload extends it), ai.welraro.android.sdk.data.api.hsl.MessageBasedPayload, which the tree does not hold. Compiled
// with the app (stubs/src/app/java), since it extends the SDK's BasePayload. Called members only: it parcels as
// BasePayload does and adds no field of its own.
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

public class MessageBasedPayload extends BasePayload {

    public MessageBasedPayload() {
    }

    protected MessageBasedPayload(Parcel in) {
        super(in);
    }

    public static final Creator<MessageBasedPayload> CREATOR = new Creator<MessageBasedPayload>() {
        @Override
        public MessageBasedPayload createFromParcel(Parcel in) {
            return new MessageBasedPayload(in);
        }

        @Override
        public MessageBasedPayload[] newArray(int size) {
            return new MessageBasedPayload[size];
        }
    };
}
