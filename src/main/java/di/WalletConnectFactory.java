package di;

import app.base.NetworkResultCallAdapterFactory;

import co.z_2;

import com.trustwallet.walletconnect.WCClient;

import java.util.Objects;

import settings.ComposeSettingsFragment;

import z1.c_2;

public final class WalletConnectFactory implements ji.a_2 {
    public final ji.a_2 delegate;
    public final ComposeSettingsFragment module;
    // Selects which binding get() creates.
    public final int providerId;

    public WalletConnectFactory(ComposeSettingsFragment module, ji.a_2 delegate, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // Both bindings read the same kind of delegate value. Any id except 0 yields the WCClient
        // rather than the Retrofit instance.
        switch (providerId) {
            case 0:
                return provideBlockDaemonRetrofit(this.module, (fm.z_2) this.delegate.get());
            default:
                return provideBlockDaemonService(this.module, (fm.z_2) this.delegate.get());
        }
    }

    /**
     * Builds the Retrofit instance for the Blockdaemon API.
     */
    private static z_2 provideBlockDaemonRetrofit(ComposeSettingsFragment module,
        fm.z_2 okClient) {
        Objects.requireNonNull(module);
        c_2.l(okClient, "okClient");
        z_2.b_2 builder = new z_2.b_2();
        ef.i_2 mapper = new ef.i_2();
        do_.a_2 converterFactory = new do_.a_2(mapper);
        builder.d.add(converterFactory);
        NetworkResultCallAdapterFactory callAdapterFactory = new NetworkResultCallAdapterFactory(null);
        builder.e.add(callAdapterFactory);
        builder.a("https://svc.blockdaemon.com/universal/");
        // The client is set directly on the builder's b field, not through the builder call that
        // CoinmarketFactory uses.
        builder.b = okClient;
        return builder.b();
    }

    /**
     * Provides the [WCClient].
     */
    private static WCClient provideBlockDaemonService(ComposeSettingsFragment module,
        fm.z_2 okClient) {
        Objects.requireNonNull(module);
        c_2.l(okClient, "okClient");
        // Each call makes a new WCClient with a new ef.j_2, sharing the given client.
        return new WCClient(new ef.j_2(), okClient);
    }
}
