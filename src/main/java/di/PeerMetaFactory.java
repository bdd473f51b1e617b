package di;

import com.trustwallet.walletconnect.models.WCPeerMeta;

import fm.z_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import settings.ComposeSettingsFragment;

public final class PeerMetaFactory implements ji.a_2 {
    public final ComposeSettingsFragment module;
    // Selects which binding get() creates.
    public final int providerId;

    public PeerMetaFactory(ComposeSettingsFragment module, int providerId) {
        this.providerId = providerId;
        this.module = module;
    }

    @Override
    public Object get() {
        // Neither binding uses a delegate. Any id except 0 returns the fixed WCPeerMeta instead of
        // the client.
        switch (providerId) {
            case 0:
                return provideHttpClient(this.module);
            default:
                return provideBlockDaemonService(this.module);
        }
    }

    /**
     * Provides the HTTP client with the logging interceptor.
     */
    private static z_2 provideHttpClient(ComposeSettingsFragment module) {
        // These are the same three seconds values as in ClientFactory, with LoggingInterceptor in
        // place of RetryInterceptor.
        Objects.requireNonNull(module);
        z_2.a_2 httpClientBuilder = new z_2.a_2();
        TimeUnit unit = TimeUnit.SECONDS;
        httpClientBuilder.b(60L, unit);
        httpClientBuilder.c(210L, unit);
        httpClientBuilder.e(60L, unit);
        LoggingInterceptor interceptor = new LoggingInterceptor();
        httpClientBuilder.c.add(interceptor);
        return new z_2(httpClientBuilder);
    }

    /**
     * Provides the [WCPeerMeta].
     */
    private static WCPeerMeta provideBlockDaemonService(ComposeSettingsFragment module) {
        Objects.requireNonNull(module);
        // The metadata is built from constant arguments, so every call returns a new but equal
        // object.
        return new WCPeerMeta("Examplewallet", "examplewallet.example", null, null, 12, null);
    }
}
