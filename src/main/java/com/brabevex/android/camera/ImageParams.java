/*
 * Holds the layout geometry of a photo and passes it through a Parcel: an orientation flag, a
 * left/top/height/width box and the size of the source image. Fragments receive it through the
 * arguments Bundle, and copy makes an independent duplicate field by field.
 */
package com.brabevex.android.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageParams implements Parcelable {
    public static final Creator<ImageParams> CREATOR = new Creator<ImageParams>() {
        @Override
        public ImageParams createFromParcel(Parcel in) {
            return new ImageParams(in);
        }

        @Override
        public ImageParams[] newArray(int size) {
            return new ImageParams[size];
        }
    };

    public boolean portrait;
    public int left;
    public int top;
    public int height;
    public int width;

    public int sourceWidth;
    public int sourceHeight;

    /**
     * Fields are read in the exact order writeToParcel writes them, one byte and then six ints,
     * and changing either side alone mixes up the values.
     */
    public ImageParams(Parcel in) {
        // The flag travels as a byte, with 1 for true and 0 for false.
        portrait = in.readByte() == (byte) 1;
        left = in.readInt();
        top = in.readInt();
        height = in.readInt();
        width = in.readInt();
        sourceWidth = in.readInt();
        sourceHeight = in.readInt();
    }

    public ImageParams() {

    }

    public int getOffset() {
        // Half the gap between the source sides, so 4000 and 3000 give 500, and a square source
        // gives 0.
        return Math.abs(sourceWidth - sourceHeight) / 2;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public ImageParams copy() {
        ImageParams imageParams = new ImageParams();
        imageParams.portrait = this.portrait;
        imageParams.left = this.left;
        imageParams.top = this.top;
        imageParams.height = this.height;
        imageParams.width = this.width;
        imageParams.sourceWidth = this.sourceWidth;
        imageParams.sourceHeight = this.sourceHeight;
        return imageParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay in step with the Parcel constructor.
        dest.writeByte((byte) (portrait ? 1 : 0));
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(sourceWidth);
        dest.writeInt(sourceHeight);
    }
}
