// Stand-in for the chat SDK's carousel item (ai.welraro.android.sdk.data.api.model.carousel.CarouselModel), which the
// tree does not hold: a parcelable item of BusinessBasedPayload and the CAROUSEL smart-action model the SDK's Gson
// reads (compiled with the app, since it extends the SDK's BaseSmartActionModel); its data holds the cards.
package ai.welraro.android.sdk.data.api.model.carousel;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

import android.os.Parcel;
import android.os.Parcelable;

public class CarouselModel extends BaseSmartActionModel<CarouselModel.Data> implements Parcelable {

    /** The carousel's cards. */
    public static class Data extends BaseSmartActionData {
        private java.util.List<com.google.gson.JsonObject> items;

        public java.util.List<com.google.gson.JsonObject> getItems() {
            return items == null ? new java.util.ArrayList<>() : items;
        }
    }


    public CarouselModel() {
    }

    protected CarouselModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CarouselModel> CREATOR = new Creator<CarouselModel>() {
        @Override
        public CarouselModel createFromParcel(Parcel in) {
            return new CarouselModel(in);
        }

        @Override
        public CarouselModel[] newArray(int size) {
            return new CarouselModel[size];
        }
    };
}
