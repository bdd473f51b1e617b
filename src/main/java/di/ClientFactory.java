package di;

import app.compose.util.ApplicationModule;

import fm.z_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import settings.ComposeSettingsFragment;

import z1.c_2;

public final class ClientFactory implements ji.a_2 {
    public final Object module;

    // Selects which binding get() creates.
    public final int providerId;

    public ClientFactory(Object module,  int providerId) {
        this.providerId = providerId;
        this.module = module;
    }

    @Override
    public Object get() {
        // Id 0 builds the HTTP client. Any other id, negative ones included, builds the component
        // looked up through od.e_2.
        switch (providerId) {
            case 0:
                return provideHttpClient((ComposeSettingsFragment) this.module);
            default:
                return provideService((ApplicationModule) this.module);
        }
    }

    /**
     * Provides the HTTP client with the retry interceptor.
     */
    private static z_2 provideHttpClient(ComposeSettingsFragment module) {
        Objects.requireNonNull(module);
        z_2.a_2 httpClientBuilder = new z_2.a_2();
        // All three builder values below, 60, 210 and 60, use this seconds unit.
        TimeUnit unit = TimeUnit.SECONDS;
        httpClientBuilder.b(60L, unit);
        httpClientBuilder.c(210L, unit);
        httpClientBuilder.e(60L, unit);
        // Each client built here gets its own new RetryInterceptor instance.
        RetryInterceptor interceptor = new RetryInterceptor();
        httpClientBuilder.c.add(interceptor);
        return new z_2(httpClientBuilder);
    }

    /**
     * Provides the component instance looked up through the default app instance.
     */
    private static bf.b_2 provideService(ApplicationModule module) {
        Objects.requireNonNull(module);
        od.e_2 app = od.e_2.b();
        // This call runs before the lookup through app.d, so keep the two in this order.
        app.a();
        bf.b_2 service = app.d.a(bf.e_2.class).c();

        c_2.k(service, "getInstance()");
        return service;
    }
}
