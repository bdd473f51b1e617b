package app.di;

import di.AppInterceptor;

import dispatchers.DefaultDispatcherProvider;
import dispatchers.DispatcherProvider;

import java.util.concurrent.TimeUnit;

import app.compose.util.ApplicationModule;

import network.NetworkModule;

import serialization.Painter;

/**
 * Provides the API retrofit, the serializer, dispatchers and the http client, chosen by type.
 */
public final class ServiceModule implements ji.a_2 {
    public final int type;
    public final Object module;

    public ServiceModule(Object module, int type) {
        this.type = type;
        this.module = module;
    }

    /**
     * Sets three timeouts in seconds (60, 210 and 60) and adds an AppInterceptor. Each call builds
     * a new client; none is shared between callers.
     */
    public static fm.z_2 createRetrofit(NetworkModule networkModule) {
        fm.z_2.a_2 builder = new fm.z_2.a_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.b(60L, unit);
        builder.c(210L, unit);
        builder.e(60L, unit);
        builder.a(new AppInterceptor());
        return new fm.z_2(builder);
    }

    public static DispatcherProvider createSerializer(ApplicationModule module) {
        return new DefaultDispatcherProvider();
    }

    @Override
    public Object get() {
        // Only 0, 1 and 2 are named cases. Any other value, such as the 3 used for the market-data
        // client, builds an http client from a NetworkModule.
        switch (type) {
            case 0:
                return ((ApplicationModule) module).buildRetrofit(com.veldelia.ServerUrls.of("account", "https://apiv2.exchange.example"));
            case 1:
                return new Painter();
            case 2:
                return createSerializer((ApplicationModule) module);
            default:
                return createRetrofit((NetworkModule) module);
        }
    }
}
