package di;

import app.compose.util.ApplicationModule;

import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import network.NetworkModule;

import kotlin.jvm.internal.Intrinsics;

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
        // looked up through od.FirebaseApp.
        switch (providerId) {
            case 0:
                return provideHttpClient((NetworkModule) this.module);
            default:
                return provideRemoteConfig((ApplicationModule) this.module);
        }
    }

    /**
     * Provides the HTTP client with the retry interceptor.
     */
    private static OkHttpClient provideHttpClient(NetworkModule module) {
        Objects.requireNonNull(module);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // All three builder values below, 60, 210 and 60, use this seconds unit.
        TimeUnit unit = TimeUnit.SECONDS;
        httpClientBuilder.connectTimeout(60L, unit);
        httpClientBuilder.readTimeout(210L, unit);
        httpClientBuilder.writeTimeout(60L, unit);
        // Each client built here gets its own new RetryInterceptor instance.
        httpClientBuilder.addInterceptor(new RetryInterceptor());
        return httpClientBuilder.build();
    }

    /**
     * Provides the component instance looked up through the default app instance.
     */
    private static bf.FirebaseRemoteConfig provideRemoteConfig(ApplicationModule module) {
        Objects.requireNonNull(module);
        od.FirebaseApp app = od.FirebaseApp.b();
        // This call runs before the lookup through app.d, so keep the two in this order.
        app.a();
        bf.FirebaseRemoteConfig service = app.d.a(bf.RemoteConfigComponent.class).c();

        Intrinsics.checkNotNullExpressionValue(service, "getInstance()");
        return service;
    }
}
