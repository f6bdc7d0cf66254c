// Stand-in for the chat SDK's the payload of a query result (QueryResults carries it), ai.welraro.android.sdk.data.api.hsl.QueryPayload, which the tree does not hold. Compiled
// with the app (stubs/src/app/java), since it extends the SDK's BasePayload. Called members only: it parcels as
// BasePayload does and adds no field of its own.
package ai.welraro.android.sdk.data.api.hsl;

import android.os.Parcel;

public class QueryPayload extends BasePayload {

    public QueryPayload() {
    }

    protected QueryPayload(Parcel in) {
        super(in);
    }

    public static final Creator<QueryPayload> CREATOR = new Creator<QueryPayload>() {
        @Override
        public QueryPayload createFromParcel(Parcel in) {
            return new QueryPayload(in);
        }

        @Override
        public QueryPayload[] newArray(int size) {
            return new QueryPayload[size];
        }
    };
}
