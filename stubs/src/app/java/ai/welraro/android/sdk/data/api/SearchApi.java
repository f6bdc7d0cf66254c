// Stand-in for the chat SDK's search service (ai.welraro.android.sdk.data.api.SearchApi), which the tree does not
// hold. Compiled with the app (stubs/src/app/java), since it answers the SDK's QueryResults. Called members only:
// a form field's search results for a query key near the user.
package ai.welraro.android.sdk.data.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {
    @GET("search/")
    Call<QueryResults.QueryResultsWrapper> getSearchResults(@Query("query_key") String queryKey,
            @Query("user_id") String userId, @Query("lat") double lat, @Query("lng") double lng);
}
