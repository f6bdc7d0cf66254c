/*
 * Payload for the gallery picker carrying one flag, read from the JSON key enable_camera_only,
 * that limits picking to the camera.
 */
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class GalleryPickerPayload extends BasePayload {

    @SerializedName("enable_camera_only") boolean enableCameraOnly;

    public GalleryPickerPayload() {

    }

    protected GalleryPickerPayload(Parcel in) {
        super(in);
        // The flag travels as an int, 1 for true and 0 for false; any value other than 1 reads
        // back as false.
        enableCameraOnly = in.readInt() == 1;
    }

    public static final Creator<GalleryPickerPayload> CREATOR = new Creator<GalleryPickerPayload>() {
        @Override
        public GalleryPickerPayload createFromParcel(Parcel in) {
            return new GalleryPickerPayload(in);
        }

        @Override
        public GalleryPickerPayload[] newArray(int size) {
            return new GalleryPickerPayload[size];
        }
    };

    public boolean isEnableCameraOnly() {
        return enableCameraOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(enableCameraOnly? 1 : 0);
    }
}
