package di;

import app.base.NetworkResultCallAdapterFactory;
import app.coin2.CoinUtils;
import app.compose.util.ApplicationModule;
import app.network.AccountService;

import co.z_2;

import coins.CoinRepository;
import coins.LocalDataSource;

import java.util.Objects;

import settings.ComposeSettingsFragment;

import z1.c_2;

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
        // providerId also fixes how module and the delegate's value are cast. Any id other than 0
        // or 1 falls to the coin repository binding, so a module of the wrong type fails with
        // ClassCastException.
        switch (providerId) {
            case 0:
                return createCoinmarketRetrofit((ComposeSettingsFragment) this.module, (fm.z_2) this.delegate.get());
            case 1:
                return provideAccountService((ApplicationModule) this.module, (z_2) this.delegate.get());
            default:
                return provideCoinRepository((CoinUtils) this.module, (LocalDataSource) this.delegate.get());
        }
    }

    /**
     * Builds the Retrofit instance for the coin market API.
     */
    public static z_2 createCoinmarketRetrofit(ComposeSettingsFragment module,
        fm.z_2 okClient) {
        // module must be non-null but is not otherwise read. Objects.requireNonNull throws
        // NullPointerException when it is null.
        Objects.requireNonNull(module);
        c_2.l(okClient, "okClient");
        z_2.b_2 builder = new z_2.b_2();
        ef.i_2 mapper = new ef.i_2();
        do_.a_2 converterFactory = new do_.a_2(mapper);
        builder.d.add(converterFactory);
        builder.a(com.veldelia.ServerUrls.of("market", "https://market-api.example/api/coinmarket/"));
        NetworkResultCallAdapterFactory callAdapterFactory = new NetworkResultCallAdapterFactory(null);
        builder.e.add(callAdapterFactory);
        builder.c(okClient);
        return builder.b();
    }

    /**
     * Provides the [AccountService].
     */
    private static AccountService provideAccountService(ApplicationModule module,
        z_2 walletRetrofit) {
        // As in the other bindings, module is only required non-null and is not otherwise used.
        Objects.requireNonNull(module);
        c_2.l(walletRetrofit, "examplewalletRetrofit");
        Object obj = walletRetrofit.b(AccountService.class);

        c_2.k(obj, "examplewalletRetrofit.create(\u2026walletService::class.java)");
        return (AccountService) obj;
    }

    /**
     * Provides the [CoinRepository] backed by the local source.
     */
    private static CoinRepository provideCoinRepository(CoinUtils module,
        LocalDataSource localSource) {
        Objects.requireNonNull(module);
        c_2.l(localSource, "localSource");
        // A new CoinRepository is built on every get() call; nothing here caches it.
        return new CoinRepository(al.i_2.v(localSource));
    }
}
