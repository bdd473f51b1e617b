/*
 * Supplies either an OkHttpClient (providerId 0) or a WalletConnect WCPeerMeta (any other id). In
 * both cases the module is only checked for null. Every get() builds a new instance.
 */
package di;

import com.trustwallet.walletconnect.models.WCPeerMeta;

import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import network.NetworkModule;

public final class PeerMetaFactory implements ji.a_2 {
    public final NetworkModule module;
    // Selects which binding get() creates.
    public final int providerId;

    public PeerMetaFactory(NetworkModule module, int providerId) {
        this.providerId = providerId;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                return provideHttpClient(this.module);
            default:
                return providePeerMeta(this.module);
        }
    }

    /**
     * Provides the HTTP client with the logging interceptor.
     */
    private static OkHttpClient provideHttpClient(NetworkModule module) {
        Objects.requireNonNull(module);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect and write timeouts are 60 s and reads get 210 s; LoggingInterceptor is added as
        // an application interceptor, so it sees each call made on this client.
        httpClientBuilder.connectTimeout(60L, unit);
        httpClientBuilder.readTimeout(210L, unit);
        httpClientBuilder.writeTimeout(60L, unit);
        httpClientBuilder.addInterceptor(new LoggingInterceptor());
        return httpClientBuilder.build();
    }

    /**
     * Provides the [WCPeerMeta].
     */
    private static WCPeerMeta providePeerMeta(NetworkModule module) {
        Objects.requireNonNull(module);
        // Name and URL are fixed literals, so every peer meta built here carries the same values.
        return new WCPeerMeta("Examplewallet", "examplewallet.example");
    }
}
