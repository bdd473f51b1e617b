/*
 * Holds two bindings picked by providerId. Id 0 makes the CryptoApi from the Retrofit that
 * delegate returns, with module cast to NetworkModule. Any other id makes an EncryptedAccountStore
 * from the Context that delegate returns, with module cast to CoinUtils. In both branches the
 * module is checked for null and not otherwise used.
 */
package di;

import android.content.Context;

import app.account.EncryptedAccountStore;
import app.coin2.CoinUtils;
import app.market.api.CryptoApi;

import retrofit2.Retrofit;

import java.util.Objects;

import network.NetworkModule;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory implements ji.a_2 {
    public final ji.a_2 delegate;
    public final Object module;
    // Selects which binding get() creates.
    public final int providerId;

    public ServiceFactory(Object module, ji.a_2 delegate, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                return provideMarketService((NetworkModule) this.module, (Retrofit) this.delegate.get());
            default:
                return getAccountStore((CoinUtils) this.module, (Context) this.delegate.get());
        }
    }

    /**
     * Provides the [CryptoApi] created from the given Retrofit instance.
     */
    private static CryptoApi provideMarketService(NetworkModule module, Retrofit retrofit)
        {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit turns the CryptoApi interface into an implementation bound to the given
        // Retrofit's base URL, converters and client.
        CryptoApi obj = retrofit.create(CryptoApi.class);

        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(CMCService::class.java)");
        return obj;
    }

    /**
     * Provides the [EncryptedAccountStore].
     */
    private static EncryptedAccountStore getAccountStore(CoinUtils module, Context context) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // A new store is created on every get(), each over the context delegate returned.
        return new EncryptedAccountStore(context);
    }
}
