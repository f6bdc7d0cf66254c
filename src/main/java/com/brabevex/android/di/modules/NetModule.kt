/*
 * Gives Dagger the HTTP pieces as separate bindings: one Gson, a builder taken from the auth
 * client, a BASIC logging interceptor and a 10 MiB disk cache. The OkHttpClient providers join
 * these pieces in different mixes. The Retrofit providers pass whatever client and base URL they
 * receive to one shared helper. None of the methods carries a scope annotation, so Dagger runs
 * them again each time their type is requested.
 */
package com.brabevex.android.di.modules

import android.app.Application
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.util.Util
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The onboarding services' HTTP stack: the app's client (token, headers, cookies, logout on 401,
 * the brabevex.server redirect), plain, with a response cache, or without timeouts (uploads);
 * each with its own Retrofit (Gson, RxJava2). The other package spellings of NetModule point here.
 */
@Module
class NetModule {

    /**
     * A default Gson with no custom adapters; the converter in retrofit() uses it to read and
     * write bodies.
     */
    @Provides
    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * Builds a full client from Util.createClientWithAuth, using the application held in Furlink,
     * then reopens it as a new Builder so each caller starts from that client's settings.
     */
    @Provides
    fun getOkHttpClientBuilder(): OkHttpClient.Builder = Util.createClientWithAuth(Furlink.application).newBuilder()

    /**
     * BASIC logs each request's method and URL and each response's code, size and time, but no
     * headers or bodies.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * Responses go to an onboarding-http folder inside the app's cache directory. When the folder
     * passes CACHE_SIZE bytes, OkHttp evicts the least recently used entries.
     */
    @Provides
    fun provideOkHttpCache(application: Application): Cache =
        Cache(File(application.cacheDir, "onboarding-http"), CACHE_SIZE)

    /**
     * builder.build().newBuilder() works on a copy, so the injected builder stays unchanged.
     * addInterceptor appends the logger after any interceptors the auth client already has.
     */
    @Provides
    fun provideOkHttpClient(builder: OkHttpClient.Builder, logging: HttpLoggingInterceptor): OkHttpClient =
        builder.build().newBuilder().addInterceptor(logging).build()

    /**
     * In OkHttp a timeout of 0 means no limit, so connecting, reading and writing can each wait
     * indefinitely on a slow link or a large body.
     */
    @Provides
    fun provideOkHttpClientNoTimeout(builder: OkHttpClient.Builder, logging: HttpLoggingInterceptor): OkHttpClient =
        builder.build().newBuilder()
            .readTimeout(0, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.SECONDS)
            .connectTimeout(0, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()

    /**
     * Only responses whose HTTP headers allow caching are stored in the shared Cache; all others
     * go to the network as usual.
     */
    @Provides
    fun provideOkHttpClientWithCache(
        builder: OkHttpClient.Builder,
        cache: Cache,
        logging: HttpLoggingInterceptor,
        application: Application
    ): OkHttpClient = builder.build().newBuilder().cache(cache).addInterceptor(logging).build()

    /**
     * All three Retrofit providers are the same call; the instances differ only in the client
     * Dagger hands in.
     */
    @Provides
    fun provideRetrofitWithoutCache(gson: Gson, client: OkHttpClient, baseUrl: String): Retrofit = retrofit(gson, client, baseUrl)

    @Provides
    fun provideRetrofitWithCache(gson: Gson, client: OkHttpClient, baseUrl: String): Retrofit = retrofit(gson, client, baseUrl)

    @Provides
    fun provideRetrofitWithoutTimeout(gson: Gson, client: OkHttpClient, baseUrl: String): Retrofit = retrofit(gson, client, baseUrl)

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException if the URL is not HTTP(S), or if it
     * has path segments and does not end in '/'. The RxJava2 adapter lets service methods return
     * Observable, Single and the like.
     */
    private fun retrofit(gson: Gson, client: OkHttpClient, baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    private companion object {
        // 10L * 1024 * 1024 = 10,485,760 bytes, which is 10 MiB; the L suffix keeps the product a
        // Long.
        const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
