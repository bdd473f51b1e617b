package heap.sdk;

import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Yields the advertiser ID, or null when no source it may query produces one.
 */
public class AdvertiserIdCallable implements Callable<String> {

    public final AdvertiserIdManager manager;

    public AdvertiserIdCallable(AdvertiserIdManager manager) {
        this.manager = manager;
    }

    @Override
    public String call() {
        AdvertiserIdManager manager = this.manager;
        String advertiserId = null;
        // Without allowGoogleFallback Play services is not queried; AndroidX still is.
        if (manager.allowGoogleFallback) {
            advertiserId = manager.fetchPlayServicesAdvertiserId();
        }
        // Fall back to AndroidX's Advertising library if Google Play services is unavailable
        if (advertiserId == null) {
            advertiserId = manager.fetchAndroidXAdvertiserId();
        }
        Log.d("HeapAdvertiserIdManager", "Advertiser ID is: " + advertiserId);
        return advertiserId;
    }
}
