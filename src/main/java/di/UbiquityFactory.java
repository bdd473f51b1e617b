/*
 * Two bindings, chosen by constructor. The NetworkModule constructor sets providerId 0, and get()
 * creates a FeeService from the Retrofit that dependency returns. The two-provider constructor
 * sets 1, and get() builds a PendingTransactionStore from a UserAccount given by dependency and a
 * SecureUserAccount given by module. In binding 1 module is cast to ji.a_2 and called, so it must
 * be one there.
 */
package di;

import app.account.SecureUserAccount;
import app.account.UserAccount;

import retrofit2.Retrofit;

import fees.model.FeeService;

import java.util.Objects;

import network.NetworkModule;

import wallet.pending.PendingTransactionStore;

import kotlin.jvm.internal.Intrinsics;

public final class UbiquityFactory implements ji.a_2 {
    public final ji.a_2 dependency;

    // The module for binding 0, a provider for the other binding.
    public final Object module;

    // Selects which binding get() creates.
    public final int providerId;

    public UbiquityFactory(NetworkModule module,  ji.a_2 dependency) {
        this.providerId = 0;
        this.module = module;
        this.dependency = dependency;
    }

    public UbiquityFactory(ji.a_2 dependency, ji.a_2 module) {
        this.providerId = 1;
        this.dependency = dependency;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                return getUbiquityService((NetworkModule) this.module, (Retrofit) this.dependency.get());
            default:
                return userRepository((UserAccount) this.dependency.get(), (SecureUserAccount) ((ji.a_2) this.module).get());
        }
    }

    /**
     * The module is only null-checked; the service's base URL and client come entirely from the
     * Retrofit passed in.
     */
    private static FeeService getUbiquityService(NetworkModule module, Retrofit retrofit) {
            Objects.requireNonNull(module);
            Intrinsics.checkNotNullParameter(retrofit, "retrofit");
            FeeService obj = retrofit.create(FeeService.class);

            Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(UbiquityService::class.java)");
            return obj;
        }

    private static PendingTransactionStore userRepository(UserAccount userAccount,
        SecureUserAccount rawUserAccount) {
        // Both accounts are passed without null checks, the plain account first and the secure one
        // second.
        return new PendingTransactionStore(userAccount, rawUserAccount);
    }
}
