/*
 * Holds one query result (title, caption, meta, code, action, image URL and payload) that Gson
 * reads from JSON and that can be passed between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. The nested wrapper
 * parses a list of results along with a caching flag.
 */
package ai.welraro.android.sdk.data.api;

import ai.welraro.android.sdk.data.api.hsl.QueryPayload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QueryResults implements Parcelable {

    private String title;
    private String caption;
    private String meta;
    private String code;
    private String action;

    /**
     * JSON keys match the field names except here, where image_url maps to imageUrl.
     */
    @SerializedName("image_url")
    private String imageUrl;

    private QueryPayload payload;

    public QueryResults() {
    }

    public QueryResults(String title) {
        this.title = title;
    }

    /**
     * Reads the seven fields in the order writeToParcel wrote them; moving one read without the
     * matching write makes every later field get the wrong value.
     */
    protected QueryResults(Parcel in) {
        title = in.readString();
        caption = in.readString();
        meta = in.readString();
        code = in.readString();
        action = in.readString();
        imageUrl = in.readString();
        // Uses QueryPayload's class loader so that the class name stored by writeParcelable can be
        // resolved.
        payload = in.readParcelable(QueryPayload.class.getClassLoader());
    }

    public static final Creator<QueryResults> CREATOR = new Creator<QueryResults>() {
        @Override
        public QueryResults createFromParcel(Parcel in) {
            return new QueryResults(in);
        }

        @Override
        public QueryResults[] newArray(int size) {
            return new QueryResults[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getCaption() {
        return caption;
    }

    public String getMeta() {
        return meta;
    }

    public String getAction() {
        return action;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public QueryPayload getPayload() {
        return payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeString(meta);
        dest.writeString(code);
        dest.writeString(action);
        dest.writeString(imageUrl);
        dest.writeParcelable(payload, flags);
    }

    /**
     * Matches a JSON object whose data key is a list of results and whose should_cache key is a
     * flag; a missing should_cache reads as false.
     */
    public static class QueryResultsWrapper {

        @SerializedName("should_cache") private boolean shouldCache;

        private ArrayList<QueryResults> data;

        public boolean isShouldCache() {
            return shouldCache;
        }

        public ArrayList<QueryResults> getData() {
            return data;
        }
    }
}
