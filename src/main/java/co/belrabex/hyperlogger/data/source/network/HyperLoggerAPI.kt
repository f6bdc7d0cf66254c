/*
 * Declares a Retrofit service that POSTs to a URL given by the caller and reads the reply as a
 * JSONObject; getInstance builds it on first use and reuses it.
 */
package co.belrabex.hyperlogger.data.source.network

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Url
import java.lang.reflect.Type

internal interface HyperLoggerAPI {

    /**
     * Post the logs to server
     */
    @POST
    suspend fun postLogs(@Url url: String): Response<JSONObject>

    companion object {
        // Stays null until the first getInstance call builds the service.
        private var instance: HyperLoggerAPI? = null

        fun getInstance(): HyperLoggerAPI {
            if (instance == null) {
                // The builder requires a base URL, but an absolute @Url on each call replaces it.
                instance = Retrofit.Builder()
                    .baseUrl("https://api.example/")
                    // Reads a JSONObject answer from the body text.
                    .addConverterFactory(object : Converter.Factory() {
                        // Returning null for any type other than JSONObject declines it, so
                        // Retrofit looks to other factories.
                        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
                            if (type == JSONObject::class.java) Converter<ResponseBody, JSONObject> { JSONObject(it.string()) } else null
                    })
                    .build()
                    .create(HyperLoggerAPI::class.java)
            }
            return instance!!
        }
    }
}
