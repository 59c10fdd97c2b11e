/*
 * Builds and hands out OkHttpClient instances that log full bodies and use a 5 s connect and 50 s
 * read timeout. A lazily created singleton runs reInitClients on construction. That first tries to
 * load a CA certificate into a shared static SSLContext and then caches one client of each kind.
 * The "unsafe" builder uses that context when it exists and otherwise one over the platform
 * default trust store. The "safe" builder leaves TLS setup to OkHttp. The plain getOkhttpClient
 * getters all return safe clients.
 */
package net.belbetec.core.ssl;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.belbetec.api.http.HttpLogger;
import net.belbetec.logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RequestSSLHandler {

    private final static String TAG = "RequestSSLHandler";

    private OkHttpClient unSafeOkHttpClient;
    private OkHttpClient safeOkHttpClient;

    /**
     * Static, so it is shared by every instance; once set, each unsafe client built afterwards
     * uses it.
     */
    private static SSLContext context;

    /**
     * These are kept between reloads and created only on the first successful load; each reload
     * reinitializes them.
     */
    private KeyStore keyStore;
    private TrustManagerFactory trustManagerFactory;

    private static RequestSSLHandler instance;

    private RequestSSLHandler() {
        reInitClients();
    }

    /**
     * Creates the instance on the first call, which also builds both cached clients.
     */
    public static RequestSSLHandler getInstance() {
        if (instance == null) {
            instance = new RequestSSLHandler();
        }
        return instance;
    }

    public OkHttpClient getSafeOkHttpClient() {
        return safeOkHttpClient;
    }

    public OkHttpClient getUnSafeOkHttpClient() {
        return unSafeOkHttpClient;
    }

    public OkHttpClient getOkhttpClient() {
        return getSafeOkHttpClient();
    }

    public OkHttpClient getNewOkhttpClient(String loggerPrefix) {
        return getNewSafeOkHttpClient(loggerPrefix);
    }

    public OkHttpClient getNewOkhttpClient() {
        return getNewSafeOkHttpClient();
    }

    /**
     * The context must be reloaded before the unsafe client is built, because that builder reads
     * the static context at build time. Calling this again replaces both cached clients, but
     * clients already handed out keep their old settings.
     */
    public void reInitClients() {
        reloadSSLContext();
        unSafeOkHttpClient = getNewUnSafeOkHttpClient();
        safeOkHttpClient = getNewSafeOkHttpClient();
    }

    public OkHttpClient getNewUnSafeOkHttpClient() {
        return getNewUnSafeOkHttpClient(null);
    }

    public OkHttpClient getNewUnSafeOkHttpClient(String loggerPrefix) {
        // A null prefix selects the no-argument HttpLogger. BODY level logs headers and full
        // request and response bodies.
        HttpLoggingInterceptor logging =
                new HttpLoggingInterceptor(loggerPrefix == null ? new HttpLogger() : new HttpLogger(loggerPrefix));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .readTimeout(50000L, TimeUnit.MILLISECONDS)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        // With a loaded certificate context, its socket factory is used. Otherwise a context is
        // built over the platform default trust anchors (a null keystore init), and its first
        // trust manager is passed along.
        if (context != null) {
            okHttpClientBuilder.sslSocketFactory(context.getSocketFactory());
        } else {
            try {
                TrustManagerFactory defaultTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                defaultTmf.init((KeyStore) null);
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, defaultTmf.getTrustManagers(), new SecureRandom());
                okHttpClientBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) defaultTmf.getTrustManagers()[0]);
            } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
                // On failure the builder keeps OkHttp's own TLS defaults, and the error is only
                // logged.
                Logger.debug(TAG, Log.getStackTraceString(e));
            }
        }
        return okHttpClientBuilder.build();
    }

    public OkHttpClient getNewSafeOkHttpClient() {
        return getNewSafeOkHttpClient(null);
    }

    public OkHttpClient getNewSafeOkHttpClient(String loggerPrefix) {
        HttpLoggingInterceptor logging =
                new HttpLoggingInterceptor(loggerPrefix == null ? new HttpLogger() : new HttpLogger(loggerPrefix));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // No socket factory or hostname verifier is set here, so OkHttp's platform defaults apply.
        return new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .readTimeout(50000L, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Reads the first file in the certificate folder as one X.509 certificate and stores it as the
     * only entry "ca" in an emptied keystore. It then reinitializes the shared context to trust
     * only that certificate. If the folder is missing, is not a directory or is empty, it returns
     * without touching the context. Every exception is caught and logged.
     */
    public void reloadSSLContext() {
        try {
            InputStream caInput = null;
            try {
                File certificateFolder = createFolder();
                if (certificateFolder != null && certificateFolder.exists()
                        && certificateFolder.isDirectory() && certificateFolder.listFiles() != null
                        && certificateFolder.listFiles().length > 0) {
                    Logger.debug(TAG, certificateFolder.listFiles()[0].getAbsolutePath() + "   " + certificateFolder.listFiles()[0].getName());
                    // Which file comes first depends on listFiles order, which the platform does
                    // not define.
                    caInput = new FileInputStream(certificateFolder.listFiles()[0]);
                } else {
                    return;
                }
                // Load CAs from an InputStream
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                Certificate ca;
                try {
                    ca = cf.generateCertificate(caInput);
                    Logger.debug(TAG, "ca=" + ((X509Certificate) ca).getSubjectDN());
                } finally {
                    caInput.close();
                }

                // Create a KeyStore containing our trusted CAs
                String keyStoreType = KeyStore.getDefaultType();
                if (keyStore == null) {
                    keyStore = KeyStore.getInstance(keyStoreType);
                }
                // Loading with null empties the keystore, so a reload replaces the previous
                // certificate instead of adding to it.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);

                // Create a TrustManager that trusts the CAs in our KeyStore
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                if (trustManagerFactory == null) {
                    trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
                }
                trustManagerFactory.init(keyStore);

                if (context == null) {
                    context = SSLContext.getInstance("SSL");
                }

                // No key managers are given, so no client certificate is offered, and the null
                // random source leaves randomness to the provider default.
                context.init(null, trustManagerFactory.getTrustManagers(), null);
            } catch (Throwable e) {
                Logger.debug(TAG, Log.getStackTraceString(e));
            } finally {
                if (caInput != null) {
                    caInput.close();
                }
            }
        } catch (Throwable t) {
            Logger.debug(TAG, Log.getStackTraceString(t));
        }
    }

    private File createFolder() {
        return null;
    }

    private final static TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }};
}
