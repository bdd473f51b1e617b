/*
 * Looks up the device's advertising ID through either the AndroidX advertising library or the
 * Google Play services client, and each method returns the ID or null. Both methods catch
 * NoClassDefFoundError, so either library may be absent from the app at run time.
 * AdvertiserIdCallable calls fetchPlayServicesAdvertiserId first when allowGoogleFallback is true,
 * and calls fetchAndroidXAdvertiserId when that yields null. Both calls block, so they belong on a
 * background thread.
 */
package heap.sdk;

import android.content.Context;
import android.util.Log;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AdvertiserIdManager {

    public final Context context;
    public final boolean allowGoogleFallback;

    public AdvertiserIdManager(Context context, boolean allowGoogleFallback) {
        this.context = context;
        this.allowGoogleFallback = allowGoogleFallback;
    }

    public final String fetchAndroidXAdvertiserId() {
        boolean providerAvailable;
        try {
            // Probing for a provider first is where a missing AndroidX class surfaces, so the
            // method can log and return null instead of failing.
            providerAvailable = AdvertisingIdClient.isAdvertisingIdProviderAvailable(context);
        } catch (NoClassDefFoundError err) {
            Log.i("HeapAdvertiserIdManager", "AndroidX advertising library not found.");
            return null;
        }
        if (!providerAvailable) {
            Log.i("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. No Advertising ID providers found.");
            return null;
        }
        try {
            // Blocks the calling thread for at most 10 seconds waiting on the future; any
            // cancellation, timeout, execution failure or interruption below is logged and ends in
            // null.
            AdvertisingIdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context).get(10, TimeUnit.SECONDS);
            return adInfo.getId();
        } catch (CancellationException | TimeoutException ex) {
            Log.w("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Future timed out.", ex);
        } catch (ExecutionException | InterruptedException ex) {
            Log.w("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Future timed out.", ex);
        }
        return null;
    }

    public final String fetchPlayServicesAdvertiserId() {
        try {
            return com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (IOException err) {
            Log.w("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Connection to Google Play services failed.", err);
            return null;
        } catch (IllegalStateException err) {
            Log.w("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Method called on the main thread.", err);
            // Rethrown rather than swallowed, so a call from the main thread fails for the caller
            // instead of quietly returning null.
            throw err;
        } catch (NoClassDefFoundError err) {
            Log.i("HeapAdvertiserIdManager", "Play services advertising library not found.");
            return null;
        } catch (Error err) {
            throw err;
        } catch (Throwable err) {
            // The Play services exception types are matched by name so the library stays optional.
            boolean repairable = false;
            try {
                // isAssignableFrom also matches subclasses; if the class cannot be loaded, the
                // flag stays false.
                repairable = Class.forName("com.google.android.gms.common.GooglePlayServicesRepairableException").isAssignableFrom(err.getClass());
            } catch (ClassNotFoundException e2) {
            }
            if (repairable) {
                Log.w("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Connection to Google Play services failed.", err);
                return null;
            }
            boolean notAvailable = false;
            try {
                notAvailable = Class.forName("com.google.android.gms.common.GooglePlayServicesNotAvailableException").isAssignableFrom(err.getClass());
            } catch (ClassNotFoundException e3) {
            }
            if (notAvailable) {
                Log.i("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Google Play not installed on device.");
                return null;
            } else if (err instanceof RuntimeException) {
                throw (RuntimeException) err;
            }
        }
        return null;
    }
}
