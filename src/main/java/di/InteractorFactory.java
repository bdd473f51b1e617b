/*
 * Serves two bindings, and the constructor that is used fixes which one. The NetworkModule
 * constructor sets providerId 0, and get() then builds an EthWallet from a FeeService, a
 * GasEstimator and a PendingTransactionStore. The four-provider constructor sets 1, and get() then
 * builds an AddressDetailsViewModel from an AppsFlyerTracker, a UserAccount, an AccountService and
 * a DispatcherProvider. The same three provider fields serve both bindings, so what each one
 * yields depends on the id. module is a NetworkModule in one case and another ji.a_2 in the other.
 */
package di;

import app.account.UserAccount;
import app.addressdetails.AddressDetailsViewModel;
import app.analytics.AppsFlyerTracker;
import app.fees.GasEstimator;
import app.itemlist.EthWallet;
import app.network.AccountService;

import dispatchers.DispatcherProvider;

import fees.model.FeeService;

import java.util.Objects;

import network.NetworkModule;

import wallet.pending.PendingTransactionStore;

import kotlin.jvm.internal.Intrinsics;

public final class InteractorFactory implements ji.a_2 {
    /**
     * Supplies the FeeService for binding 0 and the AppsFlyerTracker for binding 1.
     */
    public final ji.a_2 analyticsProvider;

    /**
     * Supplies the GasEstimator for binding 0 and the UserAccount for binding 1.
     */
    public final ji.a_2 clientProvider;

    // The module for binding 0, a provider for the other binding.
    public final Object module;

    /**
     * Supplies the PendingTransactionStore for binding 0 and the AccountService for binding 1.
     */
    public final ji.a_2 serviceProvider;

    // Selects which binding get() creates.
    public final int providerId;

    public InteractorFactory(NetworkModule module, ji.a_2 analyticsProvider,
            ji.a_2 clientProvider,  ji.a_2 serviceProvider) {
        this.providerId = 0;
        this.module = module;
        this.analyticsProvider = analyticsProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
    }

    public InteractorFactory(ji.a_2 analyticsProvider, ji.a_2 clientProvider,
            ji.a_2 serviceProvider, ji.a_2 module) {
        this.providerId = 1;
        this.analyticsProvider = analyticsProvider;
        this.clientProvider = clientProvider;
        this.serviceProvider = serviceProvider;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                // Arguments are evaluated left to right, so all three providers are called before
                // ethWallet checks any result for null.
                return ethWallet((NetworkModule) this.module, (FeeService) this.analyticsProvider.get(), (GasEstimator) this.clientProvider.get(), (PendingTransactionStore) this.serviceProvider.get());
            default:
                // In this binding module is itself called to supply the DispatcherProvider.
                return addressDetailsViewModel((AppsFlyerTracker) this.analyticsProvider.get(), (UserAccount) this.clientProvider.get(), (AccountService) this.serviceProvider.get(), (DispatcherProvider) ((ji.a_2) this.module).get());
        }
    }

    private static EthWallet ethWallet(NetworkModule module, FeeService ubiquityService,
        GasEstimator gasEstimator, PendingTransactionStore userRepository) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(ubiquityService, "ubiquityService");
        Intrinsics.checkNotNullParameter(gasEstimator, "gasEstimator");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        // The last argument is always false for wallets built here.
        return new EthWallet(ubiquityService, gasEstimator, userRepository, false);
    }

    private static AddressDetailsViewModel addressDetailsViewModel(AppsFlyerTracker analytics,
        UserAccount userAccount, AccountService accountService, DispatcherProvider dispatcherProvider) {
        // Unlike the EthWallet branch, nothing is null-checked here, so a null from a provider is
        // passed straight to the view model's constructor.
        return new AddressDetailsViewModel(analytics, userAccount, accountService, dispatcherProvider);
    }
}
