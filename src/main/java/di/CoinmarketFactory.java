/*
 * One class serves three bindings, chosen by providerId when get() runs. Id 0 builds the coin
 * market Retrofit from the OkHttpClient that delegate returns. Id 1 creates AccountService from
 * the Retrofit that delegate returns. Any other id builds a CoinRepository from a LocalDataSource.
 * module is cast to NetworkModule, ApplicationModule or CoinUtils to match the id, so a wrong
 * module or delegate for an id fails with ClassCastException only when get() is called. Nothing is
 * cached, so each get() asks delegate again and builds anew.
 */
package di;

import app.base.NetworkResultCallAdapterFactory;
import app.coin2.CoinUtils;
import app.compose.util.ApplicationModule;
import app.network.AccountService;

import retrofit2.Retrofit;

import coins.CoinRepository;
import coins.LocalDataSource;

import java.util.Objects;

import network.NetworkModule;

import kotlin.jvm.internal.Intrinsics;

public final class CoinmarketFactory implements ji.a_2 {
    public final ji.a_2 delegate;
    public final Object module;
    // Selects which binding get() creates.
    public final int providerId;

    public CoinmarketFactory(Object module, ji.a_2 delegate, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // Ids other than 0 and 1, negative ones included, fall through to the CoinRepository
        // branch.
        switch (providerId) {
            case 0:
                return createCoinmarketRetrofit((NetworkModule) this.module, (okhttp3.OkHttpClient) this.delegate.get());
            case 1:
                return provideAccountService((ApplicationModule) this.module, (Retrofit) this.delegate.get());
            default:
                return provideCoinRepository((CoinUtils) this.module, (LocalDataSource) this.delegate.get());
        }
    }

    /**
     * Builds the Retrofit instance for the coin market API.
     */
    public static Retrofit createCoinmarketRetrofit(NetworkModule module,
        okhttp3.OkHttpClient okClient) {
        // The module carries no settings here and is only checked for null; a null module throws
        // NullPointerException before anything is built.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(okClient, "okClient");
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.Gson()));
        builder.baseUrl(com.veldelia.ServerUrls.of("market", "https://market-api.example/api/coinmarket/"));
        builder.addCallAdapterFactory(new NetworkResultCallAdapterFactory());
        // Every request made through this Retrofit goes through the client passed in, with that
        // client's own timeouts and interceptors.
        builder.client(okClient);
        return builder.build();
    }

    /**
     * Provides the [AccountService].
     */
    private static AccountService provideAccountService(ApplicationModule module,
        Retrofit walletRetrofit) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(walletRetrofit, "examplewalletRetrofit");
        // Retrofit builds the AccountService implementation from the interface's annotations, and
        // throws IllegalArgumentException if given a type that is not an interface.
        AccountService obj = walletRetrofit.create(AccountService.class);

        Intrinsics.checkNotNullExpressionValue(obj, "examplewalletRetrofit.create(\u2026walletService::class.java)");
        return obj;
    }

    /**
     * Provides the [CoinRepository] backed by the local source.
     */
    private static CoinRepository provideCoinRepository(CoinUtils module,
        LocalDataSource localSource) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(localSource, "localSource");
        // The repository gets an immutable one-element list holding only the local source.
        return new CoinRepository(java.util.Collections.singletonList(localSource));
    }
}
