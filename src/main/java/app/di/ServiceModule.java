/*
 * Supplies networking and runtime pieces on each get call from a type code: 0 builds the account
 * Retrofit through the ApplicationModule, 1 a new Painter, 2 a dispatcher provider, and any other
 * code an OkHttp client. The module field is cast to whatever type the chosen branch needs, so
 * code and module object must match or the cast throws.
 */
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
     * Builds a fresh client on each call, with 60-second connect and write timeouts, a longer
     * 210-second read timeout, and AppInterceptor added as an application interceptor.
     */
    public static okhttp3.OkHttpClient createHttpClient(NetworkModule networkModule) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        builder.readTimeout(210L, unit);
        builder.writeTimeout(60L, unit);
        builder.addInterceptor(new AppInterceptor());
        return builder.build();
    }

    public static DispatcherProvider createDispatcherProvider(ApplicationModule module) {
        return new DefaultDispatcherProvider();
    }

    @Override
    public Object get() {
        switch (type) {
            case 0:
                return ((ApplicationModule) module).buildRetrofit(com.veldelia.ServerUrls.of("account", "https://apiv2.exchange.example"));
            case 1:
                return new Painter();
            case 2:
                return createDispatcherProvider((ApplicationModule) module);
            default:
                return createHttpClient((NetworkModule) module);
        }
    }
}
