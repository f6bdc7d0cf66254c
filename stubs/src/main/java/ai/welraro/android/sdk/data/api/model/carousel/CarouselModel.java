// Stand-in for the chat SDK's carousel item (ai.welraro.android.sdk.data.api.model.carousel.CarouselModel), which the
// tree does not hold: a parcelable item of BusinessBasedPayload; the built code reads none of its members.
package ai.welraro.android.sdk.data.api.model.carousel;

import android.os.Parcel;
import android.os.Parcelable;

public class CarouselModel implements Parcelable {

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
