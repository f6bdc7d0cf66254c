/*
 * Builds the OkHttp clients used for network calls. A shared base builder is set up once, lazily
 * and under a lock. It holds a logging network interceptor, a placeholder retry interceptor, an
 * interceptor adding client and user identifiers, and certificate pinning when the bundled
 * certificates parse. Each getClient call copies that builder, sets the timeouts in seconds and
 * swaps the placeholder for a fresh RetryInterceptor, so clients never share retry settings.
 * Common must already hold the app context when the first client is built. The upload client and
 * getNonWelraroClient skip this setup.
 */
package ai.welraro.android.sdk.common;

import ai.welraro.android.sdk.R;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientFactory {

    /**
     * One builder shared by all non-upload clients. Each getClient call copies it and sets the
     * timeouts and retry count on the copy before building.
     */
    private static volatile OkHttpClient.Builder clientBuilder;

    /**
     * The RetryInterceptor held by clientBuilder. getClient replaces it with a new instance per client.
     */
    private static RetryInterceptor retryInterceptor;

    /**
     * Plain client with OkHttp defaults and none of the shared interceptors, created on first use
     * and then reused.
     */
    private static OkHttpClient fileUploadClient;

    public static OkHttpClient getFileUploadClient() {
        if (fileUploadClient == null) {
            fileUploadClient = new OkHttpClient();
        }
        return fileUploadClient;
    }

    public static OkHttpClient getClient() {
        // Uses 60 seconds for both the read and connect timeouts, with no retries.
        return OkHttpClientFactory.getClientWithCustomTimeout(60, 60);
    }

    public static OkHttpClient getNonWelraroClient() {
        return new OkHttpClient.Builder()
            .addNetworkInterceptor(createLoggingInterceptor())
            .build();
    }

    public static OkHttpClient getClientWithRetry(int retryCount) {
        // A negative count falls back to the default client, which retries zero times.
        if (retryCount < 0) {
            return OkHttpClientFactory.getClient();
        }
        return OkHttpClientFactory.getClient(60, 60, retryCount);
    }

    public static OkHttpClient getClientWithCustomTimeout(int readTimeout, int connectTimeout) {
        return OkHttpClientFactory.getClient(readTimeout, connectTimeout, 0);
    }

    public static OkHttpClient getClient(int readTimeout, int connectTimeout, int retryCount) {
        initClients();
        // Building and then calling newBuilder yields an independent copy, so the timeout and
        // interceptor changes below never alter the shared base builder.
        OkHttpClient.Builder builder = clientBuilder.build().newBuilder();
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        RetryInterceptor clientRetryInterceptor = new RetryInterceptor();
        clientRetryInterceptor.setRetryCount(retryCount);
        // Replaces the placeholder at its own index, so the retry step keeps its place ahead of
        // the header interceptor.
        builder.interceptors().set(builder.interceptors().indexOf(retryInterceptor), clientRetryInterceptor);
        return builder.build();
    }

    private static synchronized void initClients() {
        if (clientBuilder == null) {
            // Setup logging
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            if (Common.getInstance().isDebugEnabled()) {
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            retryInterceptor = new RetryInterceptor();
            clientBuilder = new OkHttpClient.Builder();
            // The debug level is read once here, so toggling debug later does not change logging
            // for clients built from this base; getNonWelraroClient reads the flag on every call.
            clientBuilder.addNetworkInterceptor(createLoggingInterceptor());
            clientBuilder.addInterceptor(retryInterceptor);
            clientBuilder.addInterceptor(new Interceptor() {
                @Override public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Runs for every request, so the ids are read from Common when a request is
                    // sent, not when the client was built.
                    Request.Builder requestBuilder = request.newBuilder()
                            .addHeader("client-id", Common.getInstance().getClientId());

                    String userId = Common.getInstance().getUserId();
                    // user-id is added only for a non-empty stored id. For example, a GET to
                    // /items with client id "c1" goes out as /items?client_id=c1 with a client-id
                    // header.
                    if (Validate.notNullNonEmpty(userId))
                        requestBuilder.addHeader("user-id",
                                userId);

                    if ("GET" .equals(
                            request.method())) {
                        requestBuilder.url(request.url().newBuilder()
                                .addQueryParameter("client_id",
                                        Common.getInstance().getClientId())
                                .build());
                    }
                    return chain.proceed(requestBuilder.build());
                }
            });
            applyCertificatePinner(clientBuilder, Common.getInstance().getAppContext());
        }
    }

    static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        if (Common.getInstance().isDebugEnabled()) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return logging;
    }

    /**
     * Pins both certificates for the same host pattern, so a connection passes if its chain
     * matches either one.
     */
    private static void applyCertificatePinner(OkHttpClient.Builder clientBuilder, Context appContext) {
        InputStream certStream = null;
        InputStream cert2022Stream = null;
        CertificatePinner certificatePinner = null;
        try {
            final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            certStream = appContext.getResources().openRawResource(R.raw.welraro_cert);
            cert2022Stream = appContext.getResources().openRawResource(R.raw.welraro_cert_07_2022);

            final Certificate certificate = certificateFactory.generateCertificate(certStream);
            final Certificate certificate2022 = certificateFactory.generateCertificate(cert2022Stream);

            final String pin = CertificatePinner.pin((X509Certificate) certificate);
            final String pin2022 = CertificatePinner.pin((X509Certificate) certificate2022);

            certificatePinner = new CertificatePinner.Builder()
                    .add("*.botmaker-api.example", pin)
                    .add("*.botmaker-api.example", pin2022)
                    .build();
        } catch (CertificateException ignored) {
        } finally {
            // Both streams are closed whether or not parsing succeeded; errors on close are
            // ignored.
            if (certStream != null)
                try {
                    certStream.close();
                } catch (IOException ignored) {
                }
            if (cert2022Stream != null)
                try {
                    cert2022Stream.close();
                } catch (IOException ignored) {}
        }

        // If a certificate fails to parse, no pinner is installed and clients are built without
        // pinning.
        if (certificatePinner != null) clientBuilder.certificatePinner(certificatePinner);
    }
}
