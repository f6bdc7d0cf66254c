// Stand-in for the chat SDK's payload of a document-picker action (ai.welraro.android.sdk.data.api.hsl.FileUploadPayload), which the tree does not hold and no
// registry serves. Compiled with the app (stubs/src/app/java), since it extends the SDK's BasePayload. Called members only:
// BaseDeserializer fills it from an actionable's "payload"; it parcels as BasePayload does and adds no field of its own.
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

public class FileUploadPayload extends BasePayload {

    public FileUploadPayload() {
    }

    protected FileUploadPayload(Parcel in) {
        super(in);
    }

    public static final Creator<FileUploadPayload> CREATOR = new Creator<FileUploadPayload>() {
        @Override
        public FileUploadPayload createFromParcel(Parcel in) {
            return new FileUploadPayload(in);
        }

        @Override
        public FileUploadPayload[] newArray(int size) {
            return new FileUploadPayload[size];
        }
    };
}
