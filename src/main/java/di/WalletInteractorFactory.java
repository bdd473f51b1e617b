/*
 * Produces a BitcoinWallet, the only binding here, from seven providers plus the NetworkModule.
 * get() first calls every provider in a fixed order: context, gas estimator, analytics,
 * pending-transaction store, dispatchers, authentication interactor, user account. It then
 * null-checks the module and each value, and only after that constructs the wallet. Because all
 * providers run before any check, a null from an early provider is reported only after the later
 * providers have already been called. Each get() builds a new wallet from what the providers
 * return on that call.
 */
package di;

import android.content.Context;

import app.account.UserAccount;
import app.analytics.AppsFlyerTracker;
import app.createwallet.WalletAuthenticationInteractor;
import app.fees.GasEstimator;
import app.itemlist.BitcoinWallet;

import dispatchers.DispatcherProvider;

import java.util.Objects;

import network.NetworkModule;

import wallet.pending.PendingTransactionStore;

import kotlin.jvm.internal.Intrinsics;

public final class WalletInteractorFactory implements ji.a_2 {
    public final ji.a_2<AppsFlyerTracker> analyticsProvider;
    public final ji.a_2<WalletAuthenticationInteractor> authenticationInteractorProvider;
    public final ji.a_2<Context> contextProvider;
    public final ji.a_2<DispatcherProvider> dispatcherProvider;
    public final ji.a_2<GasEstimator> gasEstimatorProvider;
    public final NetworkModule module;
    public final ji.a_2<UserAccount> userAccountProvider;
    public final ji.a_2<PendingTransactionStore> userRepoProvider;

    /**
     * Callers pass the providers in the same order BitcoinWallet takes its values; the fields are
     * declared in a different order, which does not matter.
     */
    public WalletInteractorFactory(NetworkModule module,
            ji.a_2<Context> contextProvider,
            ji.a_2<GasEstimator> gasEstimatorProvider,
            ji.a_2<AppsFlyerTracker> analyticsProvider,
            ji.a_2<PendingTransactionStore> userRepoProvider,
            ji.a_2<DispatcherProvider> dispatcherProvider,
            ji.a_2<WalletAuthenticationInteractor> authenticationInteractorProvider,
            ji.a_2<UserAccount> userAccountProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gasEstimatorProvider = gasEstimatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.userRepoProvider = userRepoProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.authenticationInteractorProvider = authenticationInteractorProvider;
        this.userAccountProvider = userAccountProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        GasEstimator gasEstimator = gasEstimatorProvider.get();
        AppsFlyerTracker analytics = analyticsProvider.get();
        PendingTransactionStore userRepo = userRepoProvider.get();
        DispatcherProvider dispatchers = dispatcherProvider.get();
        WalletAuthenticationInteractor authenticationInteractor = authenticationInteractorProvider.get();
        UserAccount userAccount = userAccountProvider.get();
        // module is not used to build the wallet; this check only makes a missing module fail with
        // NullPointerException.
        Objects.requireNonNull(module);
        // Each check throws with the quoted name on null, so the failure message shows which value
        // was missing.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gasEstimator, "gasEstimator");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatcherProvider");
        Intrinsics.checkNotNullParameter(authenticationInteractor, "authenticationInteractor");
        Intrinsics.checkNotNullParameter(userAccount, "userAccount");
        // Arguments follow the local variables above, in the order BitcoinWallet's constructor
        // declares them.
        return new BitcoinWallet(context, gasEstimator, analytics, userRepo, dispatchers,
                authenticationInteractor, userAccount);
    }
}
