/*
 * Supplies one of two objects on each get call, chosen by the constructor's type code: the app's
 * private main SharedPreferences file, opened through a Context from the dependency, or a
 * DeviceService client built from a Retrofit taken from the same dependency.
 */
package app.di;

import android.content.Context;

import app.network.DeviceService;

import app.compose.util.ApplicationModule;

/**
 * Provides SharedPreferences or the crypto anchor service, chosen by type.
 */
public final class PreferencesModule implements ji.a_2 {
    public final int type;
    public final ApplicationModule module;
    public final ji.a_2 dependency;

    public PreferencesModule(ApplicationModule module, ji.a_2 dependency, int type) {
        this.type = type;
        this.module = module;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        switch (type) {
            case 0:
                {
                    Context context = (Context) dependency.get();
                    return context.getSharedPreferences(
                            "com.veldelia.l.appbase.shared_prefs_main", Context.MODE_PRIVATE);
                }
            default:
                {
                    // Any type other than 0 lands here, so the dependency must then yield a
                    // Retrofit; any other object fails the cast with ClassCastException.
                    retrofit2.Retrofit cryptoAnchorRetrofit = (retrofit2.Retrofit) dependency.get();
                    return cryptoAnchorRetrofit.create(DeviceService.class);
                }
        }
    }
}
