/*
 * Creates Retrofit service proxies from one shared Retrofit builder, using either the default
 * OkHttp client or a given one.
 */
package ai.welraro.android.sdk.common;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    private static volatile Retrofit.Builder retrofitBuilder;

    public static synchronized <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, OkHttpClientFactory.getClient());
    }

    public static synchronized <S> S createService(final Class<S> serviceClass,
            final OkHttpClient okHttpClient) {
        initRetrofit();
        // Each call sets its client on the shared builder and then builds; the class lock keeps
        // another call from swapping the client in between.
        return retrofitBuilder.client(okHttpClient).build().create(serviceClass);
    }

    private static synchronized void initRetrofit() {
        if (retrofitBuilder == null) {

            // Base URL and Gson are fixed at first use. The brabevex.server property plus "api/"
            // is used when set, and Common's stored URL otherwise.
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(System.getProperty("brabevex.server") != null ? System.getProperty("brabevex.server") + "api/" : Common.getInstance().getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(Common.getInstance().getGson()));
        }
    }
}
