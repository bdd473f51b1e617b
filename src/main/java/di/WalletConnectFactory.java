/*
 * Builds the two objects here that depend on an OkHttpClient from delegate. providerId 0 gives a
 * Retrofit for the Blockdaemon universal API, and any other id gives a WalletConnect WCClient.
 * Each branch calls delegate.get() once per get() and uses whatever client it returns. The module
 * is only checked for null.
 */
package di;

import app.base.NetworkResultCallAdapterFactory;

import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

import com.trustwallet.walletconnect.WCClient;

import java.util.Objects;

import network.NetworkModule;

import kotlin.jvm.internal.Intrinsics;

public final class WalletConnectFactory implements ji.a_2 {
    public final ji.a_2 delegate;
    public final NetworkModule module;
    // Selects which binding get() creates.
    public final int providerId;

    public WalletConnectFactory(NetworkModule module, ji.a_2 delegate, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                return provideBlockDaemonRetrofit(this.module, (OkHttpClient) this.delegate.get());
            default:
                return provideWalletConnectClient(this.module, (OkHttpClient) this.delegate.get());
        }
    }

    /**
     * Builds the Retrofit instance for the Blockdaemon API.
     */
    private static Retrofit provideBlockDaemonRetrofit(NetworkModule module,
        OkHttpClient okClient) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(okClient, "okClient");
        // Retrofit.build() throws IllegalStateException when no base URL is set, and Retrofit
        // rejects a base URL whose path does not end in '/'; the default given below does end in
        // one.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.Gson()));
        builder.addCallAdapterFactory(new NetworkResultCallAdapterFactory());
        builder.baseUrl(com.veldelia.ServerUrls.of("blockdaemon", "https://svc.blockdaemon.com/universal/"));
        builder.client(okClient);
        return builder.build();
    }

    /**
     * Provides the [WCClient].
     */
    private static WCClient provideWalletConnectClient(NetworkModule module,
        OkHttpClient okClient) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(okClient, "okClient");
        // Each call makes a new WCClient with a new GsonBuilder, sharing the given client.
        return new WCClient(new com.google.gson.GsonBuilder(), okClient);
    }
}
