/*
 * Message-based payload that also carries a list of carousel items; Gson reads it from JSON, and
 * Parcels carry it after the parent's fields.
 */
package ai.welraro.android.sdk.data.api.hsl;

import ai.welraro.android.sdk.data.api.model.carousel.CarouselModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BusinessBasedPayload extends MessageBasedPayload {

    private ArrayList<CarouselModel> items;

    public BusinessBasedPayload() {
    }

    public BusinessBasedPayload(Parcel in) {
        // Parent fields are read first, matching the super.writeToParcel call that writes them
        // first.
        super(in);
        // readArrayList uses CarouselModel's class loader to resolve the item classes that
        // writeList recorded.
        items = in.readArrayList(CarouselModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
    }

    public static final Parcelable.Creator<BusinessBasedPayload> CREATOR = new Creator<BusinessBasedPayload>() {
        @Override
        public BusinessBasedPayload createFromParcel(Parcel in) {
            return new BusinessBasedPayload(in);
        }

        @Override
        public BusinessBasedPayload[] newArray(int size) {
            return new BusinessBasedPayload[size];
        }
    };

    public ArrayList<CarouselModel> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
